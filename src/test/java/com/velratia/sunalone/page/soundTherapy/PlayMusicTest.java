/*
 * Drives the sleep music player through its screens against the local backend. The tests tap
 * tracks in the sleep tab and use the player's next, play-mode, favourite and timer controls, as
 * well as the tab's mini-player, the home card and the sleep music page. Each test opens screens
 * through the SleepTestCase helpers, then watches player, the shadow of the newest MediaPlayer, to
 * see which URL is playing. Several tests close the player screen first to show that playback, the
 * timer and the loop mode outlive it and still show on the tab. Every track lasts trackMillis, so
 * idling past that length lets a track end.
 */
package com.velratia.sunalone.page.soundTherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.database.download.UrlDBManager;
import com.velratia.sunalone.database.favorite.FavoriteDBManager;
import com.velratia.sunalone.page.homePage.sleepMusic.SleepMusicActivity;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.widget.SleepMusicView;
import com.velratia.sunalone.widget.dialog.TimePickDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.CountdownManager;
import unnamed.MusicPlayer;
import unnamed.MusicPlaylistManager;

@RunWith(RobolectricTestRunner.class)
public class PlayMusicTest extends SleepTestCase {

    @Test
    public void aTapPlaysThatTrackDownloadsItOnceAndSteps() throws Exception {
        SleepFragment tab = sleepTab();
        // Position 2 of the shown list is track 103, as the source awaited next confirms.
        ActivityController<PlayMusicActivity> opened = tapTrack(tab, 2);
        PlayMusicActivity screen = opened.get();
        awaitSource(track(103));
        await(() -> screen.binding.tvTotalTime.getText().toString().equals("00:02"));
        assertEquals("Rain on a tin roof", screen.binding.tvMusicName.getText().toString());
        // The track is stored locally in the background, and the lookup stays empty until the
        // download is recorded.
        await(() -> !UrlDBManager.getInstance().getLocalUrlById(screen, "103").isEmpty());
        String local = UrlDBManager.getInstance().getLocalUrlById(screen, "103");
        assertTrue(new File(local).length() > 44);
        shot(screen, "player");

        // Next moves to 104. Idling 2100 ms passes the 2000 ms track length, so 104 ends and 105
        // starts without a tap.
        screen.binding.ivNext.performClick();
        awaitSource(track(104));
        idleFor(2100);
        awaitSource(track(105));
        opened.pause().stop().destroy();

        // The track ends after the screen closed.
        idleFor(2100);
        // Tapping the same row again now plays the downloaded file instead of the track URL.
        tapTrack(tab, 2);
        awaitSource(local);
    }

    @Test
    public void aDownloadedTrackPlaysOffline() throws Exception {
        PlayMusicActivity first = player(103, "Rain on a tin roof").get();
        await(() -> !UrlDBManager.getInstance().getLocalUrlById(first, "103").isEmpty());
        String local = UrlDBManager.getInstance().getLocalUrlById(first, "103");
        // With no active network, the second opening must use the local copy that the first
        // opening recorded.
        shadowOf((ConnectivityManager) first.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        player(103, "Rain on a tin roof");
        awaitSource(local);
    }

    @Test
    public void theTabBarRepeatsItsTrackInSingleMode() throws Exception {
        // The player takes its loop mode from this SPUtils key, as the next test also checks.
        SPUtils.getInstance().putInt("music_loop_mode", MusicPlaylistManager.MODE_SINGLE);
        SleepFragment tab = sleepTab();
        ActivityController<PlayMusicActivity> opened = tapTrack(tab, 0);
        awaitSource(track(101));
        opened.pause().stop().destroy();
        // In single mode the source does not change, so the saved shadow is what shows that next
        // created a new MediaPlayer.
        ShadowMediaPlayer first = player;
        tab.binding.nextButton.performClick();
        await(() -> player != first);
        awaitSource(track(101));
        assertEquals("Soft rain", tab.binding.titleText.getText().toString());
    }

    @Test
    public void playOrderCyclesFromThePlayerAndTheDialogAndIsKept() throws Exception {
        SPUtils.getInstance().putInt("music_loop_mode", MusicPlaylistManager.MODE_RANDOM);
        sleepTab();
        assertEquals(MusicPlaylistManager.MODE_RANDOM, MusicPlaylistManager.getMusicPlayOrderMode());
        PlayMusicActivity screen = player(101, "Soft rain").get();
        assertEquals("Shuffle", screen.binding.tvPlayMode.getText().toString());
        // Each tap moves the mode one step and saves it to the same key. Here it goes from shuffle
        // to repeat one, and the dialog's mode row below goes on from repeat one to in order.
        screen.binding.playModeLayout.performClick();
        assertEquals("Repeat one", screen.binding.tvPlayMode.getText().toString());
        assertEquals(MusicPlaylistManager.MODE_SINGLE, SPUtils.getInstance().getInt("music_loop_mode", -1));
        awaitSource(track(101));
        ShadowMediaPlayer first = player;
        screen.binding.ivNext.performClick();
        await(() -> player != first);
        awaitSource(track(101));
        // The favourites-list button opens the dialog whose mode row cycles the same setting.
        screen.binding.ivFavoriteList.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_player_mode).performClick();
        assertEquals("In order", screen.binding.tvPlayMode.getText().toString());
        assertEquals(MusicPlaylistManager.MODE_LIST, SPUtils.getInstance().getInt("music_loop_mode", -1));
    }

