/*
 * Decides where the app goes at launch once the privacy policy has been accepted. initView pauses
 * any playing music, creates RegisterPresenter and calls updateView. updateView either shows the
 * privacy dialog or, two seconds later, opens the main screen or the SMS login screen depending on
 * the login-skip flag and the stored token. Accepting the dialog stores the consent and a UID,
 * starts the presenter and analytics, then runs updateView again; declining finishes this
 * activity. Both exits reset several connection and feature flags in preferences and finish the
 * splash.
 */
package com.velratia.sunalone.page.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.page.login.LoginBySmsActivity;
import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.common.Constant;
import com.velratia.sunalone.widget.dialog.PrivacyPolicyDialog;

import java.util.UUID;

import unnamed.ActivitySplashBinding;
import unnamed.AnalyticsManager;
import unnamed.MusicPlayer;
import unnamed.RegisterPresenter;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> implements LoginContract.StringResultView {
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread; onDestroy clears
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RegisterPresenter presenter;

    private void initProduceView() {
        String projectName = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
        String macAddress = SPUtils.getInstance().getString("KEY_MAC_ADDRESS");
        String userId = SPUtils.getInstance().getString("SP_USER_ID");
        String uid = SPUtils.getInstance().getString("KEY_UID");
    }

    /**
     * Writes false to every feature-support flag it lists; both navigation paths call it before
     * leaving.
     */
    private void isChinaModel() {
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI", false);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANSLATION", false);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", false);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", false);
        SPUtils.getInstance().putBoolean("SP_KEY_PRODUCT_STATUS", false);
        SPUtils.getInstance().putBoolean("SP_KEY_PRODUCT_STATUS", false);
    }

    private void showDialog() {
        PrivacyPolicyDialog mExitDialog = new PrivacyPolicyDialog(this, new PrivacyPolicyDialog.OnDialogClickListener() {
            @Override
            public void onAgree() {
                // The consent flag is stored before updateView runs again, so the re-check takes
                // the delayed navigation branch instead of reopening the dialog.
                SPUtils.getInstance().putBoolean("KEY_DEVICE_PRIVACY_POLICY", true);
                String uid = SPUtils.getInstance().getString("KEY_UID");
                // An existing UID is kept and only an empty one is replaced with a random UUID;
                // the result is written back either way.
                if (TextUtils.isEmpty(uid)) {
                    uid = UUID.randomUUID().toString();
                }
                SPUtils.getInstance().putString("KEY_UID", uid);
                // This activity receives the presenter's results through the StringResultView
                // callbacks setDataSuccess and loadFail.
                presenter.refreshData();
                AnalyticsManager.initStatistics(SplashActivity.this);
                initProduceView();
                updateView();
            }

            @Override
            public void onDisagree() {
                SplashActivity.this.finish();
            }
        });
        mExitDialog.show();
    }

    private void toLoginActivity() {
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        SPUtils.getInstance().putBoolean("SP_KEY_DEVICE_MANAGE_CLICK_DISCONNECT", false);
        isChinaModel();
        // The login screen gets IS_OTHER_LOGIN set to 1, and finish removes the splash so back
        // does not return to it.
        Intent intent = new Intent(SplashActivity.this, LoginBySmsActivity.class);
        intent.putExtra(Constant.IS_OTHER_LOGIN, 1);
        startActivity(intent);
        finish();
    }

    private void toMainActivity() {
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        SPUtils.getInstance().putBoolean("SP_KEY_DEVICE_MANAGE_CLICK_DISCONNECT", false);
        SPUtils.getInstance().putBoolean("SP_KEY_GET_LX_KEY_FIRST", false);
        SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC", false);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS", false);
        isChinaModel();
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void updateView() {
        if (!SPUtils.getInstance().getBoolean("KEY_DEVICE_PRIVACY_POLICY", false)) {
            showDialog();
        } else {
            // Navigation waits 2000 ms so the splash stays visible; the pending Runnable is
            // removed in onDestroy.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isLoginSkip = SPUtils.getInstance().getBoolean("SP_KEY_LOGIN_SKIP", false);
                    String token = SPUtils.getInstance().getString("KEY_TOKEN");

                    // A skip flag of true goes to main; otherwise an empty stored token goes to
                    // login and any other token goes to main. For example, skip false with an
                    // empty token opens the login screen.
                    if (isLoginSkip) {
                        toMainActivity();
                    } else {
                        if (TextUtils.isEmpty(token)) {
                            toLoginActivity();
                        } else {
                            toMainActivity();
                        }
                    }
                }
            }, 2000);
        }
    }

    @Override
    public ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarDark(this, false, true);
        // Any music the shared player is currently playing is paused when the splash starts.
        if (MusicPlayer.getInstance(this).isPlaying()) {
            MusicPlayer.getInstance(this).pauseMusic(this);
        }
        presenter = new RegisterPresenter(this);
        // updateView must come after the presenter is created because the dialog's agree handler
        // calls presenter.refreshData.
        updateView();
    }

    @Override
    public void loadFail() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarDark(this, false, true);
        LanguageUtil.setLanguage(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed navigation so it cannot start a screen after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setDataSuccess(String successText, boolean isCache, boolean isLogin) {

        // Only records that the tourist registration succeeded; the returned text and flags are
        // not read.
        SPUtils.getInstance().putBoolean("SP_KEY_REGISTER_TOURIST", true);
    }
}
