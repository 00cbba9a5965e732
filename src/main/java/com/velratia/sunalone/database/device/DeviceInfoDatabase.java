/*
 * Holds one lazily built Room database of saved devices, shared by the whole process.
 */
package com.velratia.sunalone.database.device;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's device database. Its callers query on the main thread, so such queries are allowed.
 */
@Database(entities = {DeviceInfo.class}, version = 1, exportSchema = false)
public abstract class DeviceInfoDatabase extends RoomDatabase {
    // volatile, so the double-checked locking below hands other threads a fully built database.
    private static volatile DeviceInfoDatabase instance;

    public abstract DeviceInfoDao deviceInfoDao();

    public static DeviceInfoDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoDatabase.class) {
                if (instance == null) {
                    // Built from the application context, so the singleton never keeps a caller's
                    // activity alive. At version 1 it has no migrations.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DeviceInfoDatabase.class, "device_info.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
