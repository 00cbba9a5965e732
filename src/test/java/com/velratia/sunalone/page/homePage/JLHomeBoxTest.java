/*
 * Runs the speaker box home page end to end in Robolectric. openBoxPage starts MainActivity,
 * connects the box through RCSPController and posts the connected state to HomeViewModel. It then
 * reaches the connected binding through the home fragment's child fragment. Each test then taps
 * controls and asserts on either the page or the BoxDevice fields. settle must follow every action
 * before an assertion, and boxAway drops the link before the activity is destroyed.
 */
package com.velratia.sunalone.page.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.R;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.page.homePage.equalizer.BoxEqualizerActivity;
import com.velratia.sunalone.tools.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import boxstub.BoxDevice;
import unnamed.BleManagerTest;
import unnamed.EarphoneConstant;
import unnamed.HomeConnectedBinding;
import unnamed.HomeViewModel;

/** The home page of a speaker box: a JieLi device that takes no TWS commands, driven over BLE. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JLHomeBoxTest extends AppTestCase {
    private static final String ADDRESS = "12:34:56:78:9A:BC";
    /**
     * Kept across openBoxPage calls, so a test can install and adjust the box before opening the
     * page.
     */
    private BoxDevice box;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private HomeConnectedBinding page;

    private void openBoxPage() {
        BleManagerTest.bluetoothOn();
        // Only installs a box when the test has not already done so;
        // hidesSpatialAudioWhenTheBoxLacksIt depends on this to keep its spatialSupported=false
        // box.
        if (box == null) box = BoxDevice.install(ADDRESS, "Earbuds A");
        EarphoneConstant.supportEqualizer = false;
        RCSPController rcsp = RCSPController.getInstance();
        // The simulation is reset before sdkType is set, so the earphone at ADDRESS starts fresh
        // with sdkType 0.
        rcsp.resetSimulation();
        rcsp.getSimulatedEarphone(ADDRESS).sdkType = 0;
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        rcsp.connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        // Advances the main-looper clock by 1500 ms so the connection work posted by connectDevice
        // runs before the chip value is posted.
        idleFor(1500);
        HomeViewModel.connectEarbudsChip.postValue(1);
        settle();
        SuninHomeFragment home = (SuninHomeFragment) main.fragments.get(0);
        // Must be looked up after settle: the body fragment in fl_fragment_content exists only
        // once the connected state has reached SuninHomeFragment.
        page = ((JLHomeFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content)).binding.connectedBinding;
    }

    private void settle() {
        // Two rounds per call; every UI action in the tests is followed by this pair before box
        // fields are read.
        BleManagerTest.settle(box);
        BleManagerTest.settle(box);
    }

    private View dialogView(String tag, int id) {
        // Throws if no fragment with that tag is showing, so the preceding click must already have
        // opened the dialog.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    @After
    public void boxAway() {
        // Every test installs a box through openBoxPage, so box is never null here. The link is
        // dropped while the activity is still alive.
        box.dropLink();
        BleManagerTest.settle(box);
        mainController.pause().stop().destroy();
    }

    @Test
    public void showsTheBoxAndSetsVolumeAncEqModeAndSpatialAudio() throws Exception {
        openBoxPage();
        assertEquals("80%", page.tvBatteryLeftValue.getText().toString());
        assertEquals("70%", page.tvBatteryRightValue.getText().toString());
        assertEquals("55%", page.tvBatteryBoxValue.getText().toString());
        assertEquals(View.VISIBLE, page.llHeadsetEqMode.getVisibility());
        assertEquals(View.VISIBLE, page.rlSa.getVisibility());
        assertEquals(50, page.seekBar.getProgress());
        // Captured before any change, so the image shows the values the box first reported.
        shot();

        page.seekBar.setProgress(25);
        // setProgress alone does not notify the listener as a user drag would. The stop-tracking
        // callback is what sends the volume, and a progress of 25 reaches the box as volume 4.
        shadowOf(page.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(page.seekBar);
        page.ivAncOn.performClick();
        settle();
        page.tvHeadsetGameMode.performClick();
        page.ivSaOn.performClick();
        settle();

        assertEquals(4, box.volume);
        assertEquals(25, page.seekBar.getProgress());
        assertEquals(1, box.ancMode);
        assertEquals(1, box.eqMode);
        assertTrue(box.spatialOn);
    }

    @Test
    public void theHomeGetsItsEqRepliesAgainAfterTheBoxEqPage() {
        openBoxPage();
        // Pausing main before opening the EQ page mirrors the real navigation, so its resume below
        // replays the return to the home page.
        mainController.pause();
        Intent eqPage = new Intent().putExtra("key_search_device_addr", ADDRESS);
        BoxEqualizerActivity boxEq = open(BoxEqualizerActivity.class, eqPage);
        settle();
        boxEq.finish();
        mainController.resume();
        settle();
        page.tvHeadsetGameMode.performClick();
        settle();

        assertEquals(1, box.eqMode);
        // Checks the page as well as the box: the game mode background must switch to its selected
        // image once the reply arrives.
        assertEquals(R.mipmap.ic_game_mode_select, shadowOf(page.tvHeadsetGameMode.getBackground()).getCreatedFromResId());
    }

    @Test
    public void hidesSpatialAudioWhenTheBoxLacksIt() {
        box = BoxDevice.install(ADDRESS, "Earbuds A");
        box.spatialSupported = false;
        openBoxPage();
        assertEquals(View.GONE, page.rlSa.getVisibility());
    }

    @Test
    public void renamesTheBoxWhichThenReconnects() {
        openBoxPage();
        page.deviceLayout.performClick();
        settle();
        ((EditText) dialogView("input_text_dialog", R.id.dialog_input_text_edit)).setText("Box Two");
        dialogView("input_text_dialog", R.id.dialog_input_text_right_tv).performClick();
        settle();
        dialogView("reboot_notify", R.id.tv_dialog_notify_bottom_right).performClick();
        settle();

        assertEquals("Box Two", box.name);
        // The key reads true only if the rename flow stored true, since false is the default
        // passed in.
        assertTrue(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", false));
    }

    @Test
    public void unbindDropsTheLinkAndDoesNotReconnect() {
        openBoxPage();
        page.clearHistory.performClick();
        settle();
        dialogView("clear_dialog", R.id.dialog_clear_text_right_tv).performClick();
        settle();

        // The default here is true, so the assertion passes only if unbinding wrote false.
        assertFalse(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", true));
        List<BluetoothGatt> links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)).getBluetoothGatts();
        // Only the most recent GATT for the address is checked, because earlier connections in the
        // test may have made others.
        assertTrue(((ShadowBluetoothGatt) Shadow.extract(links.get(links.size() - 1))).isClosed());
    }

    @Test
    public void theBoxPageComesBackOnTheBoxsClassicLinkWhenNoEarphoneIsInUse() {
        openBoxPage();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        // Marks the box as bonded, so a classic link to it exists for the page to come back on
        // after the RCSP link is dropped.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        page.ivAncOn.performClick();
        settle();
        RCSPController.getInstance().disconnectDevice(device);
        settle();
        HomeViewModel.connectEarbudsChip.postValue(1);
        settle();
        SuninHomeFragment home = (SuninHomeFragment) main.fragments.get(0);
        // Looked up again because the connected body fragment is rebuilt after the reconnect, and
        // the old binding would hold stale views.
        page = ((JLHomeFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content)).binding.connectedBinding;
        assertEquals("Earbuds A", page.tvDevName.getText().toString());
        assertEquals("80%", page.tvBatteryLeftValue.getText().toString());
        page.clearHistory.performClick();
        settle();
        // Unbinds at the end so the retry flag set by this run does not cause a reconnect during
        // boxAway.
        dialogView("clear_dialog", R.id.dialog_clear_text_right_tv).performClick();
    }

    private void shot() throws Exception {
        View decor = main.getWindow().getDecorView();
        // Sized from the decor view; this works because the setup above has already laid it out
        // under the configured 360x640 dp screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The mkdirs result is ignored because the directory may already exist, and an existing
        // file is overwritten.
        new File("target/box").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/box/box-home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
