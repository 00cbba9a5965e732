/*
 * Runs the ad, product, project, version and guide presenters against the backend that
 * BackendStubTestCase starts. Each presenter reports into one Page object. Page implements all the
 * view interfaces and keeps the last report of each kind, so a test awaits until the field it
 * needs is no longer null. Its fails field counts loadFail calls from any presenter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velratia.sunalone.entity.ProjectInfo;
import com.velratia.sunalone.entity.adconfig.AdConfigData;
import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;
import com.velratia.sunalone.entity.guid.NewGuidBean;
import com.velratia.sunalone.entity.update.VersionData;
import com.velratia.sunalone.page.guid.GuideContract;
import com.velratia.sunalone.tools.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class ConfigPresentersTest extends BackendStubTestCase {

    /** Takes the reports of the ad, product, version and guide presenters. */
    static class Page implements DataContract.DataView, ProductContract.View2, VersionUpdateContracts.VersionView, GuideContract.View2 {
        List<AdConfigData> slots;
        AdConfigInfoBean ad;
        ProjectInfo project;
        VersionData version;
        List<NewGuidBean> guides;
        int fails;

        /**
         * The two setDataSuccess overloads differ only by parameter type, so slot lists and single
         * ads land in separate fields.
         */
        @Override public void setDataSuccess(List<AdConfigData> data, boolean isCache, boolean isRefresh) { slots = data; }
        @Override public void setDataSuccess(AdConfigInfoBean data, boolean isCache, boolean isRefresh) { ad = data; }
        @Override public void setDataSuccess(ProjectInfo data, boolean isCache, boolean isRefresh) { project = data; }
        @Override public void loadVersionSuccess(VersionData data, boolean isSuccess) { version = data; }
        @Override public void loadRecListSuccess(List<NewGuidBean> list, boolean show, boolean isCache, boolean isRefresh) { guides = list; }
        /**
         * Disposables are ignored, so requests are not cancelled at the end of a test.
         */
        @Override public void addNetDisposable(Disposable disposable) { }
        @Override public void loadFail() { fails++; }
    }

    @Test
    public void adSlotsAndTheAdOfASlot() throws Exception {
        Page page = new Page();
        new AdConfigPresenter(page).refreshData();
        // The product presenter reports the ad of slot 4 through the AdConfigInfoBean overload,
        // into page.ad.
        new ProductPresenter(page).refreshData(4);
        await(() -> page.slots != null && page.ad != null);
        assertEquals(List.of(3, 4, 5), page.slots.stream().map(AdConfigData::getPosition).toList());
        assertEquals(4, page.ad.getPosition());
        // Image URLs are expected to start with the local server's base URL.
        assertTrue(page.ad.getImageUrl().startsWith(baseUrl));
    }

    @Test
    public void projectInfoFollowsTheStoredProduct() throws Exception {
        Page page = new Page();
        // The presenter reads the stored project key to choose which project to load.
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "1-1");
        new ProjectInfoPresenter(page).refreshData();
        await(() -> page.project != null);
        assertTrue(page.project.isSupportAi());
        assertEquals(5, page.project.getEqConfig().getItems().size());

        // With this key, the presenter is expected to report one failure.
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "7-7");
        new ProjectInfoPresenter(page).refreshData();
        // page.project is still set from the first run, so the wait is on the fail count.
        await(() -> page.fails == 1);
    }

    @Test
    public void versionCheckOffersTheNewerVersionAndGuideFillsAtOnce() throws Exception {
        Page page = new Page();
        new GuidePresenter(page).refreshData();
        // No await here: the guide list is already filled when refreshData returns, with 9 entries
        // and id 9 last.
        assertEquals(9, page.guides.size());
        assertEquals(9, page.guides.get(8).getId());

        new VersionUpdatePresenter(page).refreshData();
        await(() -> page.version != null);
        // The version check must offer the newer version v1.1.0.
        assertTrue(page.version.isNeedUpdate());
        assertEquals("v1.1.0", page.version.getVersion());
    }
}
