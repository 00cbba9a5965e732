/*
 * Follows the first start from splash, through the privacy dialog and SMS login, to the main
 * screen, and also checks the login screen's own rules. Tests type into the login bindings, click,
 * and wait on the test backend with await. They read the code the backend issued through
 * BackendServer.issuedCode, so correct and wrong codes are known without hard-coding them.
 */
package com.velratia.sunalone.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velratia.sunalone.AppTestCase;
import com.velratia.sunalone.R;
import com.velratia.sunalone.page.login.LoginBySmsActivity;
import com.velratia.sunalone.page.mine.StatementActivity;
import com.velratia.sunalone.page.splash.SplashActivity;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.common.Constant;
import com.velratia.sunalone.widget.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest extends AppTestCase {
    private static final String PHONE = "13800138000";

    private LoginBySmsActivity loginFromSplash() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        // On a first start no consent is stored, so splash shows the privacy dialog; its right
        // button records consent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("KEY_DEVICE_PRIVACY_POLICY", false));
        // After consent, splash registers a tourist account over the network; await waits for that
        // flag, and two seconds of idle cover splash's delayed move to login.
        await(() -> SPUtils.getInstance().getBoolean("SP_KEY_REGISTER_TOURIST", false));
        idleFor(2000);
        assertTrue(splash.isFinishing());
        return follow(splash, LoginBySmsActivity.class);
    }

    private void sendCode(LoginBySmsActivity login) throws Exception {
        login.binding.phoneEdit.setText(PHONE);
        login.binding.sendSmsCodeText.performClick();
        await(() -> BackendServer.issuedCode(PHONE) != null);
    }

    @Test
    public void agreeThenLoginWithTheIssuedCodeOpensMainWithFourTabs() throws Exception {
        LoginBySmsActivity login = loginFromSplash();
        sendCode(login);
        login.binding.smsCodeEdit.setText(BackendServer.issuedCode(PHONE));
        login.binding.agreeCheckBox.setChecked(true);
        login.binding.loginButton.performClick();
        await(() -> !SPUtils.getInstance().getString("KEY_TOKEN").isEmpty());

        assertEquals(PHONE, SPUtils.getInstance().getString("KEY_LOGIN_MOBILE"));
        MainActivity main = follow(login, MainActivity.class);
        assertEquals(4, main.binding.viewPager.getAdapter().getCount());
        assertEquals(4, main.binding.bottomBar.getChildCount());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndStays() throws Exception {
        LoginBySmsActivity login = open(LoginBySmsActivity.class, new Intent().putExtra(Constant.IS_OTHER_LOGIN, 1));
        sendCode(login);
        // Picks whichever of two six-digit codes differs from the issued one, so the entered code
        // is wrong whatever the backend issued.
        String wrong = BackendServer.issuedCode(PHONE).equals("000000") ? "111111" : "000000";
        login.binding.smsCodeEdit.setText(wrong);
        login.binding.loginButton.performClick();
        // This first try stops locally because the agreement box is unchecked; only after it is
        // checked does the wrong code reach the server.
        assertEquals(login.getString(R.string.agree_privacy_policy_user_agreement), ShadowToast.getTextOfLatestToast());

        login.binding.agreeCheckBox.setChecked(true);
        login.binding.loginButton.performClick();
        // The server's message is shown as a toast; the screen stays open, starts nothing and
        // stores no token.
        await(() -> "The verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    @Test
    public void sendCodeChecksTheNumberAndCountsDownSixtySeconds() throws Exception {
        LoginBySmsActivity login = open(LoginBySmsActivity.class, new Intent());
        // A number with letters is refused locally with the format tip, before any request is
        // made.
        login.binding.phoneEdit.setText("12ab");
        login.binding.sendSmsCodeText.performClick();
        assertEquals(login.getString(R.string.phone_tips_format_err), ShadowToast.getTextOfLatestToast());

        // A space typed after the number is not sent with it.
        login.binding.phoneEdit.setText(PHONE + " ");
        login.binding.sendSmsCodeText.performClick();
        await(() -> BackendServer.issuedCode(PHONE) != null);
        // One second after sending, the button is disabled and shows 59s: the countdown starts at
        // 60 and drops by one each second.
        idleFor(1000);
        assertFalse(login.binding.sendSmsCodeText.isEnabled());
        assertEquals(login.getString(R.string.resend_sms_code, "59s"), login.binding.sendSmsCodeText.getText().toString());
        // Another 60 seconds covers the rest of the countdown, after which the button is enabled
        // again with its original text.
        idleFor(60000);
        assertTrue(login.binding.sendSmsCodeText.isEnabled());
        assertEquals(login.getString(R.string.send_sms_code), login.binding.sendSmsCodeText.getText().toString());
    }

    @Test
    public void skipFromSplashGoesOnToMainAndTheLinksOpenTheStatements() {
        // Login opened with IS_OTHER_LOGIN set to 1; the policy link starts StatementActivity with
        // a url that contains privacy_policy.
        LoginBySmsActivity login = open(LoginBySmsActivity.class, new Intent().putExtra(Constant.IS_OTHER_LOGIN, 1));
        login.binding.privacyPolicyText.performClick();
        Intent statement = shadowOf(login).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), statement.getComponent().getClassName());
        assertTrue(statement.getStringExtra("url").contains("privacy_policy"));

        // Skipping records SP_KEY_LOGIN_SKIP and goes on to main, unlike the skip after the AI
        // entry, which opens the feature.
        login.binding.skipLoginText.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("SP_KEY_LOGIN_SKIP", false));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesAndALaterStartSkipsTheDialog() {
        SplashActivity first = open(SplashActivity.class, null);
        // The left button declines: splash finishes and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // With consent and a token stored, a second start shows no dialog and, after two seconds,
        // goes straight to main, skipping login.
        SPUtils.getInstance().putBoolean("KEY_DEVICE_PRIVACY_POLICY", true);
        SPUtils.getInstance().putString("KEY_TOKEN", "a-token");
        SplashActivity later = open(SplashActivity.class, null);
        // getLatestDialog can still return the dialog from the first start, so the check is that
        // no dialog is showing rather than that none exists.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idleFor(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
