/*
 * Mutable description of an equaliser preset: its model number, a name or name resource id,
 * per-band gains, a frequency array and whether the preset is custom.
 */
package com.velratia.sunalone.entity.eq;

import com.jieli.bluetooth.constant.BluetoothConstant;

public class EqBoxBean {

    /**
     * Protected so that subclasses can read and set it directly.
     */
    protected boolean isCustom;

    private int[] freqs;
    private int model;
    private String name;
    private byte[] gains;
    protected int nameResId;//预设eq名称的资源id


    /**
     * Returns the library's default EQ frequency table rather than the freqs field that setFreqs
     * writes.
     */
    public int[] getFreqs() {
        return BluetoothConstant.DEFAULT_EQ_FREQS;
    }

    public byte[] getGains() {
        return gains;
    }

    public int getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getNameResId() {
        return nameResId;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void setGains(byte[] gains) {
        this.gains = gains;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }
}
