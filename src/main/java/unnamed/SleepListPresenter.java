/*
 * Remembers the category from refreshData and the last page it accepted, and builds each request
 * from those fields with PAGE_SIZE rows. Every response hides the loading view. A successful
 * response reports its data and then always updates whether more pages exist.
 */
package unnamed;

import com.velratia.sunalone.entity.sleep.SleepListBean;
import com.velratia.sunalone.entity.sleep.SleepListDataBean;
import com.velratia.sunalone.page.soundTherapy.SoundTherapyContract;

import java.util.List;

/**
 * Pages through one category's tracks: refreshData loads page 1 of a category, loadMore the page
 * after the last one loaded. A category with no tracks fails with 1007 (no data).
 */
public class SleepListPresenter implements SoundTherapyContract.RecListPresenter {
    public static final int PAGE_SIZE = 15;
    private final SoundTherapyContract.RecListView view;
    private int categoryId;
    /**
     * The last page handed to the view starts at 0, so a loadMore before any refresh asks for page
     * 1 of category 0 and is treated as a refresh.
     */
    private int page;

    public SleepListPresenter(SoundTherapyContract.RecListView view) {
        this.view = view;
    }

    @Override
    public void refreshData(int id) {
        categoryId = id;
        load(1);
    }

    @Override
    public void loadMore() {
        load(page + 1);
    }

    private void load(int requestPage) {
        boolean isRefresh = requestPage == 1;
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getSleepListData(categoryId, requestPage, PAGE_SIZE),
                new ApiSubscriber<SleepListDataBean>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<SleepListDataBean> result, boolean isDataFromCache) {
                        view.hideLoadingView();
                        SleepListDataBean data = result.getData();
                        List<SleepListBean> list = data == null ? null : data.getContent();
                        boolean hasMore = data != null && !data.isLast();
                        // Only a refresh shows the empty state; an empty later page is still
                        // passed on. For example, a loadMore after page 2 that returns nothing
                        // sets page to 3 and hands the view a null or empty list.
                        if (isRefresh && (list == null || list.isEmpty())) {
                            view.showEmpty();
                        } else {
                            // page advances only on success, so a failed loadMore asks for the
                            // same page again next time.
                            page = requestPage;
                            view.loadRecListSuccess(list, hasMore, isDataFromCache, isRefresh);
                        }
                        // This runs on both branches, so the view learns about the end of the list
                        // even after showEmpty.
                        view.updateHasMore(hasMore);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        view.hideLoadingView();
                        view.showNetError(e.getCode());
                    }
                });
    }
}
