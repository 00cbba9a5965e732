/*
 * Exercises the box gesture-tab page, the box key settings page and the function picker against a
 * BoxDevice whose keys array holds one value per gesture slot. Each test opens a page through the
 * Screens rule and settles so the key query round trip completes. It then takes the picker intent
 * the page started, opens that picker itself, taps a row, and checks both box.keys and the latest
 * toast. Two further tests check that a key reply arriving after the gesture page is destroyed is
 * ignored, and that a reply with every slot unsupported builds no tabs.
 */
package com.velratia.sunalone.page.homePage.setting;

import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.shot;
import static com.velratia.sunalone.page.homePage.equalizer.EqTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BleManagerTest.bluetoothOn;
import static unnamed.BleManagerTest.settle;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import boxstub.BoxDevice;
import unnamed.BleManager;

/**
 * Box gesture tabs, box key settings and the function picker against the box stand-in (keys: left
 * 7 4 255 2, right 7 3 255 2; 255 = gesture not supported).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoxKeySettingsTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * The same address goes to BoxDevice.install and to every key_search_device_addr extra, which
     * ties each page to this box.
     */
    private static final String BOX = "AA:BB:CC:DD:EE:03";
    private BoxDevice box;

    @Before
    public void setUp() {
        bluetoothOn();
        // A fresh box per test means every test starts from the key values in the class comment.
        box = BoxDevice.install(BOX, "Box");
    }

    @After
    public void tearDown() {
        // Dropping the link and settling keeps late replies from reaching the next test.
        box.dropLink();
        settle(box);
    }

    /**
     * The page may start the picker from itself or from the application context, so both recorders
     * are checked, the activity's first; this returns null if neither started anything.
     */
    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void gestureTabsPickAFunctionThatTheBoxTakesAndShowItOnReturn() throws Exception {
        Intent intent = new Intent().putExtra("key_search_device_addr", BOX);
        ActivityController<KeyGestureBoxActivity> controller =
                screens.open(KeyGestureBoxActivity.class, intent);
        settle(box);
        KeyGestureBoxActivity activity = controller.get();
        // Slot 2 reports 255 on both ears, so only three of the four gestures get a tab.
        assertEquals(3, activity.fragments.size());
        KeyGestureBoxFragment single = (KeyGestureBoxFragment) activity.fragments.get(0);
        String playPause = activity.getString(R.string.function_key_function_play_pause);
        // Tab 0 is the single tap, and its left label reflects the box's first key value before
        // any change.
        assertEquals(playPause, single.binding.tvLeftFunction.getText().toString());
        shot(activity, "box-gesture");

        // Tapping the row only records a started intent, so the test opens the picker with that
        // intent to keep its extras.
        single.binding.getRoot().findViewById(R.id.cl_once_click_left).performClick();
        Intent pick = started(activity);
        assertEquals(BoxDevSettingDetailsActivity.class.getName(), pick.getComponent().getClassName());
        BoxDevSettingDetailsActivity picker = screens.open(BoxDevSettingDetailsActivity.class, pick).get();
        // Row 1 sends the value 4 for the left single tap; the box stores it in keys[0] and
        // answers with success.
        tapRow(picker.binding.recyclerView, 1);
        settle(box);
        assertEquals(4, box.keys[0]);
        assertEquals(activity.getString(R.string.request_succeeded), ShadowToast.getTextOfLatestToast());
        shot(picker, "box-key-picker");

        picker.finish();
        // Pausing and resuming the gesture page makes it query the keys again, and the label only
        // changes after that reply is settled.
        controller.pause().resume();
        settle(box);
        assertEquals(activity.getString(R.string.function_key_function_next), single.binding.tvLeftFunction.getText().toString());
    }

    @Test
    public void keySettingsHideUnsupportedGesturesAndTheBoxRefusingAChoiceShowsRequestFailed() throws Exception {
        Intent intent = new Intent().putExtra("key_search_device_addr", BOX);
        KeyBoxSettingActivity activity = screens.open(KeyBoxSettingActivity.class, intent).get();
        settle(box);
        // The triple-tap group is hidden because its slot reports 255.
        assertEquals(View.GONE, activity.binding.threeClickLy.getVisibility());
        assertEquals(activity.getString(R.string.function_key_function_next), activity.binding.tvDoubleClickLeft.getText().toString());
        shot(activity, "box-key-settings");

        activity.findViewById(R.id.cl_double_click_right).performClick();
        Intent pick = started(activity);
        assertNotNull(pick.getStringExtra("BOX_SETTING_MAP"));
        // The right double-tap row passes key type 5 together with a serialized settings map.
        assertEquals(5, pick.getIntExtra("BOX_KEY_TYPE", -1));

        pick.putExtra("BOX_KEY_TYPE", 2); // left triple tap, which this box does not have
        BoxDevSettingDetailsActivity picker = screens.open(BoxDevSettingDetailsActivity.class, pick).get();
        // Whichever row is tapped, the box keeps 255 in that slot and refuses the write, so the
        // page shows request_failed.
        tapRow(picker.binding.recyclerView, 4);
        settle(box);
        assertEquals(255, box.keys[2]);
        assertEquals(activity.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKeyReplyAfterTheGesturePageClosedIsLeftAlone() {
        Intent intent = new Intent().putExtra("key_search_device_addr", BOX);
        ActivityController<KeyGestureBoxActivity> controller =
                screens.open(KeyGestureBoxActivity.class, intent);
        settle(box);
        // The page is destroyed first, so the only listener the coming reply could reach belongs
        // to a closed page.
        controller.pause().stop().destroy();
        // another box page asks for the keys on the same shared manager: the reply must not
        // reach the closed page's tabs
        BleManager.getInstance(RuntimeEnvironment.getApplication(),
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BOX)).getKeySetting();
        // No assertion follows: the test passes as long as delivering the reply to the shared
        // manager throws nothing.
        settle(box);
    }

    @Test
    public void aReplyWithNoSupportedGestureBuildsNoTabs() {
        // Every slot is set to 255 before the page opens, so the very first reply already has no
        // supported gesture.
        Arrays.fill(box.keys, 255);
        Intent intent = new Intent().putExtra("key_search_device_addr", BOX);
        KeyGestureBoxActivity activity = screens.open(KeyGestureBoxActivity.class, intent).get();
        settle(box);
        assertEquals(0, activity.fragments.size());
    }
}
