/*
 * Names a set of EQ gains. The constructor marks every instance custom, and setCustom is the only
 * way to clear that flag.
 */
package com.velratia.sunalone.entity.eq;

public class EqNameBean {
    private String name;
    private byte[] gains;
    protected boolean isCustom;
    protected int nameResId;//预设eq名称的资源id

    /**
     * nameResId stays 0 here. The gains array is stored as given, so later changes the caller
     * makes to it show through this object.
     */
    public EqNameBean(String name, byte[] gains) {
        this.name = name;
        this.gains = gains;
        this.isCustom = true;
    }

    public byte[] getGains() {
        return gains;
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
        this.isCustom = custom;
    }

    public void setGains(byte[] gains) {
        this.gains = gains;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }
}
