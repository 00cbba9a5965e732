/*
 * Runs the settings screen: three rows open the device-info, language and feedback screens, and
 * the app-info row either starts an update or opens the about screen. The version presenter's
 * result arrives in loadVersionSuccess, which caches a newer version as JSON and sets a flag in
 * SPUtils. initView, onClick and onResume each read that cache back through getData and compare it
 * with the installed version prefixed by "v". Automatic checks pass through a storage-permission
 * step before reaching AppUpdateManager, while a tap on the app-info row calls it directly.
 */
package com.velratia.sunalone.page.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.entity.update.VersionData;
import com.velratia.sunalone.page.feedback.FeedbackActivity;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.Utils;

import unnamed.ActivityDevSettingBinding;
import unnamed.AppLanguage;
import unnamed.AppUpdateManager;
import unnamed.VersionUpdateContracts;
import unnamed.VersionUpdatePresenter;

/**
 * Settings hub. It checks for app updates on resume until one has been found and cached, then
 * keeps that result in SP_UPDATE_DATA until that version is installed.
 */
public class DevSettingActivity extends BaseActivity<ActivityDevSettingBinding> implements VersionUpdateContracts.VersionView, View.OnClickListener {
    /**
     * Created in initView and used by onResume; its answer comes back through loadVersionSuccess.
     */
    public VersionUpdatePresenter versionPresenter;
    /**
     * Passed unchanged to AppUpdateManager.checkVersion on both the automatic path and the tap
     * path.
     */
    public ActivityResultLauncher<Intent> installLauncher;

    // 是否由点击事件触发版本检查
    public boolean isClickToUpdateApp;

    @Override
    public ActivityDevSettingBinding getViewBinding() {
        return ActivityDevSettingBinding.inflate(getLayoutInflater());
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.mine_setting,this);
        binding.titleBar.hideBottomLine();
        versionPresenter = new VersionUpdatePresenter(this);
        binding.rlDevInfo.setOnClickListener(this);
        binding.rlAppInfo.setOnClickListener(this);
        binding.rlLanguage.setOnClickListener(this);
        binding.rlFeedback.setOnClickListener(this);

