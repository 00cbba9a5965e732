package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velratia.sunalone.entity.sleep.SleepBannerBean;
import com.velratia.sunalone.entity.sleep.SleepExclusiveBean;
import com.velratia.sunalone.entity.sleep.SleepListBean;
import com.velratia.sunalone.entity.sleep.SleepTabItemBean;
import com.velratia.sunalone.page.soundTherapy.SoundTherapyContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backendstub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SleepPresentersTest extends BackendStubTestCase {

    /** Takes the reports of the sleep presenters, as the sleep tab and its lists do. */
    static class Page implements SoundTherapyContract.RecListView, SoundTherapyContract.TabView,
            SoundTherapyContract.BannerView, SoundTherapyContract.ExclusiveView {
        final List<List<SleepListBean>> pages = new ArrayList<>();
        final List<Boolean> refreshFlags = new ArrayList<>();
        Boolean hasMore;
        Integer errorCode;
        List<SleepTabItemBean> tabs;
        List<SleepBannerBean> banners;
        final List<Boolean> exclusiveFromCache = new ArrayList<>();
        boolean hidden;

        @Override public void loadRecListSuccess(List<SleepListBean> list, boolean isMore, boolean isCache, boolean isRefresh) {
            pages.add(list);
            refreshFlags.add(isRefresh);
        }
        @Override public void updateHasMore(boolean isHasMore) { hasMore = isHasMore; }
        @Override public void showNetError(int code) { errorCode = code; }
        @Override public void loadTabSuccess(List<SleepTabItemBean> data, boolean isCache) { tabs = data; }
        @Override public void setBannerSuccess(List<SleepBannerBean> data, boolean isCache, boolean isRefresh) { banners = data; }
        @Override public void setExclusiveListSuccess(SleepExclusiveBean data, boolean isCache, boolean isRefresh) {
            exclusiveFromCache.add(isCache);
        }
        @Override public void hideView() { hidden = true; }
        @Override public void hideBanner() { }
        @Override public void showLoading() { }
        @Override public void hideLoadingView() { }
        @Override public void showEmpty() { }
    }

    @Test
    public void listPagesThroughACategory() throws Exception {
        Page page = new Page();
        SleepListPresenter presenter = new SleepListPresenter(page);
        presenter.refreshData(1);
        await(() -> page.hasMore != null);
        assertEquals(15, page.pages.get(0).size());
        assertTrue(page.hasMore);
        assertTrue(page.pages.get(0).get(0).getMusicUrl().startsWith(baseUrl + "files/"));

        page.hasMore = null;
        presenter.loadMore();
        await(() -> page.hasMore != null);
        assertEquals(5, page.pages.get(1).size());
        assertFalse(page.refreshFlags.get(1));
        assertFalse(page.hasMore);

        presenter.refreshData(99);
        await(() -> page.errorCode != null);
        assertEquals(1007, (int) page.errorCode);
    }

    @Test
    public void tabsBannerAndExclusiveShowCachedCopyOffline() throws Exception {
        Page page = new Page();
        new SleepTabPresenter(page).refreshData();
        new SleepBannerPresenter(page).refreshData();
        new ExclusivePresenter(page).refreshData();
        await(() -> page.tabs != null && page.banners != null && !page.exclusiveFromCache.isEmpty());
        assertEquals(4, page.tabs.size());
        assertEquals(3, page.banners.size());
        assertEquals(List.of(false), page.exclusiveFromCache);

        BackendServer.stop();
        Page offline = new Page();
        new ExclusivePresenter(offline).refreshData();
        new SleepTabPresenter(offline).refreshData();
        await(() -> offline.errorCode != null);
        assertEquals(List.of(true), offline.exclusiveFromCache);
        assertFalse(offline.hidden);
        assertEquals(ApiError.NETWORK_ERROR, (int) offline.errorCode);
    }
}
