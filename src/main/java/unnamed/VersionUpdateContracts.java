/*
 * Pairs a view that receives loaded version data with a success flag and a presenter that triggers
 * refreshing that data.
 */
package unnamed;

import com.velratia.sunalone.entity.update.VersionData;

public interface VersionUpdateContracts {
    interface VersionView extends BaseView {

        void loadVersionSuccess(VersionData versionData, boolean isSuccess);
    }

    interface VersionPresenter extends BasePresenter<VersionView> {

        //更新数据
        void refreshData();
    }
}
