/*
 * Maps a track id to its remote url and local file path in a small SQLite table. Each call opens
 * the database through a new helper and closes it before returning, so no connection is held
 * between calls.
 */
package com.velratia.sunalone.database.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Where the downloaded copy of each sleep track lies on the device, by track id.
 */
public class UrlDBManager {
    private static final String TABLE = "music_url";
    /**
     * Created lazily under the class lock. The instance itself holds no state; all data lives in
     * the table.
     */
    private static UrlDBManager instance;

    public static synchronized UrlDBManager getInstance() {
        if (instance == null) {
            instance = new UrlDBManager();
        }
        return instance;
    }

    /**
     * Uses the application context. getWritableDatabase creates the table through Helper.onCreate
     * the first time the file is opened.
     */
    private static SQLiteDatabase db(Context context) {
        return new Helper(context.getApplicationContext()).getWritableDatabase();
    }

    /**
     * The path of the track's local copy, "" when there is none.
     */
    public String getLocalUrlById(Context context, String id) {
        // try-with-resources closes the cursor first and then the database. Because id is the
        // primary key, at most one row matches.
        try (SQLiteDatabase db = db(context); Cursor c = db.query(TABLE, new String[]{"local_path"}, "id = ?", new String[]{id}, null, null, null)) {
            // Returns "" rather than null when no row exists, but a row stored with a null
            // local_path still returns null.
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    public void saveLocalUrl(Context context, String id, String url, String localPath) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("url", url);
        values.put("local_path", localPath);
        try (SQLiteDatabase db = db(context)) {
            // CONFLICT_REPLACE overwrites any row with the same id, so saving a track twice keeps
            // only the latest url and path.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "music_url.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Making id the primary key is what turns the replace in saveLocalUrl into a per-id
            // upsert.
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, url TEXT, local_path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
