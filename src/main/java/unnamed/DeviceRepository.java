/*
 * Keeps the second-family device's state for the whole process in one lazily created instance.
 * bondDevice marks the device as connecting, finds the earbuds for its classic address and
 * connects. It then attaches RequestManager with onItems as the notification handler and sends one
 * query for name, power, feature version, product, ANC mode, EQ and key settings. The answers
 * arrive as type-length-value items, which onItems parses into the LiveData and fields here. When
 * the query completes, the active device is built from them and the state turns connected; a
 * disconnect detaches RequestManager and clears every value.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.entity.DeviceConnectionData;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import earbudsstub.SimulatedEarbuds;

/**
 * The one process-wide state of the second-family device: which device is active, its connection
 * state (3 connecting, 6 connected, 7 disconnected) and what the earbuds last reported. Bonding
 * connects to the earbuds and reads their state; every answer and notification updates the
 * LiveData here, so view models of any page see the same values.
 */
public class DeviceRepository {
    /**
     * Status values written into connectionState by bondDevice and its link callbacks.
     */
    public static final int STATE_CONNECTING = 3;
    public static final int STATE_CONNECTED = 6;
    public static final int STATE_DISCONNECTED = 7;

    private static DeviceRepository instance;

    private final MutableLiveData<ActiveDevice> activeDevice = new MutableLiveData<>();
    private final MutableLiveData<DeviceConnectionData> connectionState = new MutableLiveData<>();
    private final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<Integer> ancMode = new MutableLiveData<>();
    private final MutableLiveData<EqSetting> eqSetting = new MutableLiveData<>();
    private final MutableLiveData<Map<Integer, Integer>> keySettings = new MutableLiveData<>();
    private final MutableLiveData<BatteryInfo> batteryInfo = new MutableLiveData<>();
    /**
     * Plain fields rather than LiveData: they are read only when the query completes, to build the
     * EarbudsDevice.
     */
    private int featureVersion;
    private int customPid;
    private int customVid;

    /**
     * synchronized so that two threads cannot create two instances. All LiveData writes here use
     * setValue, so they must run on the main thread.
     */
    public static synchronized DeviceRepository getInstance() {
        if (instance == null) {
            instance = new DeviceRepository();
        }
        return instance;
    }

    public MutableLiveData<ActiveDevice> getActiveDevice() {
        return activeDevice;
    }

    MutableLiveData<DeviceConnectionData> getConnectionState() {
        return connectionState;
    }

    LiveData<DevicePower> getDevicePower() {
        return devicePower;
    }

    LiveData<String> getDeviceName() {
        return deviceName;
    }

    LiveData<Integer> getAncMode() {
        return ancMode;
    }

    LiveData<EqSetting> getEqSetting() {
        return eqSetting;
    }

    LiveData<Map<Integer, Integer>> getKeySettings() {
        return keySettings;
    }

    MutableLiveData<BatteryInfo> getBatteryInfo() {
        return batteryInfo;
    }

    RequestManager getRequestManager() {
        return RequestManager.getInstance(BaseApplication.getInstance());
    }

