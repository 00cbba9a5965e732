/*
 * Base for the sleep tests, with setup and teardown around each test. Before each test it makes
 * every MediaPlayer last trackMillis and stores the newest shadow in player. After each test it
 * pauses the countdown and the music, clears the process-wide MusicPlayer instance, and empties
 * the playlist. Helpers open the sleep tab and wait for its first list, open PlayMusicActivity
 * from an intent or a list tap, pick started intents, tap dialog text and save screenshots. The
 * awaits poll player, which the create listener overwrites.
 */
package com.velratia.sunalone.page.soundTherapy;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.page.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.CountdownManager;
import unnamed.MusicPlayer;
import unnamed.MusicPlaylistManager;

/**
 * The sleep screens against the backend stand-in. Every track "plays" for trackMillis in
 * Robolectric's MediaPlayer; player is the shadow of the MediaPlayer created last.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class SleepTestCase extends AppTestCase {
    /**
     * Duration in ms for every source. A test may change it before its first player is created.
     */
    protected int trackMillis = 2000;
    protected volatile ShadowMediaPlayer player;

    @Before
    public void mediaPlayer() {
        // the player's cover turns for ever: without animations idling the main looper ends
        ValueAnimator.setDurationScale(0f);
        // The lambda reads trackMillis each time a source is queried, so a value set in a test
        // applies to the players created after it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(trackMillis, 0));
        // Each new MediaPlayer replaces player, so a test can compare player with a saved
        // reference to tell that a new one was made.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    /** The player, timer and playlist live as long as the process: each test starts without them. */
    @After
    public void stopMusic() throws Exception {
        CountdownManager.pauseCountdownTimer();
        MusicPlayer.getInstance(null).pauseMusic(null);
        // Nulling the private static instance means the next test does not reuse this test's
        // player.
        Field instance = MusicPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MusicPlaylistManager.setFavoriteMusicList(new ArrayList<>());
        // An empty favourites list and index 0 leave the next test no track to continue.
        MusicPlaylistManager.setCurrentMusicIndex(0);
    }

    protected void awaitSource(String url) throws InterruptedException {
        try {
            // Both sides are compared as DataSource, the form the shadow stores, not as plain
            // strings.
            await(() -> player != null && DataSource.toDataSource(url).equals(player.getDataSource()));
        } catch (AssertionError e) {
            // The rethrown message names the source that was actually set, which a bare await
            // failure would not show.
            throw new AssertionError("source " + (player == null ? null : player.getDataSource()) + " not " + url);
        }
    }

    protected String track(int id) {
        // For example, track(101) gives baseUrl followed by files/track-101.wav.
        return baseUrl + "files/track-" + id + ".wav";
    }

    protected SleepFragment sleepTab() throws InterruptedException {
        MainActivity main = open(MainActivity.class, new Intent());
        // Child 2 of the bottom bar selects the sleep tab, which is entry 2 of main.fragments.
        main.binding.bottomBar.getChildAt(2).performClick();
        SleepFragment tab = (SleepFragment) main.fragments.get(2);
        // The tab is ready once the resumed category list holds more than its extra row and the
        // featured section is visible.
        await(() -> shownList(tab) != null && shownList(tab).sleepListAdapter != null
                && shownList(tab).sleepListAdapter.getItemCount() > 1
                && tab.binding.exclusiveContainer.getVisibility() == View.VISIBLE);
        return tab;
    }

    /** Opens the player on a track of the stand-in, as the sleep lists do. */
    protected ActivityController<PlayMusicActivity> player(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayMusicActivity.class)
                .putExtra("musicId", String.valueOf(id)).putExtra("musicName", name)
                .putExtra("musicUrl", track(id)).putExtra("iconUrl", baseUrl + "files/cover-" + id + ".png");
        return player(intent);
    }

    protected ActivityController<PlayMusicActivity> player(Intent intent) {
        ActivityController<PlayMusicActivity> controller = screens.open(PlayMusicActivity.class, intent);
        // Runs the tasks posted while the screen started, so playback has begun loading when the
        // controller is returned.
        idleFor(0);
        return controller;
    }

    /** Taps a track of the category list on screen and opens the player it starts (taps are
     * 500 ms apart in the app's real time; the test's taps come faster). */
    protected ActivityController<PlayMusicActivity> tapTrack(SleepFragment tab, int position) {
        // Zeroing the static lastClickTime keeps this tap from being ignored as too quick after an
        // earlier one.
        PlayMusicActivity.lastClickTime = 0;
        shownList(tab).recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return player(started(tab.getActivity(), PlayMusicActivity.class));
    }

    /** The last start of that screen from this one (the main screen may start others meanwhile). */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent found = null;
        // Drains every recorded start and keeps the last one matching cls. Later starts of other
        // screens are skipped, and the queue is left empty.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(cls.getName())) {
                found = next;
            }
        }
        if (found == null) {
            throw new AssertionError(cls.getSimpleName() + " not started");
        }
        return found;
    }

    /** Taps the view showing this text in the dialog in front. */
    protected static void tapText(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first matching view is tapped, and get(0) throws if the front dialog shows no such
        // text.
        found.get(0).performClick();
        idleFor(0);
    }

    /** The category list on screen. */
    protected static SleepSortListFragment shownList(SleepFragment tab) {
        // Only the resumed child fragment is the category on screen. The result is null before any
        // list has resumed.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return (SleepSortListFragment) f;
            }
        }
        return null;
    }

    /** Saves the screen as target/sleep/name.png. */
    protected static void shot(Activity activity, String name) throws Exception {
        idleFor(300);
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, and the 300 ms idle before it lets pending
        // layout and drawing run.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target/sleep").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/sleep/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
