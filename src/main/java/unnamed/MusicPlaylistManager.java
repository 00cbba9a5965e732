/*
 * Holds process-wide playback state in static fields shared by every page that uses it. Only the
 * play-order mode is written to shared preferences, under "music_loop_mode". The favourites list
 * and the current index live in memory only.
 */
package unnamed;

import android.content.Context;

import com.velratia.sunalone.entity.MusicBean;
import com.velratia.sunalone.tools.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the sleep players step through: the play order (kept as "music_loop_mode"), the favourite
 * tracks and the index of the current track in the list being played.
 */
public class MusicPlaylistManager {
    public static final int MODE_SINGLE = 0;
    public static final int MODE_LIST = 1;
    public static final int MODE_RANDOM = 2;
    /**
     * Starts as MODE_LIST. This class never reads the stored value back, so each process begins in
     * list order until setMusicPlayOrderMode runs.
     */
    private static int playOrderMode = MODE_LIST;
    private static List<MusicBean> favoriteMusicList = new ArrayList<>();
    private static int currentMusicIndex;

    public static int getMusicPlayOrderMode() {
        return playOrderMode;
    }

    public static void setMusicPlayOrderMode(Context context, int mode) {
        playOrderMode = mode;
        SharedPreferenceUtils.put(context, "music_loop_mode", mode);
    }

    public static List<MusicBean> getFavoriteMusicList() {
        return favoriteMusicList;
    }

    public static void setFavoriteMusicList(List<MusicBean> list) {
        // The list is kept by reference, so later changes the caller makes show through
        // getFavoriteMusicList.
        favoriteMusicList = list;
    }

    public static int getCurrentMusicIndex() {
        return currentMusicIndex;
    }

    public static void setCurrentMusicIndex(int index) {
        currentMusicIndex = index;
    }
}
