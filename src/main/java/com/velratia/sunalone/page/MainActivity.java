/*
 * Hosts the app's four main pages in a view pager tied to a bottom bar, and at startup requests ad
 * config, user info, a token and optionally a registration through presenters that call back into
 * this activity's setDataSuccess and loadFail overloads. initView subscribes to two notification
 * events that onDestroy unsubscribes; the config event re-evaluates from five stored feature flags
 * whether transView is shown, and the tab event switches pages. Returned ad config is cached as
 * JSON and returned tokens are stored in shared preferences, with a 401 failure triggering another
 * token request.
 */
package com.velratia.sunalone.page;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.entity.adconfig.AdConfigData;
import com.velratia.sunalone.entity.login.UserInfo;
import com.velratia.sunalone.entity.login.UserTokenVO;
import com.velratia.sunalone.page.aiTranslation.TransAiToolFragment;
import com.velratia.sunalone.page.homePage.SuninHomeFragment;
import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.page.mine.MineFragment;
import com.velratia.sunalone.page.soundTherapy.SleepFragment;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.notification.NotificationCenter;
import com.velratia.sunalone.tools.notification.Subscriber;
import com.velratia.sunalone.widget.bottomnav.BottomBarItem;
import com.velratia.sunalone.widget.bottomnav.BottomBarLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityMainBinding;
import unnamed.AdConfigPresenter;
import unnamed.CacheUtils;
import unnamed.ConfigChangedEvent;
import unnamed.SleepTabPagerAdapter;
import unnamed.ProductContract;
import unnamed.RegisterPresenter;
import unnamed.SwitchTabEvent;
import unnamed.TokenPresenter;
import unnamed.UserInfoPresenter;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements BottomBarLayout.OnItemSelectedListener, ProductContract.AdConfigView ,
        LoginContract.StringResultView, LoginContract.UserInfoResultView,LoginContract.TokenResultView {
    public static final String TAG = "MainActivity";

    public List<BaseFragment> fragments;
    public RegisterPresenter registerPresenter;
    /**
     * When true, onKeyDown swallows the back key; initFragment resets it to false.
     */
    public boolean isBackBlocked = false;

    public AdConfigPresenter adConfigPresenter;

    public UserInfoPresenter userInfoPresenter;

    public TokenPresenter tokenPresenter;

    public boolean needsTransRefresh = false;
    /**
     * Runs on config changes: only when event.type is 1 or event.status is 2 does it mark
     * needsTransRefresh and re-check the transView visibility.
     */
    public final Subscriber<ConfigChangedEvent> configSubscriber = event -> {
        if (event.type == 1 || event.status == 2) {
            needsTransRefresh = true;
            setTransView();
        }
    };
    /**
     * Lets other code change the visible page by posting a SwitchTabEvent with the target index.
     */
    public final Subscriber<SwitchTabEvent> switchTabSubscriber = event -> {
        switchFragment(event.position);
    };

    public boolean hasPendingOp = false;

    @Override
    public ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        NotificationCenter.defaultCenter().subscriber(ConfigChangedEvent.class, configSubscriber);
        NotificationCenter.defaultCenter().subscriber(SwitchTabEvent.class, switchTabSubscriber);

        adConfigPresenter = new AdConfigPresenter(this);
        adConfigPresenter.refreshData();

        userInfoPresenter =new UserInfoPresenter(this);
        userInfoPresenter.refreshData();

        tokenPresenter = new TokenPresenter(this);

        registerPresenter =new RegisterPresenter(this );
        // The stored flag defaults to true, so registration only runs once something has stored
        // false under this key.
        if (!SPUtils.getInstance().getBoolean("SP_KEY_REGISTER_TOURIST", true)) {
            registerPresenter.refreshData();
        }
        setViewMarginTop();
        initFragment();

    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.setLanguage(this);
        // tokenPresenter is only assigned in initView, so this call needs initView to have run by
        // the time super.onCreate returns.
        tokenPresenter.refreshData();
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadFail(int errorCode) {
        // A 401 response triggers a fresh token request; other error codes are ignored.
        if (errorCode==401) {
            tokenPresenter.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stores true under KEY_RETRY_CONNECT_FIRST, then removes the two subscribers added in
        // initView so events no longer reach this destroyed activity.
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        NotificationCenter.defaultCenter().unsubscribe(ConfigChangedEvent.class, configSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(SwitchTabEvent.class, switchTabSubscriber);

    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isBackBlocked) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        LanguageUtil.setLanguage(this);
    }

    @Override
    public void setDataSuccess(String s, boolean isCache, boolean clearList) {

    }

    @Override
    public void setDataSuccess(List<AdConfigData> data, boolean isCache, boolean clearList) {
        // When CommonUtils.isEmpty reports the list as empty, the earlier cached value is left as
        // is; otherwise the whole list is serialized and cached under a single key.
        if (!CommonUtils.isEmpty(data)) {
            String json = GsonUtils.toJson(data);
            Log.i("aaaaaaaa", "saveResultData:json:"+json);
            CacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG", json);
        }
    }

    @Override
    public void setDataSuccess(UserInfo data, boolean isCache, boolean clearList) {

    }

    @Override
    public void setDataSuccess(UserTokenVO data, boolean isCache, boolean clearList) {
        // A null token result stores nothing, keeping whatever access and refresh tokens were
        // saved before.
        if (data != null) {
            SPUtils.getInstance().putString("KEY_TOKEN", data.getAccessToken());
            SPUtils.getInstance().putString("SP_KEY_REFRESH_TOKEN", data.getRefreshToken());
        }
    }



    private void initFragment() {
        // Clears the back block before the pages are built.
        isBackBlocked = false;

        binding.headerView.setVisibility(View.VISIBLE);

        fragments = new ArrayList<>();
        // List order fixes the pager indices that switchFragment uses: SuninHomeFragment 0,
        // TransAiToolFragment 1, SleepFragment 2, MineFragment 3.
        fragments.add(SuninHomeFragment.newInstance());

        fragments.add(TransAiToolFragment.newInstance());
        fragments.add(SleepFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        setTransView();

        SleepTabPagerAdapter adapter = new SleepTabPagerAdapter(fragments, getSupportFragmentManager());
        // The offscreen limit equals the page count (4), so the pager keeps every page alive
        // instead of recreating pages when switching.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(adapter);
        binding.bottomBar.setViewPager(binding.viewPager);
        binding.bottomBar.setOnItemSelectedListener(this);

    }



    private void setProductView() {
    }


    private void setTransView() {
        boolean headList = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_TRANSLATION", false);

        boolean aiEncyclopedia = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false);
        boolean soundRecording = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
        boolean doublePlug = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", false);
        boolean headsetScreen = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", false);
        // Any one of the five flags being true shows transView; since each defaults to false, it
        // stays hidden when none has been stored.
        if (headList || doublePlug || headsetScreen || aiEncyclopedia || soundRecording) {
            binding.transView.setVisibility(View.VISIBLE);
        }else {
            binding.transView.setVisibility(View.GONE);
        }
    }

    private void switchFragment(int position) {
        // Passing false jumps to the page without the smooth-scroll animation; position is not
        // range-checked here.
        binding.viewPager.setCurrentItem(position, false);
    }

}
