/*
 * Stores favourite tracks in their own SQLite table, keyed by id and stamped with the time each
 * was added. The list read returns them oldest first, and each call opens and closes its own
 * connection.
 */
package com.velratia.sunalone.database.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velratia.sunalone.entity.MusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite sleep tracks, kept on the device in the order they were added.
 */
public class FavoriteDBManager {
    private static final String TABLE = "favorite_music";
    /**
     * Created lazily under the class lock. All data lives in the database, not in the instance.
     */
    private static FavoriteDBManager instance;

    public static synchronized FavoriteDBManager getInstance() {
        if (instance == null) {
            instance = new FavoriteDBManager();
        }
        return instance;
    }

    private static SQLiteDatabase db(Context context) {
        return new Helper(context.getApplicationContext()).getWritableDatabase();
    }

    public List<MusicBean> getMusicFavoriteBeanList(Context context) {
        List<MusicBean> list = new ArrayList<>();
        // The url column is written on insert but not read here, so the returned beans carry only
        // the id, name, download and image addresses. Ordering by added gives the order in which
        // tracks were added.
        try (SQLiteDatabase db = db(context); Cursor c = db.query(TABLE, new String[]{"id", "name", "download_url", "img_url"},
                null, null, null, null, "added")) {
            while (c.moveToNext()) {
                MusicBean bean = new MusicBean();
                // Ids are stored as text but parsed as int here. A stored id that is not a decimal
                // number throws NumberFormatException and aborts the whole list.
                bean.setId(Integer.parseInt(c.getString(0)));
                bean.setName(c.getString(1));
                bean.setDownloadUrl(c.getString(2));
                bean.setImgUrl(c.getString(3));
                list.add(bean);
            }
        }
        return list;
    }

    public boolean isMusicCollectedByID(Context context, String id) {
        try (SQLiteDatabase db = db(context); Cursor c = db.query(TABLE, new String[]{"id"}, "id = ?", new String[]{id}, null, null, null)) {
            // True exactly when a row with this id exists.
            return c.moveToFirst();
        }
    }

    /**
     * Returns the number of rows removed.
     */
    public int deleteFavoriteDBbyID(Context context, String id) {
        try (SQLiteDatabase db = db(context)) {
            // Because id is the primary key, the result is 0 or 1.
            return db.delete(TABLE, "id = ?", new String[]{id});
        }
    }

    public void insertMusicFavoriteDB(Context context, String id, String name, String url, String downloadUrl, String imgUrl) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("url", url);
        values.put("download_url", downloadUrl);
        values.put("img_url", imgUrl);
        // Stamped with the current time. Because CONFLICT_REPLACE rewrites the row, adding an
        // existing favourite again moves it to the end of the list.
        values.put("added", System.currentTimeMillis());
        try (SQLiteDatabase db = db(context)) {
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "favorite_music.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The added column holds milliseconds since the epoch and sets the order of the list
            // read.
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT, url TEXT, download_url TEXT, img_url TEXT, added INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