    /**
     * Connects to the earbuds at the device's address and reads their state, product included;
     * then they become the active device. Earbuds that are not in range end as disconnected.
     */
    public void bondDevice(ActiveDevice params) {
        BluetoothDevice device = params.getDevice();
        // Set before the lookup, so observers see connecting even when the earbuds are not found
        // and the state at once turns disconnected.
        connectionState.setValue(new DeviceConnectionData(device, STATE_CONNECTING));
        SimulatedEarbuds earbuds = SimulatedEarbuds.find(params.getClassicAddress());
        if (earbuds == null) {
            connectionState.setValue(new DeviceConnectionData(device, STATE_DISCONNECTED));
            return;
        }
        earbuds.connect(new SimulatedEarbuds.Link() {
            @Override
            public void onConnected() {
                // Attached before the query is sent, so both notifications and the query's answer
                // items go through onItems.
                getRequestManager().attach(earbuds, items -> onItems(items));
                InfoRequest request = new InfoRequest(InfoRequest.INFO_NAME, InfoRequest.INFO_POWER,
                        InfoRequest.INFO_FEATURE_VERSION, InfoRequest.INFO_PRODUCT, InfoRequest.INFO_ANC_MODE, InfoRequest.INFO_EQ,
                        InfoRequest.INFO_KEY_SETTINGS);
                getRequestManager().sendRequest(request, new RequestCallback() {
                    @Override
                    public void onComplete(boolean isSuccess) {
                        if (!isSuccess) {
                            onTimeout();
                            return;
                        }
                        // By the time onComplete runs, onItems has stored the answer items, so
                        // these reads see the values just reported.
                        DevicePower power = devicePower.getValue();
                        // Example: items giving pid 0x1234 and feature version 1 yield an
                        // EarbudsDevice with those values; the left and right levels use 0 for a
                        // side that was not reported.
                        activeDevice.setValue(new EarbudsDevice(device, customPid, customVid,
                                deviceName.getValue(), featureVersion, level(power.getLeftSidePower()),
                                level(power.getRightSidePower())));
                        connectionState.setValue(new DeviceConnectionData(device, STATE_CONNECTED));
                    }

                    @Override
                    public void onTimeout() {
                        // A failed or timed-out query ends the link instead of leaving a half-read
                        // device active.
                        earbuds.disconnect();
                    }
                });
            }

            @Override
            public void onNotify(byte[] items) {
                onItems(items);
            }

            @Override
            public void onDisconnected() {
                // Every value is cleared so no page shows the last earbuds' name, battery or
                // settings after the link ends; activeDevice is cleared before the disconnected
                // state is posted.
                getRequestManager().detach();
                devicePower.setValue(null);
                deviceName.setValue(null);
                ancMode.setValue(null);
                eqSetting.setValue(null);
                keySettings.setValue(null);
                batteryInfo.setValue(null);
                activeDevice.setValue(null);
                connectionState.setValue(new DeviceConnectionData(device, STATE_DISCONNECTED));
            }
        });
    }

    private static int level(SidePower power) {
        return power == null ? 0 : power.getPowerLevel();
    }

    private static SidePower side(byte level) {
        // 0xFF marks a side the earbuds did not report. Other bytes are read unsigned, so 0x64
        // gives 100 and 0xC8 gives 200.
        return level == (byte) 0xFF ? null : new SidePower(level & 0xFF);
    }

    /** Applies items the earbuds sent, each as type, length, value. */
    private void onItems(byte[] items) {
        // Each item is a type byte, a length byte, then that many value bytes, and the loop stops
        // when fewer than two bytes remain. Example: type INFO_NAME, length 3, bytes 41 42 43 sets
        // the name to ABC. Unknown types are skipped.
        for (int i = 0; i + 2 <= items.length; ) {
            byte type = items[i];
            // The length is read unsigned, so an item carries 0 to 255 value bytes.
            int length = items[i + 1] & 0xFF;
            // copyOfRange pads with zero bytes when the length runs past the end of the array.
            byte[] value = Arrays.copyOfRange(items, i + 2, i + 2 + length);
            i += 2 + length;
            switch (type) {
                case InfoRequest.INFO_NAME:
                    deviceName.setValue(new String(value, StandardCharsets.UTF_8));
                    break;
                case InfoRequest.INFO_POWER:
                    devicePower.setValue(new DevicePower(side(value[0]), side(value[1]), side(value[2])));
                    break;
                case InfoRequest.INFO_FEATURE_VERSION:
                    // Read as a signed byte, so 0x81 would give -127.
                    featureVersion = value[0];
                    break;
                case InfoRequest.INFO_PRODUCT:
                    // Big-endian: bytes 12 34 give pid 0x1234 (4660), and the next two bytes give
                    // the vid the same way.
                    customPid = (value[0] & 0xFF) << 8 | value[1] & 0xFF;
                    customVid = (value[2] & 0xFF) << 8 | value[3] & 0xFF;
                    break;
                case InfoRequest.INFO_ANC_MODE:
                    ancMode.setValue((int) value[0]);
                    break;
                case InfoRequest.INFO_EQ:
                    // The first byte goes in on its own and the remaining bytes form the array, so
                    // a one-byte value gives an empty array.
                    eqSetting.setValue(new EqSetting(value[0], Arrays.copyOfRange(value, 1, value.length)));
                    break;
                case InfoRequest.INFO_KEY_SETTINGS:
                    Map<Integer, Integer> keys = new LinkedHashMap<>();
                    // Read as pairs of key and function. An odd trailing byte is ignored, and a
                    // repeated key keeps its last function at its first position.
                    for (int k = 0; k + 1 < value.length; k += 2) {
                        keys.put((int) value[k], (int) value[k + 1]);
                    }
                    keySettings.setValue(keys);
                    break;
            }
        }
    }
}
