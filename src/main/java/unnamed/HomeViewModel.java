/*
 * Reconnects saved JieLi earphones and reports connection changes through LiveData. The
 * constructor registers one event callback on the shared RCSPController and onCleared removes it;
 * every connection event is posted to deviceConnectionLiveData. reconnectHistory records the
 * device and sets ReconnectManager's reconnecting flag. The callback then waits for a
 * non-connecting event from that address, clears both, and posts the outcome to
 * reconnectStatusLiveData. The two static LiveData last as long as the process and are shared by
 * every instance.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.entity.DeviceConnectionData;
import com.velratia.sunalone.entity.device.EarphoneHistoryConnectStatus;
import com.velratia.sunalone.entity.device.HistoryDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's devices: the saved ones, the reconnect of the last one, and which device page
 * the home tab shows.
 */
public class HomeViewModel extends ViewModel {
    /**
     * The device page the home tab switches to, one value for the whole app: 1 JieLi earphones,
     * 2 second-family earbuds, 3 second-family device with a screen.
     */
    public static final MutableLiveData<Integer> connectEarbudsChip = new MutableLiveData<>();
    /** The second-family device the user chose to connect, for the whole app. */
    public static final MutableLiveData<ActiveDevice> lxConnectDevice = new MutableLiveData<>();

    /** The result of a reconnect of a saved earphone: connect status 1 connected, else failed. */
    public final MutableLiveData<EarphoneHistoryConnectStatus> reconnectStatusLiveData = new MutableLiveData<>();
    /** Connection changes of the JieLi earphones: 0 disconnected, 1 connected, 2 failed, 3 connecting. */
    public final MutableLiveData<DeviceConnectionData> deviceConnectionLiveData = new MutableLiveData<>();

    private final RCSPController rcspController = RCSPController.getInstance();
    private HistoryDevice reconnectRecord;

    /**
     * Results go out with postValue, so the callback may run off the main thread. reconnectRecord
     * is read once into a local, so the check and the result use the same record.
     */
    private final BTRcspEventCallback eventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            deviceConnectionLiveData.postValue(new DeviceConnectionData(device, status));
            HistoryDevice record = reconnectRecord;
            // Status 3 (connecting) is skipped and the record is kept; an event from another
            // address also leaves the pending reconnect untouched.
            if (record != null && status != 3 && device.getAddress().equals(record.getDevice().getDeviceAddress())) {
                reconnectRecord = null;
                ReconnectManager.getInstance().setReconnecting(false);
                // Success posts connect status 1 with code 0. Any other final status posts 0 with
                // that status as the code; for example, status 2 gives connect status 0 and code
                // 2.
                postReconnectResult(record, status == 1 ? 1 : 0, status == 1 ? 0 : status);
            }
        }
    };

    public HomeViewModel() {
        rcspController.addBTRcspEventCallback(eventCallback);
    }

    /**
     * The saved devices in the order they were saved, the last saved last; a device the earphone
     * link has now is in state 1, the others in state 0.
     */
    public List<HistoryDevice> convertDeviceHistoryRecordByLocal(List<DeviceInfo> deviceInfos) {
        List<HistoryDevice> devices = new ArrayList<>();
        if (deviceInfos == null) return devices;
        for (DeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo == null) continue;
            HistoryDevice historyDevice = new HistoryDevice(deviceInfo);
            BluetoothDevice device = BluetoothUtil.getRemoteDevice(deviceInfo.getDeviceAddress());
            // The state reflects the live connection at call time, not saved data, so calling
            // again after a connect can change the result.
            historyDevice.setState(device != null && rcspController.isDeviceConnected(device) ? 1 : 0);
            devices.add(historyDevice);
        }
        return devices;
    }

    /** Connects a saved JieLi earphone again; the result comes in reconnectStatusLiveData, the steps in deviceConnectionLiveData. */
    public void reconnectHistory(HistoryDevice historyDevice) {
        // If no device is found for the address, failure is reported at once with code 2 and the
        // reconnecting flag is never touched.
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(historyDevice.getDevice().getDeviceAddress());
        if (device == null) {
            postReconnectResult(historyDevice, 0, 2);
            return;
        }
        // Only one record is kept: a second reconnectHistory before the first ends replaces it,
        // and no result is posted for the first.
        reconnectRecord = historyDevice;
        ReconnectManager.getInstance().setReconnecting(true);
        rcspController.connectDevice(device);
    }

    private void postReconnectResult(HistoryDevice record, int connectStatus, int code) {
        EarphoneHistoryConnectStatus result = new EarphoneHistoryConnectStatus();
        result.setRecord(record);
        result.setConnectStatus(connectStatus);
        result.setCode(code);
        // postValue lets this run from the callback's thread; several quick posts may merge into
        // the last one.
        reconnectStatusLiveData.postValue(result);
    }

    @Override
    protected void onCleared() {
        rcspController.removeBTRcspEventCallback(eventCallback);
        // The flag is cleared only if a reconnect was still pending, so an abandoned reconnect
        // does not leave ReconnectManager marked as reconnecting.
        if (reconnectRecord != null) {
            reconnectRecord = null;
            ReconnectManager.getInstance().setReconnecting(false);
        }
    }
}
