/*
 * Fetches the ad configuration list from the backend and forwards the outcome to the view.
 * refreshData sends the request through ApiServiceProvider.request, which ties it to the view's
 * page when the view is a PageView, and the subscriber maps a success envelope to setDataSuccess
 * and any failure to loadFail.
 */
package unnamed;

import com.velratia.sunalone.entity.adconfig.AdConfigData;

import java.util.List;

/**
 * Loads the limits of every interstitial ad slot.
 */
public class AdConfigPresenter implements ProductContract.ConfigPresenter {
    private final ProductContract.AdConfigView view;

    public AdConfigPresenter(ProductContract.AdConfigView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getAdConfig(),
                new ApiSubscriber<List<AdConfigData>>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<List<AdConfigData>> result, boolean isDataFromCache) {
                        // The list is passed as sent; it may be null if the envelope carried no
                        // data.
                        view.setDataSuccess(result.getData(), false, true);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        // The failure's code and message are not passed on; the view learns only
                        // that loading failed.
                        view.loadFail();
                    }
                });
    }
}
