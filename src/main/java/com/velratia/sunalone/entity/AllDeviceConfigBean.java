/*
 * Wraps one device configuration in either the old or the new shape. A reader checks
 * isNewConfigBean and then uses the getter that matches.
 */
package com.velratia.sunalone.entity;

/**
 * A device configuration in either format; newConfigBean tells which one it holds.
 */
public class AllDeviceConfigBean {
    private boolean newConfigBean;
    private DeviceConfigBean deviceConfigBean;
    private DeviceConfigBeanNew deviceConfigBeanNew;

    public boolean isNewConfigBean() {
        return newConfigBean;
    }

    public DeviceConfigBean getDeviceConfigBean() {
        return deviceConfigBean;
    }

    public DeviceConfigBeanNew getDeviceConfigBeanNew() {
        return deviceConfigBeanNew;
    }
}
