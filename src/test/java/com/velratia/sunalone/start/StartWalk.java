package com.velratia.sunalone.start;

import com.velratia.sunalone.R;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.tools.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backendstub.BackendServer;
import unnamed.ApiServiceProvider;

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
        int port = BackendServer.start(0);
        System.setProperty(ApiServiceProvider.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            Walker w = new Walker();

            // first start: splash with the privacy dialog; Agree registers and opens the login page
            w.launch().shot("splash-privacy");
            w.click(R.id.tv_right_btn)
                    .await("tourist registration", () -> SPUtils.getInstance().getBoolean("SP_KEY_REGISTER_TOURIST", false))
                    .idle(2000).follow().shot("login");

            // SMS login with the code the backend issued
            w.type(R.id.phone_edit, PHONE).click(R.id.send_sms_code_text)
                    .await("SMS code", () -> BackendServer.issuedCode(PHONE) != null).idle(1000).shot("login-code-sent");
            w.type(R.id.sms_code_edit, BackendServer.issuedCode(PHONE)).click(R.id.agree_check_box).click(R.id.login_button)
                    .await("login", () -> !SPUtils.getInstance().getString("KEY_TOKEN").isEmpty())
                    .follow().shot("main-home");

            // the four tabs by the bottom bar
            MainActivity main = (MainActivity) w.activity;
            String[] tabs = {"home", "ai-tools", "sleep", "mine"};
            for (int i = 1; i < tabs.length; i++) {
                main.binding.bottomBar.getChildAt(i).performClick();
                w.idle(500).shot("main-" + tabs[i]);
            }

            // an AI tool opens its screen now that the user is logged in
            main.binding.bottomBar.getChildAt(1).performClick();
            w.idle(600).click(R.id.ai_dialog).follow().shot("ai-dialog");

            // the new-user guide from the home tab
            w.activity = main;
            main.binding.bottomBar.getChildAt(0).performClick();
            w.idle(600).click(R.id.tv_none_guide).follow().shot("guide");
            w.activity = main;
        } finally {
            BackendServer.stop();
            System.clearProperty(ApiServiceProvider.BASE_URL_PROPERTY);
        }
    }
}
