/*
 * A Room DAO over device_info. It offers plain reads by address, a whole-row insert that replaces
 * the row on a key clash, targeted updates that skip empty input, and a clear-all.
 */
package com.velratia.sunalone.database.device;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The saved devices. An empty or null value given to an "IfNotNull" update keeps the stored one.
 */
@Dao
public interface DeviceInfoDao {

    @Query("SELECT * FROM device_info")
    List<DeviceInfo> getDeviceBeanList();

    /**
     * Returns null when no row has this address.
     */
    @Query("SELECT * FROM device_info WHERE deviceAddress = :address")
    DeviceInfo getDeviceByAddress(String address);

    /**
     * Null both when the device is unknown and when the stored image is null, and a caller can't
     * tell which case it got.
     */
    @Query("SELECT deviceImg FROM device_info WHERE deviceAddress = :address")
    String getDeviceImg(String address);

    @Query("SELECT deviceEq FROM device_info WHERE deviceAddress = :address")
    String getDeviceEQ(String address);

    /**
     * Accepts either the address name or the device address. With several matches LIMIT 1 keeps
     * one name, and without an ORDER BY which one is not fixed.
     */
    @Query("SELECT deviceName FROM device_info WHERE addressName = :address OR deviceAddress = :address LIMIT 1")
    String getDeviceNameByConnect(String address);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDeviceDB(DeviceInfo deviceInfo);

    /**
     * Each column is decided on its own. For example, img "" with eq "x" keeps deviceImg and sets
     * deviceEq to "x". An address with no row changes nothing.
     */
    @Query("UPDATE device_info SET deviceImg = CASE WHEN :img IS NULL OR :img = '' THEN deviceImg ELSE :img END, "
            + "deviceEq = CASE WHEN :eq IS NULL OR :eq = '' THEN deviceEq ELSE :eq END WHERE deviceAddress = :address")
    void updateDeviceUrlIfNotNull(String img, String eq, String address);

    /**
     * The name check sits in the WHERE clause, so a null or empty name matches no row and the
     * update does nothing.
     */
    @Query("UPDATE device_info SET deviceName = :name WHERE deviceAddress = :address AND :name IS NOT NULL AND :name != ''")
    void updateDeviceNameIfNotNull(String name, String address);

    @Query("UPDATE device_info SET addressName = :name WHERE deviceAddress = :address AND :name IS NOT NULL AND :name != ''")
    void updateDeviceAddressNameIfNotNull(String name, String address);

    @Query("DELETE FROM device_info")
    void deleteAllDevice();
}
