/*
 * Narrows the phone's bonded Bluetooth devices down to audio ones, using the activity only for the
 * connect-permission check.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.velratia.sunalone.tools.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks at the phone's paired Bluetooth devices.
 */
public class BluetoothHelper {
    private final Activity activity;

    public BluetoothHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The paired devices that play audio (headsets, headphones, speakers); empty when Bluetooth
     * is off or the app may not read them.
     */
    @SuppressLint("MissingPermission")
    public List<BluetoothDevice> getPairedDevicesWithAudioOutput() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, with Bluetooth off or without connect permission, the bonded list is
        // not read and the caller gets a new empty list.
        if (adapter == null || !adapter.isEnabled() || !PermissionUtil.isHasConnectPermission(activity)) {
            return devices;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            // A device counts if its class advertises the audio service or its major class is
            // audio/video; a device that reports no class is left out.
            if (bluetoothClass != null && (bluetoothClass.hasService(BluetoothClass.Service.AUDIO)
                    || bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO)) {
                devices.add(device);
            }
        }
        return devices;
    }
}
