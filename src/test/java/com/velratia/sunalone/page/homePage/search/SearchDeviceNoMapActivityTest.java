/*
 * Drives the find-earbuds screen under Robolectric against a simulated earphone and a BoxDevice.
 * It checks that ringing an ear needs a confirmed volume warning, that a second tap stops it, that
 * closing the screen stops an ear still ringing, and that a disconnect shows a toast. setUp
 * connects the device and only then builds the activity, calling settle after each step so queued
 * link traffic has finished before anything is asserted. tearDown drops the link, and shot writes
 * PNG screenshots under target/box.
 */
package com.velratia.sunalone.page.homePage.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import boxstub.BoxDevice;
import unnamed.BleManagerTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchDeviceNoMapActivityTest {
    /**
     * One address ties together the simulated earphone, the remote device, the BoxDevice and the
     * intent extra, so they all describe the same earbuds.
     */
    private static final String ADDRESS = "12:34:56:78:9A:BC";
    private BoxDevice box;
    private ActivityController<SearchDeviceNoMapActivity> controller;
    private SearchDeviceNoMapActivity activity;

    @Before
    public void setUp() {
        BleManagerTest.bluetoothOn();
        RCSPController rcsp = RCSPController.getInstance();
        // RCSPController is reached through getInstance, so its simulation is reset first to keep
        // state from an earlier test out of this one.
        rcsp.resetSimulation();
        // This is set before connectDevice so that the connection sees the value.
        rcsp.getSimulatedEarphone(ADDRESS).sdkType = 0;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        box = BoxDevice.install(ADDRESS, "Earbuds A");
        rcsp.connectDevice(device);
        // Letting the connection finish before the activity is built means the page starts against
        // an already linked device.
        BleManagerTest.settle(box);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDeviceNoMapActivity.class)
                .putExtra("key_search_device_addr", ADDRESS);
        // setup() takes the activity through create, start and resume, so its start-up requests
        // are already queued when it returns.
        controller = Robolectric.buildActivity(SearchDeviceNoMapActivity.class, intent).setup();
        activity = controller.get();
        // This second settle lets the requests the page made on start reach the box and lets their
        // replies arrive.
        BleManagerTest.settle(box);
    }

    @After
    public void tearDown() {
        // Dropping the link and settling leaves no pending traffic for the next test.
        box.dropLink();
        BleManagerTest.settle(box);
    }

    /** Taps an ear; when the volume warning comes up, confirms it with its right button. */
    private void ring(View ear) {
        ear.performClick();
        BleManagerTest.settle(box);
        // Ringing only starts after the warning is confirmed; if no dialog appeared, the test
        // fails here instead of clicking a view that does not exist.
        assertTrue(activity.volumeWarningDialog.isShow());
        activity.volumeWarningDialog.getView().findViewById(R.id.dialog_input_text_right_tv).performClick();
        BleManagerTest.settle(box);
    }

    @Test
    public void ringsOneEarAfterTheWarningStopsOnASecondTapAndStopsBothOnLeaving() throws Exception {
        // The ear buttons sit inside layoutEarControl, which the start button reveals.
        activity.binding.btnFindStart.performClick();
        assertEquals(View.VISIBLE, activity.binding.layoutEarControl.getVisibility());

        ring(activity.binding.btnLeftEar);
        assertTrue(box.leftRinging);
        // While an ear rings, its label switches to the stop text, and the same button then stops
        // it.
        assertEquals(activity.getString(R.string.ring_stop), activity.binding.tvLeftEar.getText().toString());
        shot("find-left-ringing");

        // The second tap goes straight through without ring() because stopping shows no warning.
        activity.binding.btnLeftEar.performClick();
        BleManagerTest.settle(box);
        assertFalse(box.leftRinging);

        ring(activity.binding.btnRightEar);
        assertTrue(box.rightRinging);

        // Destroying the activity has to stop the right ear, which is still ringing at this point.
        controller.pause().stop().destroy();
        BleManagerTest.settle(box);
        assertFalse(box.rightRinging);
        List<byte[]> frames = box.received;
        // The last frame the box received is compared byte for byte, so a frame sent after the
        // stop would fail the test.
        assertArrayEquals(new byte[]{(byte) 0x88, (byte) 0x88, 0x0A, 0x01, 0x01, 3}, frames.get(frames.size() - 1));
    }

    @Test
    public void aDisconnectShowsItsToast() {
        // The disconnect goes through the controller, not box.dropLink, so the page hears it the
        // way it would hear a real drop.
        RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        BleManagerTest.settle(box);
        assertEquals(activity.getString(R.string.earbuds_dissconnect_case), ShadowToast.getTextOfLatestToast());
    }

    private void shot(String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the window's decor size, and NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/box");
        dir.mkdirs();
        // try-with-resources closes the file even if compress throws; mkdirs simply returns false
        // when the folder already exists.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
