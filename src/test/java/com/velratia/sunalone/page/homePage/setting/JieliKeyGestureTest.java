/*
 * Checks KeyGestureActivity's tabs as they are built from a simulated earphone's key settings. A
 * full set of settings gives four tabs, each listing the left ear and then the right ear with the
 * function assigned to it, and the page finishes when the device disconnects. Each test resets the
 * RCSPController simulation before connecting EARPHONE_A, so the key settings start from the
 * values in the class comment. It then opens the page and idles the looper so the settings reply
 * lands before anything is asserted.
 */
package com.velratia.sunalone.page.homePage.setting;

import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.EARPHONE_A;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.connectJieli;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.idle;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;
import com.velratia.sunalone.entity.setting.KeyBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.KeyAdapter;

/**
 * The JieLi gesture page against the stand-in's earphone A (left 7 3 2 6, right 7 4 2 5).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JieliKeyGestureTest {
    @Rule
    public final Screens screens = new Screens();


    @Test
    public void fourTabsListEachEarsFunctionAndThePageClosesWhenTheEarbudsDrop() throws Exception {
        // RCSPController is a shared instance, so it is reset first to drop changes an earlier
        // test made to the simulated earphone.
        RCSPController.getInstance().resetSimulation();
        BluetoothDevice device = connectJieli(EARPHONE_A);
        KeyGestureActivity activity = screens.open(KeyGestureActivity.class, null).get();
        idle(0);
        // There is one tab per gesture: single, double, triple and long press.
        assertEquals(4, activity.binding.viewPager2.getAdapter().getCount());

        KeyAdapter single = ((KeyGestureFragment) activity.fragments.get(0)).keyAdapter;
        // Each tab holds exactly two rows, left ear first and right ear second.
        assertEquals(2, single.getItemCount());
        KeyBean left = single.getItem(0);
        assertEquals(activity.getString(R.string.left_ear), left.getKeyName());
        assertEquals(activity.getString(R.string.function_key_function_play_pause), left.getFunction());
        shot(activity, "key-gesture");

        // Selecting tab 1 and idling lets that tab's fragment build its adapter before it is read.
        activity.binding.tabLayout.setCurrentTab(1);
        idle(0);
        KeyAdapter twice = ((KeyGestureFragment) activity.fragments.get(1)).keyAdapter;
        assertEquals(activity.getString(R.string.function_key_function_previous), twice.getItem(0).getFunction());
        assertEquals(activity.getString(R.string.function_key_function_next), twice.getItem(1).getFunction());

        RCSPController.getInstance().disconnectDevice(device);
        idle(0);
        // A disconnect from the controller is enough to make the page finish itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEarWithOneGestureSetStillGetsItsGroup() {
        RCSPController.getInstance().resetSimulation();
        // subList's end index is exclusive, so this removes three entries and leaves one ear with
        // a single gesture; that ear must still get its row in the single-tap tab.
        RCSPController.getInstance().getSimulatedEarphone(EARPHONE_A).keySettings.subList(5, 8).clear();
        connectJieli(EARPHONE_A);
        KeyGestureActivity activity = screens.open(KeyGestureActivity.class, null).get();
        idle(0);
        KeyAdapter single = ((KeyGestureFragment) activity.fragments.get(0)).keyAdapter;
        assertEquals(2, single.getItemCount());
        assertEquals(activity.getString(R.string.right_ear), single.getItem(1).getKeyName());
    }
}
