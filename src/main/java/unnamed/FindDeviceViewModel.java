/*
 * Tracks the find screen's target address and turns the RCSP controller's connection events into
 * history records on historyDeviceData. The callback is added in the constructor and removed in
 * onCleared, so it lives as long as the view model. playSound works apart from it, sending a BLE
 * frame to the connected device.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.velratia.sunalone.base.BaseApplication;

/**
 * The find-earbuds screen's device: the address it looks for, and the record of a device that
 * dropped back to the connection history (the screen closes when that is its target).
 */
public class FindDeviceViewModel extends BluetoothViewModel {
    /**
     * Fed with postValue, so it may be set from any thread.
     */
    public final MutableLiveData<HistoryBluetoothDevice> historyDeviceData = new MutableLiveData<>();
    private String targetAddress;

    private final BTRcspEventCallback historyCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            HistoryBluetoothDevice record = DeviceAddrManager.getInstance().findHistoryBluetoothDevice(device);
            // Only status 0 with a record in the connection history is posted; everything else is
            // ignored.
            if (status == 0 && record != null) historyDeviceData.postValue(record);
        }
    };

    public FindDeviceViewModel() {
        rcspController.addBTRcspEventCallback(historyCallback);
    }

    public void setTargetDevAddress(String address) {
        targetAddress = address;
    }

    public boolean isTargetDevice(String address) {
        // Compares ignoring case, and returns false for a null address or when no target was set.
        return address != null && address.equalsIgnoreCase(targetAddress);
    }

    /** Rings (0 left, 2 right) or silences (1 left, 3 right) an earbud of the connected device. */
    public void playSound(int way) {
        BluetoothDevice device = getConnectedDevice();
        if (device == null) return;
        // The way value is cast to one byte and sent last, after two fixed bytes.
        BleManager.getInstance(BaseApplication.getInstance(), device)
                .searchDevice(BleProtocol.frame((byte) 0x0A, (byte) 0x01, (byte) way));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        rcspController.removeBTRcspEventCallback(historyCallback);
    }
}
