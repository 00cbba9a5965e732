package com.velratia.sunalone.page.soundTherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SleepTabTest extends AppTestCase {

    static void shot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target/sleep").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/sleep/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    SleepFragment sleepTab() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        main.binding.bottomBar.getChildAt(2).performClick();
        idleFor(100);
        SleepFragment tab = (SleepFragment) main.fragments.get(2);
        await(() -> tab.tabFragments.size() == 4 && tab.binding4.exclusiveContainer.getVisibility() == View.VISIBLE);
        return tab;
    }

    /** The category list on screen (a second tab answer builds new pages that the pager does not use). */
    static SleepSortListFragment shownList(SleepFragment tab) {
        for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return (SleepSortListFragment) f;
            }
        }
        throw new AssertionError("no list shown");
    }

    @Test
    public void browse() throws Exception {
        SleepFragment tab = sleepTab();
        SleepSortListFragment rain = shownList(tab);
        await(() -> rain.sleepListAdapter != null && rain.sleepListAdapter.getItemCount() == 16);
        idleFor(500);
        shot(tab.getActivity(), "sleep-tab");
        assertEquals(5, tab.listAdapter.getItemCount());
        assertEquals(View.GONE, tab.binding4.loadingView.getVisibility());
        rain.onLoadMore(rain.binding5.refreshView);
        try { await(() -> rain.sleepListAdapter.getItemCount() == 21); } catch (AssertionError e) { throw new AssertionError("count " + rain.sleepListAdapter.getItemCount()); }
        assertTrue(true);
    }
}
