// Stand-in for the JieLi SDK: an EQ setting (mode and ten band gains) as the simulated earphones keep it.
package com.jieli.bluetooth.bean.device.eq;

public class EqInfo {
    private int mode;
    private byte[] value;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
