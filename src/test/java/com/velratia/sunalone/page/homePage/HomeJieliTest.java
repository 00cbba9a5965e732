/*
 * Exercises the home tab against the simulated earphones of RCSPController: with no devices, with
 * a saved one that reconnects, through add and connect, and on the connected earphone page. Every
 * test first clears the EarphoneConstant statics, empties the device database, and grants
 * Bluetooth permissions with the adapter on, because all of these outlive a test. Helpers find the
 * home body after draining the looper and save earphone A the way the connect screen does.
 * Screenshots are written as PNGs under target/home, drawn with native graphics on a fixed 360 by
 * 640 dp xhdpi screen.
 */
package com.velratia.sunalone.page.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.R;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDao;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.page.homePage.manage.DeviceManagerActivity;
import com.velratia.sunalone.page.homePage.regulation.SoundRegulationActivity;
import com.velratia.sunalone.page.homePage.scan.AddDeviceActivity;
import com.velratia.sunalone.page.homePage.scan.EarphoneConnectActivity;
import com.velratia.sunalone.page.homePage.wallpaper.DeviceWallPaperActivity;
import com.velratia.sunalone.tools.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EarphoneConstant;
import unnamed.HomeConnectedBinding;
import unnamed.HomeViewModel;

/**
 * The home tab with the JieLi stand-in's earphones: add, connect, reconnect, and the earphone page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJieliTest extends AppTestCase {
    /**
     * The address of the simulated earphone the tests connect to; the scan lists it at position 0.
     */
    private static final String EARPHONE_A = "12:34:56:78:9A:BC";
    private final RCSPController rcsp = RCSPController.getInstance();
    private DeviceInfoDao dao;

    @Before
    public void reset() {
        // These statics are set as an earphone connects and persist across tests, so without this
        // reset a later await on them would pass at once.
        EarphoneConstant.supportKeySetting = EarphoneConstant.supportEditName = EarphoneConstant.isGetKey = false;
        EarphoneConstant.powerNum = 0;
        dao = DeviceInfoDatabase.getDatabase(RuntimeEnvironment.getApplication()).deviceInfoDao();
        // Saved devices would otherwise carry into the next test and change which home body shows.
        dao.deleteAllDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        // An enabled adapter with connect and scan granted is the baseline; single tests deny
        // those permissions or add location as they need.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private static Fragment body(MainActivity main) {
        // Idling first lets fragment transactions commit, so the child manager returns the body
        // now shown in tab 0's content container.
        ShadowLooper.idleMainLooper();
        return main.fragments.get(0).getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
    }

    /** Earphone A connected and saved as the connect screen saves it. */
    private BluetoothDevice connectSavedEarphone() {
        grantLocation();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(EARPHONE_A);
        rcsp.connectDevice(device);
        // The simulated connect finishes after a delay, and 1100 ms of idle covers it before the
        // record is saved.
        idleFor(1100);
        // The record and the project key match what the connect screen writes, as the add-device
        // test checks: type 2 and project 4097-1.
        dao.insertDeviceDB(new DeviceInfo(EARPHONE_A, EARPHONE_A, "Earbuds A", 2, 4097, 1, "", "", EARPHONE_A));
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "4097-1");
        return device;
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        // The dialog fragment is found by its tag once committed, and the decor view of its window
        // lets tests find the dialog's buttons by id.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView();
    }

    static void shot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        // w360dp at xhdpi, which is twice mdpi, makes the screen 720 by 1280 pixels, so the decor
        // has a real size, and native graphics mode makes draw produce actual pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs does nothing when the folder exists; the path is relative to the test's working
        // directory.
        new File("target/home").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void withoutDevicesTheHomeOffersAddDevice() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        NoneDeviceFragment none = (NoneDeviceFragment) body(main);
        // With an empty database the body is NoneDeviceFragment, with its empty panel visible.
        assertEquals(View.VISIBLE, none.binding.emptyPanel.llNoneEmpty.getVisibility());
        shot(main, "home-no-device");
        none.binding.emptyPanel.tvAddDevice.performClick();
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedBluetoothPermissionIsAskedForInOneSentence() {
        // Connect and scan are denied while a saved device and the retry flag make the home try to
        // reconnect, which triggers a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        dao.insertDeviceDB(new DeviceInfo(EARPHONE_A, EARPHONE_A, "Earbuds A", 2, 4097, 1, "", "", EARPHONE_A));
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        MainActivity main = open(MainActivity.class, new Intent());
        body(main);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, request.requestedPermissions[0]);
        // -1 is PERMISSION_DENIED for both permissions; the screen answers with a single toast
        // asking for Bluetooth permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertEquals("Please allow the Bluetooth permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSavedEarphoneReconnectsOnStartOnceLocationIsGrantedAndTheHomeShowsItsPage() throws Exception {
        dao.insertDeviceDB(new DeviceInfo(EARPHONE_A, EARPHONE_A, "Earbuds A", 2, 4097, 1, "", "", EARPHONE_A));
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        // KEY_RETRY_CONNECT_FIRST makes start reconnect the saved earphone; without location the
        // home shows the connecting panel and requests location, with fine location second in the
        // request.
        MainActivity main = open(MainActivity.class, new Intent());
        NoneDeviceFragment none = (NoneDeviceFragment) body(main);
        assertEquals(View.VISIBLE, none.binding.connectingPanel.clConnecting.getVisibility());
        shot(main, "home-reconnecting");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[1]);
        // Nothing connects while location is still ungranted.
        assertFalse(rcsp.isDeviceConnected());

        grantLocation();
        // Granting location and reporting 0, which is PERMISSION_GRANTED, for both resumes the
        // reconnect; 1100 ms later the earphone is connected, and another 2100 ms lets the home
        // swap its body to JLHomeFragment.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        idleFor(1100);
        assertTrue(rcsp.isDeviceConnected());
        idleFor(2100);
        assertTrue(body(main) instanceof JLHomeFragment);
    }

    @Test
    public void addDeviceListsTheEarphonesNearByAndTheTappedOneConnects() throws Exception {
        grantLocation();
        MainActivity main = open(MainActivity.class, new Intent());
        AddDeviceActivity add = open(AddDeviceActivity.class, new Intent());
        // 600 ms lets the simulated scan report the two earphones nearby.
        idleFor(600);
        RecyclerView list = add.binding.rvScanDevice;
        assertEquals(2, list.getAdapter().getItemCount());
        shot(add, "add-device");
        // Measuring and laying out the list at 720 by up to 1280 pixels creates its view holders,
        // so position 0 can be found and tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(add).getNextStartedActivity();
        // The tapped row passes the device and its scan message to the connect screen; the scan
        // message carries pid 4097.
        assertNotNull(next.getParcelableExtra("connect_dev"));
        assertEquals(4097, ((BleScanMessage) next.getSerializableExtra("connect_ble_msg")).getPid());
        EarphoneConnectActivity connect = open(EarphoneConnectActivity.class, next);
        assertEquals(connect.getString(R.string.dev_connecting), connect.binding.tvConnectState.getText().toString());
        idleFor(1100);
        // supportKeySetting turns true only once the connected earphone's settings have been read,
        // which marks the connect as done here.
        await(() -> EarphoneConstant.supportKeySetting);
        shot(connect, "connect-success");
        DeviceInfo saved = dao.getDeviceByAddress(EARPHONE_A);
        assertEquals(2, saved.getType());
        // The image url joins the backend base url and the project key, giving
        // files/product-4097-1.png.
        assertEquals(baseUrl + "files/product-4097-1.png", saved.getDeviceImg());
        assertEquals("4097-1", SPUtils.getInstance().getString("KEY_DEVICE_PROJECT"));

        // A further second lets the connect screen finish itself and the home switch to the
        // earphone page.
        idleFor(1000);
        assertTrue(connect.isFinishing());
        assertTrue(body(main) instanceof JLHomeFragment);
    }

    @Test
    public void aFailedConnectOffersRetry() throws Exception {
        // With A marked as not nearby the first connect fails and shows the retry layout; setting
        // it back lets the retry succeed.
        rcsp.getSimulatedEarphone(EARPHONE_A).nearby = false;
        Bundle extras = new Bundle();
        extras.putParcelable("connect_dev", BluetoothAdapter.getDefaultAdapter().getRemoteDevice(EARPHONE_A));
        // Extras are built in the form the add screen sends, so the connect screen can be opened
        // directly.
        extras.putSerializable("connect_ble_msg", new BleScanMessage(2, EARPHONE_A, 4097, 2, 1));
        EarphoneConnectActivity connect = open(EarphoneConnectActivity.class, new Intent().putExtras(extras));
        idleFor(1100);
        assertEquals(View.VISIBLE, connect.binding.layoutConnectFail.getVisibility());
        shot(connect, "connect-failed");

        rcsp.getSimulatedEarphone(EARPHONE_A).nearby = true;
        connect.binding.btnRetry.performClick();
        idleFor(1100);
        assertEquals(connect.getString(R.string.dev_connect_success), connect.binding.tvConnectState.getText().toString());
        // Leaving the connect screen with back disconnects the earphone again, which is checked
        // after 100 ms.
        connect.onBackPressed();
        idleFor(100);
        assertFalse(rcsp.isDeviceConnected());
    }

    @Test
    public void theEarphonePageShowsNameAndBatteriesAndDrivesVolumeAndNoiseControl() throws Exception {
        connectSavedEarphone();
        MainActivity main = open(MainActivity.class, new Intent());
        JLHomeFragment page = (JLHomeFragment) body(main);
        // supportEditName turns true once the page has read the earphone's features; after that
        // the views hold the simulated name and battery levels.
        await(() -> EarphoneConstant.supportEditName);
        ShadowLooper.idleMainLooper();
        HomeConnectedBinding home = page.binding.connectedBinding;
        assertEquals("Earbuds A", page.binding.deviceNameText.getText().toString());
        assertEquals("90%", home.tvBatteryLeftValue.getText().toString());
        assertEquals("85%", home.tvBatteryRightValue.getText().toString());
        assertEquals("60%", home.tvBatteryBoxValue.getText().toString());
        assertEquals(View.VISIBLE, home.deviceLayout.getVisibility());
        assertEquals(View.VISIBLE, home.clSetting.getVisibility());
        assertEquals(View.GONE, page.binding.guideView.getVisibility());
        assertTrue(SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false));
        shot(main, "jieli-page");

        SeekBar seekBar = home.seekBar;
        // Volume is sent only when tracking stops, scaled to 16 steps: progress 25 of 100 gives 4,
        // and 100 gives 16.
        seekBar.setProgress(25);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idleFor(100);
        assertEquals(4, rcsp.getSimulatedEarphone(EARPHONE_A).volume);
        seekBar.setProgress(100);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idleFor(100);
        assertEquals(16, rcsp.getSimulatedEarphone(EARPHONE_A).volume);

        // Tapping ivAncOn sets voiceMode 1 on the simulated earphone.
        home.ivAncOn.performClick();
        idleFor(100);
        assertEquals(1, rcsp.getSimulatedEarphone(EARPHONE_A).voiceMode);

        rcsp.getSimulatedEarphone(EARPHONE_A).leftBattery = 40;
        // The page rereads battery on a timer, so a minute of idle is enough for the changed left
        // value of 40 to show.
        idleFor(60000);
        assertEquals("40%", home.tvBatteryLeftValue.getText().toString());
    }

    @Test
    public void theEarphonePageOpensAndTakesTapsWhenTheEarphoneIsAlreadyGone() {
        // Posting to connectEarbudsChip forces the earphone page while nothing is connected; taps
        // and a refresh must not fail, and the name stays empty.
        EarphoneConstant.supportEqualizer = false;
        MainActivity main = open(MainActivity.class, new Intent());
        assertTrue(body(main) instanceof NoneDeviceFragment);
        HomeViewModel.connectEarbudsChip.postValue(1);
        JLHomeFragment page = (JLHomeFragment) body(main);
        page.binding.connectedBinding.ivAncOn.performClick();
        page.onRefresh(page.binding.connectedBinding.refreshLayout);
        idleFor(1100);
        assertEquals("", page.binding.deviceNameText.getText().toString());
    }

    @Test
    public void renameRefusesBadNamesThenRenamesAndUnbindForgetsTheEarphone() throws Exception {
        connectSavedEarphone();
        MainActivity main = open(MainActivity.class, new Intent());
        JLHomeFragment page = (JLHomeFragment) body(main);
        await(() -> EarphoneConstant.supportEditName);
        ShadowLooper.idleMainLooper();
        page.binding.connectedBinding.deviceLayout.performClick();
        View input = dialogView(main, "input_text_dialog");
        EditText edit = input.findViewById(R.id.dialog_input_text_edit);
        // Each row is a refused name and the string it should raise: an empty name, the current
        // name, and 21 characters, one over the limit of 20, whose message takes the limit as its
        // argument.
        String[][] refused = {{"", "tip_empty_device_name"}, {"Earbuds A", "tip_same_device_name"}, {"123456789012345678901", ""}};
        for (String[] name : refused) {
            edit.setText(name[0]);
            input.findViewById(R.id.dialog_input_text_right_tv).performClick();
            String expected = name[1].isEmpty() ? main.getString(R.string.device_name_over_limit, 20)
                    : main.getString(main.getResources().getIdentifier(name[1], "string", main.getPackageName()));
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        edit.setText("My Buds");
        input.findViewById(R.id.dialog_input_text_right_tv).performClick();
        View reboot = dialogView(main, "reboot_notify");
        assertEquals("The new name shows after the earbuds restart. Restart the earbuds now?",
                ((TextView) reboot.findViewById(R.id.tv_dialog_notify_message)).getText().toString());
        // The left button accepts the restart; the new name then reaches both the earphone and the
        // saved record.
        reboot.findViewById(R.id.tv_dialog_notify_bottom_left).performClick();
        idleFor(100);
        assertEquals("My Buds", rcsp.getSimulatedEarphone(EARPHONE_A).name);
        assertEquals("My Buds", dao.getDeviceByAddress(EARPHONE_A).getDeviceName());

        page.binding.connectedBinding.rlHigh.performClick();
        SoundRegulationActivity regulation = follow(main, SoundRegulationActivity.class);
        // rlHigh opens SoundRegulationActivity with KEY_regulation_type set to true.
        assertTrue(regulation.getIntent().getBooleanExtra("KEY_regulation_type", false));
        page.binding.deviceManagerView.performClick();
        DeviceManagerActivity manager = follow(main, DeviceManagerActivity.class);
        // The manager lists the one saved earphone.
        assertEquals(1, manager.binding.rvSavedDevice.getAdapter().getItemCount());
        page.binding.connectedBinding.wallpaperLayout.performClick();
        assertEquals(DeviceWallPaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Confirming the clear dialog unbinds: the earphone disconnects, its record is deleted and
        // the home falls back to NoneDeviceFragment.
        page.binding.connectedBinding.clearHistory.performClick();
        dialogView(main, "clear_dialog").findViewById(R.id.dialog_clear_text_right_tv).performClick();
        idleFor(100);
        assertFalse(rcsp.isDeviceConnected());
        assertNull(dao.getDeviceByAddress(EARPHONE_A));
        assertTrue(body(main) instanceof NoneDeviceFragment);
    }

    @Test
    public void theWallpaperPageCropsThePickedImage() throws Exception {
        DeviceWallPaperActivity wallpaper = open(DeviceWallPaperActivity.class, new Intent());
        wallpaper.binding.tvWallpaperAlbum.performClick();
        Intent pick = shadowOf(wallpaper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(wallpaper.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A solid 400 by 400 PNG is written to the cache directory, and its file Uri is
            // returned as the picked image.
            Bitmap picked = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            picked.eraseColor(0xFF3D7BFF);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(wallpaper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The crop fragment is added asynchronously, so saving waits until it exists; a saved crop
        // fills the preview and shows the success toast.
        await(() -> wallpaper.getSupportFragmentManager().findFragmentByTag("UCropFragment") != null);
        wallpaper.binding.tvWallpaperSave.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(wallpaper.binding.ivWallpaper.getDrawable());
        assertEquals(wallpaper.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        shot(wallpaper, "wallpaper");
    }
}
