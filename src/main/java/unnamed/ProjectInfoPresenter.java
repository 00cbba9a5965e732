/*
 * refreshData reads the project key from SPUtils, asks the API for that project's info and
 * forwards the outcome. The view gets setDataSuccess with isCache false and isRefresh true, or
 * loadFail.
 */
package unnamed;

import com.velratia.sunalone.entity.ProjectInfo;
import com.velratia.sunalone.tools.SPUtils;

/**
 * Loads the configuration of the product stored under KEY_DEVICE_PROJECT ("pid-uid"). A product
 * the server does not know fails.
 */
public class ProjectInfoPresenter implements ProjectInfoContract.Presenter {
    private final ProjectInfoContract.ProjectInfoView view;

    public ProjectInfoPresenter(ProjectInfoContract.ProjectInfoView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        // The key is read on every call, so a product changed since the presenter was created is
        // picked up. Whatever SPUtils returns for a missing key goes to the request unchanged.
        String project = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getProjectInfo(project),
                new ApiSubscriber<ProjectInfo>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<ProjectInfo> result, boolean isDataFromCache) {
                        view.setDataSuccess(result.getData(), false, true);
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        view.loadFail();
                    }
                });
    }
}
