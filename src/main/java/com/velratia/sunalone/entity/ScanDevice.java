/*
 * An immutable scan result holding the Bluetooth device, a manufacturer code and a JieLi scan
 * message.
 */
package com.velratia.sunalone.entity;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;

/**
 * A device found by a scan. Manufacturer 1 is a JieLi earphone, which carries its scan message.
 */
public class ScanDevice {
    private final BluetoothDevice device;
    /**
     * Only code 1 is named; the class itself accepts any int.
     */
    private final int manufacturers;
    /**
     * The constructor stores it unchecked, so it can be null; it is meant to be read when
     * manufacturers is 1.
     */
    private final BleScanMessage bleScanMessage;

    public ScanDevice(BluetoothDevice device, int manufacturers, BleScanMessage bleScanMessage) {
        this.device = device;
        this.manufacturers = manufacturers;
        this.bleScanMessage = bleScanMessage;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getManufacturers() {
        return manufacturers;
    }

    public BleScanMessage getBleScanMessage() {
        return bleScanMessage;
    }
}
