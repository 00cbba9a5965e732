/*
 * Checks for a newer app release. refreshData asks the API for the version with the platform label
 * and this install's own version string, and passes any returned data to the view. appVersion
 * reads versionName from the package manager and prefixes it with v, so a versionName of 2.3.1
 * becomes v2.3.1. A missing name or package yields null, which is sent as is.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.util.Log;

import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.entity.update.VersionData;

/**
 * Asks the server for the newest app version, sending this app's own ("v" + versionName) so the
 * server can tell whether an update is needed. A failed request reports nothing.
 */
public class VersionUpdatePresenter implements VersionUpdateContracts.VersionPresenter {
    private final VersionUpdateContracts.VersionView view;

    public VersionUpdatePresenter(VersionUpdateContracts.VersionView view) {
        this.view = view;
    }

    @Override
    public void refreshData() {
        ApiServiceProvider.request(view, ApiServiceProvider.getApiService().getVersion("android", appVersion()),
                new ApiSubscriber<VersionData>(null, false, false) {
                    @Override
                    public void onSuccess(ApiResult<VersionData> result, boolean isDataFromCache) {
                        // A success without a data body counts as nothing to report, so the view
                        // is never called with null.
                        if (result.getData() != null) {
                            view.loadVersionSuccess(result.getData(), true);
                        }
                    }

                    @Override
                    public void onFail(ApiError.Failure e) {
                        // Failures are only logged, so the view shows no error state; calling
                        // refreshData again makes a fresh request.
                        Log.w("VersionUpdatePresenter", "version check failed: " + e.getMessage());
                    }
                });
    }

    private static String appVersion() {
        BaseApplication app = BaseApplication.getInstance();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? null : "v" + name;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
