/*
 * Drives the Mine tab inside MainActivity and the pages it opens, against the backend server and a
 * simulated earphone. Covered are login, avatar and name editing, device rename, app update
 * offers, theme and language choice, device info, firmware, feedback, settings, logout, account
 * deletion and the interstitial ad gate. openMine builds MainActivity, taps the fourth bottom-bar
 * item and finds the MineFragment; pages started from there come back through started and next,
 * which skip permission requests, and are opened with the inherited open. Most state passes
 * through SPUtils keys, so tests seed them before a page opens and read them afterwards, and the
 * inherited idleFor and await let posted and background work finish.
 */
package com.velratia.sunalone.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.R;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.login.UserBean;
import com.velratia.sunalone.entity.login.UserTokenVO;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.page.feedback.FeedbackActivity;
import com.velratia.sunalone.page.login.LoginBySmsActivity;
import com.velratia.sunalone.page.splash.SplashActivity;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.widget.dialog.InputTextDialog;
import com.velratia.sunalone.widget.dialog.InterstitialAdFullDialog;
import com.velratia.sunalone.widget.dialog.LogOutAndLogOffDialog;
import com.velratia.sunalone.widget.toolbar.ToolBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import backendstub.BackendServer;
import boxstub.BoxDevice;
import unnamed.ApiService;
import unnamed.ApiServiceProvider;
import unnamed.BleManagerTest;
import unnamed.CacheUtils;

