/*
 * Runs LxHomeFragment, NoneDeviceFragment and two related pages under Robolectric inside a bare
 * Host activity. The earbuds registered at ADDRESS answer requests and record every request they
 * receive. Tests check labels, preferences, the device table and the repository's active device
 * and connection state. A typical test bonds the earbuds through DeviceRepository, opens the page,
 * and waits until the backend's product configuration has shown the key setting entry before
 * acting. Time is advanced with the main-looper helpers, while waitFor polls for answers that
 * arrive on other threads, and @After tears the host down because the repository is shared across
 * tests.
 */
package com.velratia.sunalone.page.homePage.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.Screens;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.DeviceConnectionData;
import com.velratia.sunalone.page.homePage.NoneDeviceFragment;
import com.velratia.sunalone.page.homePage.lx.connect.LxConnectActivity;
import com.velratia.sunalone.page.homePage.lx.equalizer.LxEqualizerActivity;
import com.velratia.sunalone.page.homePage.lx.setting.LxKeySettingActivity;
import com.velratia.sunalone.page.homePage.search.SearchDeviceNoMapActivity;
import com.velratia.sunalone.page.login.LoginBySmsActivity;
import com.velratia.sunalone.tools.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import boxstub.BoxDevice;
import earbudsstub.SimulatedEarbuds;
import unnamed.BackendStubTestCase;
import unnamed.BleManagerTest;
import unnamed.ConnectParams;
import unnamed.DeviceRepository;
import unnamed.DeviceViewModel;
import unnamed.EarbudsDevice;
import unnamed.HomeViewModel;
import unnamed.InfoRequest;
import unnamed.LxHomeContentBinding;
import unnamed.ResetRequest;
import unnamed.UnbindRequest;