        // 查询版本信息
        String updateStr = SPUtils.getInstance().getString("SP_UPDATE_DATA");
        // The label is only set when a parsable cache exists. Example: installed 1.2.0 gives
        // "v1.2.0"; a cached "v1.3.0" with needUpdate true shows check_app_name, while a cached
        // "v1.2.0" shows "v1.2.0". With no cache, the row keeps its layout text.
        if (!TextUtils.isEmpty(updateStr)) {
            VersionData versionData = getData(updateStr);
            if (versionData != null) {
                String currentVersion = "v"+Utils.getVersion(DevSettingActivity.this);
                if (versionData.isNeedUpdate() && !versionData.getVersion().equals(currentVersion)) {
                    binding.tvAppVersion.setText(R.string.check_app_name);
                } else {
                    binding.tvAppVersion.setText(currentVersion);
                }
            }
        }
        String language = SPUtils.getInstance().getString("CURRENT_LANGUAGE");
        if (TextUtils.isEmpty(language)) {
            // 未设置语言时显示跟随系统
            binding.tvLanguage.setText(R.string.is_follow_system);
        } else {
            // Any non-empty stored code is turned into display text by
            // AppLanguage.getLanguageString.
            String languageText = AppLanguage.getLanguageString(language, DevSettingActivity.this);
            binding.tvLanguage.setText(languageText);
        }
    }
    @Override
    public void initData() {
        super.initData();
    }


    /**
     * 解析最新版本Json数据
     * @param jsonStr 最新版本Json数据
     * @return VersionData
     */
    private VersionData getData(String jsonStr) {
        // Returns null for a null or empty string, so every caller null-checks the result before
        // reading the version.
        if (!TextUtils.isEmpty(jsonStr)) {
            return new Gson().fromJson(jsonStr, VersionData.class);
        }
        return null;
    }

    @Override
    public void loadVersionSuccess(VersionData data ,boolean isCache) {
        // 查询版本信息
        String currentVersion = "v"+Utils.getVersion(this);
        // Uses the same "v"-prefixed comparison as initView. A newer version marks this as an
        // automatic check, caches it so later taps and resumes can use it, and starts the
        // permission-guarded download. Otherwise the cache is emptied and any stored APK is
        // deleted. The emptied cache then parses to null, which by itself makes onResume query
        // again.
        if (data.isNeedUpdate() && !data.getVersion().equals(currentVersion)) {
            // 检查存储读写权限
            isClickToUpdateApp = false;
            // Once set, onResume stops querying the server until this version is installed, and the
            // cached data alone drives the app-info row.
            SPUtils.getInstance().putBoolean("SP_UPDATE_GET",true);
            SPUtils.getInstance().putString("SP_UPDATE_DATA",VersionData.toJson(data));
            checkStoragePermission(data,isClickToUpdateApp);
            binding.tvAppVersion.setText(R.string.check_app_name);
        } else {
            SPUtils.getInstance().putString("SP_UPDATE_DATA","");
            AppUpdateManager.getInstance().deleteApkIfExists(this);
        }
    }



    /**
     * Without WRITE_EXTERNAL_STORAGE, it only issues the request with code 10000 and returns, so
     * checkVersion is not called from here on that path. With the permission, it hands the version
     * to AppUpdateManager.
     */
    private void checkStoragePermission(VersionData versionData,boolean isClickToUpdateApp) {
        // 检查存储读写权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10000);
        } else {
            // 有权限，进行文件操作
            AppUpdateManager.getInstance().checkVersion(this,versionData,installLauncher,isClickToUpdateApp);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; an id that matches none of the four does nothing.
        if (v.getId() == R.id.rl_devInfo) {
            Intent devIntent = new Intent(DevSettingActivity.this,DeviceInfoActivity.class);
            startActivity(devIntent);
        } else if (v.getId() == R.id.rl_appInfo) {
            // Only a parsable cache whose version needs an update and differs from the installed
            // one starts the update, flagged as user-initiated. An empty cache, a null parse or an
            // up-to-date version each open AboutActivity instead.
            String updateStr = SPUtils.getInstance().getString("SP_UPDATE_DATA");
            if (!TextUtils.isEmpty(updateStr)) {
                VersionData versionData = getData(updateStr);
                if (versionData != null) {
                    String currentVersion = "v"+Utils.getVersion(DevSettingActivity.this);
                    if (versionData.isNeedUpdate() && !versionData.getVersion().equals(currentVersion)) {
                        isClickToUpdateApp = true;
                        // 检查版本更新
                        AppUpdateManager.getInstance().checkVersion(this,versionData,installLauncher,isClickToUpdateApp);
                    } else {
                        Intent aboutIntent = new Intent(DevSettingActivity.this,AboutActivity.class);
                        startActivity(aboutIntent);
                    }
                } else {
                    Intent aboutIntent = new Intent(DevSettingActivity.this,AboutActivity.class);
                    startActivity(aboutIntent);
                }
            } else {
                Intent aboutIntent = new Intent(DevSettingActivity.this,AboutActivity.class);
                startActivity(aboutIntent);
            }
        } else if (v.getId() == R.id.rl_language) {
            Intent lanIntent = new Intent(DevSettingActivity.this,LanguageActivity.class);
            startActivity(lanIntent);
        } else if (v.getId() == R.id.rl_feedback) {
            Intent feedbackIntent = new Intent(DevSettingActivity.this, FeedbackActivity.class);
            startActivity(feedbackIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume until an update has been found, and again once the found version is
        // installed, so returning to this screen repeats the check.
        VersionData foundData = getData(SPUtils.getInstance().getString("SP_UPDATE_DATA"));
        // Short-circuit order matters here: foundData is null-checked before getVersion is read.
        // Example: with the flag set, a cache of "v1.3.0" and 1.2.0 installed, the query is
        // skipped. After 1.3.0 is installed, the strings match and the query runs again.
        if (!SPUtils.getInstance().getBoolean("SP_UPDATE_GET",false) || foundData == null
                || foundData.getVersion().equals("v"+Utils.getVersion(this))){
            // 检查软件升级
            versionPresenter.refreshData();
        }
    }
}
