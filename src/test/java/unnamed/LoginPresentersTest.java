package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velratia.sunalone.entity.login.UserInfo;
import com.velratia.sunalone.entity.login.UserTokenVO;
import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPresentersTest extends BackendStubTestCase {
    private static final String PHONE = "13800138000";

    /** Takes every report of the login and account presenters, as the app's pages do. */
    static class Page implements LoginContract.StringFlagView, LoginContract.TokenFlagView, LoginContract.TokenResultView,
            LoginContract.UserInfoResultView, LoginContract.IntResultView, LoginContract.StringResultView {
        String text;
        UserTokenVO tokens;
        UserInfo info;
        Integer resultCode;
        Integer failCode;
        String failMsg;
        int fails;

        @Override public void setDataSuccess(String data, boolean isFromNet, boolean isSuccess) { text = data; }
        @Override public void setDataSuccess(UserTokenVO data, boolean isFromNet, boolean isSuccess) { tokens = data; }
        @Override public void setDataSuccess(UserInfo data, boolean isFromNet, boolean isSuccess) { info = data; }
        @Override public void setDataSuccess(int result) { resultCode = result; }
        @Override public void loadFail() { fails++; }
        @Override public void loadFail(int code) { failCode = code; }
        @Override public void loadFail(int code, String msg) { failCode = code; failMsg = msg; }
    }

    /** Sends a code, logs in with it and stores the tokens as the login page does. */
    private UserTokenVO logIn() throws InterruptedException {
        Page page = new Page();
        new SmsCodeApi(page).refreshData(PHONE);
        await(() -> page.text != null);
        new LoginApi(page).refreshData(PHONE, BackendServer.issuedCode(PHONE));
        await(() -> page.tokens != null);
        SPUtils.getInstance().putString("KEY_TOKEN", page.tokens.getAccessToken());
        SPUtils.getInstance().putString("SP_KEY_REFRESH_TOKEN", page.tokens.getRefreshToken());
        return page.tokens;
    }

    @Test
    public void loginSucceedsOnlyWithTheIssuedCode() throws Exception {
        Page page = new Page();
        new SmsCodeApi(page).refreshData(PHONE);
        await(() -> page.text != null);
        String code = BackendServer.issuedCode(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";

        new LoginApi(page).refreshData(PHONE, wrong);
        await(() -> page.failMsg != null);
        assertEquals("The verification code is wrong", page.failMsg);
        assertNull(page.tokens);

        new LoginApi(page).refreshData(PHONE, code);
        await(() -> page.tokens != null);
        assertNotNull(page.tokens.getAccessToken());

        new SmsCodeApi(page).refreshData("not a number");
        await(() -> page.fails == 1);
    }

    @Test
    public void refreshRotatesTheTokensAndRefusesOldOnes() throws Exception {
        UserTokenVO first = logIn();
        Page page = new Page();
        new UserInfoPresenter(page).refreshData();
        await(() -> page.info != null);
        assertEquals(PHONE, page.info.getMobile());

        new TokenPresenter(page).refreshData();
        await(() -> page.tokens != null);
        assertNotEquals(first.getAccessToken(), page.tokens.getAccessToken());

        // the stored tokens are still the first pair, which the refresh used up
        new UserInfoPresenter(page).refreshData();
        await(() -> page.failCode != null);
        assertEquals(401, (int) page.failCode);
        new TokenPresenter(page).refreshData();
        await(() -> page.fails == 1);
    }

    @Test
    public void touristRegistersAndLogoutEndsTheSession() throws Exception {
        Page page = new Page();
        SPUtils.getInstance().putString("KEY_UID", "install-1");
        new RegisterPresenter(page).refreshData();
        await(() -> page.text != null);
        assertEquals("install-1", page.text);

        logIn();
        new AccountPresenter(page).refreshData();
        await(() -> page.resultCode != null);
        assertEquals(200, (int) page.resultCode);
        new UserInfoPresenter(page).refreshData();
        await(() -> page.failCode != null);
        assertEquals(401, (int) page.failCode);
    }
}
