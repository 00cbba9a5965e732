/*
 * Walks the whole app in one run. It starts the local backend on a free port, points the app at
 * it, and goes from first launch through privacy consent and SMS login. From there it visits the
 * four tabs, an AI tool and the guide, then simulated speaker and earbud connections with their
 * find, gesture and EQ pages. The run ends with second-family earbuds, the Mine tab and its pages,
 * logging out, adding a new earphone, and the sleep player. The Walker w keeps a current activity
 * that follow() moves to the screen just started, as the cast to AddDeviceActivity shows. That is
 * why w.activity is set back to main before each click on main-screen views. The finally block
 * stops the server and clears the URL property whichever step throws.
 */
package com.velratia.sunalone.start;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.R;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.page.homePage.scan.AddDeviceActivity;
import com.velratia.sunalone.page.soundTherapy.SleepFragment;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.widget.dialog.InterstitialAdFullDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import backendstub.BackendServer;
import boxstub.BoxDevice;
import earbudsstub.SimulatedEarbuds;
import unnamed.ApiServiceProvider;
import unnamed.BleManagerTest;
import unnamed.ConnectParams;
import unnamed.DeviceRepository;
import unnamed.EarphoneConstant;
import unnamed.HomeViewModel;
import unnamed.MusicPlayer;

