/*
 * refreshData asks the API for the ad at the given position and forwards the outcome. On success
 * the view gets the result's data with isCache false and isRefresh true; on failure it gets
 * loadFail.
 */
package unnamed;

import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;

/**
 * Loads the ad of one slot; the view gets null when the slot has none.
 */
public class ProductPresenter implements ProductContract.Presenter2 {
    private final ProductContract.View2 view;

    public ProductPresenter(ProductContract.View2 view) {
        this.view = view;
    }

    @Override
    public void refreshData(int position) {
        // position is sent as given; no range check is done here.
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getAdProduct(position),
                new ApiSubscriber<AdConfigInfoBean>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<AdConfigInfoBean> result, boolean isDataFromCache) {
                        view.setDataSuccess(result.getData(), false, true);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        view.loadFail();
                    }
                });
    }
}
