/*
 * Fetches a track over HttpURLConnection into a ".part" file under files/music, gives it the final
 * name only after the whole body is written, then stores that path in UrlDBManager and tells the
 * handler. A failure at any step deletes the partial file and sends 404, so a half-written track
 * never takes the final name.
 */
package com.velratia.sunalone.tools;

import android.content.Context;
import android.os.Handler;

import com.velratia.sunalone.database.download.UrlDBManager;
import com.velratia.sunalone.entity.MusicBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a sleep track into the app's files and records the copy in UrlDBManager, so the next
 * play uses it. Blocks: call it off the main thread. The handler gets what 1 when the copy is
 * saved and what 404 when the download fails.
 */
public class DownLoadUtil {

    public void download(Context context, MusicBean musicBean, Handler handler) {
        File dir = new File(context.getFilesDir(), "music");
        String url = musicBean.getDownloadUrl();
        // The file name is the url's last path segment: ".../sleep/rain.mp3" gives "rain.mp3", and
        // the id prefix below turns it into "7_rain.mp3" for id 7, which keeps two tracks with the
        // same name apart.
        String name = url.substring(url.lastIndexOf('/') + 1);
        File target = new File(dir, musicBean.getId() + "_" + name);
        File part = new File(dir, target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 is thrown as an error, so the failure branch deletes the
            // part file and reports 404.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // The rename runs only after try-with-resources has closed both streams, so the final
            // name goes to a complete file.
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot keep " + target);
            }
            // The record is written only after the rename succeeds, so the stored path names the
            // renamed file and not the part file.
            UrlDBManager.getInstance().saveLocalUrl(context, String.valueOf(musicBean.getId()), url, target.getAbsolutePath());
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            LogUtils.e("DownLoadUtil", "download failed: " + url, e);
            // Removes whatever was written so far; a later download starts a fresh part file.
            part.delete();
            handler.sendEmptyMessage(404);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
