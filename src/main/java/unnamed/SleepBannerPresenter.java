/*
 * Requests the sleep banner through ApiServiceProvider, with the view as the request's owner, and
 * routes the result to the view. A null or empty list calls hideBanner. Any other list goes to
 * setBannerSuccess together with the flag that says whether it came from cache.
 */
package unnamed;

import com.velratia.sunalone.entity.sleep.SleepBannerBean;
import com.velratia.sunalone.page.soundTherapy.SoundTherapyContract;

import java.util.List;

/**
 * Loads the sleep banner. An empty banner is hidden; a failed request leaves what is shown.
 */
public class SleepBannerPresenter implements SoundTherapyContract.BannerPresenter {
    private final SoundTherapyContract.BannerView view;

    public SleepBannerPresenter(SoundTherapyContract.BannerView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getSleepBanner(),
                new ApiSubscriber<List<SleepBannerBean>>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<List<SleepBannerBean>> result, boolean isDataFromCache) {
                        List<SleepBannerBean> banners = result.getData();
                        // A missing data field is treated the same as an empty list, so a response
                        // without data also hides the banner.
                        if (banners == null || banners.isEmpty()) {
                            view.hideBanner();
                        } else {
                            view.setBannerSuccess(banners, isDataFromCache, true);
                        }
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                    }
                });
    }
}
