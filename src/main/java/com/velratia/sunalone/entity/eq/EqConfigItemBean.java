/*
 * One selectable entry in an EQ configuration list: its position, display name, gain text, and
 * check and custom flags.
 */
package com.velratia.sunalone.entity.eq;

public class EqConfigItemBean {
    private int index;
    private String name;
    /**
     * The gain is kept as a String rather than as the byte arrays used by the other EQ beans, so
     * any numeric use needs a conversion.
     */
    private String gain;
    private boolean check;//是否勾上
    private boolean isCustom;//是否定制

    public String getGain() {
        return gain;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
