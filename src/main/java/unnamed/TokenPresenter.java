/*
 * Reads the refresh token from SPUtils and, if one is present, posts it as the single refreshToken
 * field through ApiServiceProvider. On success the returned token object goes to the view; any
 * failure calls loadFail.
 */
package unnamed;

import android.text.TextUtils;

import com.velratia.sunalone.entity.login.UserTokenVO;
import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.SPUtils;

import java.util.Collections;

/**
 * Trades the stored SP_KEY_REFRESH_TOKEN for a new token pair, which the view stores. Without a
 * refresh token (never logged in, or logged out) it fails at once.
 */
public class TokenPresenter implements LoginContract.TokenRefreshPresenter {
    private final LoginContract.TokenResultView view;

    public TokenPresenter(LoginContract.TokenResultView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        String refreshToken = SPUtils.getInstance().getString("SP_KEY_REFRESH_TOKEN");
        // TextUtils.isEmpty covers both a null and a zero-length token, so neither one reaches the
        // network.
        if (TextUtils.isEmpty(refreshToken)) {
            view.loadFail();
            return;
        }
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().refreshToken(Collections.singletonMap("refreshToken", refreshToken)),
                new ApiSubscriber<UserTokenVO>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<UserTokenVO> result, boolean isDataFromCache) {
                        // result.getData() is passed on as is, so a success without data hands the
                        // view null.
                        view.setDataSuccess(result.getData(), true, true);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        view.loadFail();
                    }
                });
    }
}
