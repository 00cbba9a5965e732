// Stand-in for the JieLi SDK: what a simulated earphone advertises when a scan finds it.
package com.jieli.bluetooth.bean;

import java.io.Serializable;

public class BleScanMessage implements Serializable {
    private final int deviceType;
    private final String edrAddr;
    private final int pid;
    private final int vid;
    private final int uid;

    public BleScanMessage(int deviceType, String edrAddr, int pid, int vid, int uid) {
        this.deviceType = deviceType;
        this.edrAddr = edrAddr;
        this.pid = pid;
        this.vid = vid;
        this.uid = uid;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getEdrAddr() {
        return edrAddr;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }

    public int getUid() {
        return uid;
    }
}
