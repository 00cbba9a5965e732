/*
 * Declares only the callback interface and keeps no state of its own; BluetoothViewModel holds one
 * implementation at a time and calls it on the main thread.
 */
package unnamed;

/**
 * Names the one service-status callback that the Bluetooth view models report through: whether a
 * BLE device's classic audio link to this phone is up (from the device's own status reply), which
 * classic address a device connected with, and when it dropped.
 */
public class BluetoothServiceManager {

    public interface StatusCallback {
        void onBluetoothServiceStatus(boolean connected, String mac);

        void onConnectedAddress(String address);

        void onDisconnected();
    }
}
