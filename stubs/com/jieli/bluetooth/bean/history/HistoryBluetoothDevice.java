// Stand-in for the JieLi SDK: the record kept of a simulated earphone once it has connected.
package com.jieli.bluetooth.bean.history;

public class HistoryBluetoothDevice {
    private final String address;
    private final String name;
    private final int advVersion;

    public HistoryBluetoothDevice(String address, String name, int advVersion) {
        this.address = address;
        this.name = name;
        this.advVersion = advVersion;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /** 3 for earphones that group their key settings by ear, lower for the older layout. */
    public int getAdvVersion() {
        return advVersion;
    }
}
