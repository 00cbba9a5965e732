/*
 * Holds the work mode and mic channel lists as ValueListBeans whose getValue gives the entries. A
 * getter returns null for any field left unset.
 */
package com.velratia.sunalone.entity;

/**
 * A device configuration in the new format: each list is wrapped in an object whose value holds the entries.
 */
public class DeviceConfigBeanNew {
    private DeviceConfigBean.ValueListBean work_mode;
    private DeviceConfigBean.ValueListBean mic_channel;

    public DeviceConfigBean.ValueListBean getWork_mode() {
        return work_mode;
    }

    public DeviceConfigBean.ValueListBean getMic_channel() {
        return mic_channel;
    }
}
