// Stand-in for the JieLi SDK: a snapshot of a simulated earphone's settings (name, ids, batteries, key settings).
package com.jieli.bluetooth.bean.response;

import java.util.List;

public class ADVInfoResponse {
    private final String deviceName;
    private final int vid;
    private final int uid;
    private final int pid;
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;
    private final List<KeySettings> keySettingsList;

    public ADVInfoResponse(String deviceName, int vid, int uid, int pid, int leftDeviceQuantity,
                           int rightDeviceQuantity, int chargingBinQuantity, List<KeySettings> keySettingsList) {
        this.deviceName = deviceName;
        this.vid = vid;
        this.uid = uid;
        this.pid = pid;
        this.leftDeviceQuantity = leftDeviceQuantity;
        this.rightDeviceQuantity = rightDeviceQuantity;
        this.chargingBinQuantity = chargingBinQuantity;
        this.keySettingsList = keySettingsList;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getVid() {
        return vid;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    /** Battery in percent; 0 when the earbud does not report. */
    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    /** One gesture of one earbud: key 1 left, 2 right; action 1 single, 2 double, 3 triple click, 4 long press. */
    public static class KeySettings {
        private final int keyNum;
        private final int action;
        private final int function;

        public KeySettings(int keyNum, int action, int function) {
            this.keyNum = keyNum;
            this.action = action;
            this.function = function;
        }

        public int getKeyNum() {
            return keyNum;
        }

        public int getAction() {
            return action;
        }

        public int getFunction() {
            return function;
        }
    }
}
