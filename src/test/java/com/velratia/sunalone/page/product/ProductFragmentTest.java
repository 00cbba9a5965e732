/*
 * Checks the interstitial ad gate for slot 3, once through the product page and once by calling
 * Utils.requestAd directly. The first test opens the main screen and waits for the interstitial
 * config to be cached. It then adds a ProductFragment and expects one ad dialog and a click count
 * of 1, after which the gate refuses a second request. The second test writes the config and the
 * day and count keys itself and checks three cases: a stale day resets the count, a count at the
 * daily maximum is refused, and a disabled or unlisted slot is refused.
 */
package com.velratia.sunalone.page.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.R;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.TimeUtils;
import com.velratia.sunalone.tools.Utils;
import com.velratia.sunalone.widget.dialog.InterstitialAdFullDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CacheUtils;

@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest extends AppTestCase {

    @Test
    public void theProductPageShowsTheSlot3AdOnceWithinItsInterval() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        // Because of this wait, the fragment is added only after the interstitial config is in the
        // cache.
        await(() -> !CacheUtils.getCacheData("SP_KEY_INTERSTITIAL_CONFIG").isEmpty());
        ProductFragment product = ProductFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, product).commitNow();
        await(() -> ShadowDialog.getLatestDialog() instanceof InterstitialAdFullDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("Sunalone earbuds, new colours", title.getText().toString());
        // The page's one ad raised the slot's count from 0 to 1.
        assertEquals(1, SPUtils.getInstance().getInt("SP_PRODUCT_CLICK_COUNT", 0));

        // A second request for slot 3 right after the first returns false, so the page could not
        // show the ad again within its interval.
        assertFalse(Utils.requestAd(3, "SP_PRODUCT_TIME", "SP_PRODUCT_CLICK_COUNT", "SP_PRODUCT_REQUEST_INTERVAL"));
    }

    @Test
    public void theAdGateFollowsTheSlotsDailyCountAndANewDayResetsIt() {
        CacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG",
                "[{\"position\":3,\"enable\":true,\"dayMaxCount\":2,\"intervalMinutes\":0},"
                        + "{\"position\":4,\"enable\":false,\"dayMaxCount\":2,\"intervalMinutes\":0}]");
        SPUtils.getInstance().putString("DAY", "2000-01-01");
        SPUtils.getInstance().putInt("COUNT", 2);
        // The stored day is not today, so the count of 2 is reset to 0 and the ad is allowed, even
        // though 2 equals dayMaxCount.
        assertTrue(Utils.requestAd(3, "DAY", "COUNT", "TIME"));
        assertEquals(0, SPUtils.getInstance().getInt("COUNT", -1));

        SPUtils.getInstance().putString("DAY", TimeUtils.getToDayStr());
        SPUtils.getInstance().putInt("COUNT", 2);
        // Today with a count of 2 reaches dayMaxCount 2, so slot 3 is refused. Slot 4 is listed
        // but disabled, and slot 5 is not in the config at all, so both are refused too.
        assertFalse(Utils.requestAd(3, "DAY", "COUNT", "TIME"));
        assertFalse(Utils.requestAd(4, "DAY2", "COUNT2", "TIME2"));
        assertFalse(Utils.requestAd(5, "DAY3", "COUNT3", "TIME3"));
    }
}
