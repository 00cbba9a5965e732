/*
 * Wraps a saved DeviceInfo with a changeable state for the history list.
 */
package com.velratia.sunalone.entity.device;

import com.velratia.sunalone.database.device.DeviceInfo;

import java.io.Serializable;

/**
 * A saved device as the history list shows it, with its connection state (0 idle, 1 connecting).
 */
public class HistoryDevice implements Serializable {
    /**
     * transient, so Java serialization skips it: a deserialized copy has a null device and keeps
     * only state.
     */
    private final transient DeviceInfo device;
    private int state;

    public HistoryDevice(DeviceInfo device) {
        this.device = device;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is stored unchecked; only 0 and 1 are named.
     */
    public void setState(int state) {
        this.state = state;
    }
}
