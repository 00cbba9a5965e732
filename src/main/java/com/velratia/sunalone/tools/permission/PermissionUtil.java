/*
 * Reports whether Bluetooth, location and camera access are available, using ContextCompat
 * permission checks and the LocationManager. Android 12 (VERSION_CODES.S) is where the Bluetooth
 * rules change. Nothing here requests a permission; the methods only report the current state.
 */
package com.velratia.sunalone.tools.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission and system-setting checks.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * Whether the app may talk to Bluetooth devices: BLUETOOTH_CONNECT from Android 12 on, always
     * before it.
     */
    public static boolean isHasConnectPermission(Context context) {
        // Before Android 12, BLUETOOTH_CONNECT is not a runtime permission, so older devices
        // always pass.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the location service a BLE scan needs is on: always true from Android 12 on, where
     * scanning no longer depends on it.
     */
    public static boolean checkGpsProviderEnable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true;
        // A missing LocationManager counts as off; the GPS or the network provider being on is
        // enough.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Whether the app may use the camera.
     */
    public static boolean isCameraPermission(Context context) {
        // True only when CAMERA is granted at the time of the call; nothing here asks for it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