/** The second-family home page against the simulated earbuds and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LxHomeFragmentTest extends BackendStubTestCase {
    @Rule
    public final Screens screens = new Screens();

    /**
     * ADDRESS belongs to the earbuds, and SCREEN_ADDRESS to the separate device installed by the
     * screen-device tests.
     */
    static final String ADDRESS = "12:34:56:78:9A:31";
    static final String SCREEN_ADDRESS = "12:34:56:78:9A:32";

    /** A plain page that hosts one fragment. */
    public static class Host extends BaseActivity<ViewBinding> {
        /**
         * Returns a binding around an empty View, so the host has no layout of its own and show
         * can add fragments to android.R.id.content.
         */
        @Override
        public ViewBinding getViewBinding() {
            View root = new View(this);
            return () -> root;
        }
    }

    private SimulatedEarbuds earbuds;
    private ActivityController<Host> hostController;
    private Host host;
    private LxHomeFragment page;

    /**
     * Bluetooth permissions and the enabled adapter are set first. clear then removes earbuds left
     * from an earlier test, and add registers "Lx Buds" with 3 and 1, the same pair the tests pass
     * in ConnectParams.
     */
    @Before
    public void connectEarbuds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SimulatedEarbuds.clear();
        earbuds = SimulatedEarbuds.add(ADDRESS, "Lx Buds", 3, 1);
    }

    @After
    public void dropEarbuds() {
        // The repository outlives the test: a page left alive would still follow it.
        if (hostController != null) hostController.pause().stop().destroy();
        // The earbuds are disconnected and the looper idled for 100 ms so the repository handles
        // the drop before the next test starts.
        earbuds.disconnect();
        idle(100);
    }

    /**
     * Runs everything already queued on the main looper, then advances its clock by ms so that
     * delayed posts due within that time run too. idle(0) only drains the queue.
     */
    static void idle(long ms) {
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main thread (frames included) until the condition holds; answers may come from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time, not looper time, because answers may come
        // from other threads. Each round advances the looper by 20 ms and sleeps 10 ms so those
        // threads get time to post.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
            Thread.sleep(10);
        }
    }

    /**
     * commitNow attaches the fragment synchronously, and the 100 ms idle lets its first posted
     * work run before the caller reads its views.
     */
    static <T extends Fragment> T show(Host host, T fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(100);
        return fragment;
    }

    private LxHomeContentBinding openPage() throws InterruptedException {
        // Bonds the earbuds and idles for one second so that an active device exists before the
        // page opens.
        DeviceRepository.getInstance().bondDevice(new ConnectParams(ADDRESS, 3, 1));
        idle(1000);
        return openPageOnActiveDevice();
    }

    private LxHomeContentBinding openPageOnActiveDevice() throws InterruptedException {
        // setup takes the host through create, start and resume before the fragment is added. The
        // controller is kept so @After can destroy the host.
        host = (hostController = Robolectric.buildActivity(Host.class).setup()).get();
        page = show(host, LxHomeFragment.newInstance());
        // The product configuration from the backend shows the key setting and EQ entries.
        waitFor(() -> page.binding.homeContent.keySettingButton.getVisibility() == View.VISIBLE);
        idle(100);
        return page.binding.homeContent;
    }

    /**
     * Draws the decor view at its current size into an ARGB bitmap and writes it as
     * target/lx/<name>.png. The window must already be laid out, because createBitmap rejects a
     * zero width or height.
     */
    static void snapshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/lx");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void pageShowsTheEarbudsAndTheirProduct() throws Exception {
        LxHomeContentBinding content = openPage();
        // The product image comes from the backend.
        waitFor(() -> content.deviceImage.getDrawable() != null);
        snapshot(host, "lx_home");

        // The title and the device name both show the earbuds' name, and the three battery labels
        // show the percentages the earbuds report.
        assertEquals("Lx Buds", page.binding.tvTitleName.getText().toString());
        assertEquals("Lx Buds", content.tvDeviceName.getText().toString());
        assertEquals("80%", content.tvLeftBattery.getText().toString());
        assertEquals("75%", content.tvRightBattery.getText().toString());
        assertEquals("60%", content.tvBoxBattery.getText().toString());
        assertEquals(View.VISIBLE, content.ancLayout.getVisibility());
        assertEquals(View.VISIBLE, content.equalizerButton.getVisibility());
        // The project key joins the two ConnectParams numbers as "3-1", and the saved device row
        // has type 6.
        assertEquals("3-1", SPUtils.getInstance().getString("KEY_DEVICE_PROJECT"));
        DeviceInfo row = DeviceInfoDatabase.getDatabase(host).deviceInfoDao().getDeviceByAddress(ADDRESS);
        assertEquals(6, row.getType());

        // The volume slider sets the phone's music volume as a share of its maximum (60% of 15 is 9).
        content.volumeSeekBar.setProgress(60);
        shadowOf(content.volumeSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(content.volumeSeekBar);
        assertEquals(9, ((AudioManager) host.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        // A side the earbuds stop reporting shows "?" at the next refresh.
        earbuds.setBatteries(50, 40, -1);
        // Five seconds covers at least one refresh. By then the left side shows 50%, and the box's
        // -1 shows as "?".
        idle(5000);
        assertEquals("50%", content.tvLeftBattery.getText().toString());
        assertEquals("?", content.tvBoxBattery.getText().toString());
    }

    @Test
    public void theRefreshLoopKeepsOneObserverOfThePower() throws Exception {
        openPage();
        // Counts lifecycle observers once the page is open and again after 15 seconds of refresh
        // rounds. Equal counts show that the rounds do not pile up observers.
        int observers = ((LifecycleRegistry) page.getLifecycle()).getObserverCount();
        idle(15000);
        assertEquals(observers, ((LifecycleRegistry) page.getLifecycle()).getObserverCount());
    }

    @Test
    public void keyFunctionsTheAppDoesNotKnowAreNotStored() throws Exception {
        // The flag starts false, and key 2 is given function 12. The flag is still false after the
        // page opens, which shows those key functions were not stored.
        SPUtils.getInstance().putBoolean("SP_KEY_GET_LX_KEY_FIRST", false);
        earbuds.keyFunctions.put(2, 12);
        openPage();
        assertFalse(SPUtils.getInstance().getBoolean("SP_KEY_GET_LX_KEY_FIRST", false));
    }

    @Test
    public void noiseControlSetsTheModeAndAsksForItsGain() throws Exception {
        LxHomeContentBinding content = openPage();

        // The on button sets mode 1, turns its label purple and requests the ANC gain. The
        // transparency button then sets mode 2 and requests the transparency gain.
        content.ancOnButton.performClick();
        idle(500);
        assertEquals(1, earbuds.ancMode);
        assertEquals(host.getColor(R.color.base_purple), content.tvAncOn.getCurrentTextColor());
        assertTrue(asked(InfoRequest.INFO_ANC_GAIN));

        content.ancTransButton.performClick();
        idle(500);
        assertEquals(2, earbuds.ancMode);
        assertTrue(asked(InfoRequest.INFO_TRANSPARENCY_GAIN));
    }

    /**
     * True when any request received so far is an InfoRequest whose payload is exactly the one
     * info-type byte.
     */
    private boolean asked(byte infoType) {
        return earbuds.received.stream().anyMatch(r -> r instanceof InfoRequest
                && r.getPayload().length == 1 && r.getPayload()[0] == infoType);
    }

    @Test
    public void unansweredRequestShowsTheTimeout() throws Exception {
        LxHomeContentBinding content = openPage();
        // With the earbuds silent, no toast exists at 2.9 s and the timeout toast exists by 3.1 s,
        // so the timeout falls between the two. The off label stays purple because the mode never
        // changed.
        earbuds.responsive = false;

        content.ancOnButton.performClick();
        idle(2900);
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(200);
        assertEquals(host.getString(R.string.request_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals(host.getColor(R.color.base_purple), content.tvAncOff.getCurrentTextColor());
    }

    @Test
    public void renameSendsTheNewNameAndPointsToTheBluetoothSettings() throws Exception {
        LxHomeContentBinding content = openPage();

        // Clicking the name opens the fragment tagged "input_text_dialog". Its right button sends
        // the typed name to the earbuds and puts it on the label.
        content.tvDeviceName.performClick();
        idle(100);
        View dialog = host.getSupportFragmentManager().findFragmentByTag("input_text_dialog").getView();
        ((EditText) dialog.findViewById(R.id.dialog_input_text_edit)).setText("Road Buds");
        dialog.findViewById(R.id.dialog_input_text_right_tv).performClick();
        idle(500);

        assertEquals("Road Buds", earbuds.name);
        assertEquals("Road Buds", content.tvDeviceName.getText().toString());
        // After the rename, the latest dialog is an AlertDialog whose message is the
        // rename-complete tip.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.function_rename_complete_tip),
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void unbindResetsAndForgetsTheEarbuds() throws Exception {
        LxHomeContentBinding content = openPage();
        // Set to true first, so the check at the end shows that unbinding cleared it.
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);

        content.unbindButton.performClick();
        idle(100);
        View dialog = host.getSupportFragmentManager().findFragmentByTag("clear_dialog").getView();
        // Confirming in "clear_dialog" should send a reset and an unbind request, drop the
        // connection, clear the active device, report disconnected, empty the device table and
        // clear the retry flag.
        dialog.findViewById(R.id.dialog_clear_text_right_tv).performClick();
        idle(1000);

        assertTrue(earbuds.received.stream().anyMatch(r -> r instanceof ResetRequest));
        assertTrue(earbuds.received.stream().anyMatch(r -> r instanceof UnbindRequest));
        assertFalse(earbuds.isConnected());
        assertNull(DeviceRepository.getInstance().getActiveDevice().getValue());
        assertEquals(DeviceRepository.STATE_DISCONNECTED, new ViewModelProvider(host).get(DeviceViewModel.class).getDeviceConnectionState().getValue().getStatus());
        assertTrue(DeviceInfoDatabase.getDatabase(host).deviceInfoDao().getDeviceBeanList().isEmpty());
        assertFalse(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", true));
    }

    @Test
    public void findKeySettingAndEqualizerEntriesOpenTheirPages() throws Exception {
        LxHomeContentBinding content = openPage();

        // Each entry starts its own page. Find and equalizer pass the earbuds' address, but under
        // different extra keys.
        content.searchDeviceButton.performClick();
        Intent find = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchDeviceNoMapActivity.class.getName(), find.getComponent().getClassName());
        assertEquals(ADDRESS, find.getStringExtra("key_search_device_addr"));

        content.keySettingButton.performClick();
        assertEquals(LxKeySettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        content.equalizerButton.performClick();
        Intent eq = shadowOf(host).getNextStartedActivity();
        assertEquals(LxEqualizerActivity.class.getName(), eq.getComponent().getClassName());
        assertEquals(ADDRESS, eq.getStringExtra("lx_key_search_device_addr"));
    }

    @Test
    public void noDevicePageReconnectsSavedEarbudsThroughTheRepository() throws Exception {
        // Location permission, an enabled GPS provider, a saved type-6 row and the retry flag are
        // all set so the no-device page tries to reconnect. The chip is cleared first, so the
        // value 2 checked afterwards was set by this reconnect.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeviceInfoDatabase.getDatabase(app).deviceInfoDao().insertDeviceDB(
                new DeviceInfo(ADDRESS, ADDRESS, "Lx Buds", 6, 3, 1, "", "", ADDRESS));
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        HomeViewModel.connectEarbudsChip.setValue(null);

        host = (hostController = Robolectric.buildActivity(Host.class).setup()).get();
        show(host, new NoneDeviceFragment());
        idle(1500);

        assertTrue(DeviceRepository.getInstance().getActiveDevice().getValue() instanceof EarbudsDevice);
        assertEquals(Integer.valueOf(2), HomeViewModel.connectEarbudsChip.getValue());
    }

    @Test
    public void screenDeviceUsesBleForSpatialAudioAndItsDropReadsAsDisconnected() throws Exception {
        // Earbuds used before and gone must leave nothing of theirs behind for the next device.
        earbuds.setBatteries(18, 77, -1);
        // The first earbuds report 18 and 77, so the later 80% and 70% show that the screen
        // device's own batteries replaced them.
        DeviceRepository.getInstance().bondDevice(new ConnectParams(ADDRESS, 3, 1));
        idle(1000);
        earbuds.disconnect();
        idle(100);
        // The box gets a saved row of type 3 and is set as the active device directly, without
        // going through bondDevice.
        BoxDevice box = BoxDevice.install(SCREEN_ADDRESS, "Lx Screen");
        DeviceInfoDatabase.getDatabase(RuntimeEnvironment.getApplication()).deviceInfoDao().insertDeviceDB(
                new DeviceInfo(SCREEN_ADDRESS, SCREEN_ADDRESS, "Lx Screen", 3, 3, 1, "", "", SCREEN_ADDRESS));
        DeviceRepository.getInstance().getActiveDevice().setValue(new ConnectParams(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SCREEN_ADDRESS), 3, 1, false, true));
        LxHomeContentBinding content = openPageOnActiveDevice();
        DeviceViewModel viewModel = new ViewModelProvider(host).get(DeviceViewModel.class);
        // The connection state is set to connected by hand, and the box is settled twice before
        // the snapshot so its exchange can progress.
        viewModel.getDeviceConnectionState().setValue(new DeviceConnectionData(viewModel.getConnectedDevice(), DeviceRepository.STATE_CONNECTED));
        BleManagerTest.settle(box);
        BleManagerTest.settle(box);
        snapshot(host, "lx_home_screen_device");

        assertEquals("Lx Screen", content.tvDeviceName.getText().toString());
        idle(5000);
        assertEquals("80%", content.tvLeftBattery.getText().toString());
        assertEquals("70%", content.tvRightBattery.getText().toString());
        assertEquals(View.VISIBLE, content.spatialAudioLayout.getVisibility());
        content.spatialAudioOnButton.performClick();
        BleManagerTest.settle(box);
        assertTrue(box.spatialOn);

        // Dropping the box's link must clear the active device and report the state as
        // disconnected.
        box.dropLink();
        BleManagerTest.settle(box);
        assertNull(DeviceRepository.getInstance().getActiveDevice().getValue());
        assertEquals(DeviceRepository.STATE_DISCONNECTED, viewModel.getDeviceConnectionState().getValue().getStatus());
    }

    @Test
    public void aScreenDeviceWithoutASavedRowOpensItsPage() throws Exception {
        // With no saved row for the box, the title stays empty. The page still opens, and a
        // dropped link still clears the active device.
        BoxDevice box = BoxDevice.install(SCREEN_ADDRESS, "Lx Screen");
        DeviceRepository.getInstance().getActiveDevice().setValue(new ConnectParams(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SCREEN_ADDRESS), 3, 1, false, true));
        host = (hostController = Robolectric.buildActivity(Host.class).setup()).get();
        page = show(host, LxHomeFragment.newInstance());
        assertEquals("", page.binding.tvTitleName.getText().toString());

        BleManagerTest.settle(box);
        BleManagerTest.settle(box);
        box.dropLink();
        BleManagerTest.settle(box);
        assertNull(DeviceRepository.getInstance().getActiveDevice().getValue());
    }

    @Test
    public void connectAndKeySettingPagesOpenWithTheirTitles() {
        // Each page is opened through the screens rule and must show its title. The back icon
        // finishes the key setting page.
        LxConnectActivity connect = screens.open(LxConnectActivity.class, null).get();
        assertEquals(connect.getString(R.string.connect_device), connect.binding.titleBar.getTitleTextView().getText().toString());

        LxKeySettingActivity keys = screens.open(LxKeySettingActivity.class, null).get();
        assertEquals(keys.getString(R.string.gesture_settings), keys.binding.titleBar.getTitleTextView().getText().toString());
        keys.findViewById(R.id.iv_back).performClick();
        assertTrue(keys.isFinishing());
    }

    @Test
    public void leavingTheLoginPagePutsBackTheKeysTheHomePageFirstRead() throws Exception {
        // With the flag false, the home page reads the keys when it opens. setNewKeySetting then
        // gives key 1 function 2, and destroying the login page puts back 7 on key 1 and 4 on key
        // 2.
        SPUtils.getInstance().putBoolean("SP_KEY_GET_LX_KEY_FIRST", false);
        openPage();
        // the translation pages gave both keys the voice assistant
        new ViewModelProvider(host).get(DeviceViewModel.class).setNewKeySetting();
        idle(500);
        assertEquals(Integer.valueOf(2), earbuds.keyFunctions.get(1));

        Robolectric.buildActivity(LoginBySmsActivity.class, new Intent()).setup().pause().stop().destroy();
        idle(500);
        assertEquals(Integer.valueOf(7), earbuds.keyFunctions.get(1));
        assertEquals(Integer.valueOf(4), earbuds.keyFunctions.get(2));
    }
}
