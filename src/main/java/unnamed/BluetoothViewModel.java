/*
 * Wraps the shared RCSP controller for the earphone pages and relays box status read over BLE. The
 * constructor registers eventCallback with the controller, and onCleared removes it. Connection
 * events, voice-mode events and settings replies are posted into the LiveData fields, so they may
 * arrive on any thread. getMacFormBle parses status frames from a BleManager and hands them to the
 * one service-status callback on the main thread. boundDevice is static, so a box device found by
 * one instance also serves getConnectedDevice in the others until recySetting clears it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.entity.DeviceConnectionData;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.permission.PermissionUtil;

import java.util.List;
import java.util.Locale;

/**
 * The JieLi earphone as the pages see it: its connection, settings info (name, batteries, keys),
 * noise modes and name, over the RCSP controller; and the box's link status learnt over BLE.
 */
public class BluetoothViewModel extends ViewModel {
    private static final String TAG = "BluetoothViewModel";
    /** The key function the translation pages give both single clicks: the voice assistant. */
    private static final int KEY_FUNCTION_VOICE_ASSISTANT = 2;
    /** The box's key types of the single clicks (0..3 left, 4..7 right). */
    private static final int BOX_KEY_LEFT_SINGLE = 0;
    private static final int BOX_KEY_RIGHT_SINGLE = 4;

    /** The phone's classic link to a box, as the box reported it (searBoundDevice). */
    private static volatile BluetoothDevice boundDevice;

    public final RCSPController rcspController = RCSPController.getInstance();
    /**
     * Every write goes through postValue, which may be called from any thread; if several posts
     * come before the main thread runs, observers see only the last value.
     */
    public final MutableLiveData<ADVInfoResponse> advInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<VoiceMode> currentVoiceModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<VoiceMode>> noiseModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> voiceModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> disconnectLiveData = new MutableLiveData<>();
    public final MutableLiveData<DeviceConnectionData> deviceConnectionLiveData = new MutableLiveData<>();

    /**
     * Only one callback is held: setting a new one replaces the old, and release sets it to null
     * so later box reports are dropped.
     */
    private BluetoothServiceManager.StatusCallback serviceStatusCallback;

