/*
 * Starts a connection to one scanned JieLi device and republishes the controller's connection
 * events for that device only. connectDevice records the target, stops scanning and asks the
 * controller to connect. The callback registered at construction filters events by address and
 * posts them to connectionData, and it is removed when the model is cleared.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.velratia.sunalone.entity.DeviceConnectionData;

/**
 * Connects one JieLi earphone found by a scan and reports that attempt's steps.
 */
public class ConnectDeviceViewModel extends BluetoothViewModel {
    /** The home tab's device page, the same value as HomeViewModel's. */
    public static final MutableLiveData<Integer> connectEarbudsChip = HomeViewModel.connectEarbudsChip;
    /** The steps of the attempt: 3 connecting, 1 connected, 2 failed, 0 disconnected. */
    public final MutableLiveData<DeviceConnectionData> connectionData = new MutableLiveData<>();

    /**
     * Only events whose address matches this device pass. The field is null before connectDevice,
     * so until then every event is dropped.
     */
    private BluetoothDevice target;

    private final BTRcspEventCallback connectCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (target != null && target.getAddress().equals(device.getAddress())) {
                // postValue works from whatever thread the controller calls back on.
                connectionData.postValue(new DeviceConnectionData(device, status));
            }
        }
    };

    public ConnectDeviceViewModel() {
        rcspController.addBTRcspEventCallback(connectCallback);
    }

    public void connectDevice(BluetoothDevice device, BleScanMessage scanMessage) {
        target = device;
        rcspController.stopScan();
        rcspController.connectDevice(device);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        rcspController.removeBTRcspEventCallback(connectCallback);
    }
}
