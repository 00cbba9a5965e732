/*
 * Exposes DeviceRepository's shared LiveData to pages, so every instance reads and writes the same
 * device state, and forwards requests to the application-wide RequestManager. It overrides
 * getConnectedDevice to prefer the active second-family device, and setNewKeySetting to set earbud
 * keys for translation. recoveryLxKeySetting restores the key functions saved in SPUtils.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.entity.DeviceConnectionData;
import com.velratia.sunalone.tools.SPUtils;

import java.util.Map;

/**
 * The second-family device as pages see it: the active device, its connection state and the state
 * the earbuds report, all kept in the process-wide DeviceRepository; requests go to the earbuds
 * through RequestManager. It is also a BluetoothViewModel, so pages that use it for a JieLi or
 * box device get those members as well.
 */
public class DeviceViewModel extends BluetoothViewModel {
    /** The key function the translation pages listen for: the voice assistant key. */
    private static final int TRANSLATION_KEY_FUNCTION = 2;

    /**
     * The shared singleton rather than a per-model copy, so a change seen on one page is seen on
     * all.
     */
    private final DeviceRepository repository = DeviceRepository.getInstance();

    public DeviceRepository getDeviceRepository() {
        return repository;
    }

    public LiveData<ActiveDevice> getActiveDevice() {
        return repository.getActiveDevice();
    }

    /**
     * null when no second-family device is active.
     */
    public String getActiveDeviceAddress() {
        ActiveDevice device = repository.getActiveDevice().getValue();
        return device == null ? null : device.getAddress();
    }

    /** The active second-family device, else the JieLi or box device the base model knows. */
    @Override
    public BluetoothDevice getConnectedDevice() {
        ActiveDevice device = repository.getActiveDevice().getValue();
        return device != null ? device.getDevice() : super.getConnectedDevice();
    }

    public MutableLiveData<DeviceConnectionData> getDeviceConnectionState() {
        return repository.getConnectionState();
    }

    public LiveData<DevicePower> getDevicePower() {
        return repository.getDevicePower();
    }

    public LiveData<String> getDeviceName() {
        return repository.getDeviceName();
    }

    public LiveData<Integer> getDeviceAncMode() {
        return repository.getAncMode();
    }

    public LiveData<EqSetting> getDeviceEqSetting() {
        return repository.getEqSetting();
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return repository.getKeySettings();
    }

    public MutableLiveData<BatteryInfo> getConnectEarbudsBatteryInfo() {
        return repository.getBatteryInfo();
    }

    public void sendRequest(DeviceRequest request) {
        // With no callback, the caller does not learn whether the earbuds accepted the request.
        sendRequest(request, null);
    }

    public void sendRequest(DeviceRequest request, RequestCallback callback) {
        // This is the RequestManager that DeviceRepository attaches to the earbuds when bonding.
        RequestManager.getInstance(BaseApplication.getInstance()).sendRequest(request, callback);
    }

    /**
     * Before a translation page opens, both earbud keys of connected earbuds are switched to the
     * function those pages listen for. Only earbuds are asked; the JieLi and box keys are set by
     * the caller through its BluetoothViewModel.
     */
    @Override
    public void setNewKeySetting() {
        // If anything else is active, or nothing is, the keys stay untouched. Otherwise both
        // requests are sent one after the other without waiting for the first answer.
        if (repository.getActiveDevice().getValue() instanceof EarbudsDevice) {
            sendRequest(new KeyRequest(1, TRANSLATION_KEY_FUNCTION));
            sendRequest(new KeyRequest(2, TRANSLATION_KEY_FUNCTION));
        }
    }

    /** Puts back the key functions the earbuds had when the home page first read them. */
    public void recoveryLxKeySetting() {
        // Returns early unless earbuds are active and the flag saying the original functions were
        // saved is set; without the flag, both stored functions would read as the default 0.
        if (!(repository.getActiveDevice().getValue() instanceof EarbudsDevice)
                || !SPUtils.getInstance().getBoolean("SP_KEY_GET_LX_KEY_FIRST", false)) {
            return;
        }
        // Function 0 is sent for a side whose saved value is missing.
        sendRequest(new KeyRequest(1, SPUtils.getInstance().getInt("SP_KEY_LX_LEFT_ONE_FUNCTION", 0)));
        sendRequest(new KeyRequest(2, SPUtils.getInstance().getInt("SP_KEY_LX_RIGHT_ONE_FUNCTION", 0)));
    }
}
