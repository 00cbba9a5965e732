/*
 * Pairs a numeric setting with a display name; both fields are package-private, so classes in this
 * package can read them without the getters.
 */
package com.velratia.sunalone.entity.device;

public class BoxSettingData {

    String settingName;
    int settingNum;

    /**
     * The arguments come number first, then name, which is the reverse of the field order.
     */
    public BoxSettingData(int settingNum, String settingName) {
        this.settingName = settingName;
        this.settingNum = settingNum;
    }

    public String getSettingName() {
        return settingName;
    }

    public int getSettingNum() {
        return settingNum;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public void setSettingNum(int settingNum) {
        this.settingNum = settingNum;
    }
}
