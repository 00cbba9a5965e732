/*
 * Shows a sleep-music screen with a banner, a row of category tabs and a bottom player bar, and
 * keeps that bar and a sleep-countdown label in step with a shared music player. initView creates
 * the presenters and the network monitor and subscribes to MusicEvent. initData uses those
 * objects, so it needs initView to have run first; it shows cached banner and tab JSON when both
 * exist, then asks both presenters to refresh. The presenter callbacks write fresh lists back to
 * the cache and rebuild the views, and showNetError falls back on that cache. onDestroy undoes the
 * subscription, the ticker and the receiver that initView set up.
 */
package com.velratia.sunalone.page.homePage.sleepMusic;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.entity.MusicBean;
import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;
import com.velratia.sunalone.entity.sleep.SleepBannerBean;
import com.velratia.sunalone.entity.sleep.SleepTabItemBean;
import com.velratia.sunalone.page.aiTranslation.gpt.manager.AudioPlayerManager;
import com.velratia.sunalone.page.soundTherapy.PlayMusicActivity;
import com.velratia.sunalone.page.soundTherapy.SleepSortListFragment;
import com.velratia.sunalone.page.soundTherapy.SoundTherapyContract;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.RxTimer;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.SharedPreferenceUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.TimeUtils;
import com.velratia.sunalone.tools.Utils;
import com.velratia.sunalone.tools.notification.NotificationCenter;
import com.velratia.sunalone.tools.notification.Subscriber;
import com.velratia.sunalone.widget.LoadingView;
import com.velratia.sunalone.widget.dialog.FavoriteMusicListDialog;
import com.velratia.sunalone.widget.dialog.InterstitialAdFullDialog;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ProductContract;
import unnamed.ProductPresenter;
import unnamed.JsonUtils;
import unnamed.MusicPrepareTask;
import unnamed.CountdownManager;
import unnamed.SleepBannerAdapter;
import unnamed.MusicEvent;
import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.SleepMusicBinding;
import unnamed.SleepTabPresenter;
import unnamed.MusicPlaylistManager;
import unnamed.SleepBannerPresenter;
import unnamed.NetworkMonitor;
import unnamed.MusicPlayer;
import unnamed.SleepTabPagerAdapter;

/**
 * Acts as the view for the banner, tab and ad presenters and as the retry callback of the loading
 * view.
 */