    private final BTRcspEventCallback eventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            deviceConnectionLiveData.postValue(new DeviceConnectionData(device, status));
            // Status 0 is handled as a disconnection and 1 as a connection, which re-reads the
            // noise modes from the device info; every status also reaches
            // deviceConnectionLiveData.
            if (status == 0) {
                disconnectLiveData.postValue(true);
                if (serviceStatusCallback != null) serviceStatusCallback.onDisconnected();
            } else if (status == 1) {
                postNoiseModes();
            }
        }

        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
            currentVoiceModeLiveData.postValue(voiceMode);
        }
    };

    public BluetoothViewModel() {
        // Registering here pairs with the removal in onCleared; the anonymous callback refers to
        // this view model, so without the removal the controller would keep it reachable.
        rcspController.addBTRcspEventCallback(eventCallback);
        // Posting at once fills the noise-mode LiveData when an earphone was already connected
        // before this model was made.
        postNoiseModes();
    }

    private void postNoiseModes() {
        DeviceInfo info = getDeviceInfo();
        if (info == null) return;
        noiseModeLiveData.postValue(info.getVoiceModeList());
        currentVoiceModeLiveData.postValue(info.getCurrentVoiceMode());
    }

    /** The connected JieLi earphone, else the box's classic device the box reported, else null. */
    public BluetoothDevice getConnectedDevice() {
        BluetoothDevice device = rcspController.getUsingDevice();
        return device != null ? device : boundDevice;
    }

    public DeviceInfo getDeviceInfo() {
        return rcspController.getDeviceInfo();
    }

    /** Whether the device is a connected JieLi earphone that takes TWS commands. */
    public boolean isCanUseTws(BluetoothDevice device) {
        if (device == null) return false;
        DeviceInfo info = rcspController.getDeviceInfo(device);
        // A null device, or one the controller has no info for, gives false.
        return info != null && TwsCmdUtils.isCanUseTwsCmd(info.getSdkType());
    }

    public void updateDeviceADVInfo() {
        updateDeviceADVInfo(getConnectedDevice());
    }

    /** Reads the earphone's settings info (name, batteries, keys) into advInfoLiveData. */
    public void updateDeviceADVInfo(BluetoothDevice device) {
        // A device that is null or cannot take TWS commands returns without a request, so
        // advInfoLiveData keeps its last value; a failed request is only logged.
        if (!isCanUseTws(device)) return;
        rcspController.getDeviceSettingsInfo(device, -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, ADVInfoResponse message) {
                advInfoLiveData.postValue(message);
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                LogUtils.w(TAG, "settings info failed: " + error.getMessage());
            }
        });
    }

    /**
     * The earphones of this SDK keep their microphone channel themselves: the SDK the app uses
     * has no command for it, so there is nothing to send.
     */
    public void setMicChannel() {
    }

    public boolean isSupportAnc() {
        List<VoiceMode> modes = getNoiseModeMsg();
        // More than one mode is needed, so a device listing a single mode, or none, reports no ANC
        // support.
        return modes != null && modes.size() > 1;
    }

    public VoiceMode getCurrentVoiceMode() {
        DeviceInfo info = getDeviceInfo();
        return info == null ? null : info.getCurrentVoiceMode();
    }

    public List<VoiceMode> getNoiseModeMsg() {
        DeviceInfo info = getDeviceInfo();
        return info == null ? null : info.getVoiceModeList();
    }

    /** Sets the noise mode (0 off, 1 ANC, 2 transparency); a refusal puts the earphone's mode back. */
    public void setCurrentVoiceMode(int mode) {
        BluetoothDevice device = rcspController.getUsingDevice();
        if (device == null) return;
        // Only the controller's device in use is sent to, never the box fallback. Success posts
        // nothing here, so the LiveData changes only through onCurrentVoiceMode or postNoiseModes.
        // On failure, the mode still held in the device info is posted again, so observers go back
        // to it.
        rcspController.setCurrentVoiceMode(device, new VoiceMode(mode), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean message) {
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                VoiceMode current = getCurrentVoiceMode();
                if (current != null) currentVoiceModeLiveData.postValue(current);
            }
        });
    }

    /**
     * Renames the earphone. Immediately: it reboots to take the name, and the app reconnects it
     * afterwards; otherwise the name takes effect on its next start.
     */
    public void changeDeviceName(String name, boolean immediate) {
        BluetoothDevice device = rcspController.getUsingDevice();
        if (device == null) return;
        rcspController.configDeviceName(device, name, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean message) {
                if (immediate) {
                    // The flag is stored before the reboot, so it is already set when the link
                    // drops.
                    SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
                    rcspController.rebootDevice(bluetoothDevice, null);
                } else {
                    // Without a reboot the settings info is read again, so the pages get the name
                    // the earphone now reports.
                    updateDeviceADVInfo(bluetoothDevice);
                }
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                ToastUtil.showToastShort(R.string.failed_tip);
                // After a failure the settings info is read again too, so the pages show the name
                // the earphone kept.
                updateDeviceADVInfo(bluetoothDevice);
            }
        });
    }

    /** Forgets the unbound earphone: the SDK's connection history and the keys read from it. */
    public void recySetting(Activity activity) {
        DeviceAddrManager.getInstance().clearHistory();
        EarphoneConstant.isGetKey = false;
        // With boundDevice cleared, getConnectedDevice gives null until the controller has a
        // device in use or searBoundDevice finds one again.
        boundDevice = null;
    }

    public void release() {
        // Box reports that arrive after this are dropped, because the posted tasks read the field
        // when they run.
        serviceStatusCallback = null;
    }

    @Override
    protected void onCleared() {
        release();
        // release runs first, then the controller callback is removed, so neither events nor box
        // reports reach this model once it is cleared.
        rcspController.removeBTRcspEventCallback(eventCallback);
    }

    public void setBluetoothServiceStatusCallback(BluetoothServiceManager.StatusCallback callback) {
        serviceStatusCallback = callback;
    }

    /**
     * Asks the box for its device status (0x0E) and its connect status (0x0F) reports, and hands
     * them to the service-status callback on the main thread: whether the phone's classic link to
     * the box is up and its address; a link that goes down is reported as disconnected.
     */
    public void getMacFormBle(BleManager bleManager) {
        if (bleManager == null) return;
        // Reports shorter than 13 bytes (five header bytes, status, link, six address bytes) or
        // with a nonzero status byte are dropped. E.g. 88 88 0E 02 08 00 01 A1 B2 C3 D4 E5 F6
        // reads as connected with A1:B2:C3:D4:E5:F6.
        bleManager.setDeviceStatusCallback(data -> {
            // 88 88 0E 02 len status link mac[6]
            if (data.length < 13 || data[5] != 0) return;
            boolean connected = data[6] == 1;
            String mac = formatMac(data, 7);
            MainThreadUtils.postOnMainThread(() -> {
                // The callback is read when the task runs, not when the frame arrives, so a
                // release in between drops the report.
                BluetoothServiceManager.StatusCallback callback = serviceStatusCallback;
                if (callback == null) return;
                callback.onBluetoothServiceStatus(connected, mac);
                if (connected) callback.onConnectedAddress(mac);
            });
        });
        // Only status 0 with link 0 counts, and it is reported as a disconnection; the address
        // bytes are not read, so seven bytes suffice.
        bleManager.deviceConnectStatusCallback(data -> {
            // 88 88 0F 02 len status link mac[6]
            if (data.length > 6 && data[5] == 0 && data[6] == 0) MainThreadUtils.postOnMainThread(() -> {
                BluetoothServiceManager.StatusCallback callback = serviceStatusCallback;
                if (callback != null) callback.onDisconnected();
            });
        });
    }

    private static String formatMac(byte[] data, int offset) {
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) mac.append(':');
            // %02X prints a Byte unsigned, so (byte) 0xA1 gives A1 and (byte) 0x05 gives 05; the
            // caller must leave six bytes from offset.
            mac.append(String.format(Locale.US, "%02X", data[offset + i]));
        }
        return mac.toString();
    }

    /** Connects the JieLi earphone with this classic address. */
    public void connectByMacAddress(String mac) {
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(mac);
        if (device != null && !rcspController.isDeviceConnected(device)) {
            rcspController.connectDevice(device);
        }
    }

    /** Finds the paired device with this address and keeps it as the box's classic device. */
    @SuppressLint("MissingPermission")
    public void searBoundDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an address, adapter, Bluetooth on or connect permission, nothing changes; the
        // application object serves as the context because no activity is at hand.
        if (address == null || adapter == null || !adapter.isEnabled()
                || !PermissionUtil.isHasConnectPermission(BaseApplication.getInstance())) {
            return;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            // Addresses compare case-insensitively and the first match is kept; no match leaves
            // the earlier boundDevice in place.
            if (address.equalsIgnoreCase(device.getAddress())) {
                boundDevice = device;
                return;
            }
        }
    }

    /**
     * The JieLi earphones' keys: the SDK the app uses has no key command, so they keep their
     * functions while translating.
     */
    public void setNewKeySetting() {
    }

    /** The JieLi earphones' keys were not changed (setNewKeySetting), so nothing is restored. */
    public void recoveryKeySetting() {
    }

    /** Gives both single clicks of the box the voice assistant while translating. */
    public void setBoxNewKeySetting(BleManager bleManager) {
        sendBoxKeyFunction(bleManager, BOX_KEY_LEFT_SINGLE, KEY_FUNCTION_VOICE_ASSISTANT);
        sendBoxKeyFunction(bleManager, BOX_KEY_RIGHT_SINGLE, KEY_FUNCTION_VOICE_ASSISTANT);
    }

    /** Puts back the single-click functions the user chose for the box. */
    public void recoveryBoxKeySetting(BleManager bleManager) {
        // A side whose choice was never stored gets function 0.
        sendBoxKeyFunction(bleManager, BOX_KEY_LEFT_SINGLE, SPUtils.getInstance().getInt("SP_KEY_LEFT_ONE_FUNCTION", 0));
        sendBoxKeyFunction(bleManager, BOX_KEY_RIGHT_SINGLE, SPUtils.getInstance().getInt("SP_KEY_RIGHT_ONE_FUNCTION", 0));
    }

    /** The key frame of the home page: 88 88 08 01 02 key function. */
    private static void sendBoxKeyFunction(BleManager bleManager, int key, int function) {
        if (bleManager == null) return;
        // The same bytes that BleProtocol.frame((byte) 0x08, (byte) 0x01, key, function) builds;
        // e.g. the left single click with function 2 sends 88 88 08 01 02 00 02.
        bleManager.setKeySettingModel(new byte[]{(byte) 0x88, (byte) 0x88, 0x08, 0x01, 0x02, (byte) key, (byte) function});
    }
}
