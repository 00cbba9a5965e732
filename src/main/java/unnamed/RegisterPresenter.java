/*
 * refreshData sends the stored KEY_UID to the tourist registration call as a one-entry map under
 * "uid". On success the returned string goes to the view with isCache and isRefresh both true; on
 * failure the view gets loadFail.
 */
package unnamed;

import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.SPUtils;

import java.util.Collections;

/**
 * Registers this install as a tourist under its KEY_UID. The view gets the uid the server keeps.
 */
public class RegisterPresenter implements LoginContract.RefreshPresenter {
    private final LoginContract.StringResultView view;

    public RegisterPresenter(LoginContract.StringResultView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        String uid = SPUtils.getInstance().getString("KEY_UID");
        // Collections.singletonMap is immutable and accepts a null value, so a missing uid is
        // still sent under "uid".
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().registerTourist(Collections.singletonMap("uid", uid)),
                new ApiSubscriber<String>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<String> result, boolean isDataFromCache) {
                        view.setDataSuccess(result.getData(), true, true);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        view.loadFail();
                    }
                });
    }
}
