/*
 * Gives a printable label for a Bluetooth device.
 */
package com.velratia.sunalone.tools;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

/**
 * Device helpers for the pages.
 */
public final class HealthUtil {
    private HealthUtil() {
    }

    /**
     * The device's Bluetooth name, or its address when it has none; "" for no device.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceName(BluetoothDevice device) {
        if (device == null) return "";
        String name = null;
        try {
            // Without the connect permission getName throws SecurityException; it is logged and
            // the name stays null.
            name = device.getName();
        } catch (SecurityException e) {
            LogUtils.w("HealthUtil", "no permission to read the device name");
        }
        // A null or empty name, including one that could not be read, falls back to the device
        // address.
        return TextUtils.isEmpty(name) ? device.getAddress() : name;
    }
}
