/*
 * A Room entity for one saved device, stored as one row per deviceAddress. The DAO writes the row
 * whole with insert-or-replace and patches the name, address name, image and EQ columns through
 * its conditional updates.
 */
package com.velratia.sunalone.database.device;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A device the app has connected, kept so that it can be shown and reconnected later.
 * Types: 0 and 2 JieLi earbuds, 3 BLE device with a screen, 6 second-family earbuds.
 */
@Entity(tableName = "device_info")
public class DeviceInfo {
    /**
     * The primary key, so a second insert with the same address replaces the earlier row.
     */
    @PrimaryKey
    @NonNull
    private String deviceAddress;
    /**
     * The DAO's name lookup matches on this column as well as on deviceAddress, so a device can be
     * found by either value.
     */
    private String addressName;
    private String deviceName;
    private int type;
    private int pid;
    private int uid;
    private String deviceImg;
    private String deviceEq;
    /**
     * Stored beside deviceAddress; nothing in this class ties the two values together.
     */
    private String bleAddress;

    /**
     * Room builds rows through this constructor, because each parameter name matches a field.
     * There are no setters, so changes go through the DAO's update queries or a new insert.
     */
    public DeviceInfo(@NonNull String deviceAddress, String addressName, String deviceName, int type, int pid, int uid,
                      String deviceImg, String deviceEq, String bleAddress) {
        this.deviceAddress = deviceAddress;
        this.addressName = addressName;
        this.deviceName = deviceName;
        this.type = type;
        this.pid = pid;
        this.uid = uid;
        this.deviceImg = deviceImg;
        this.deviceEq = deviceEq;
        this.bleAddress = bleAddress;
    }

    @NonNull
    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getType() {
        return type;
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public String getDeviceEq() {
        return deviceEq;
    }

    public String getBleAddress() {
        return bleAddress;
    }
}
