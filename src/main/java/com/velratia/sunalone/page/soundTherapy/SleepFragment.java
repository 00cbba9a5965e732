/*
 * Builds the sleep page: a banner, category tabs, an exclusive track grid, a bottom playback bar
 * and a sleep countdown label. loadData first shows cached banner and tab JSON when both exist,
 * then asks the banner, tab and exclusive presenters to refresh, and their success callbacks write
 * new JSON back to the cache and rebuild the views. MusicEvent notifications drive the bottom bar,
 * whose track lives in the musicId, musicName, musicUrl and musicImgUrl fields that the bar's
 * listeners and playMusicNext share. A one-second RxTimer ticker counts down a copy of
 * CountdownManager's remaining time. loadData uses the network monitor and presenters that
 * initView creates, so initView has to run first.
 */
package com.velratia.sunalone.page.soundTherapy;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.entity.MusicBean;
import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;
import com.velratia.sunalone.entity.sleep.SleepBannerBean;
import com.velratia.sunalone.entity.sleep.SleepExclusiveBean;
import com.velratia.sunalone.entity.sleep.SleepListBean;
import com.velratia.sunalone.entity.sleep.SleepTabItemBean;
import com.velratia.sunalone.page.aiTranslation.gpt.manager.AudioPlayerManager;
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
import com.velratia.sunalone.widget.dialog.AddDeviceTipDialog;
import com.velratia.sunalone.widget.dialog.FavoriteMusicListDialog;
import com.velratia.sunalone.widget.dialog.InterstitialAdFullDialog;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.CountdownManager;
import unnamed.ExclusivePresenter;
import unnamed.FragmentSleepBinding;
import unnamed.JsonUtils;
import unnamed.MusicEvent;
import unnamed.MusicPlayer;
import unnamed.MusicPlaylistManager;
import unnamed.NetworkMonitor;
import unnamed.MusicPrepareTask;
import unnamed.ProductContract;
import unnamed.ProductPresenter;
import unnamed.SleepBannerAdapter;
import unnamed.SleepBannerPresenter;
import unnamed.SleepListAdapter;
import unnamed.SleepTabPagerAdapter;
import unnamed.SleepTabPresenter;
import unnamed.ThreadUtils;
import unnamed.BluetoothViewModel;

/**
 * Acts as the view for the banner, tab and exclusive presenters and for the ad presenter, and as
 * the retry callback of the loading view.
 */
public class SleepFragment extends BaseFragment<FragmentSleepBinding> implements SoundTherapyContract.BannerView, SoundTherapyContract.TabView, SoundTherapyContract.ExclusiveView, LoadingView.CallBack, ProductContract.View2 {
    public static final String TAG = "SleepFragment";
    public BluetoothViewModel viewModel;
    public SleepBannerPresenter bannerPresenter;
    public SleepTabPresenter tabPresenter;
    public ExclusivePresenter exclusivePresenter;
    public AddDeviceTipDialog addDeviceTipDialog;
    public SleepBannerAdapter bannerAdapter;
    public NetworkMonitor networkMonitor;
    /**
     * Assigned in createBinding; the view code in this class reads this field rather than a
     * getter.
     */
    public FragmentSleepBinding binding;
    /**
     * This field and tabCacheJson hold the last cache reads; onFragmentResume, loadData and
     * showNetError re-read both and test them for emptiness.
     */
    public String bannerCacheJson;
    public String tabCacheJson;
    /**
     * The bar's current track. MusicEvent type 1, a favorite pick and playMusicNext replace all
     * four fields together.
     */
    public String musicId;
    public String musicName;
    public String musicUrl;
    public String musicImgUrl;
    /**
     * Read only by initTabView, which selects this tab; it starts at 0.
     */
    public int currentTabIndex = 0;
    /**
     * Copied from CountdownManager when the ticker starts and then lowered locally by 1000 per
     * tick, not re-read each second.
     */
    public long remainingTimeMillis = 0L; // 剩余时间（毫秒）
    /**
     * Cleared and refilled by each initTabView call, with one fragment per tab item in list order.
     */
    public List<BaseFragment> tabFragments = new ArrayList<>();
    public final RxTimer countdownTimer = new RxTimer();// 使用 RxJava 定时器相关内容
    /**
     * Working copy for playMusicNext; it starts as the bar's track and is copied back into the
     * four music fields at the end.
     */
    public String nextMusicUrl;
    public String nextMusicId;
    public String nextMusicImgUrl;
    public String nextMusicName;
    /**
     * Asked for ad config with 4 in onFragmentResume; the answer arrives in setDataSuccess.
     */
    public ProductPresenter adPresenter;
    public static SleepFragment newInstance() {
        return new SleepFragment();
    }
    @Override
    public String getPageName() {
        return "sleep";
    }