/**
 * The Mine tab as MainActivity shows it, with its pages, against the backend and JieLi stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTest extends AppTestCase {
    /**
     * This number is used to request the SMS code, as the login mobile, and as the header text a
     * logged-in user sees.
     */
    private static final String PHONE = "13800138000";
    private static final String EARBUDS_A = "12:34:56:78:9A:BC";
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void closeMain() {
        // The controller stays null in tests that never build MainActivity, such as the
        // settings-only tests.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MineFragment openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Draining the main looper lets posted start-up work run before the tab is tapped.
        ShadowLooper.idleMainLooper();
        // Child 3 of the bottom bar is the Mine tab, and the 600 ms idle lets its fragment
        // transaction and delayed work finish.
        main.binding.bottomBar.getChildAt(3).performClick();
        idleFor(600);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        // Failing here is clearer than returning null and getting a NullPointerException later in
        // the test.
        throw new AssertionError("no Mine tab");
    }

    private void resume() {
        // Pausing and resuming makes Mine re-read values stored in SPUtils since it last showed.
        controller.pause().resume();
        idleFor(600);
    }

    /** The page the screen started last, passing over the permission requests it made. */
    private static Intent started(Activity from) {
        Intent next;
        // Robolectric records permission requests as started activities, so those are skipped; the
        // loop returns null once nothing is left.
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    private <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = started(from);
        // The class is checked before the page is opened with the very same intent, so its extras
        // reach it.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void logIn() {
        ApiService api = ApiServiceProvider.getApiService();
        Map<String, String> body = new HashMap<>();
        body.put("mobile", PHONE);
        body.put("type", "1");
        // blockingFirst makes each call synchronous, so the backend has issued the code before
        // issuedCode reads it.
        api.sendSmsCode(body).blockingFirst();
        UserTokenVO token = api.loginBySms(new UserBean(PHONE, BackendServer.issuedCode(PHONE), "uid")).blockingFirst().getData();
        // The token and mobile go into the same SPUtils keys the app reads to decide whether a
        // user is logged in.
        SPUtils.getInstance().putString("KEY_TOKEN", token.getAccessToken());
        SPUtils.getInstance().putString("KEY_LOGIN_MOBILE", PHONE);
    }

    private void connectEarbudsA() {
        // BLUETOOTH_CONNECT is granted before connecting so the app's permission checks pass, and
        // the 1500 ms idle gives the connection time to complete.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(EARBUDS_A));
        idleFor(1500);
    }

    /** The showing dialog with this title, or null. */
    private static Dialog shownDialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(R.id.tv_title);
            // Dismissed dialogs and dialogs without a TextView title are passed over, and matching
            // is on the exact title text.
            if (dialog.isShowing() && view instanceof TextView && title.equals(text(view))) {
                return dialog;
            }
        }
        return null;
    }

    private static Bitmap shownAvatar(MineFragment mine) {
        // The cast expects the avatar view to hold a BitmapDrawable.
        return ((BitmapDrawable) mine.binding.userIcon.getDrawable()).getBitmap();
    }

    @Test
    public void headerShowsTheAppNameLoggedOutAndTheNumberOrChosenNameLoggedIn() {
        MineFragment mine = openMine();
        assertEquals(mine.getString(R.string.app_name), text(mine.binding.userNameView));
        // Logged out, the header shows the app name, hides the account info, and an icon tap
        // starts the SMS login page.
        assertEquals(View.GONE, mine.binding.tvAccountInfo.getVisibility());
        mine.binding.userIcon.performClick();
        assertEquals(LoginBySmsActivity.class.getName(), started(main).getComponent().getClassName());

        // A plain token string is enough for the header; no backend call is made.
        SPUtils.getInstance().putString("KEY_TOKEN", "a-token");
        SPUtils.getInstance().putString("KEY_LOGIN_MOBILE", PHONE);
        resume();
        assertEquals(PHONE, text(mine.binding.userNameView));
        assertEquals(View.VISIBLE, mine.binding.tvAccountInfo.getVisibility());
        // A stored user name is shown in place of the phone number.
        SPUtils.getInstance().putString("SP_KEY_USER_NAME", "Ann");
        resume();
        assertEquals("Ann", text(mine.binding.userNameView));
    }

    @Test
    public void aPickedAvatarIsKeptAndShownRoundAndABlankNameIsRefused() throws Exception {
        SPUtils.getInstance().putString("KEY_TOKEN", "a-token");
        SPUtils.getInstance().putString("KEY_LOGIN_MOBILE", PHONE);
        // granted, so the update check asks nothing: a pending permission request would take this pick's result
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineFragment mine = openMine();
        // Because the user is logged in, the icon tap starts an image pick rather than login.
        mine.binding.userIcon.performClick();
        Intent pick = started(main);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(main.getCacheDir(), "picked.png");
        Bitmap square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This hands the page the result a picker would return, pointing at the PNG file just
        // written.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File kept = new File(SPUtils.getInstance().getString("SUNALONE_USER_AVATAR_PATH"));
        // The pick is copied into files/images, and its length matches the source, so the bytes
        // were copied unchanged.
        assertTrue(kept.getPath().startsWith(new File(main.getFilesDir(), "images").getPath()));
        assertEquals(picked.length(), kept.length());
        // await polls until the shown avatar has loaded; the red centre at (32, 32) against the
        // transparent corner at (0, 0) shows it was cut to a circle.
        await(() -> shownAvatar(mine).getPixel(32, 32) == Color.RED);
        assertEquals(Color.TRANSPARENT, shownAvatar(mine).getPixel(0, 0));

        idleFor(600);
        mine.binding.ivEditName.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_eqName)).setText("   ");
        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertEquals("", SPUtils.getInstance().getString("SP_KEY_USER_NAME"));
        assertEquals(PHONE, text(mine.binding.userNameView));
        idleFor(600);
        mine.binding.ivEditName.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_eqName)).setText(" Ann ");
        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertEquals("Ann", SPUtils.getInstance().getString("SP_KEY_USER_NAME"));
        assertEquals("Ann", text(mine.binding.userNameView));
    }

    @Test
    public void renameRefusesEmptySameAndLongNamesThenWritesTheDeviceAndTheDb() {
        BleManagerTest.bluetoothOn();
        // The box is installed at the earbuds' address so that the rename write has somewhere to
        // land and its result can be checked in box.name.
        BoxDevice box = BoxDevice.install(EARBUDS_A, "Earbuds A");
        // The rename reads and writes this database row, and getDeviceNameByConnect later reads it
        // back.
        DeviceInfoDatabase.getDatabase(RuntimeEnvironment.getApplication()).deviceInfoDao()
                .insertDeviceDB(new DeviceInfo(EARBUDS_A, EARBUDS_A, "Earbuds A", 2, 4097, 1, "", "", EARBUDS_A));
        MineFragment mine = openMine();
        connectEarbudsA();
        assertEquals(View.VISIBLE, mine.binding.deviceView.getVisibility());
        assertEquals("Earbuds A", text(mine.binding.deviceNameView));

        mine.binding.rlDevName.performClick();
        ShadowLooper.idleMainLooper();
        InputTextDialog dialog = (InputTextDialog) main.getSupportFragmentManager().findFragmentByTag("input_text_dialog");
        View view = dialog.requireView();
        EditText edit = view.findViewById(R.id.dialog_input_text_edit);
        assertEquals("Earbuds A", edit.getText().toString());
        // The three refusals are an empty name, the current name, and seven CJK characters, which
        // get the over-limit toast formatted with 20.
        String[] refused = {"", "Earbuds A", "耳机耳机耳机耳"};
        String[] toasts = {main.getString(R.string.tip_empty_device_name), main.getString(R.string.tip_same_device_name),
                main.getString(R.string.device_name_over_limit, 20)};
        for (int i = 0; i < refused.length; i++) {
            edit.setText(refused[i]);
            view.findViewById(R.id.dialog_input_text_right_tv).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // After every refusal the dialog stays open so the user can correct the name.
            assertTrue(dialog.isShow());
        }
        edit.setText("Buds");
        view.findViewById(R.id.dialog_input_text_right_tv).performClick();
        // The database and the header change as soon as the name is confirmed; the box gets the
        // new name and the dialog closes only after settle.
        assertEquals("Buds", DeviceInfoDatabase.getDatabase(main).deviceInfoDao().getDeviceNameByConnect(EARBUDS_A));
        assertEquals("Buds", text(mine.binding.deviceNameView));
        BleManagerTest.settle(box);
        assertFalse(dialog.isShow());
        assertEquals("Buds", box.name);
        box.dropLink();
        BleManagerTest.settle(box);
    }

    @Test
    public void aNewerVersionIsOfferedOnResumeAndUpdateTriesTheDownload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineFragment mine = openMine();
        // The backend offers v1.1.0 while the installed version reads v1.0.0.
        String title = main.getString(R.string.update_version_msg, "v1.1.0");
        await(() -> shownDialog(title) != null);
        Dialog offer = shownDialog(title);
        // Showing the offer also sets SP_UPDATE_GET.
        assertTrue(SPUtils.getInstance().getBoolean("SP_UPDATE_GET", false));
        assertEquals("v1.0.0", text(mine.binding.tvVersion));

        // Confirming closes the offer and tries the download, which ends in a request_failed toast
        // here.
        offer.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(offer.isShowing());
        await(() -> main.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        idleFor(600);
        // The update row shows the same offer again.
        mine.binding.updateApp.performClick();
        assertTrue(shownDialog(title).isShowing());
    }

    @Test
    public void grantingStorageAfterTheAutomaticCheckOffersTheUpdate() throws Exception {
        openMine();
        // Without storage permission, the automatic check asks for it instead of offering the
        // update.
        await(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the grant is delivered by hand with
        // the recorded request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        String title = main.getString(R.string.update_version_msg, "v1.1.0");
        await(() -> shownDialog(title) != null);
    }

    @Test
    public void settingsShowAPendingUpdateAndAskAgainOnceItIsInstalled() throws Exception {
        SPUtils.getInstance().putBoolean("SP_UPDATE_GET", true);
        SPUtils.getInstance().putString("SP_UPDATE_DATA", "{\"version\":\"v1.1.0\",\"needUpdate\":true}");
        DevSettingActivity settings = open(DevSettingActivity.class, null);
        // With a pending update stored, the settings page shows the check text in the version row.
        assertEquals(settings.getString(R.string.check_app_name), text(settings.binding.tvAppVersion));
        // Raising the installed version to 1.1.0 means the reopened page finds the update
        // installed and clears SP_UPDATE_DATA.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.0";
        open(DevSettingActivity.class, null);
        await(() -> SPUtils.getInstance().getString("SP_UPDATE_DATA").isEmpty());
    }

    @Test
    public void withNoNewerVersionTheUpdateRowOpensAboutWithNameAndVersion() throws Exception {
        // The installed version already equals the stored one, so the stored data is cleared and
        // the update row opens About instead of an offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.0";
        SPUtils.getInstance().putString("SP_UPDATE_DATA", "{\"version\":\"v1.1.0\",\"needUpdate\":true}");
        MineFragment mine = openMine();
        await(() -> SPUtils.getInstance().getString("SP_UPDATE_DATA").isEmpty());
        mine.binding.updateApp.performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals(main.getString(R.string.app_name), text(about.binding.tvAppName));
        assertEquals("V 1.1.0", text(about.binding.tvVersion));
    }

    @Test
    public void aThemeChoiceIsStoredAppliedShownAndRestartsAtSplash() {
        MineFragment mine = openMine();
        // Dark is the default, and the default night mode agrees with it.
        assertEquals(main.getString(R.string.theme_dark), text(mine.binding.tvAppTheme));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        mine.binding.appTheme.performClick();
        ThemeActivity theme = next(main, ThemeActivity.class);
        RecyclerView list = theme.binding.rvTheme;
        // Row 2, the current dark choice, shows its tick, and row 1 picks light.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.iv_select).getVisibility());
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("light", SPUtils.getInstance().getString("THEMES_NEW"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        Intent restart = started(theme);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart goes to Splash with FLAG_ACTIVITY_CLEAR_TASK and finishes the theme page.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(theme.isFinishing());
        // MainActivity is rebuilt to show that the label comes from the stored choice; the login
        // page also switches to its light background.
        controller.pause().stop().destroy();
        assertEquals(main.getString(R.string.theme_light), text(openMine().binding.tvAppTheme));
        LoginBySmsActivity login = open(LoginBySmsActivity.class, new Intent());
        assertEquals(View.VISIBLE, login.binding.lightThemeBackground.getVisibility());
    }

    @Test
    public void aLanguageChoiceIsStoredAppliedShownAndRestartsAtSplash() {
        MineFragment mine = openMine();
        // With no choice stored, the label reads as following the system.
        assertEquals(main.getString(R.string.is_follow_system), text(mine.binding.tvAppLanguage));
        // Each Chinese choice restarts the app with the pages in that language.
        String[][] choices = {{"zh-CN", "Chinese (Simplified)", "设置"}, {"zh-TW", "Chinese (Traditional)", "設定"}};
        for (int i = 0; i < choices.length; i++) {
            mine.binding.updateLanguage.performClick();
            LanguageActivity language = next(main, LanguageActivity.class);
            // List row i matches choices[i].
            language.binding.rvLanguage.getChildAt(i).performClick();

            assertEquals(choices[i][0], SPUtils.getInstance().getString("CURRENT_LANGUAGE"));
            // The locale is applied to the page's resources straight away, before any restart.
            assertEquals(choices[i][0], language.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
            Intent restart = started(language);
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            // A fresh MainActivity and settings page prove the stored language labels both screens
            // and translates the settings title.
            controller.pause().stop().destroy();
            mine = openMine();
            assertEquals(choices[i][1], text(mine.binding.tvAppLanguage));
            DevSettingActivity settings = open(DevSettingActivity.class, null);
            assertEquals(choices[i][1], text(settings.binding.tvLanguage));
            assertEquals(choices[i][2], settings.binding.titleBar.getTitleTextView().getText().toString());
        }
    }

    @Test
    public void deviceInfoShowsTheConnectedEarbudsNameAndAddress() {
        MineFragment mine = openMine();
        // Connecting after Mine is open still lets the info page read the connected earbuds' name
        // and address.
        connectEarbudsA();
        mine.binding.userDevInfo.performClick();
        DeviceInfoActivity info = next(main, DeviceInfoActivity.class);
        idleFor(100);
        assertEquals("Earbuds A", text(info.binding.tvDeviceName));
        assertEquals(EARBUDS_A, text(info.binding.tvAddress));
    }

    @Test
    public void theFirmwareAndFeedbackPagesOpenWithTheirTitles() {
        MineFragment mine = openMine();
        mine.binding.updateOta.performClick();
        FirmwareOtaActivity ota = next(main, FirmwareOtaActivity.class);
        assertEquals(main.getString(R.string.firmware_update), ota.binding.titleBar.getTitleTextView().getText().toString());
        // The idle between the two taps lets the first page start finish before the second tap.
        idleFor(600);
        mine.binding.userFeedback.performClick();
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        ToolBar bar = feedback.findViewById(R.id.title_bar);
        assertEquals(main.getString(R.string.user_feedback), bar.getTitleTextView().getText().toString());
    }

    @Test
    public void settingsOpenTheSettingsPageAndALoggedInUserCanLogOut() throws Exception {
        // Logging in through the backend gives a real token, so the logout request can succeed.
        logIn();
        MineFragment mine = openMine();
        mine.binding.tvSetting.performClick();
        DevSettingActivity settings = next(main, DevSettingActivity.class);
        assertEquals(main.getString(R.string.mine_setting), settings.binding.titleBar.getTitleTextView().getText().toString());

        assertEquals(View.VISIBLE, mine.binding.llAccount.getVisibility());
        idleFor(600);
        mine.binding.logOut.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogOutAndLogOffDialog);
        dialog.findViewById(R.id.tv_right_btn).performClick();
        // Logging out clears KEY_TOKEN, which returns the header to the app name and hides the
        // account section.
        await(() -> SPUtils.getInstance().getString("KEY_TOKEN").isEmpty());
        assertEquals(main.getString(R.string.app_name), text(mine.binding.userNameView));
        assertEquals(View.GONE, mine.binding.llAccount.getVisibility());
    }

    @Test
    public void aLoggedInUserCanDeleteTheAccount() throws Exception {
        logIn();
        MineFragment mine = openMine();
        mine.binding.logOff.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.log_off), text(dialog.findViewById(R.id.tv_title)));
        // Confirming account deletion also clears the token and resets the header.
        dialog.findViewById(R.id.tv_right_btn).performClick();
        await(() -> SPUtils.getInstance().getString("KEY_TOKEN").isEmpty());
        assertEquals(main.getString(R.string.app_name), text(mine.binding.userNameView));
    }

    @Test
    public void theMineAdSlotShowsOnceThroughTheAdGate() throws Exception {
        // MainActivity is built directly rather than through openMine so that the test can wait
        // for the ad config before tapping the tab.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // the ad config first, so that only the tab's first showing asks (two asks in flight would both pass the gate)
        await(() -> !CacheUtils.getCacheData("SP_KEY_INTERSTITIAL_CONFIG").isEmpty());
        main.binding.bottomBar.getChildAt(3).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof InterstitialAdFullDialog);
        // The first showing shows the ad and raises SP_MINE_CLICK_COUNT to 1.
        assertEquals(1, SPUtils.getInstance().getInt("SP_MINE_CLICK_COUNT", 0));
        ShadowDialog.getLatestDialog().dismiss();
        resume();
        idleFor(1000);
        // After resuming, the count stays at 1 and no new ad is showing.
        assertEquals(1, SPUtils.getInstance().getInt("SP_MINE_CLICK_COUNT", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
