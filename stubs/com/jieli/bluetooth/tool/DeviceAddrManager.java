// Stand-in for the JieLi SDK: the history of simulated earphones that have connected in this process.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddrManager {
    private static final DeviceAddrManager instance = new DeviceAddrManager();
    private final List<HistoryBluetoothDevice> history = new ArrayList<>();

    public static DeviceAddrManager getInstance() {
        return instance;
    }

    public synchronized HistoryBluetoothDevice findHistoryBluetoothDevice(BluetoothDevice device) {
        if (device == null) return null;
        for (HistoryBluetoothDevice record : history) {
            if (record.getAddress().equals(device.getAddress())) return record;
        }
        return null;
    }

    /** Called by RCSPController on each connection; a newer record replaces the one with the same address. */
    public synchronized void saveHistoryBluetoothDevice(HistoryBluetoothDevice record) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getAddress().equals(record.getAddress())) history.remove(i);
        }
        history.add(record);
    }

    public synchronized void clearHistory() {
        history.clear();
    }
}