    /**
     * On every resume this stops AudioPlayerManager audio and resets the status bar. The ad
     * request is sent only when Utils.requestAd accepts 4 and the three SP keys, which
     * setDataSuccess updates after an ad is shown.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        AudioPlayerManager.getInstance().audioStopMusic(getActivity());
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        if (Utils.requestAd(4, "SP_SLEEP_TIME", "SP_SLEEP_CLICK_COUNT", "SP_SLEEP_REQUEST_INTERVAL")) {
            adPresenter.refreshData(4);
        }
    }

    /**
     * Resyncs the bar's play icon with the player, then falls back to a network refresh when
     * either cache is empty, so a page shown without cached data loads again on return.
     */
    @Override
    public void onFragmentResume(boolean isFirstResume) {
        super.onFragmentResume(isFirstResume);
        if (binding != null && binding.bottomContainer.getVisibility() == View.VISIBLE) {
            // The pause icon needs the player both not paused and playing; any other state shows
            // the play icon.
            if (!MusicPlayer.getInstance(getActivity()).isPaused() && MusicPlayer.getInstance(getActivity()).isPlaying()) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
            } else {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            }
        }
        // The exclusive list has no cache check here, but it is refreshed together with the other
        // two whenever the banner or tab cache is missing.
        bannerCacheJson = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCacheJson = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        if (TextUtils.isEmpty(bannerCacheJson) || TextUtils.isEmpty(tabCacheJson)) {
            if (bannerPresenter != null) {
                bannerPresenter.refreshData();
            }
            if (tabPresenter != null) {
                tabPresenter.refreshData();
            }
            if (exclusivePresenter != null) {
                exclusivePresenter.refreshData();
            }
        }
    }

    /**
     * Handles MusicEvent. Type 1 shows the bottom bar, stores the track and rebinds every bar
     * listener. Type 0 only resets the play icon, and only when the bar is visible.
     */
    public final Subscriber<MusicEvent> musicEventSubscriber = event -> {
        if (event.type == 1) {
            binding.bottomContainer.setVisibility(View.VISIBLE);
            // Unlike onFragmentResume, this icon choice checks only isPlaying, not isPaused.
            if (MusicPlayer.getInstance(getActivity()).isPlaying()) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
            } else {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            }
            // Fields are replaced before initBottom because it reads musicImgUrl and musicName to
            // draw the cover and title.
            musicId = event.musicId;
            musicName = event.musicName;
            musicUrl = event.musicUrl;
            musicImgUrl = event.iconUrl;
            initBottom();
            // The listeners read the fields at click time, so they always use the track from the
            // latest event or favorite pick. Playing again starts a MusicPrepareTask with the stored
            // track fields.
            binding.playButton.setOnClickListener(view -> {
                if (MusicPlayer.getInstance(getActivity()).isPlaying()) {
                    MusicPlayer.getInstance(getActivity()).pauseMusic(getActivity());
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
                } else {
                    // The icon switches to pause at once, without waiting for the task to finish
                    // preparing.
                    new MusicPrepareTask(getActivity(), musicUrl, musicId, musicName).execute();
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
                }
            });
            // Both arrow buttons go through playMusicNext, which picks the track from favorites or
            // the cached category list by play mode.
            binding.previousButton.setOnClickListener(view -> {
                playMusicNext(false);
            });
            binding.nextButton.setOnClickListener(view -> {
                playMusicNext(true);
            });
            // Sets the mode icon from the stored mode before the listener is attached, so the bar
            // shows the current mode as soon as it appears.
            updatePlayModeUi();
            binding.playModeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each tap advances the raw mode value. 0, 1 and 2 move to MODE_LIST,
                    // MODE_RANDOM and MODE_SINGLE respectively. Any other value is left unchanged.
                    switch (MusicPlaylistManager.getMusicPlayOrderMode()) {
                        // The cycle runs single to list, list to random, random to single.
                        // requireContext throws if the fragment is detached when tapped.
                        case MusicPlaylistManager.MODE_SINGLE:
                            MusicPlaylistManager.setMusicPlayOrderMode(requireContext(), MusicPlaylistManager.MODE_LIST);
                            break;
                        case MusicPlaylistManager.MODE_LIST:
                            MusicPlaylistManager.setMusicPlayOrderMode(requireContext(), MusicPlaylistManager.MODE_RANDOM);
                            break;
                        case MusicPlaylistManager.MODE_RANDOM:
                            MusicPlaylistManager.setMusicPlayOrderMode(requireContext(), MusicPlaylistManager.MODE_SINGLE);
                            break;
                    }
                    // Redraws the icon from the mode just stored, so icon and stored mode match
                    // after each tap.
                    updatePlayModeUi();
                }
            });
            // The dialog receives the bar's current title. Its callbacks either replace the bar's
            // track or change the play mode.
            binding.favoriteListButton.setOnClickListener(view -> {
                new FavoriteMusicListDialog(musicName, getActivity(), new FavoriteMusicListDialog.OnClickListener() {
                    @Override
                    public void onItemClick(MusicBean bean, int position) {
                        // A pick replaces all four track fields, starts preparing that track, and
                        // redraws cover and title; the play icon is left as it was.
                        musicId = String.valueOf(bean.getId());
                        musicName = bean.getName();
                        musicUrl = bean.getDownloadUrl();
                        musicImgUrl = bean.getImgUrl();
                        new MusicPrepareTask(getActivity(), musicUrl, musicId, musicName).execute();
                        initBottom();
                    }

                    @Override
                    public void onDeleteClick() {
                    }

                    @Override
                    public void onPlayModel(int model, List<MusicBean> list) {
                        // Any model other than MODE_SINGLE or MODE_LIST is treated as MODE_RANDOM.
                        if (MusicPlaylistManager.MODE_SINGLE == model) {
                            MusicPlaylistManager.setMusicPlayOrderMode(getActivity(), MusicPlaylistManager.MODE_SINGLE);
                        } else if (MusicPlaylistManager.MODE_LIST == model) {
                            MusicPlaylistManager.setMusicPlayOrderMode(getActivity(), MusicPlaylistManager.MODE_LIST);
                        } else {
                            MusicPlaylistManager.setMusicPlayOrderMode(getActivity(), MusicPlaylistManager.MODE_RANDOM);
                        }
                        // Same icon refresh as the mode button, so a mode set from the dialog
                        // shows on the bar.
                        updatePlayModeUi();
                    }
                }).show();
            });
            // Opens the full player with whatever track the fields hold when tapped, which may
            // have changed since this event.
            binding.bottomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayMusicActivity.actionStart(getActivity(), musicId, musicUrl, musicName, musicImgUrl);
                }
            });
        } else if (event.type == 0) {
            if (binding != null && binding.bottomContainer.getVisibility() == View.VISIBLE) {
                binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
            }
        }
        // This runs for every event, whatever its type. Cancelling before interval keeps a single
        // ticker running. The 0 delay fires the first tick at once, and that tick already
        // subtracts one second.
        if (CountdownManager.isCountdownRunning()) {
            remainingTimeMillis = CountdownManager.getRemainingTime();
            binding.countdownText.setVisibility(View.VISIBLE);
            countdownTimer.cancel();
            countdownTimer.interval(0L, 1000L, aLong -> updateRemainingTimerView());
        } else {
            binding.countdownText.setVisibility(View.GONE);
            countdownTimer.cancel();
        }
    };
    /**
     * Set by setExclusiveListSuccess and saved under SP_KEY_SLEEP_MUSIC_ID on a grid click;
     * playMusicNext reads that saved id to build the cache key of the category list.
     */
    public int categoryId = 0;
    /**
     * initListView replaces this instance with a newly configured adapter.
     */
    public SleepListAdapter listAdapter = new SleepListAdapter(getActivity());

    /**
     * Draws only cover and title from the fields; icon and listeners are set elsewhere.
     */
    private void initBottom() {
        binding.coverImage.showRoundImg(musicImgUrl);
        binding.titleText.setText(musicName);
    }

    /**
     * Sets the exclusive grid to two vertical staggered columns with change animations off, stable
     * ids and the shared item decoration for 2 columns.
     */
    private void initListView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            //取消view更新时的闪烁
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        listAdapter = new SleepListAdapter(getActivity());
        //设置item刷新时不跳转
        listAdapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(listAdapter);
        Utils.addUnifyItemDecoration(binding.recyclerView, 2);
        listAdapter.setOnItemClickListener(new SleepListAdapter.OnItemClickListener() {
            @Override
            public void click(SleepListBean bean, int position) {
                // Saving category and position and setting the playlist index lets the bar's
                // arrows continue from this item in that category's cached list.
                SPUtils.getInstance().putInt("SP_KEY_SLEEP_MUSIC_ID", categoryId);
                SPUtils.getInstance().putInt("SP_KEY_SLEEP_MUSIC_POSITION", position);
                MusicPlaylistManager.setCurrentMusicIndex(position);
                PlayMusicActivity.actionStart(getActivity(), String.valueOf(bean.getId()), bean.getMusicUrl(), bean.getName(), bean.getImageUrl());
            }
        });

    }

    /**
     * Rebuilds all tab fragments and the pager adapter on each call. Integer.parseInt throws
     * NumberFormatException if an id is not numeric; loadData's call sits inside a try block.
     */
    private void initTabView(List<SleepTabItemBean> list) {
        tabFragments.clear();
        // 显示区域（包括 viewPager 和 tabLayout）
        binding.tabContainer.setVisibility(View.VISIBLE);
        // Titles array kept parallel to tabFragments, so title i labels fragment i.
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            final String string = list.get(i).getName();
            int id = Integer.parseInt(list.get(i).getId());
            strings[i] = string;
            // Each tab fragment gets its tab id and name plus this fragment's own arguments.
            SleepSortListFragment f = SleepSortListFragment.newInstance(id, string, getArguments());
            tabFragments.add(f);
        }
        SleepTabPagerAdapter pagerAdapter = new SleepTabPagerAdapter(tabFragments, getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every tab fragment alive instead of recreating them
        // on swipe.
        binding.viewPager.setOffscreenPageLimit(tabFragments.size());
        binding.viewPager.setScroll(false);
        binding.tabLayout.setViewPager(binding.viewPager, strings);
        binding.tabLayout.setCurrentTab(currentTabIndex);
        binding.tabLayout.setIndicatorColor(getResources().getColor(R.color.blue_6));
        // The selected text color is set after the next layout pass, and isAdded guards it because
        // getResources throws once the fragment is detached.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    binding.tabLayout.setTextSelectColor(getResources().getColor(R.color.blue_6));
                }
            }
        });
    }

    /**
     * Moves to the next (true) or previous (false) track and updates the bar right away.
     * In MODE_SINGLE no index changes, so the bar's track is played again. The favorite list is
     * used when it has at least two entries; otherwise the cached list of the last clicked
     * category is used. If that is also empty, the bar's track is played again too. The track
     * played becomes the bar's track.
     */
    private void playMusicNext(boolean next) {
        // Starting from the bar's track means MODE_SINGLE, an empty cache or a failed parse all
        // replay that track.
        nextMusicUrl = musicUrl; nextMusicId = musicId; nextMusicName = musicName; nextMusicImgUrl = musicImgUrl;
        int musicPlayOrderMode = MusicPlaylistManager.getMusicPlayOrderMode();
        if (musicPlayOrderMode != MusicPlaylistManager.MODE_SINGLE) {
            List<MusicBean> mMusicList = MusicPlaylistManager.getFavoriteMusicList();
            // The saved category id defaults to 1 when no item has been clicked yet.
            String cacheKey = CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + SPUtils.getInstance().getInt("SP_KEY_SLEEP_MUSIC_ID", 1);
            String cacheJson = CacheUtils.getCacheData(cacheKey);
            // With a favorite list of 0 or 1 entries, the cached category list is used instead.
            if (CommonUtils.isEmpty(mMusicList) || mMusicList.size() <= 1) {
                if (!TextUtils.isEmpty(cacheJson)) {
                    List<SleepListBean> cacheList = JsonUtils.parseArray(cacheJson, SleepListBean.class);
                    if (cacheList != null && !cacheList.isEmpty()) {
                        // The same stored index serves both lists; it was last set by a grid click
                        // or a previous call here.
                        int currentSongIndex = MusicPlaylistManager.getCurrentMusicIndex();
                        if (musicPlayOrderMode == MusicPlaylistManager.MODE_LIST) {
                            if (next) {
                                currentSongIndex++;
                            } else {
                                currentSongIndex--;
                            }
                            // Wrap-around in MODE_LIST: with 5 items, index 4 plus next gives 5,
                            // reset to 0; index 0 plus previous gives -1, set to 4. A stale index
                            // of 7 becomes 8 or 6, both reset to 0, so get stays in range.
                            if (currentSongIndex < 0) {
                                currentSongIndex = cacheList.size() - 1;
                            }
                            if (currentSongIndex >= cacheList.size()) {
                                currentSongIndex = 0;
                            }
                        } else {
                            // Random mode ignores the stored index and may choose the current
                            // track again.
                            currentSongIndex = new Random().nextInt(cacheList.size());
                        }
                        // Category beans give getMusicUrl and getImageUrl, while favorites below
                        // use getDownloadUrl and getImgUrl.
                        nextMusicUrl = cacheList.get(currentSongIndex).getMusicUrl();
                        nextMusicId = Integer.toString(cacheList.get(currentSongIndex).getId());
                        nextMusicName = cacheList.get(currentSongIndex).getName();
                        nextMusicImgUrl = cacheList.get(currentSongIndex).getImageUrl();
                        MusicPlaylistManager.setCurrentMusicIndex(currentSongIndex);
                    }
                }
            } else {
                int currentSongIndex = MusicPlaylistManager.getCurrentMusicIndex();
                if (musicPlayOrderMode == MusicPlaylistManager.MODE_LIST) {
                    if (next) {
                        currentSongIndex++;
                    } else {
                        currentSongIndex--;
                    }
                    if (currentSongIndex < 0) {
                        currentSongIndex = mMusicList.size() - 1;
                    }
                    if (currentSongIndex >= mMusicList.size()) {
                        currentSongIndex = 0;
                    }
                } else {
                    currentSongIndex = new Random().nextInt(mMusicList.size());
                }
                // Same fields as the cache branch, read through the MusicBean getters.
                nextMusicUrl = mMusicList.get(currentSongIndex).getDownloadUrl();
                nextMusicId = Integer.toString(mMusicList.get(currentSongIndex).getId());
                nextMusicName = mMusicList.get(currentSongIndex).getName();
                nextMusicImgUrl = mMusicList.get(currentSongIndex).getImgUrl();
                MusicPlaylistManager.setCurrentMusicIndex(currentSongIndex);
            }
        }
        // requireContext and requireActivity run inside the lambda on the background thread, so
        // they throw if the fragment is detached by then. The track is taken when posted. The
        // icon, title and cover are set without waiting for playback to start.
        String url = nextMusicUrl, id = nextMusicId;
        ThreadUtils.postOnBackgroundThread(() -> MusicPlayer.getInstance(requireContext()).playNextMusic(requireActivity(), url, id));
        binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
        binding.titleText.setText(nextMusicName);
        binding.coverImage.showRoundImg(nextMusicImgUrl);
        // Copying back makes the chosen track the bar's track, so later play, favorite and bar
        // taps use it.
        musicUrl = nextMusicUrl; musicId = nextMusicId; musicName = nextMusicName; musicImgUrl = nextMusicImgUrl;
    }

    /**
     * Shows the banner when the list is non-empty and hides it otherwise. The adapter and
     * indicator are made once with the first list and isFirst; later calls only swap data and
     * reset the click listener.
     */
    private void setBanner(List<SleepBannerBean> list, boolean isFirst) {
        if (CommonUtils.isEmpty(list)) {
            binding.bannerView.setVisibility(View.GONE);
        } else {
            binding.bannerView.setVisibility(View.VISIBLE);
        }
        if (bannerAdapter == null) {
            bannerAdapter = new SleepBannerAdapter(getActivity(), list, isFirst);
            // The lifecycle observer ties the banner to this fragment; the indicator and corner
            // radius of 20 are set only at creation.
            binding.bannerView.setAdapter(bannerAdapter).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity())).setBannerRound2(20f);
        }
        bannerAdapter.setDatas(list);
        bannerAdapter.setOnItemClickListener(new SleepBannerAdapter.OnItemClickListener() {
            @Override
            public void click(SleepBannerBean bean) {
                // The title is the app name followed by the banner id, for example the app name
                // plus "12" for id 12.
                PlayMusicActivity.actionStart(getActivity(), String.valueOf(bean.getId()), bean.getMusicUrl(), getString(R.string.app_name) + bean.getId(), bean.getImageUrl());
            }
        });
    }

    /**
     * A mode outside the three cases leaves the icon as it was.
     */
    private void updatePlayModeUi() {
        switch (MusicPlaylistManager.getMusicPlayOrderMode()) {
            case MusicPlaylistManager.MODE_SINGLE:
                binding.playModeButton.setBackgroundResource(R.drawable.ic_music_single);
                break;
            case MusicPlaylistManager.MODE_LIST:
                binding.playModeButton.setBackgroundResource(R.drawable.ic_music_list);
                break;
            case MusicPlaylistManager.MODE_RANDOM:
                binding.playModeButton.setBackgroundResource(R.drawable.ic_music_random);
                break;
        }
    }

    /**
     * Called once per second. It subtracts 1000 ms, then shows the rest as hh:mm:ss. For example,
     * 3,725,000 ms shows 01:02:05. When 999 ms or less remain, the ticker stops, the text is
     * hidden and the play icon is resynced with the player.
     */
    private void updateRemainingTimerView() {
        // Because the first tick fires at once, 5,000 ms shows 00:00:04 first, then 03, 02, 01,
        // and stops on the fifth tick when 0 remains.
        remainingTimeMillis -= 1000;
        if (remainingTimeMillis > 999) {
            // Hours are not wrapped, so 90,000,000 ms shows 25:00:00; minutes and seconds use %
            // 60.
            long hours = TimeUnit.MILLISECONDS.toHours(remainingTimeMillis);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeMillis) % 60;
            long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeMillis) % 60;

            // 格式化时间
            String timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            // 更新 UI
            if (binding != null) {
                binding.countdownText.setText(timeText);
            }
        } else {
            countdownTimer.cancel();
            if (binding != null) {
                binding.countdownText.setVisibility(View.GONE);
                // Same icon rule as onFragmentResume, so the bar reflects whether playback is
                // still going once the countdown ends.
                if (!MusicPlayer.getInstance(getActivity()).isPaused() && MusicPlayer.getInstance(getActivity()).isPlaying()) {
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_suspend);
                } else {
                    binding.playButton.setBackgroundResource(R.drawable.ic_sleep_home_play);
                }
            }
        }
    }

    /**
     * Creates the network monitor, grid and presenters, starts the countdown display, subscribes
     * to MusicEvent, hides the tab area until tabs arrive, and restores the play mode.
     */
    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        // 使用封装好的 NetworkMonitor
        networkMonitor = new NetworkMonitor(getActivity());
        // Registered here and unregistered in onDestroy, so both must stay in those two lifecycle
        // steps.
        networkMonitor.registerNetworkReceiver();
        initListView();
        // 这里先根据倒计时服务的状态设置剩余时间和更新界面
        if (CountdownManager.isCountdownRunning()) {
            remainingTimeMillis = CountdownManager.getRemainingTime();
            binding.countdownText.setVisibility(View.VISIBLE);
            countdownTimer.cancel();
            countdownTimer.interval(0L, 1000L, aLong -> updateRemainingTimerView());
        } else {
            binding.countdownText.setVisibility(View.GONE);
            countdownTimer.cancel();
        }
        // Subscribed here and unsubscribed in onDestroy; events between them drive the bottom bar
        // and countdown.
        NotificationCenter.defaultCenter().subscriber(MusicEvent.class, musicEventSubscriber);
        binding.loadingView.setLoadingViewCallBack(this);
        tabPresenter = new SleepTabPresenter(this);
        bannerPresenter = new SleepBannerPresenter(this);
        exclusivePresenter = new ExclusivePresenter(this);
        adPresenter = new ProductPresenter(this);
        binding.tabLayout.setNestedScrollingEnabled(false);
        // Stays hidden until initTabView receives a tab list, from cache or the tab presenter.
        binding.tabContainer.setVisibility(View.GONE);
        // The stored value must be an Integer, or the cast throws. It falls back to MODE_LIST when
        // nothing is stored.
        int musicLoopMode = (Integer) SharedPreferenceUtils.get(getContext(), "music_loop_mode", MusicPlaylistManager.MODE_LIST);
        // Pushes the stored mode into MusicPlaylistManager each time the view is set up.
        MusicPlaylistManager.setMusicPlayOrderMode(getContext(), musicLoopMode);
    }

    @Override
    public FragmentSleepBinding createBinding(ViewGroup container) {
        // Keeps the binding in this class's own field, which every method here uses.
        return binding = FragmentSleepBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Shows cached banner and tabs at once, then always requests fresh data; the presenters'
     * callbacks replace the cached views.
     */
    @Override
    public void loadData() {
        // Each reconnect refreshes all three sources; a disconnect does nothing.
        networkMonitor.setNetworkStateListener(new NetworkMonitor.NetworkStateListener() {
            @Override
            public void onNetworkConnected() {
                bannerPresenter.refreshData();
                tabPresenter.refreshData();
                exclusivePresenter.refreshData();
            }

            @Override
            public void onNetworkDisconnected() {
            }
        });
        bannerCacheJson = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCacheJson = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        // Cached banner and tabs (JSON arrays) are shown only when both caches exist. The loading
        // view is hidden before parsing, so a parse failure is only logged and leaves the page
        // empty until the presenters answer.
        if (!TextUtils.isEmpty(bannerCacheJson) && !TextUtils.isEmpty(tabCacheJson)) {
            hideLoadingView();
            try {
                Log.e(TAG, "cacheBannerData =" + bannerCacheJson);
                setBanner(JsonUtils.parseArray(bannerCacheJson, SleepBannerBean.class), false);
                initTabView(JsonUtils.parseArray(tabCacheJson, SleepTabItemBean.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sent whether or not the cache was shown, so a cached page is still replaced by new data.
        exclusivePresenter.refreshData();
        bannerPresenter.refreshData();
        tabPresenter.refreshData();
    }

    @Override
    public void showLoading() {
        binding.loadingView.showLoadingView();
    }

    /**
     * Null-checked because presenters may report after the view is gone; both hide calls are made
     * on the loading view.
     */
    @Override
    public void hideLoadingView() {
        if (binding != null) {
            binding.loadingView.hide();
            binding.loadingView.hideAllView();
        }
    }

    @Override
    public void showEmpty() {
        binding.loadingView.showNoDataView();
    }

    /**
     * With both caches present the loading view is simply hidden, since cached content is already
     * shown. Without them, error code 1007 shows the no-data view and any other code the
     * no-network view.
     */
    @Override
    public void showNetError(int errorCode) {
        bannerCacheJson = CacheUtils.getCacheData(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey());
        tabCacheJson = CacheUtils.getCacheData(CacheKey.SLEEP_TAB_CACHE_KEY.getKey());
        if (!TextUtils.isEmpty(bannerCacheJson) && !TextUtils.isEmpty(tabCacheJson)) {
            //有缓存 不显示
            binding.loadingView.setVisibility(View.GONE);
        } else {
            //没缓存
            if (errorCode == 1007) {
                binding.loadingView.showNoDataView();
            } else {
                binding.loadingView.showNoNetView();
            }
        }
    }

    /**
     * Hides only the exclusive section; banner and tabs stay.
     */
    @Override
    public void hideView() {
        binding.exclusiveContainer.setVisibility(View.GONE);
    }

    /**
     * Passing null hides the banner view and clears the adapter data through setBanner.
     */
    @Override
    public void hideBanner() {
        setBanner(null, false);
    }

    /**
     * Sets the status bar style before the base class inflates the view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unsubscribing stops MusicEvent from reaching this fragment's views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The network receiver registered in initView is released here, and the countdown ticker
        // stops.
        NotificationCenter.defaultCenter().unsubscribe(MusicEvent.class, musicEventSubscriber);
        countdownTimer.cancel();
        networkMonitor.unregisterNetworkReceiver();
    }

    /**
     * Retry refreshes all three sources, each skipped if its presenter has not been created.
     */
    @Override
    public void onRetry() {
        if (bannerPresenter != null) {
            bannerPresenter.refreshData();
        }
        if (tabPresenter != null) {
            tabPresenter.refreshData();
        }
        if (exclusivePresenter != null) {
            exclusivePresenter.refreshData();
        }
    }

    /**
     * Stores the category id that grid clicks later save for playMusicNext, and passes isRefresh
     * to the adapter; isCache is not used. notifyDataSetChanged then redraws the whole grid.
     */
    @Override
    public void setExclusiveListSuccess(SleepExclusiveBean data, boolean isCache, boolean isRefresh) {
        binding.exclusiveContainer.setVisibility(View.VISIBLE);
        binding.exclusiveCategoryText.setText(data.getCategoryName());
        categoryId = data.getCategoryId();
        listAdapter.setData(categoryId, data.getList(), isRefresh);

        listAdapter.notifyDataSetChanged();
    }

    /**
     * A non-empty list is written as JSON under the banner cache key that loadData and
     * showNetError read, then shown with isRefresh as isFirst. An empty list leaves the banner as
     * it was.
     */
    @Override
    public void setBannerSuccess(List<SleepBannerBean> list, boolean isCache, boolean isRefresh) {
        Log.i(TAG, "saveResultData:list:" + list.size());
        if (!CommonUtils.isEmpty(list)) {
            //有数据
            final String json = GsonUtils.toJson(list);
            Log.i(TAG, "saveResultData:json:" + json);
            CacheUtils.putToCache(CacheKey.SLEEP_BANNER_CACHE_KEY.getKey(), json);
            setBanner(list, isRefresh);
        }
    }

    @Override
    public void loadFail() {

    }

    /**
     * Each shown ad adds one to SP_SLEEP_CLICK_COUNT, so a stored 2 becomes 3, and records today
     * and the current time.
     */
    @Override
    public void setDataSuccess(AdConfigInfoBean mAdConfigData, boolean isCache, boolean isRefresh) {
        // Only a shown ad counts: the counter, the day and the request time feed the ad gate.
        if (mAdConfigData != null) {
            new InterstitialAdFullDialog(getActivity()).loadProduct(mAdConfigData);
            int count = SPUtils.getInstance().getInt("SP_SLEEP_CLICK_COUNT", 0);
            SPUtils.getInstance().putInt("SP_SLEEP_CLICK_COUNT", count + 1);
            SPUtils.getInstance().putString("SP_SLEEP_TIME", TimeUtils.getToDayStr());
            SPUtils.getInstance().putLong("SP_SLEEP_REQUEST_INTERVAL", System.currentTimeMillis());
        }
    }

    /**
     * A non-empty list is cached as JSON under the tab key and rebuilds the tabs; an empty list
     * changes nothing.
     */
    @Override
    public void loadTabSuccess(@Nullable List<SleepTabItemBean> list, boolean isCache) {
        Log.i(TAG, "loadTabSuccess:list:" + list.size());
        if (!CommonUtils.isEmpty(list)) {
            //有数据
            final String json = GsonUtils.toJson(list);
            CacheUtils.putToCache(CacheKey.SLEEP_TAB_CACHE_KEY.getKey(), json);
            initTabView(list);
        }

    }
}
