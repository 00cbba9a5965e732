/*
 * ProjectInfoView receives setDataSuccess or loadFail after Presenter.refreshData. The presenter
 * takes no arguments, so an implementation must find the key itself.
 */
package unnamed;

import com.velratia.sunalone.entity.ProjectInfo;

/**
 * The server's configuration of the connected product, asked for by the project key "pid-uid"
 * stored under KEY_DEVICE_PROJECT.
 */
public interface ProjectInfoContract {

    interface ProjectInfoView extends BaseView {
        void setDataSuccess(ProjectInfo projectInfo, boolean isCache, boolean isRefresh);

        void loadFail();
    }

    interface Presenter extends BasePresenter<ProjectInfoView> {
        void refreshData();
    }
}
