/*
 * Holds, unchanged after construction, the Bluetooth device together with the name, custom pid,
 * custom vid and screen flag given at construction. The address getters read from the stored
 * BluetoothDevice on each call, so device must not be null. The name is the value passed in, not
 * read from the BluetoothDevice.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * The second-family device the app is working with: its Bluetooth device, the product it reports
 * (custom pid and vid, the "pid-vid" project key) and whether it is a BLE device with a screen,
 * which the pages drive through BleManager instead of requests.
 */
public class ActiveDevice {
    private final BluetoothDevice device;
    private final int customPid;
    private final int customVid;
    private final boolean hasScreen;
    /**
     * Kept as passed to the constructor, so it can differ from the name the BluetoothDevice
     * reports.
     */
    private final String name;

    public ActiveDevice(BluetoothDevice device, int customPid, int customVid, boolean hasScreen, String name) {
        this.device = device;
        this.customPid = customPid;
        this.customVid = customVid;
        this.hasScreen = hasScreen;
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        // Calls into the stored device, so a null device passed to the constructor makes this
        // throw.
        return device.getAddress();
    }

    /** These devices share one address for the classic and the data link. */
    public String getClassicAddress() {
        // Returns exactly what getAddress returns.
        return device.getAddress();
    }

    public String getName() {
        return name;
    }

    public int getCustomPid() {
        return customPid;
    }

    public int getCustomVid() {
        return customVid;
    }

    public boolean isHasScreen() {
        return hasScreen;
    }
}
