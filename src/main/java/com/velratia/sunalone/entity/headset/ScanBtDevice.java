/*
 * Wraps one Bluetooth scan hit so that one list can hold devices of both families. Each public
 * constructor fixes the type tag and leaves the other family's field null. All fields are final,
 * so a hit never changes once built.
 */
package com.velratia.sunalone.entity.headset;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;

import unnamed.ActiveDevice;

/**
 * A scan result of either family: type 1 is a JieLi earphone with its scan message, type 2 a
 * second-family device.
 */
public class ScanBtDevice {
    private final int deviceType;
    private final BluetoothDevice device;
    private final BleScanMessage bleScanMessage;
    private final ActiveDevice abDevice;

    public ScanBtDevice(BluetoothDevice device, BleScanMessage bleScanMessage) {
        this(1, device, bleScanMessage, null);
    }

    public ScanBtDevice(ActiveDevice abDevice) {
        // The BluetoothDevice comes from abDevice itself, so a null abDevice throws
        // NullPointerException here, before the private constructor runs.
        this(2, abDevice.getDevice(), null, abDevice);
    }

    private ScanBtDevice(int deviceType, BluetoothDevice device, BleScanMessage bleScanMessage, ActiveDevice abDevice) {
        this.deviceType = deviceType;
        this.device = device;
        this.bleScanMessage = bleScanMessage;
        this.abDevice = abDevice;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BleScanMessage getBleScanMessage() {
        return bleScanMessage;
    }

    public ActiveDevice getAbDevice() {
        return abDevice;
    }
}
