package com.velratia.sunalone.page.soundTherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.page.homePage.sleepMusic.SleepMusicActivity;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.widget.dialog.InterstitialAdFullDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import unnamed.ApiServiceProvider;
import unnamed.CacheKey;
import unnamed.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class SleepTabTest extends SleepTestCase {

    @Test
    public void browseBannerFeaturedAndPagedCategories() throws Exception {
        SleepFragment tab = sleepTab();
        SleepSortListFragment rain = shownList(tab);
        await(() -> tab.bannerAdapter != null && tab.bannerAdapter.getRealCount() == 3);
        shot(tab.getActivity(), "sleep-tab");
        assertEquals("Picks for tonight", tab.binding.exclusiveCategoryText.getText().toString());
        // Each adapter counts one row more than its data: 4 featured tracks give 5, and 15 rain
        // tracks give 16.
        assertEquals(4 + 1, tab.listAdapter.getItemCount());
        assertEquals(4, tab.binding.tabLayout.getTabCount());
        assertEquals(15 + 1, rain.sleepListAdapter.getItemCount());
        // Loading more appends the next page, so the rain list goes from 15 to 20 tracks, 21 rows.
        rain.onLoadMore(rain.binding.refreshView);
        await(() -> rain.sleepListAdapter.getItemCount() == 20 + 1);
        assertEquals(View.GONE, tab.binding.loadingView.getVisibility());
    }

    @Test
    public void offlineTheCachedPageShows() throws Exception {
        // This first opening, with the server reachable, fills the cache. The second main screen
        // then loads while every request fails.
        sleepTab();
        System.setProperty(ApiServiceProvider.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        MainActivity main = open(MainActivity.class, new Intent());
        main.binding.bottomBar.getChildAt(2).performClick();
        SleepFragment tab = (SleepFragment) main.fragments.get(2);
        // The rain list still shows its 15 tracks, which can only come from the cache.
        await(() -> shownList(tab) != null && shownList(tab).sleepListAdapter != null
                && shownList(tab).sleepListAdapter.getItemCount() == 15 + 1);
        assertEquals(View.VISIBLE, tab.binding.bannerView.getVisibility());
        assertEquals(4, tab.binding.tabLayout.getTabCount());
        assertEquals(View.GONE, tab.binding.loadingView.getVisibility());
    }

    @Test
    public void noNetworkShowsRetryThatLoads() throws Exception {
        // With no earlier opening nothing is cached, so the loading view must offer Retry.
        System.setProperty(ApiServiceProvider.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        MainActivity main = open(MainActivity.class, new Intent());
        main.binding.bottomBar.getChildAt(2).performClick();
        SleepFragment tab = (SleepFragment) main.fragments.get(2);
        ArrayList<View> retry = new ArrayList<>();
        // findViewsWithText appends to retry on every poll, so get(0) is the first match found.
        await(() -> {
            tab.binding.loadingView.findViewsWithText(retry, "Retry", View.FIND_VIEWS_WITH_TEXT);
            return !retry.isEmpty() && retry.get(0).isShown();
        });
        // The server is restored before the tap, so the retry reaches it. The tab then builds its
        // four categories and caches the response, which starts as a JSON array.
        System.setProperty(ApiServiceProvider.BASE_URL_PROPERTY, baseUrl);
        retry.get(0).performClick();
        await(() -> tab.tabFragments.size() == 4 && tab.binding.loadingView.getVisibility() == View.GONE);
        assertTrue(CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey()).startsWith("["));
    }

    @Test
    public void closedSleepPagesStopTheirCountdown() throws Exception {
        // A 15-minute timer started from the player gives both the tab and the sleep music page a
        // countdown to show.
        player(101, "Soft rain").get().binding.ivSetTime.performClick();
        tapText("15 minutes");
        ActivityController<MainActivity> main = screens.open(MainActivity.class, new Intent());
        main.get().binding.bottomBar.getChildAt(2).performClick();
        SleepFragment tab = (SleepFragment) main.get().fragments.get(2);
        ActivityController<SleepMusicActivity> page = screens.open(SleepMusicActivity.class, new Intent());
        await(() -> tab.binding != null && tab.binding.countdownText.getText().length() > 0
                && page.get().binding.countdownText.getText().length() > 0);
        // Both screens are destroyed, then 2.5 s of wall-clock time and a main-looper run pass.
        // Unchanged text shows that neither view was updated after closing.
        main.pause().stop().destroy();
        page.pause().stop().destroy();
        String shown = tab.binding.countdownText.getText() + " " + page.get().binding.countdownText.getText();
        Thread.sleep(2500);
        idleFor(0);
        assertEquals(shown, tab.binding.countdownText.getText() + " " + page.get().binding.countdownText.getText());
    }

    @Test
    public void adSlot4ShowsOnceThroughTheGate() throws Exception {
        // Slot 4 allows two ads a day with a 60-minute interval. Leaving the tab and coming back
        // within the interval must not show a second ad, so the count stays at 1.
        CacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG", "[{\"position\":4,\"enable\":true,\"dayMaxCount\":2,\"intervalMinutes\":60}]");
        SleepFragment tab = sleepTab();
        await(() -> ShadowDialog.getLatestDialog() instanceof InterstitialAdFullDialog);
        assertEquals("Sleep better with noise cancelling", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, SPUtils.getInstance().getInt("SP_SLEEP_CLICK_COUNT", 0));
        ShadowDialog.getLatestDialog().dismiss();
        MainActivity main = (MainActivity) tab.getActivity();
        main.binding.bottomBar.getChildAt(3).performClick();
        main.binding.bottomBar.getChildAt(2).performClick();
        idleFor(500);
        assertEquals(1, SPUtils.getInstance().getInt("SP_SLEEP_CLICK_COUNT", 0));
    }
}