    @Test
    public void favouritesAddListPlayAndDelete() throws Exception {
        ActivityController<PlayMusicActivity> opened = player(101, "Soft rain");
        opened.get().binding.ivFavorite.performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        opened.pause().stop().destroy();
        PlayMusicActivity screen = player(102, "Rain on leaves").get();
        // The test waits for track 102's favourite state to load, so the tap adds it rather than
        // removing it.
        await(() -> !screen.isFavorite);
        screen.binding.ivFavorite.performClick();
        assertEquals(2, FavoriteDBManager.getInstance().getMusicFavoriteBeanList(screen).size());

        screen.binding.ivFavoriteList.performClick();
        // Idling lets the dialog's list lay out, so its view holders exist for the taps below.
        idleFor(100);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.list_favorite_music);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is track 101, the first favourite added, so tapping it switches playback back to
        // Soft rain.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitSource(track(101));
        assertEquals("Soft rain", screen.binding.tvMusicName.getText().toString());
        idleFor(100);
        // Deleting row 1, track 102, removes it from the adapter and from the favourites database.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_fav_music_del).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(FavoriteDBManager.getInstance().isMusicCollectedByID(screen, "102"));
    }

    @Test
    public void sleepTimerCountsDownOnThePlayerAndTheTabThenPauses() throws Exception {
        // Ten-minute tracks keep the music going until the one-minute timer fires, instead of
        // ending first.
        trackMillis = 10 * 60_000;
        SleepFragment tab = sleepTab();
        ActivityController<PlayMusicActivity> opened = tapTrack(tab, 0);
        PlayMusicActivity screen = opened.get();
        awaitSource(track(101));
        screen.binding.ivSetTime.performClick();
        tapText("15 minutes");
        // Choosing 15 minutes shows the countdown strip, starting at 00:15:00.
        assertEquals(View.VISIBLE, screen.binding.timingLayout.getVisibility());
        assertEquals("00:15:00", screen.binding.tvCountdown.getText().toString());

        screen.binding.timingLayout.performClick();
        // Picking a custom time with the minute picker at 1 restarts the countdown at 00:01:00.
        tapText("Custom time");
        ((TimePickDialog) ShadowDialog.getLatestDialog()).minutePicker.setValue(1);
        tapText("Confirm");
        assertEquals("00:01:00", screen.binding.tvCountdown.getText().toString());
        opened.pause().stop().destroy();
        // The player is closed, yet the tab still shows the countdown. After 61 s the timer has
        // paused the music and stopped itself.
        assertEquals(View.VISIBLE, tab.binding.countdownText.getVisibility());
        idleFor(61_000);
        assertTrue(MusicPlayer.getInstance(screen).isPaused());
        assertFalse(CountdownManager.isCountdownRunning());
    }

    @Test
    public void theSleepTimerPausesATrackPlayedAgainFromTheTab() throws Exception {
        // Twenty-minute tracks outlast the 15-minute timer, so a pause seen after 16 minutes can
        // only come from the timer.
        trackMillis = 20 * 60_000;
        SleepFragment tab = sleepTab();
        ActivityController<PlayMusicActivity> opened = tapTrack(tab, 0);
        awaitSource(track(101));
        opened.get().binding.ivSetTime.performClick();
        tapText("15 minutes");
        // The track is paused on the player and then resumed from the tab's play button. The timer
        // set before must still apply to it.
        opened.get().binding.ivPlayPause.performClick();
        opened.pause().stop().destroy();
        tab.binding.playButton.performClick();
        await(() -> MusicPlayer.getInstance(tab.getActivity()).isPlaying());
        idleFor(16 * 60_000);
        assertTrue(MusicPlayer.getInstance(tab.getActivity()).isPaused());
    }

    @Test
    public void miniPlayersShowAndControlTheTrackAndTheHomeCardOpensTheSleepPage() throws Exception {
        SleepFragment tab = sleepTab();
        ActivityController<PlayMusicActivity> opened = tapTrack(tab, 0);
        awaitSource(track(101));
        opened.pause().stop().destroy();
        // The tab's bottom mini-player shows the track left by the closed player.
        assertEquals(View.VISIBLE, tab.binding.bottomContainer.getVisibility());
        assertEquals("Soft rain", tab.binding.titleText.getText().toString());
        tab.binding.nextButton.performClick();
        awaitSource(track(102));
        // Pausing and resuming from the tab must keep this same MediaPlayer, which assertSame
        // checks below.
        ShadowMediaPlayer second = player;
        tab.binding.playButton.performClick();
        assertTrue(MusicPlayer.getInstance(tab.getActivity()).isPaused());
        // Runs the pending main-looper tasks between the two taps of the play button.
        idleFor(0);
        tab.binding.playButton.performClick();
        await(() -> MusicPlayer.getInstance(tab.getActivity()).isPlaying());
        assertSame(second, player);
        assertEquals("Rain on leaves", tab.binding.titleText.getText().toString());
        tab.binding.playModeButton.performClick();
        // One tap of the tab's mode button saves shuffle to the loop-mode key.
        assertEquals(MusicPlaylistManager.MODE_RANDOM, SPUtils.getInstance().getInt("music_loop_mode", -1));
        shot(tab.getActivity(), "sleep-tab-playing");

        Activity home = tab.getActivity();
        SleepMusicView card = new SleepMusicView(home);
        assertEquals("Soft rain", ((TextView) card.findViewById(R.id.tv_musicName)).getText().toString());
        card.findViewById(R.id.iv_music_play).performClick();
        card.findViewById(R.id.iv_music_play).performClick();
        awaitSource(track(101));
        // Tapping the card's title starts SleepMusicActivity from the main screen; started() finds
        // that intent among the others the main screen queued.
        card.findViewById(R.id.rl_title).performClick();
        card.onDestroyView();
        SleepMusicActivity page = open(SleepMusicActivity.class, started(home, SleepMusicActivity.class));
        // The page is ready once it holds four category fragments and the resumed one has more
        // than its extra row.
        await(() -> page.fragments.size() == 4 && page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.isResumed() && ((SleepSortListFragment) f).sleepListAdapter != null
                        && ((SleepSortListFragment) f).sleepListAdapter.getItemCount() > 1));
        idleFor(100);
        // Clears the shared tap throttle, so this tap is not dropped as too soon after the earlier
        // ones.
        PlayMusicActivity.lastClickTime = 0;
        ((SleepSortListFragment) page.fragments.get(0)).recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The player started by the tap is opened and closed at once. The page's player bar should
        // then show the track of row 1.
        player(started(page, PlayMusicActivity.class)).pause().stop().destroy();
        assertEquals(View.VISIBLE, page.binding.playerBar.getVisibility());
        assertEquals("Rain on leaves", page.binding.musicNameText.getText().toString());
        shot(page, "sleep-page");
    }
}
