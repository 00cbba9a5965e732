/*
 * An immutable pair of a Bluetooth device and a status code; both are final and are only read
 * through getters.
 */
package com.velratia.sunalone.entity;

import android.bluetooth.BluetoothDevice;

/**
 * A connection change of one device. JieLi status codes: 0 disconnected, 1 connected, 2 failed,
 * 3 connecting; the second family adds 6 authenticated and 7 disconnected.
 */
public class DeviceConnectionData {
    private final BluetoothDevice device;
    /**
     * One int covers both families' codes, so 0 and 7 both mean disconnected, and a reader must
     * know which family sent the value.
     */
    private final int status;

    public DeviceConnectionData(BluetoothDevice device, int status) {
        this.device = device;
        this.status = status;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getStatus() {
        return status;
    }
}