/**
 * The start command (README: mvn -Pstart test): runs the app from the manifest's launcher
 * activity against the backend stand-in and saves each screen it shows under target/start/.
 * Not a test: surefire runs it only in the start profile. To show more screens, add a block of
 * Walker steps to walk(), ending each screen with w.shot("name").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalk {
    private static final String PHONE = "13800138000";

    @Test
    public void walk() throws Exception {
        // Port 0 lets the server pick any free port, and start returns the one chosen.
        int port = BackendServer.start(0);
        System.setProperty(ApiServiceProvider.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            Walker w = new Walker();

            // first start: splash with the privacy dialog; Agree registers and opens the login page
            w.launch().shot("splash-privacy");
            // Tapping Agree should save the tourist registration flag. The 2000 ms idle lets the
            // splash move on before follow() picks up the login screen.
            w.click(R.id.tv_right_btn)
                    .await("tourist registration", () -> SPUtils.getInstance().getBoolean("SP_KEY_REGISTER_TOURIST", false))
                    .idle(2000).follow().shot("login");

            // SMS login with the code the backend issued
            w.type(R.id.phone_edit, PHONE).click(R.id.send_sms_code_text)
                    .await("SMS code", () -> BackendServer.issuedCode(PHONE) != null).idle(1000).shot("login-code-sent");
            // The code typed is the one the backend recorded for PHONE. Login counts as done once
            // a non-empty token is stored.
            w.type(R.id.sms_code_edit, BackendServer.issuedCode(PHONE)).click(R.id.agree_check_box).click(R.id.login_button)
                    .await("login", () -> !SPUtils.getInstance().getString("KEY_TOKEN").isEmpty())
                    .follow().shot("main-home");

            // the four tabs by the bottom bar
            MainActivity main = (MainActivity) w.activity;
            String[] tabs = {"home", "ai-tools", "sleep", "mine"};
            // The loop starts at 1 because the home tab, index 0, was already shot as main-home.
            for (int i = 1; i < tabs.length; i++) {
                main.binding.bottomBar.getChildAt(i).performClick();
                w.idle(500).shot("main-" + tabs[i]);
            }
            // the Mine tab's ad (slot 5) is closed as a user would
            if (ShadowDialog.getLatestDialog() instanceof InterstitialAdFullDialog && ShadowDialog.getLatestDialog().isShowing()) {
                w.click(R.id.tv_left_btn);
            }

            // an AI tool opens its screen now that the user is logged in
            main.binding.bottomBar.getChildAt(1).performClick();
            w.idle(600).click(R.id.ai_dialog).follow().shot("ai-dialog");

            // the new-user guide from the home tab
            w.activity = main;
            main.binding.bottomBar.getChildAt(0).performClick();
            w.idle(600).click(R.id.tv_none_guide).follow().shot("guide");
            w.activity = main;

            // a speaker box: JieLi earphone A that takes no TWS commands, with the BLE box stand-in at its
            // address; the home tab shows the box page, whose find entry opens the find page
            String boxAddress = "12:34:56:78:9A:BC";
            BleManagerTest.bluetoothOn();
            // The earphone's type is set before the connect and the box is installed at the same
            // address, so the connection is made as a box.
            RCSPController.getInstance().getSimulatedEarphone(boxAddress).sdkType = 0;
            BoxDevice box = BoxDevice.install(boxAddress, "Earbuds A");
            RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boxAddress));
            w.idle(1500);
            // This post and a settle follow each connect below, before the home tab is shot.
            HomeViewModel.connectEarbudsChip.postValue(1);
            BleManagerTest.settle(box);
            w.shot("home-box");
            // The find page asks for a volume warning before ringing the left ear, and the
            // dialog's right button confirms it.
            w.click(R.id.cl_find).follow().click(R.id.btn_find_start).click(R.id.btn_left_ear).shot("find-volume-warning");
            w.click(R.id.dialog_input_text_right_tv);
            BleManagerTest.settle(box);
            w.shot("find-left-ringing");
            w.activity = main;

            // the box's gesture tabs (key settings); first drop the intents the home started without a target
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
            w.click(R.id.cl_setting).follow();
            BleManagerTest.settle(box);
            w.shot("box-gestures");
            w.activity = main;

            // the same earphone as TWS earbuds, saved as the add-device page saves it (its product,
            // pid-uid 4097-1, gives the home its config): the JieLi EQ page (header of the home's EQ
            // strip) and the gesture page (key settings)
            DeviceInfoDatabase.getDatabase(main).deviceInfoDao().insertDeviceDB(
                    new DeviceInfo(boxAddress, boxAddress, "Earbuds A", 2, 4097, 1, "", "", boxAddress));
            RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boxAddress));

            // The box link is dropped and settled before the same address reconnects with sdkType
            // 2, so no box traffic overlaps the earbuds.
            box.dropLink();
            BleManagerTest.settle(box);
            RCSPController.getInstance().getSimulatedEarphone(boxAddress).sdkType = 2;
            RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boxAddress));
            w.idle(1500);
            HomeViewModel.connectEarbudsChip.postValue(1);
            // The EQ entry is tapped only after supportEqualizer has been set from the product
            // config.
            w.idle(1000).await("product config", () -> EarphoneConstant.supportEqualizer);
            // cl_eq appears in both the earbud and the box EQ strips, so each search starts from
            // its strip's row.
            main.findViewById(R.id.ll_eqMode).findViewById(R.id.cl_eq).performClick();
            w.idle(0).follow().idle(500).shot("eq");
            w.activity = main;
            w.click(R.id.cl_setting).follow().idle(500).shot("gestures");
            w.activity = main;

            // back to the box: its EQ page from the header of the home's box EQ strip
            RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boxAddress));
            // The idle lets the disconnect finish before the box type is set and the address
            // reconnects.
            w.idle(500);
            RCSPController.getInstance().getSimulatedEarphone(boxAddress).sdkType = 0;
            RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boxAddress));
            w.idle(1500);
            HomeViewModel.connectEarbudsChip.postValue(1);
            BleManagerTest.settle(box);
            main.findViewById(R.id.ll_eqBoxMode).findViewById(R.id.cl_eq).performClick();
            w.idle(0).follow();
            BleManagerTest.settle(box);
            w.shot("box-eq");
            w.activity = main;

            // second-family earbuds: the JieLi earphone goes, saved second-family earbuds reconnect
            // through the device repository as the no-device page does, and the home tab shows
            // their page: name, batteries, noise control, the product's entries; then noise
            // cancelling and the key settings entry
            RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boxAddress));
            w.idle(1000);
            String lxAddress = "12:34:56:78:9A:31";
            // The simulated earbuds are registered at lxAddress with the same two numbers that
            // ConnectParams passes to bondDevice below.
            SimulatedEarbuds.add(lxAddress, "Lx Buds", 3, 1);
            DeviceRepository.getInstance().bondDevice(new ConnectParams(lxAddress, 3, 1));
            w.idle(1500);
            // The home page for these earbuds is ready once its key settings button exists and is
            // visible.
            w.await("second-family product", () -> main.findViewById(R.id.key_setting_button) != null
                    && main.findViewById(R.id.key_setting_button).getVisibility() == View.VISIBLE).idle(500).shot("home-second-family");
            w.click(R.id.anc_on_button).idle(500).shot("home-second-family-anc-on");
            w.click(R.id.key_setting_button).follow().shot("lx-key-settings");
            w.activity = main;

            // the Mine tab: the logged-in header with JieLi earphone A's card, its rename
            // dialog, the pages its rows open, the update offer, then settings and logging out
            RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boxAddress));
            w.idle(1500);
            while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
            if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
            main.binding.bottomBar.getChildAt(3).performClick();
            w.idle(600).shot("mine");
            w.click(R.id.rl_devName).shot("mine-rename");
            w.click(R.id.dialog_input_text_left_tv).idle(600);
            int[] mineRows = {R.id.app_theme, R.id.update_language, R.id.user_devInfo, R.id.update_ota, R.id.user_feedback};
            String[] minePages = {"theme", "language", "device-info", "firmware-update", "feedback"};
            // Each row opens a page that is shot under the matching name in minePages. w returns
            // to main and idles 600 ms before the next row.
            for (int i = 0; i < mineRows.length; i++) {
                w.click(mineRows[i]).follow().idle(100).shot(minePages[i]);
                w.activity = main;
                w.idle(600);
            }
            // The update offer opens as a dialog on the Mine tab, and its left button closes it.
            w.click(R.id.update_app).shot("mine-update-offer");
            w.click(R.id.tv_left_btn).idle(600);
            w.click(R.id.tv_setting).follow().shot("settings");
            w.activity = main;
            w.idle(600).click(R.id.log_out).shot("mine-log-out");
            // Confirming logs out, which is done when the stored token is empty.
            w.click(R.id.tv_right_btn).await("logged out", () -> SPUtils.getInstance().getString("KEY_TOKEN").isEmpty())
                    .shot("mine-logged-out");

            // a new user's earphones: the devices in use go; the home tab's + lists the
            // earphones near by, a tap connects earphone B, and the home tab shows its page with its
            // name and batteries
            RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boxAddress));
            // With both earlier devices gone, the home tab shows its add entry.
            SimulatedEarbuds.find(lxAddress).disconnect();
            main.binding.bottomBar.getChildAt(0).performClick();
            w.idle(1000).shot("home-add-device");
            w.click(R.id.tv_none_add).follow().idle(600).shot("add-device-list");
            RecyclerView found = ((AddDeviceActivity) w.activity).binding.rvScanDevice;
            // Laying the list out at 720 by 1280 px, 360 by 640 dp at xhdpi, creates its view
            // holders. The last row is then tapped.
            found.layout(0, 0, 720, 1280);
            found.findViewHolderForAdapterPosition(found.getAdapter().getItemCount() - 1).itemView.performClick();
            w.follow().shot("connect-earphone");
            // Connecting counts as done once the device database holds an image for earphone B's
            // address.
            w.idle(1100).await("product info", () -> !TextUtils.isEmpty(DeviceInfoDatabase.getDatabase(main)
                    .deviceInfoDao().getDeviceImg("12:34:56:78:9A:BD"))).shot("connect-earphone-done");
            w.idle(1000);
            w.activity = main;
            // The home page belongs to earphone B once its right battery reads 75%.
            w.await("earphone page", () -> main.findViewById(R.id.tv_battery_right_value) != null
                    && "75%".contentEquals(((TextView) main.findViewById(R.id.tv_battery_right_value)).getText()))
                    .idle(500).shot("home-earphone");

            // the sleep tab: the library; a featured track opens the player, which plays
            // it (Robolectric's MediaPlayer gives every track 2 minutes); the heart adds it to the
            // favourites list; the sleep timer's choices; "next" plays the track after it and the
            // tab's mini-player shows it. The player's cover turns for ever, so animations are off
            // for the idle steps to end.
            ValueAnimator.setDurationScale(0f);
            // This provider replaces any earlier one for every player created from here on.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
            w.activity = main;
            main.binding.bottomBar.getChildAt(2).performClick();
            SleepFragment sleep = (SleepFragment) main.fragments.get(2);
            // The library is ready when both the featured section and the category tabs are
            // visible.
            w.await("sleep library", () -> sleep.binding.exclusiveContainer.getVisibility() == View.VISIBLE
                    && sleep.binding.tabContainer.getVisibility() == View.VISIBLE).idle(1000).shot("sleep-tab");
            sleep.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            w.follow().await("playing", () -> MusicPlayer.getInstance(main).isPlaying()).idle(1000).shot("sleep-player");
            w.click(R.id.iv_favorite).click(R.id.iv_favorite_list).idle(300).shot("sleep-favourites");
            w.click(R.id.rl_bashou).click(R.id.iv_set_time).shot("sleep-timer");
            ArrayList<View> rows = new ArrayList<>();
            // The timer row is found by its text in the front dialog, and the first match is
            // tapped.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "30 minutes", View.FIND_VIEWS_WITH_TEXT);
            rows.get(0).performClick();
            w.click(R.id.iv_next).idle(1000).shot("sleep-player-next");
            w.activity = main;
            w.idle(500).shot("sleep-tab-playing");
        } finally {
            // These lines run even if a step fails, so the server and the URL property do not
            // carry over into later tests.
            BackendServer.stop();
            System.clearProperty(ApiServiceProvider.BASE_URL_PROPERTY);
        }
    }
}
