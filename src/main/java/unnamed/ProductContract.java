/*
 * Pairs each view with its presenter through BasePresenter. ConfigPresenter's refreshData loads
 * the slot list for AdConfigView, and Presenter2's refreshData(position) loads one slot's ad for
 * View2. Each view then gets either setDataSuccess or loadFail.
 */
package unnamed;

import com.velratia.sunalone.entity.adconfig.AdConfigData;
import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;

import java.util.List;

/**
 * The interstitial ads: the slot limits (AdConfigView) and the ad of one slot (View2).
 */
public interface ProductContract {

    interface AdConfigView extends BaseView {
        void setDataSuccess(List<AdConfigData> data, boolean isCache, boolean isRefresh);

        void loadFail();
    }

    /**
     * data is null when the slot has no ad.
     */
    interface View2 extends BaseView {
        void setDataSuccess(AdConfigInfoBean data, boolean isCache, boolean isRefresh);

        void loadFail();
    }

    interface ConfigPresenter extends BasePresenter<AdConfigView> {
        void refreshData();
    }

    interface Presenter2 extends BasePresenter<View2> {
        void refreshData(int position);
    }
}
