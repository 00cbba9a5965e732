/*
 * Builds a two-field request body from the given mobile value and the login code type, sends it
 * through ApiServiceProvider with the view as owner, and reports the outcome to the view.
 */
package unnamed;

import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.common.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to send a login code to a phone number or e-mail address.
 */
public class SmsCodeApi implements LoginContract.StringRefreshPresenter {
    private final LoginContract.StringFlagView view;

    public SmsCodeApi(LoginContract.StringFlagView view) {
        this.view = view;
    }

    @Override
    public void refreshData(String mobile) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("type", Constant.CodeType.LOGIN);
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().sendSmsCode(body),
                new ApiSubscriber<String>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<String> result, boolean isDataFromCache) {
                        // On success the view receives the server's message text, not a data
                        // payload.
                        view.setDataSuccess(result.getMsg(), true, true);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        // Failure details are dropped; the view only learns that sending failed.
                        view.loadFail();
                    }
                });
    }
}
