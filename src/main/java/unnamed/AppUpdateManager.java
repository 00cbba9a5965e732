/*
 * Runs the app-update flow. checkVersion shows a two-button dialog for the given version data, and
 * its update button starts download. download fetches the package on a pool thread into a
 * temporary file and renames it into the cache update folder. Back on the main thread, it opens
 * the package installer. The single shared instance keeps the downloading flag, which stops a
 * second download from starting, and deleteApkIfExists removes an earlier package from the same
 * path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.update.VersionData;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.common.Constant;
import com.velratia.sunalone.tools.thread.ThreadPoolUtil;
import com.velratia.sunalone.widget.dialog.customDialog.CustomDialog;
import com.velratia.sunalone.widget.dialog.customDialog.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer app version, downloads its package into the cache and hands it to the installer.
 * An automatic check offers nothing while a download is under way; a user's tap always offers.
 */
public class AppUpdateManager {
    private static final String TAG = "AppUpdateManager";
    private static final String APK_NAME = "sunalone.apk";
    private static AppUpdateManager instance;

    /**
     * True from the start of a download until its result is handled on the main thread; checked by
     * checkVersion for automatic checks and by download for every start.
     */
    private boolean downloading;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    public void checkVersion(Activity activity, VersionData data, ActivityResultLauncher<Intent> installLauncher, boolean userInitiated) {
        if (activity == null || activity.isFinishing() || data == null) {
            return;
        }
        // A tap while a download runs still shows the dialog, but its update button then does
        // nothing because download returns early.
        if (!userInitiated && downloading) {
            return;
        }
        CustomDialog dialog = DialogHelper.showDoubleDialog(activity, activity.getString(R.string.click_later),
                activity.getString(R.string.click_update_now),
                activity.getString(R.string.update_version_msg, data.getVersion()), data.getContent());
        dialog.setOnLeftBtnListener(v -> dialog.dismiss());
        dialog.setOnRightBtnListener(v -> {
            dialog.dismiss();
            download(activity, data.getDownloadUrl(), installLauncher);
        });
        dialog.show();
    }

    public void deleteApkIfExists(Context context) {
        if (context == null) {
            return;
        }
        File apk = getApkFile(context);
        if (apk.exists() && !apk.delete()) {
            LogUtils.d(TAG, "could not delete " + apk);
        }
    }

    private File getApkFile(Context context) {
        return new File(new File(context.getCacheDir(), Constant.AppConstant.DIR_UPDATE), APK_NAME);
    }

    private void download(Activity activity, String url, ActivityResultLauncher<Intent> installLauncher) {
        // A null or empty url, or a download already running, starts nothing and shows no toast.
        if (downloading || TextUtils.isEmpty(url)) {
            return;
        }
        downloading = true;
        ToastUtil.showToastShort(R.string.download_updates);
        File apk = getApkFile(activity);
        ThreadPoolUtil.post(() -> {
            boolean ok = save(url, apk);
            // The flag is cleared and the result handled on the main thread, where the flag was
            // set, so reads and writes of downloading stay on one thread.
            MainThreadUtils.postOnMainThread(() -> {
                downloading = false;
                // A failure shows a toast even if the page has closed, but the installer is only
                // opened for a page that is not finishing.
                if (!ok) {
                    ToastUtil.showToastShort(R.string.request_failed);
                } else if (!activity.isFinishing()) {
                    install(activity, apk, installLauncher);
                }
            });
        });
    }

    private boolean save(String url, File apk) {
        // The body goes to a file named after the package plus .part and is renamed only after all
        // of it is read, so the package path never holds a partial download.
        File part = new File(apk.getParentFile(), apk.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            if (!apk.getParentFile().exists() && !apk.getParentFile().mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any answer other than 200, e.g. a 404, fails the download without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.d(TAG, "download answered " + connection.getResponseCode());
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // The result is the rename's success; the finally block then deletes the temporary
            // file, which after a successful rename no longer exists and after a failure holds the
            // partial data.
            return part.renameTo(apk);
        } catch (Exception e) {
            LogUtils.d(TAG, "download failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            part.delete();
        }
    }

    private void install(Activity activity, File apk, ActivityResultLauncher<Intent> installLauncher) {
        // The authority is the package name plus .fileprovider, which must match a FileProvider
        // declared for the app whose paths cover the cache update folder, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a launcher the caller gets the installer's result back; without one the installer
        // is simply started.
        if (installLauncher != null) {
            installLauncher.launch(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
