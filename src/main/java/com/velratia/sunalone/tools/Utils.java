/*
 * Collects unrelated helpers: version name, dp to px, colours and activity lookup through the
 * application, a global double-tap guard, the ad-frequency check, a grid spacing decoration and a
 * flat-EQ test. requestAd reads the cached ad config and the per-slot counters in SPUtils. It only
 * decides: it writes nothing except a reset of the count on a new day.
 */
package com.velratia.sunalone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.entity.adconfig.AdConfigData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.CacheUtils;

/**
 * Small helpers over the application's resources and contexts.
 */
public class Utils {

    /**
     * The app's version name, e.g. "1.0.0"; null when the package cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int dip2px(int dip) {
        float density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 after
        // truncation.
        return (int) (dip * density + 0.5f);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getInstance(), resId);
    }

    /**
     * The BaseActivity that a context is or wraps, or null when there is none.
     */
    public static Activity scanForBaseActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until a
        // BaseActivity is found; an Application context runs out of wrappers and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static final long FAST_CLICK_MS = 500;
    /**
     * Static and shared by every caller, so a tap on one button also blocks a tap on another
     * within the window.
     */
    private static long lastClickTime;

    /**
     * True for a tap that comes within 500 ms of the last one counted; such a tap is dropped.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // 0 means no tap yet. With taps at 1000, 1300 and 1600 ms, 1300 is dropped and not
        // recorded, so 1600 counts as 600 ms after 1000.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Whether an ad may be requested for a slot, by the slot's limits in the cached ad config
     * (SP_KEY_INTERSTITIAL_CONFIG): the slot is enabled, fewer than dayMaxCount ads were shown on
     * the day stored under dayKey (another day starts the count at 0), and intervalMinutes have
     * passed since the time stored under intervalKey.
     */
    public static boolean requestAd(int slot, String dayKey, String countKey, String intervalKey) {
        String json = CacheUtils.getCacheData("SP_KEY_INTERSTITIAL_CONFIG");
        // No cached config means no ad.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        List<AdConfigData> configs = GsonUtils.fromJson(json, new TypeToken<List<AdConfigData>>() {
        }.getType());
        // The first config whose position equals slot decides; a slot missing from the list gives
        // false.
        for (AdConfigData config : configs) {
            if (config.getPosition() != slot) {
                continue;
            }
            if (!config.isEnable()) {
                return false;
            }
            SPUtils sp = SPUtils.getInstance();
            // A day key holding another date resets the count to 0; the day key itself is not
            // updated here, so the reset repeats until a caller stores today's date.
            if (!TextUtils.equals(sp.getString(dayKey), TimeUtils.getToDayStr())) {
                sp.putInt(countKey, 0);
            }
            if (sp.getInt(countKey, 0) >= config.getDayMaxCount()) {
                return false;
            }
            // With intervalMinutes 3, 180000 ms must have passed since the time under intervalKey;
            // with no stored time 0 is used, so the first request passes.
            return System.currentTimeMillis() - sp.getLong(intervalKey, 0) >= config.getIntervalMinutes() * 60_000L;
        }
        return false;
    }

    /**
     * Gives every item of a grid of spanCount columns the same gap on each side.
     */
    public static void addUnifyItemDecoration(RecyclerView recyclerView, int spanCount) {
        // The 12 dp gap is split by span count: 33 px over 3 spans gives 11 px on every side of
        // each item, and integer division drops any remainder.
        int half = dip2px(12) / spanCount;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.set(half, half, half, half);
            }
        });
    }

    /**
     * True when every gain is 0 (a flat EQ), also for an empty or null array.
     */
    public static boolean isAllZeroEqValue(byte[] value) {
        if (value != null) {
            for (byte gain : value) {
                if (gain != 0) return false;
            }
        }
        return true;
    }
}
