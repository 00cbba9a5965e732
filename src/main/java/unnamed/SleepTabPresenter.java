/*
 * Requests the tab list on each refreshData call and reports to the view. On success it always
 * hides the loading view first. It then calls showEmpty for a null or empty list, or
 * loadTabSuccess with the tabs and the cache flag.
 */
package unnamed;

import com.velratia.sunalone.entity.sleep.SleepTabItemBean;
import com.velratia.sunalone.page.soundTherapy.SoundTherapyContract;

import java.util.List;

/**
 * Loads the sleep categories shown as tabs.
 */
public class SleepTabPresenter implements SoundTherapyContract.TabPresenter {
    private final SoundTherapyContract.TabView view;

    public SleepTabPresenter(SoundTherapyContract.TabView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getSleepTabs(),
                new ApiSubscriber<List<SleepTabItemBean>>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<List<SleepTabItemBean>> result, boolean isDataFromCache) {
                        view.hideLoadingView();
                        List<SleepTabItemBean> tabs = result.getData();
                        // A missing data field counts as empty, the same as an empty list.
                        if (tabs == null || tabs.isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.loadTabSuccess(tabs, isDataFromCache);
                        }
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        // On failure, only the error code reaches the view, through showNetError.
                        view.showNetError(e.getCode());
                    }
                });
    }
}
