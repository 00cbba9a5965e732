/*
 * Connects a login-contract view to the user-info endpoint. refreshData reads the saved token and
 * sends it as a bearer authorization value. The result or the failure code then goes back to the
 * same view.
 */
package unnamed;

import com.velratia.sunalone.entity.login.UserInfo;
import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.SPUtils;

/**
 * Loads the account of the stored KEY_TOKEN. A token the server refuses fails with 401.
 */
public class UserInfoPresenter implements LoginContract.InfoRefreshPresenter {
    private final LoginContract.UserInfoResultView view;

    public UserInfoPresenter(LoginContract.UserInfoResultView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        String token = "Bearer " + SPUtils.getInstance().getString("KEY_TOKEN");
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getUserInfo(token),
                new ApiSubscriber<UserInfo>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<UserInfo> result, boolean isDataFromCache) {
                        // Both flags are passed as true whatever isDataFromCache says, so the view
                        // always treats this data as fresh from the network.
                        view.setDataSuccess(result.getData(), true, true);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        // Only the numeric code reaches the view, which is enough to tell a 401
                        // apart from other failures; the message is dropped.
                        view.loadFail(e.getCode());
                    }
                });
    }
}
