/*
 * Builds the active-device record that bonding starts from: either from a saved address, resolved
 * through the default Bluetooth adapter, or from a BluetoothDevice already in hand.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * What bonding a second-family device starts from: a saved pair of earbuds (address and product),
 * or a BLE device with a screen that is already connected, which then stands as the active device
 * itself. The earbuds flag only tells the two apart at the call site; the screen flag is kept.
 */
public class ConnectParams extends ActiveDevice {

    public ConnectParams(String address, int customPid, int customVid) {
        // Saved earbuds are marked as earbuds without a screen.
        this(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), customPid, customVid, true, false);
    }

    public ConnectParams(BluetoothDevice device, int customPid, int customVid, boolean earbuds, boolean hasScreen) {
        super(device, customPid, customVid, hasScreen, null);
    }
}
