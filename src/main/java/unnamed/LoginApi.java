/*
 * Sends the mobile number, the SMS code and the stored KEY_UID value to loginBySms, then reports
 * back to the view. On success the view gets the token data; on failure it gets the failure's code
 * and message. The call goes through ApiServiceProvider.request with the view, and the subscriber
 * is built with null and two false flags.
 */
package unnamed;

import com.velratia.sunalone.entity.login.UserBean;
import com.velratia.sunalone.entity.login.UserTokenVO;
import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.SPUtils;

/**
 * Logs in with a number and the SMS code sent to it. Success gives the token pair; a refused code
 * fails with the server's code and message.
 */
public class LoginApi implements LoginContract.TwoStringPresenter {
    private final LoginContract.TokenFlagView view;

    public LoginApi(LoginContract.TokenFlagView view) {
        this.view = view;
    }

    @Override
    public void refreshData(String mobile, String smsCode) {
        // The uid is read on every call, so a value stored later is used by the next login.
        UserBean user = new UserBean(mobile, smsCode, SPUtils.getInstance().getString("KEY_UID"));
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().loginBySms(user),
                new ApiSubscriber<UserTokenVO>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<UserTokenVO> result, boolean isDataFromCache) {
                        // Only result.getData() reaches the view; isDataFromCache is not passed
                        // on.
                        view.setDataSuccess(result.getData(), true, true);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        view.loadFail(e.getCode(), e.getMessage());
                    }
                });
    }
}
