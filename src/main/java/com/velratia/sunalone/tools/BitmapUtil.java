/*
 * Grabs one frame from a video at a Uri with MediaMetadataRetriever, reached through the shared
 * INSTANCE. Any failure to open the source or read the frame gives null instead of an exception.
 */
package com.velratia.sunalone.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * Bitmaps taken from media.
 */
public class BitmapUtil {
    public static final BitmapUtil INSTANCE = new BitmapUtil();

    /**
     * The first frame of a video, or null when it cannot be read.
     */
    public Bitmap getVideoFirstFrame(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // Time 0 µs asks for the frame nearest the start of the video.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Frees the retriever on every path; a failure while releasing is swallowed, so it
            // cannot replace the result or the null.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
