/*
 * Sends a logout or account-deletion request with the stored token and reports the outcome to the
 * view. Both actions share send, which passes the view and the call to ApiServiceProvider.request
 * with a subscriber. On success the view gets only the result code; on failure it gets the
 * failure's code and message.
 */
package unnamed;

import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.SPUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * Ends the account's session on the server (refreshData: log out) or deletes the account
 * (logOff). The view gets the result code, 200 on success.
 */
public class AccountPresenter implements LoginContract.RefreshIntPresenter {
    private final LoginContract.IntResultView view;

    public AccountPresenter(LoginContract.IntResultView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        // Sends the logout call built with the current token.
        send(ApiServiceProvider.getApiService().logout(token()));
    }

    public void logOff() {
        send(ApiServiceProvider.getApiService().deleteAccount(token()));
    }

    private String token() {
        // Reads KEY_TOKEN at every call, so a token saved later is picked up; the header value is
        // "Bearer " followed by that string.
        return "Bearer " + SPUtils.getInstance().getString("KEY_TOKEN");
    }

    private void send(Observable<ApiResult<String>> call) {
        ApiServiceProvider.request(view, call, new ApiSubscriber<String>(null, false, false) {
            @Override
            public void onSuccess(ApiResult<String> result, boolean isDataFromCache) {
                // Only the code is forwarded; any data in the result is dropped.
                view.setDataSuccess(result.getCode());
            }

            @Override
            public void onFail(ApiError.Failure e) {
                // Failures reach the view as a code and a message, in the same way as for logout
                // and deletion.
                view.loadFail(e.getCode(), e.getMessage());
            }
        });
    }
}
