// Stand-in for the JieLi SDK: events from the simulated earphones (scan, connection, volume, EQ, noise mode), delivered on the main looper.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;

public abstract class BTRcspEventCallback {
    /** bBle is always true (the scan is a BLE scan); bStart tells whether the scan started or ended. */
    public void onDiscoveryStatus(boolean bBle, boolean bStart) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    /** status: 0 disconnected, 1 connected, 2 connection failed, 3 connecting. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
    }

    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
    }

    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
    }
}
