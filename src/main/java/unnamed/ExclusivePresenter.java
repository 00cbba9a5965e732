/*
 * Requests the featured category once per refreshData and routes each answer to the view, passing
 * along whether it came from the cache stored under CACHE_KEY. The subscriber's shown flag ties
 * success and failure together, so a failure hides the section only if this request never
 * displayed anything.
 */
package unnamed;

import com.velratia.sunalone.entity.sleep.SleepExclusiveBean;
import com.velratia.sunalone.page.soundTherapy.SoundTherapyContract;

/**
 * Loads the featured ("exclusive") category. The last answer is cached and shown first, so the
 * section also fills offline; with nothing to show the section is hidden.
 */
public class ExclusivePresenter implements SoundTherapyContract.ExclusivePresenter {
    public static final String CACHE_KEY = "SLEEP_EXCLUSIVE_CACHE_KEY";
    private final SoundTherapyContract.ExclusiveView view;

    public ExclusivePresenter(SoundTherapyContract.ExclusiveView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getSleepExclusive(),
                new ApiSubscriber<SleepExclusiveBean>(CACHE_KEY, true, true) {
                    // Tracked per request, since each refreshData builds a new subscriber.
                    private boolean shown;

                    @Override
                    public void onSuccess(ApiResult<SleepExclusiveBean> result, boolean isDataFromCache) {
                        SleepExclusiveBean data = result.getData();
                        // A null body, a null list or an empty list hides the section, even after
                        // an earlier answer showed content.
                        if (data == null || data.getList() == null || data.getList().isEmpty()) {
                            view.hideView();
                        } else {
                            shown = true;
                            view.setExclusiveListSuccess(data, isDataFromCache, true);
                        }
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        if (!shown) {
                            view.hideView();
                        }
                    }
                });
    }
}
