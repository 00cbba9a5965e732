/*
 * Exercises the main screen through its bindings and the app's event bus. Tests open MainActivity
 * and act on bottom-bar children or publish events through NotificationCenter. They then check the
 * pager position, view visibility, stored preferences or the next started Intent. Network calls go
 * to the test backend, so the login flow obtains a real code from BackendServer and waits with
 * await before asserting.
 */
package com.velratia.sunalone.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.LoginSkipMode;
import com.velratia.sunalone.entity.login.UserTokenVO;
import com.velratia.sunalone.page.aiTranslation.ChatGptAiActivity;
import com.velratia.sunalone.page.aiTranslation.TransAiToolFragment;
import com.velratia.sunalone.page.homePage.scan.AddDeviceActivity;
import com.velratia.sunalone.page.login.LoginBySmsActivity;
import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.common.Constant;
import com.velratia.sunalone.tools.notification.NotificationCenter;
import com.velratia.sunalone.widget.dialog.AddDeviceTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendServer;
import unnamed.CacheUtils;
import unnamed.ConfigChangedEvent;
import unnamed.LoginApi;
import unnamed.SmsCodeApi;
import unnamed.SwitchTabEvent;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTestCase {

    private MainActivity main() {
        return open(MainActivity.class, new Intent());
    }

    private TransAiToolFragment toolsTab(MainActivity main) {
        // Child 1 of the bottom bar is the tools tab; 600 ms of idle lets the pager switch and the
        // fragment create its views before the cast.
        main.binding.bottomBar.getChildAt(1).performClick();
        idleFor(600);
        return (TransAiToolFragment) main.fragments.get(1);
    }

    @Test
    public void aTapAndTheSwitchTabEventMoveThePager() {
        MainActivity main = main();
        // A tap moves the pager synchronously, so no idling is needed; the published event then
        // moves it to 2 and selects the matching bottom-bar child.
        main.binding.bottomBar.getChildAt(3).performClick();
        assertEquals(3, main.binding.viewPager.getCurrentItem());
        NotificationCenter.defaultCenter().publish(new SwitchTabEvent(2));
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        assertTrue(main.binding.bottomBar.getChildAt(2).isSelected());
    }

    @Test
    public void aTouristFlagStoredFalseRegistersOnLaunch() {
        // With the flag stored as false, launch must still build all four tab fragments.
        SPUtils.getInstance().putBoolean("SP_KEY_REGISTER_TOURIST", false);
        assertEquals(4, main().fragments.size());
    }

    @Test
    public void theConfigEventShowsTheTranslationMarkOnlyForAFeature() {
        MainActivity main = main();
        // The mark is hidden before the event; the support flag is stored first, so the handler
        // sees the feature enabled when it reacts to type 1 with status 2.
        assertEquals(View.GONE, main.binding.transView.getVisibility());
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI", true);
        ConfigChangedEvent event = new ConfigChangedEvent();
        event.type = 1;
        event.status = 2;
        NotificationCenter.defaultCenter().publish(event);
        assertEquals(View.VISIBLE, main.binding.transView.getVisibility());
    }

    @Test
    public void theAdConfigIsCachedAndA401RefreshesTheToken() throws Exception {
        MainActivity main = main();
        // Launch fetches the interstitial ad config in the background; await polls until the cache
        // holds a non-empty value.
        await(() -> !CacheUtils.getCacheData("SP_KEY_INTERSTITIAL_CONFIG").isEmpty());

        // A one-element array lets the local class write the token back, because captured locals
        // must be effectively final.
        UserTokenVO[] tokens = new UserTokenVO[1];
        // One Page serves both the SMS-code call and the login call; only the token result is
        // kept.
        class Page implements LoginContract.StringFlagView, LoginContract.TokenFlagView {
            @Override public void setDataSuccess(String data, boolean isFromNet, boolean isSuccess) { }
            @Override public void loadFail() { }
            @Override public void setDataSuccess(UserTokenVO data, boolean isFromNet, boolean isSuccess) { tokens[0] = data; }
            @Override public void loadFail(int code, String msg) { }
        }
        new SmsCodeApi(new Page()).refreshData("13800138000");
        await(() -> BackendServer.issuedCode("13800138000") != null);
        // Logging in with the code the backend actually issued yields a token pair whose refresh
        // token is stored next.
        new LoginApi(new Page()).refreshData("13800138000", BackendServer.issuedCode("13800138000"));
        await(() -> tokens[0] != null);
        // A token the server rejects makes the next user-info request fail with 401, and the test
        // expects this to refresh the access token using the stored refresh token.
        SPUtils.getInstance().putString("KEY_TOKEN", "expired");
        SPUtils.getInstance().putString("SP_KEY_REFRESH_TOKEN", tokens[0].getRefreshToken());

        main.userInfoPresenter.refreshData();
        await(() -> !"expired".equals(SPUtils.getInstance().getString("KEY_TOKEN")));
        // The refresh must rotate the refresh token too, so the stored one differs from the one
        // issued at login.
        assertNotEquals(tokens[0].getRefreshToken(), SPUtils.getInstance().getString("SP_KEY_REFRESH_TOKEN"));
    }

    @Test
    public void theAiEntryWithoutLoginOpensLoginWhoseSkipOpensTheFeature() {
        MainActivity main = main();
        toolsTab(main).binding.aiDialog.performClick();
        // Without a stored token, the AI entry starts login instead of the feature and passes
        // extras that tell login where it came from.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginBySmsActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(2, toLogin.getIntExtra(Constant.IS_OTHER_LOGIN, 0));
        assertEquals(LoginSkipMode.AI_DIALOG.getCode(), toLogin.getIntExtra(Constant.IS_AI_LOGIN, 0));

        LoginBySmsActivity login = open(LoginBySmsActivity.class, toLogin);
        // Skip on a login opened from the AI entry goes straight to ChatGptAiActivity and finishes
        // login, instead of going back to main.
        login.binding.skipLoginText.performClick();
        assertEquals(ChatGptAiActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void deviceEntriesOfferToAddADeviceAndTheServerCodeBlocksEntries() {
        MainActivity main = main();
        TransAiToolFragment tools = toolsTab(main);
        tools.binding.dualEar.performClick();
        // No device is saved, so a device entry shows the add-device tip, and the tip's right
        // button opens AddDeviceActivity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddDeviceTipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Lets time pass after the previous tap so the fast-tap guard does not swallow the next
        // one.
        idleFor(600);
        // A stored code of 1 with a message makes the entry show that message as a toast and start
        // nothing.
        SPUtils.getInstance().putInt("SP_KEY_EXCEPTION_CODE", 1);
        SPUtils.getInstance().putString("SP_KEY_EXCEPTION_MSG", "Service paused");
        tools.binding.translator.performClick();
        assertEquals("Service paused", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
