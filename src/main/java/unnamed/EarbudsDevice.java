/*
 * An immutable active-device record for connected earbuds: the base fields, with no screen and the
 * reported name, plus the feature version and the two battery levels read when bonding finished.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * A connected pair of second-family earbuds. Feature version 1 devices report both earbuds'
 * battery levels with their identity.
 */
public class EarbudsDevice extends ActiveDevice {
    private final int featureVersion;
    /**
     * Levels are fixed at bonding; later power reports update DeviceRepository's devicePower, not
     * this object. A side that was not reported holds 0.
     */
    private final int leftBatteryLevel;
    private final int rightBatteryLevel;

    public EarbudsDevice(BluetoothDevice device, int customPid, int customVid, String name,
                         int featureVersion, int leftBatteryLevel, int rightBatteryLevel) {
        super(device, customPid, customVid, false, name);
        this.featureVersion = featureVersion;
        this.leftBatteryLevel = leftBatteryLevel;
        this.rightBatteryLevel = rightBatteryLevel;
    }

    public int getFeatureVersion() {
        return featureVersion;
    }

    public int getLeftBatteryLevel() {
        return leftBatteryLevel;
    }

    public int getRightBatteryLevel() {
        return rightBatteryLevel;
    }
}