public class SleepMusicActivity extends BaseActivity<SleepMusicBinding> implements SoundTherapyContract.BannerView, SoundTherapyContract.TabView, LoadingView.CallBack, ProductContract.View2 {
    public static final String TAG = "SleepMusicActivity";
    /**
     * Raw tab JSON last read from the cache; initData, onResume and showNetError each read it
     * again before checking it.
     */
    public String tabCache;
    /**
     * Built on the first setBanner call only; later calls just replace its data.
     */
    public SleepBannerAdapter bannerAdapter;
    public String bannerCache;
    public SleepMusicBinding binding;
    public NetworkMonitor networkMonitor;
    /**
     * Tab selected after each pager rebuild; nothing in this class assigns it after its initial 0.
     */
    public int currentTab = 0;
    /**
     * Together with musicId, downloadUrl and imgUrl, this is the track bound to the player bar.
     * Type-1 events and favorite-list picks set these fields, and the bar's click listeners read
     * them.
     */
    public String musicName;
    public SleepTabPresenter tabPresenter;
    public SleepBannerPresenter bannerPresenter;
    public ProductPresenter adHelper;
    public String musicId;
    public String downloadUrl;
    public String imgUrl;
    /**
     * Holds one fragment per tab; initTabView clears it and fills it again.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Milliseconds left on the sleep countdown, copied from CountdownManager and lowered by 1000
     * on each tick.
     */
    public long remainingTime = 0;
    /**
     * Drives updateRemainingTimerView once per second while a countdown is running.
     */
    public final RxTimer countdownTmer = new RxTimer();
    /**
     * Type 1 shows the player bar and rebinds its controls to the track in the event. Type 0
     * only flips the button to the play icon, and only while the bar is visible.
     */
    public final Subscriber<MusicEvent> playEventSubscriber = event -> {
        if (event.type == 1) {
            binding.playerBar.setVisibility(View.VISIBLE);
            if (MusicPlayer.getInstance(SleepMusicActivity.this).isPlaying()) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
            } else {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            }
            musicId = event.musicId;
            musicName = event.musicName;
            downloadUrl = event.musicUrl;
            imgUrl = event.iconUrl;
            initBottom();
            // Listeners are set again on each type-1 event. They read the fields at click time,
            // so they act on the last track received or picked.
            binding.playButton.setOnClickListener((v) -> {
                if (MusicPlayer.getInstance(SleepMusicActivity.this).isPlaying()) {
                    // Pausing flips the icon to play at once, without waiting for a later event.
                    MusicPlayer.getInstance(SleepMusicActivity.this).pauseMusic(this);
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
                } else {
                    // When the track is not playing, MusicPrepareTask is given the stored URL, id
                    // and name, and the icon changes to pause before playback is confirmed.
                    new MusicPrepareTask(SleepMusicActivity.this, downloadUrl, musicId, musicName).execute();
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
                }
            });

            binding.favoriteListButton.setOnClickListener((v) -> {
                FavoriteMusicListDialog dialog = new FavoriteMusicListDialog(musicName, this, new FavoriteMusicListDialog.OnClickListener() {
                    @Override
                    public void onItemClick(MusicBean musicBean, int position) {
                        // Picking a favorite replaces the bound track and starts preparing it. The
                        // play icon is not touched here.
                        musicId = String.valueOf(musicBean.getId());
                        musicName = musicBean.getName();
                        downloadUrl = musicBean.getDownloadUrl();
                        imgUrl = musicBean.getImgUrl();
                        new MusicPrepareTask(SleepMusicActivity.this, downloadUrl, musicId, musicName).execute();
                        initBottom();
                    }

                    @Override
                    public void onPlayModel(int model, List<MusicBean> musicDatas) {
                        // Any mode other than MODE_LIST or MODE_SINGLE is stored as MODE_RANDOM.
                        if (MusicPlaylistManager.MODE_LIST == model) {
                            MusicPlaylistManager.setMusicPlayOrderMode(SleepMusicActivity.this, MusicPlaylistManager.MODE_LIST);
                        } else if (MusicPlaylistManager.MODE_SINGLE == model) {
                            MusicPlaylistManager.setMusicPlayOrderMode(SleepMusicActivity.this, MusicPlaylistManager.MODE_SINGLE);
                        } else {
                            MusicPlaylistManager.setMusicPlayOrderMode(SleepMusicActivity.this, MusicPlaylistManager.MODE_RANDOM);
                        }
                    }

                    @Override
                    public void onDeleteClick() {

                    }
                });
                dialog.show();
            });
            binding.playerBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full player with whatever track the fields hold at click time.
                    PlayMusicActivity.actionStart(SleepMusicActivity.this, musicId, downloadUrl, musicName, imgUrl);
                }
            });
        } else if (event.type == 0) {
            // Checks binding for null first, so the event is ignored when no view is inflated.
            if (binding != null && binding.playerBar.getVisibility() == View.VISIBLE) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            }
        }

        // This runs for every event type. It restarts the one-second ticker from CountdownManager's
        // own remaining time, so any local drift is dropped. Cancel comes first so two intervals
        // never run at once.
        if (CountdownManager.isCountdownRunning()) {
            remainingTime = CountdownManager.getRemainingTime();
            binding.countdownText.setVisibility(View.VISIBLE);
            countdownTmer.cancel();
            countdownTmer.interval(0, 1000, unused -> updateRemainingTimerView());
        } else {
            binding.countdownText.setVisibility(View.GONE);
            countdownTmer.cancel();
        }
    };

    @Override
    public void onRetry() {
        if (bannerPresenter != null) {
            bannerPresenter.refreshData();
        }
        if (tabPresenter != null) {
            tabPresenter.refreshData();
        }

    }

    /**
     * Callers must set imgUrl and musicName before calling, because the bar only reflects those
     * fields.
     */
    private void initBottom() {
        binding.coverImage.showRoundImg(imgUrl);
        binding.musicNameText.setText(musicName);
    }

    /**
     * Builds one SleepSortListFragment per tab, using the tab's name as the title and its id
     * parsed with Integer.parseInt. A non-numeric id throws NumberFormatException. initData's
     * cache path catches that exception.
     */
    private void initTabView(List<SleepTabItemBean> data) {
        fragments.clear();
        binding.tabContainer.setVisibility(View.VISIBLE);
        String[] mTitles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            String title = data.get(i).getName();
            int id = Integer.parseInt(data.get(i).getId());
            mTitles[i] = title;
            fragments.add(SleepSortListFragment.newInstance(id, title, null));
        }
        SleepTabPagerAdapter pagerAdapter = new SleepTabPagerAdapter(fragments, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the tab count keeps every tab's fragment alive once created.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setScroll(false);
        binding.tabLayout.setViewPager(binding.viewPager, mTitles);
        binding.tabLayout.setCurrentTab(currentTab);
        binding.tabLayout.setIndicatorColor(getResources().getColor(R.color.blue_6));
        binding.tabLayout.setTextSelectColor(getResources().getColor(R.color.blue_6));
    }

    /**
     * Each tick lowers the time by one second before formatting it. For example, 3,725,000 becomes
     * 3,724,000 ms, which is 3724 s and shows as 01:02:04. A value of 1,500 drops to 500 and takes
     * the else branch.
     */
    private void updateRemainingTimerView() {
        remainingTime -= 1000;
        // Once less than a full second is left, the ticker stops, the text is hidden and the play
        // button is synced to the player instead of showing 00:00:00.
        if (remainingTime > 999) {
            String timer = String.format(
                    Locale.getDefault(), "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(remainingTime),
                    TimeUnit.MILLISECONDS.toMinutes(remainingTime) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(remainingTime) % 60
            );
            if (binding != null) {
                binding.countdownText.setText(timer);
            }
        } else {
            countdownTmer.cancel();
            if (binding != null) {
                binding.countdownText.setVisibility(View.GONE);
                if (MusicPlayer.getInstance(SleepMusicActivity.this).isPaused() || !MusicPlayer.getInstance(SleepMusicActivity.this).isPlaying()) {
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
                } else {
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // When the network comes back, both lists are refetched. Disconnects leave the cached
        // views in place.
        networkMonitor.setNetworkStateListener(new NetworkMonitor.NetworkStateListener() {
            @Override
            public void onNetworkConnected() {
                bannerPresenter.refreshData();
                tabPresenter.refreshData();
            }

            @Override
            public void onNetworkDisconnected() {
            }
        });
        bannerCache = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCache = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        // Cached content is shown only when both banner and tab JSON arrays exist. A parse failure is
        // printed and the page relies on the refresh below.
        if (!TextUtils.isEmpty(bannerCache) && !TextUtils.isEmpty(tabCache)) {
            hideLoadingView();
            try {
                Log.e(TAG, "cacheBannerData =" + bannerCache);
                setBanner(JsonUtils.parseArray(bannerCache, SleepBannerBean.class), false);
                initTabView(JsonUtils.parseArray(tabCache, SleepTabItemBean.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even after the cache has been shown, so fresh results replace it through
        // setBannerSuccess and loadTabSuccess.
        bannerPresenter.refreshData();
        tabPresenter.refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any audio that AudioPlayerManager is playing each time this screen comes to the
        // front.
        AudioPlayerManager.getInstance().audioStopMusic(this);
        StatusBarUtils.setStatusBarDark(this, false, false);
        // Whether ad placement 4 is requested is decided by Utils.requestAd, using the three
        // preference keys that setDataSuccess writes.
        if (Utils.requestAd(4, "SP_SLEEP_TIME", "SP_SLEEP_CLICK_COUNT", "SP_SLEEP_REQUEST_INTERVAL")) {
            adHelper.refreshData(4);
        }
        // Playback may have changed on another screen, so the bar's icon is synced to the player
        // again.
        if (binding != null && binding.playerBar.getVisibility() == View.VISIBLE) {
            if (MusicPlayer.getInstance(this).isPaused() || !MusicPlayer.getInstance(this).isPlaying()) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            } else {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
            }
        }
        bannerCache = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCache = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        // Refetches only when either cache entry is missing; otherwise the data from initData
        // stays.
        if (TextUtils.isEmpty(bannerCache) || TextUtils.isEmpty(tabCache)) {
            if (bannerPresenter != null) {
                bannerPresenter.refreshData();
            }
            if (tabPresenter != null) {
                tabPresenter.refreshData();
            }
        }
    }

    @Override
    public SleepMusicBinding getViewBinding() {
        // Kept in a field so the event subscriber and callbacks can reach the views. The null
        // checks elsewhere guard calls made before this point.
        binding = SleepMusicBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarDark(this, false, false);
        binding.titleBar.setTitle(getString(R.string.sleep_title));
        binding.titleBar.hideBottomLine();
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.registerNetworkReceiver();
        // Same countdown start-up as in the event subscriber, so a countdown begun on another
        // screen shows as soon as this one opens.
        if (CountdownManager.isCountdownRunning()) {
            remainingTime = CountdownManager.getRemainingTime();
            binding.countdownText.setVisibility(View.VISIBLE);
            countdownTmer.cancel();
            countdownTmer.interval(0, 1000, unused -> updateRemainingTimerView());
        } else {
            binding.countdownText.setVisibility(View.GONE);
            countdownTmer.cancel();
        }

        // From here on, play events update the bar. onDestroy removes this same subscriber
        // instance.
        NotificationCenter.defaultCenter().subscriber(MusicEvent.class, playEventSubscriber);
        binding.loadingView.setLoadingViewCallBack(this);
        tabPresenter = new SleepTabPresenter(this);
        bannerPresenter = new SleepBannerPresenter(this);
        adHelper = new ProductPresenter(this);

        binding.tabLayout.setNestedScrollingEnabled(false);
        // Tabs stay hidden until initTabView has data to show.
        binding.tabContainer.setVisibility(View.GONE);

        // Restores the stored loop mode, defaulting to MODE_LIST. The stored value must be an
        // Integer or the cast throws ClassCastException.
        Integer loopMode = (Integer) SharedPreferenceUtils.get(SleepMusicActivity.this, "music_loop_mode", MusicPlaylistManager.MODE_LIST);
        MusicPlaylistManager.setMusicPlayOrderMode(SleepMusicActivity.this, loopMode);
    }

    @Override
    public void loadFail() {
    }

    /**
     * An empty or null list hides the banner but is still passed to the adapter. isUpdateCache
     * only counts when the adapter is first built.
     */
    private void setBanner(List<SleepBannerBean> banners, boolean isUpdateCache) {
        if (CommonUtils.isEmpty(banners)) {
            binding.banner.setVisibility(View.GONE);
        } else {
            binding.banner.setVisibility(View.VISIBLE);

        }
        if (bannerAdapter == null) {
            bannerAdapter = new SleepBannerAdapter(this, banners, isUpdateCache);
            binding.banner.setAdapter(bannerAdapter)
                    .addBannerLifecycleObserver(this)
                    .setIndicator(new CircleIndicator(this))
                    .setBannerRound2(20);
        }
        bannerAdapter.setDatas(banners);
        // The listener is set again on each call. A banner click opens the player with the app
        // name plus the banner id as the track title.
        bannerAdapter.setOnItemClickListener(new SleepBannerAdapter.OnItemClickListener() {
            @Override
            public void click(SleepBannerBean data) {
                PlayMusicActivity.actionStart(SleepMusicActivity.this, String.valueOf(data.getId()), data.getMusicUrl(), getString(R.string.app_name) + data.getId(), data.getImageUrl());
            }
        });
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoadingView();
    }

    @Override
    public void showNetError(int code) {
        bannerCache = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCache = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        if (!TextUtils.isEmpty(bannerCache) && !TextUtils.isEmpty(tabCache)) {
            binding.loadingView.setVisibility(View.GONE);
        } else {
            if (code == 1007) {
                binding.loadingView.showNoDataView();
            } else {
                binding.loadingView.showNoNetView();
            }
        }
    }

    @Override
    public void showEmpty() {
        binding.loadingView.showNoDataView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscriber, ticker and receiver are each released here so none outlives the
        // activity.
        NotificationCenter.defaultCenter().unsubscribe(MusicEvent.class, playEventSubscriber);
        countdownTmer.cancel();
        networkMonitor.unregisterNetworkReceiver();
    }

    @Override
    public void loadTabSuccess(@Nullable List<SleepTabItemBean> data, boolean isCache) {
        Log.i(TAG, "loadTabSuccess:list:" + data.size());
        if (!CommonUtils.isEmpty(data)) {
            String json = GsonUtils.toJson(data);
            CacheUtils.putToCache(CacheKey.SLEEP_TAB_CACHE_KEY.getKey(), json);
            initTabView(data);
        }
    }

    @Override
    public void setBannerSuccess(List<SleepBannerBean> data, boolean isCache, boolean isUpdateCache) {
        Log.i(TAG, "saveResultData:list:" + data.size());
        if (!CommonUtils.isEmpty(data)) {
            String json = GsonUtils.toJson(data);
            Log.i(TAG, "saveResultData:json:" + json);
            CacheUtils.putToCache(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey(), json);
            setBanner(data, isUpdateCache);
        }
    }

    @Override
    public void hideBanner() {
        // A null list makes setBanner hide the banner view.
        setBanner(null, false);
    }

    @Override
    public void setDataSuccess(AdConfigInfoBean result, boolean isCache, boolean isUpdateCache) {
        // Only a shown ad counts: the counter, the day and the request time feed the ad gate.
        if (result != null) {
            new InterstitialAdFullDialog(this).loadProduct(result);
            int count = SPUtils.getInstance().getInt("SP_SLEEP_CLICK_COUNT", 0);
            SPUtils.getInstance().putInt("SP_SLEEP_CLICK_COUNT", count + 1);
            SPUtils.getInstance().putString("SP_SLEEP_TIME", TimeUtils.getToDayStr());
            SPUtils.getInstance().putLong("SP_SLEEP_REQUEST_INTERVAL", System.currentTimeMillis());
        }
    }

    @Override
    public void hideLoadingView() {
        if (binding != null) {
            binding.loadingView.hide();
            binding.loadingView.hideAllView();
        }
    }
}
