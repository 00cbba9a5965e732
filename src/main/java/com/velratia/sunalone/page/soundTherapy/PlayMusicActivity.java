/*
 * Plays one sleep-sound track passed in by intent extras, with a rotating cover, a progress bar,
 * play-mode and favorite controls, and a sleep countdown. initVariables swaps the remote url for a
 * local file path when UrlDBManager has one, and otherwise queues a background download. Playback
 * goes through the shared MusicPlayer singleton, so it can outlive this screen. Previous and next
 * walk either the shared favorites list or a cached recommended list, according to
 * MusicPlaylistManager's play mode. Track changes are published as MusicEvent type 1 through
 * NotificationCenter, and playStateSubscriber receives duration (type 2) and stopped (type 0)
 * events from elsewhere.
 */
package com.velratia.sunalone.page.soundTherapy;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.database.download.UrlDBManager;
import com.velratia.sunalone.database.favorite.FavoriteDBManager;
import com.velratia.sunalone.entity.MusicBean;
import com.velratia.sunalone.entity.sleep.SleepListBean;
import com.velratia.sunalone.page.aiTranslation.gpt.manager.AudioPlayerManager;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.DownLoadUtil;
import com.velratia.sunalone.tools.RxTimer;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.notification.NotificationCenter;
import com.velratia.sunalone.tools.notification.Subscriber;
import com.velratia.sunalone.widget.dialog.DefineTimeDialog;
import com.velratia.sunalone.widget.dialog.FavoriteMusicListDialog;
import com.velratia.sunalone.widget.dialog.TimePickDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.JsonUtils;
import unnamed.ThreadUtils;
import unnamed.MusicPrepareTask;
import unnamed.ActivityPlayMusicBinding;
import unnamed.CountdownManager;
import unnamed.MusicEvent;
import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.RequestManager;
import unnamed.MusicPlaylistManager;
import unnamed.NetworkUtils;
import unnamed.MusicPlayer;
import unnamed.AnalyticsManager;

public class PlayMusicActivity extends BaseActivity<ActivityPlayMusicBinding> {
    /**
     * Keys read by initVariables; actionStart writes the same literal strings rather than these
     * constants, so both sides must stay equal.
     */
    public static final String EXTRA_MUSIC_ID = "musicId";
    public static final String EXTRA_MUSIC_URL = "musicUrl";
    public static final String EXTRA_MUSIC_NAME = "musicName";
    public static final String EXTRA_ICON_URL = "iconUrl";
    public static final String EXTRA_TYPE = "type";
    /**
     * The current track; playMusicNext and updateMusicInfo(MusicBean) overwrite all four, and
     * after initVariables musicUrl may hold a local file path instead of a remote url.
     */
    public String musicId;
    public String musicUrl;
    public String musicName;
    public String iconUrl;
    // 定时剩余时间
    public long remainingTime;
    // 设置倒计时
    public DefineTimeDialog timeDialog;
    // 音乐动画
    public ObjectAnimator rotateAnimator;
    // 播放状态
    public boolean isPaused = false;
    // 收藏状态
    public boolean isFavorite = false;
    // 播放进度计时
    public final RxTimer progressTimer = new RxTimer();
    // 线程池
    public ThreadPoolExecutor downloadExecutor;
    public ExecutorService backgroundExecutor = Executors.newFixedThreadPool(5);
    // 初始化
    public boolean isInitialized = false;

    /**
     * Static, so the 500 ms debounce in actionStart spans every caller and every instance of this
     * screen.
     */
    public static long lastClickTime;
    public int retryCount = 0;
    /**
     * Equals the 404 case in uiHandler, which turns that message into a download-failure analytics
     * event.
     */
    public final int downloadFailWhat = 404;
    /**
     * Bound to the main looper so its cases can touch the activity; it is handed to DownLoadUtil,
     * which can post messages to it, and what 1 currently does nothing.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:

                    break;
                case 404:
                    // Reports whichever track is current when the message is handled, which may
                    // differ from the one that was downloading.
                    ArrayMap<String, String> paramsError = new ArrayMap<>();
                    paramsError.put("music_id", musicId);
                    paramsError.put("music_name", musicName);
                    AnalyticsManager.getInstance().onEvent(PlayMusicActivity.this, "music_download_fail", paramsError);
                    break;
            }
        }
    };

    @Override
    public ActivityPlayMusicBinding getViewBinding() {
        return ActivityPlayMusicBinding.inflate(getLayoutInflater());
    }

    /**
     * Starts this screen and logs a click event, unless the previous start was under 500 ms ago.
     */
    public static void actionStart(Context context, String musicId, String musicUrl, String musicName, String iconUrl) {
        long currentTime = System.currentTimeMillis();
        // A tap 300 ms after the last accepted start returns here; lastClickTime is only updated
        // on accepted starts, so rejected taps do not extend the window.
        if (currentTime - lastClickTime < 500) {
            return;
        }
        Intent intent = new Intent(context, PlayMusicActivity.class);
        intent.putExtra("musicId", musicId);
        intent.putExtra("musicUrl", musicUrl);
        intent.putExtra("musicName", musicName);
        intent.putExtra("iconUrl", iconUrl);

        context.startActivity(intent);
        ArrayMap<String, String> params = new ArrayMap<>();
        // String.valueOf turns a null id into the text "null", while a null name is stored as
        // null.
        params.put("music_id", String.valueOf(musicId));
        params.put("music_name", musicName);

        AnalyticsManager.getInstance().onEvent(context, "music_click", params);

        lastClickTime = System.currentTimeMillis(); // 更新上次点击时间
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Copies the extras into the fields, builds the download pool, and picks the local copy of the
     * track when there is one.
     */
    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        // With no intent the screen finishes and returns before the download pool is created.
        if (null == intent) {
            finish();
            return;
        } else {
            musicId = intent.getStringExtra(EXTRA_MUSIC_ID);
            musicUrl = intent.getStringExtra(EXTRA_MUSIC_URL);
            musicName = intent.getStringExtra(EXTRA_MUSIC_NAME);
            iconUrl = intent.getStringExtra(EXTRA_ICON_URL);

        }

        // 初始化线程池
        downloadExecutor = new ThreadPoolExecutor(
                5, // 核心线程数
                10, // 最大线程数
                60, // 线程空闲时间
                TimeUnit.SECONDS, // 时间单位
                new LinkedBlockingQueue<>(100), // 工作队列
                new ThreadPoolExecutor.CallerRunsPolicy() // 拒绝策略
        );

        // A recorded local path replaces musicUrl, which lets playerMusic's File check play the
        // track without a network.
        String cachedMusicUrl = UrlDBManager.getInstance().getLocalUrlById(this, String.valueOf(musicId));
        // Downloads only when there is no local copy and there is a remote url; Integer.parseInt
        // requires a numeric musicId and throws NumberFormatException otherwise.
        if (TextUtils.isEmpty(cachedMusicUrl) && !TextUtils.isEmpty(musicUrl)) {
            MusicBean downloadMusic = new MusicBean();
            downloadMusic.setId(Integer.parseInt(musicId));
            downloadMusic.setName(musicName);
            downloadMusic.setDownloadUrl(musicUrl);
            download(downloadMusic);
        } else {
            musicUrl = cachedMusicUrl;
        }
    }

    /**
     * Runs DownLoadUtil on downloadExecutor; without a network it returns silently and no failure
     * event is logged.
     */
    private void download(MusicBean musicBean) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        Runnable downloadTask = () -> {
            try {
                DownLoadUtil downLoadUtil = new DownLoadUtil();
                downLoadUtil.download(PlayMusicActivity.this, musicBean, uiHandler);
            } catch (Exception e) {
                // Only exceptions thrown out of DownLoadUtil reach here; the failure event is
                // posted to the main thread because uiHandler runs there.
                Log.e("Download", "Error downloading music", e);
                // 在主线程中上报下载失败
                uiHandler.post(() -> {
                    ArrayMap<String, String> paramsError = new ArrayMap<>();
                    paramsError.put("music_id", musicId);
                    paramsError.put("music_name", musicName);
                    AnalyticsManager.getInstance().onEvent(PlayMusicActivity.this, "music_download_fail", paramsError);
                });
            }
        };

        // 使用线程池执行下载任务
        downloadExecutor.execute(downloadTask);
    }

    /**
     * isInitialized starts false on every new instance, so this runs once per instance; on the
     * main thread runOnUiThread runs initMusicView immediately rather than queueing it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化时进行一次执行
        if (!isInitialized) {
            isInitialized = true; // 标记为已初始化
            runOnUiThread(this::initMusicView);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Loads the favorites into the shared manager first, so next and previous see the current
        // list.
        MusicPlaylistManager.setFavoriteMusicList(FavoriteDBManager.getInstance().getMusicFavoriteBeanList(this));
        setupBackButton();
        setupSetTimeButton();
        updateFavoriteIcon();
        setupMusicPlayer();
        setListener();
        updatePlayModeUi();
    }

    private void setupBackButton() {
        binding.btnBack.setOnClickListener(v -> finish());
    }

    /**
     * Shows the running-countdown layout when a countdown started earlier is still running.
     */
    private void setupSetTimeButton() {
        updateSetTimeBtn(CountdownManager.isCountdownRunning());
    }


    private void setupMusicPlayer() {
        runOnUiThread(this::playerMusic);
    }

    private void setListener() {
        // 播放顺序
        binding.playModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap steps the mode single → list → random → single, as updatePlayModeUi shows it.
                int currentSelect = MusicPlaylistManager.getMusicPlayOrderMode();
                switch (currentSelect) {
                    case MusicPlaylistManager.MODE_SINGLE: {
                        MusicPlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, MusicPlaylistManager.MODE_LIST);
                        break;
                    }
                    case MusicPlaylistManager.MODE_LIST: {
                        MusicPlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, MusicPlaylistManager.MODE_RANDOM);
                        break;
                    }
                    case MusicPlaylistManager.MODE_RANDOM: {
                        MusicPlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, MusicPlaylistManager.MODE_SINGLE);
                        break;
                    }
                }
                updatePlayModeUi();
            }
        });
        // 收藏
        binding.ivFavorite.setOnClickListener(v -> switchFavoriteBtn(isFavorite));
        // 设置时间
        binding.ivSetTime.setOnClickListener(v -> {
            showSetTimeDialog();
        });
        binding.timingLayout.setOnClickListener(v -> {
            showSetTimeDialog();
        });
        binding.ivFavoriteList.setOnClickListener(v -> {
            new FavoriteMusicListDialog(binding.contentLayout, musicName, PlayMusicActivity.this, new FavoriteMusicListDialog.OnClickListener() {
                @Override
                public void onDeleteClick() {
                    updateFavoriteIcon();
                    MusicPlaylistManager.setFavoriteMusicList(FavoriteDBManager.getInstance().getMusicFavoriteBeanList(PlayMusicActivity.this));
                }

                @Override
                public void onItemClick(MusicBean musicBean, int position) {
                    // This listener runs on the main thread, so updateMusicInfo's runOnUiThread
                    // updates the fields inline before playerMusic reads them.
                    updateMusicInfo(musicBean);
                    // The position is an index into the favorites list, so later next and previous
                    // taps continue from it.
                    MusicPlaylistManager.setCurrentMusicIndex(position);
                    runOnUiThread(() -> {
                        playerMusic();
                        initMusicView();
                    });
                }

                @Override
                public void onPlayModel(int modelType, List<MusicBean> list) {
                    // Any modelType other than single or list is treated as random.
                    if (MusicPlaylistManager.MODE_SINGLE == modelType) {
                        // 单曲循环
                        MusicPlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, MusicPlaylistManager.MODE_SINGLE);
                    } else if (MusicPlaylistManager.MODE_LIST == modelType) {
                        //顺序播放
                        MusicPlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, MusicPlaylistManager.MODE_LIST);
                    } else {
                        // 随机播放
                        MusicPlaylistManager.setMusicPlayOrderMode(PlayMusicActivity.this, MusicPlaylistManager.MODE_RANDOM);
                    }
                    updatePlayModeUi();
                }
            }).show();
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress is in milliseconds because startMusicTimer and
                // playStateSubscriber set the max to the duration in milliseconds.
                if (fromUser) {
                    MusicPlayer.getInstance(PlayMusicActivity.this).seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-reads the player position so the bar and time text match where the seek
                // landed.
                updateSeekBar();
            }
        });
    }

    /**
     * Either keeps an already paused remote track paused or prepares and starts the current track,
     * then wires the transport buttons and the completion listener.
     */
    private void playerMusic() {
        // A track with a local copy (musicUrl is then its file path) plays without a network.
        if (!NetworkUtils.isNetworkAvailable(this) && !new File(musicUrl).isFile()) {
            runOnUiThread(() -> ToastUtil.showToastShort(getString(R.string.loading_no_net_view_text_hint)));
            return;
        }
        String currentUrl = MusicPlayer.getInstance(this).getCurrentMusicUrl();
        // A paused player on this same https track stays paused, so reopening the screen does not
        // restart it; any other case, including a local file path, prepares the track again.
        if (MusicPlayer.getInstance(this).isPaused() && currentUrl.contains("https:") && currentUrl.equals(musicUrl)) {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_sleep_music_play);
            MusicPlayer.getInstance(this).pauseMusic(this);
            stopAnimator();
        } else {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_sleep_music_pause);
            MusicPrepareTask musicPrepareTask = new MusicPrepareTask(this, musicUrl, musicId, musicName);
            musicPrepareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            startAnimator();
        }
        // Runs in both branches, so the progress display starts even while paused.
        startMusicTimer();
        // The buttons are wired only here, so after the no-network return above, play, previous
        // and next have no listener.
        binding.ivPlayPause.setOnClickListener(v -> handlePlayPause());
        /*上一首*/
        binding.ivPrevious.setOnClickListener(v -> {
            playMusicNext(false);
            showMusic();
        });
        /*下一首*/
        binding.ivNext.setOnClickListener(v -> {
            playMusicNext(true);
            showMusic();
        });
        // The player is shared, so each call replaces any completion listener set earlier.
        MusicPlayer.getInstance(this).setCompletionListener(this::handleMusicCompletion);
    }

    private void handleMusicCompletion() {
        // The player outlives this screen: a track that ends after it closed has no page to advance.
        if (isDestroyed()) return;
        playMusicNext(true);
        showMusic();
    }


    private void handlePlayPause() {
        // Decides from the player's own state, not from isPaused.
        if (MusicPlayer.getInstance(this).isPlaying()) {
            pauseMusic();
        } else {
            playMusic();
        }
    }

    private void showSetTimeDialog() {
        // Kept in a field so the custom time picker can mark the picked time on this dialog.
        timeDialog = new DefineTimeDialog(this, new DefineTimeDialog.OnDialogClickListener() {
            @Override
            public void onSelectTime(int minutes) {
                timeDialogData(minutes);
                updateSetTimeBtn(CountdownManager.isCountdownRunning());
            }

            @Override
            public void onCustomTime() {
                new TimePickDialog(PlayMusicActivity.this, new TimePickDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelect(int hour, int minute) {
                        // For example, 1 hour 30 minutes gives 90 minutes.
                        int minutes = hour * 60 + minute;
                        timeDialogData(minutes);
                        timeDialog.updateSelectedTimeUIByDefine(minutes);
                        updateSetTimeBtn(CountdownManager.isCountdownRunning());
                    }
                }).show();
            }
        });
        timeDialog.show();
    }

    /**
     * The countdown layout and the timer button replace each other, and both open the same dialog.
     */
    private void updateSetTimeBtn(boolean bTiming) {
        if (bTiming) {
            binding.timingLayout.setVisibility(View.VISIBLE);
            binding.ivSetTime.setVisibility(View.GONE);
        } else {
            binding.timingLayout.setVisibility(View.GONE);
            binding.ivSetTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts minutes to milliseconds, for example 90 gives 5,400,000, then restarts the
     * countdown.
     */
    private void timeDialogData(int minutes) {
        remainingTime = minutes * 60 * 1000L;
        // Playback resumes only for a positive time while this same track is paused; choosing 0
        // makes the first countdown tick stop the countdown and pause the music.
        if (minutes > 0 && MusicPlayer.getInstance(this).isPaused() && MusicPlayer.getInstance(this).getCurrentMusicUrl().equals(musicUrl)) {
            playMusic();
        }
        timerWork();
    }

    /**
     * Pauses any running countdown before starting a new one, so only one tick callback updates
     * the screen.
     */
    private void timerWork() {
        if (CountdownManager.isCountdownRunning()) {
            CountdownManager.pauseCountdownTimer();
        }
        // The tick ignores its argument and counts down the remainingTime field by 1000 on each
        // call.
        CountdownManager.startCountdown(remainingTime, time -> {
            // More than 999 means at least one whole second is left; 5,400,000 shows 01:30:00 and
            // then becomes 5,399,000, and the hour field does not wrap.
            if (remainingTime > 999) {
                @SuppressLint("DefaultLocale") final String text = String.format(Locale.getDefault(),
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(remainingTime),
                        TimeUnit.MILLISECONDS.toMinutes(remainingTime) % TimeUnit.HOURS.toMinutes(1),
                        (TimeUnit.MILLISECONDS.toSeconds(remainingTime) % TimeUnit.MINUTES.toSeconds(1)));
                binding.tvCountdown.setText(text);
                remainingTime = remainingTime - 1000;
                CountdownManager.setRemainingTime(remainingTime);
            } else {
                // Once under a second, the countdown stops, the timer button comes back and the
                // music pauses.
                if (CountdownManager.isCountdownRunning()) {
                    CountdownManager.pauseCountdownTimer();
                }
                updateSetTimeBtn(false);
                pauseMusic();
            }
        });
    }


    /**
     * Shows the current name and cover, then refreshes duration and progress.
     */
    private void initMusicView() {
        updateMusicInfo();
        startMusicTimer();
    }

    /**
     * 点击下一首
     *
     * @param next true 是下一首，false 是上一首
     */
    private void playMusicNext(boolean next) {
        // Starts the cover animation even in single mode, where the same track is sent again
        // below.
        startAnimator();
        int currentPlayModel = MusicPlaylistManager.getMusicPlayOrderMode();
        if (currentPlayModel != MusicPlaylistManager.MODE_SINGLE) {
            List<MusicBean> musicBeanList = MusicPlaylistManager.getFavoriteMusicList();
            // The recommended list is cached under the sleep-list key plus the stored category id,
            // which defaults to 1.
            String recommendJson = CacheUtils.getCacheData(CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + SPUtils.getInstance().getInt("SP_KEY_SLEEP_MUSIC_ID", 1));
            // Favorites are used only with more than one entry; otherwise the cached recommended
            // list is used.
            if (!CommonUtils.isEmpty(musicBeanList) && musicBeanList.size() > 1) {
                int currentSongIndex = MusicPlaylistManager.getCurrentMusicIndex();
                if (currentPlayModel == MusicPlaylistManager.MODE_LIST) {
                    // Wraps both ways: with 5 entries, next from index 4 gives 5 and then 0, and
                    // previous from 0 gives -1 and then 4.
                    currentSongIndex = next ? ++currentSongIndex : --currentSongIndex;
                    if (currentSongIndex < 0) {
                        currentSongIndex = musicBeanList.size() - 1;
                    }
                    if (currentSongIndex >= musicBeanList.size()) {
                        currentSongIndex = 0;
                    }
                } else {
                    // Random mode may pick the current index again.
                    currentSongIndex = new Random().nextInt(musicBeanList.size());
                }
                musicUrl = musicBeanList.get(currentSongIndex).getDownloadUrl();
                musicId = Integer.toString(musicBeanList.get(currentSongIndex).getId());
                musicName = musicBeanList.get(currentSongIndex).getName();
                iconUrl = musicBeanList.get(currentSongIndex).getImgUrl();
                // Refreshes the view before the index is saved; both lists share the one current
                // index in MusicPlaylistManager.
                initMusicView();
                MusicPlaylistManager.setCurrentMusicIndex(currentSongIndex);
            } else if (!TextUtils.isEmpty(recommendJson)) {
                List<SleepListBean> soundList = JsonUtils.parseArray(recommendJson, SleepListBean.class);
                if (soundList != null && !soundList.isEmpty()) {
                    int currentSongIndex = MusicPlaylistManager.getCurrentMusicIndex();
                    if (currentPlayModel == MusicPlaylistManager.MODE_LIST) {
                        currentSongIndex = next ? ++currentSongIndex : --currentSongIndex;
                        if (currentSongIndex < 0) {
                            currentSongIndex = soundList.size() - 1;
                        }
                        if (currentSongIndex >= soundList.size()) {
                            currentSongIndex = 0;
                        }
                    } else {
                        currentSongIndex = new Random().nextInt(soundList.size());
                    }
                    musicUrl = soundList.get(currentSongIndex).getMusicUrl();
                    musicId = Integer.toString(soundList.get(currentSongIndex).getId());
                    musicName = soundList.get(currentSongIndex).getName();
                    iconUrl = soundList.get(currentSongIndex).getImageUrl();
                    initMusicView();
                    MusicPlaylistManager.setCurrentMusicIndex(currentSongIndex);
                }
            }
            // The track may have changed, so the favorite icon is looked up again.
            updateFavoriteIcon();
        }
        // The track is taken now, so a later tap cannot mix its url and id into this one.
        String nextUrl = musicUrl, nextId = musicId;
        // The player call runs off the main thread.
        ThreadUtils.postOnBackgroundThread(() -> {
            MusicPlayer.getInstance(this).playNextMusic(this, nextUrl, nextId);
        });
        binding.ivPlayPause.setImageResource(R.mipmap.ic_sleep_music_pause);
        // Cleared so a following pauseMusic is not skipped by its early return.
        isPaused = false;
        startMusicTimer();
    }

    /**
     * 播放
     */
    private void playMusic() {
        new Thread(() -> {
            startAnimator();
            MusicPrepareTask musicPrepareTask = new MusicPrepareTask(this, musicUrl, musicId, musicName);
            musicPrepareTask.execute();
            PlayMusicActivity.this.runOnUiThread(() -> {
                binding.ivPlayPause.setImageResource(R.mipmap.ic_sleep_music_pause);
                isPaused = false;
                startMusicTimer();
            });
        }).start();
    }

    /**
     * 暂停
     */
    private void pauseMusic() {
        // Repeated pauses do nothing until playback sets isPaused back to false, or the track was
        // played again from another screen (the sleep timer may end after this one closed).
        if (isPaused && !MusicPlayer.getInstance(this).isPlaying()) return;
        // Runs on the calling thread without posting, so it must be called from the main thread.
        stopAnimator();
        MusicPlayer.getInstance(this).pauseMusic(this);
        pauseMusicTimer();
        binding.ivPlayPause.setImageResource(R.mipmap.ic_sleep_music_play);
        isPaused = true;
    }

    /**
     * Queries the favorites database on a new thread with musicId as read at that moment, then
     * stores the result and sets the icon on the main thread.
     */
    private void updateFavoriteIcon() {
        new Thread(() -> {
            boolean isFavorite = FavoriteDBManager.getInstance().isMusicCollectedByID(PlayMusicActivity.this, musicId);
            PlayMusicActivity.this.runOnUiThread(() -> {
                this.isFavorite = isFavorite;
                binding.ivFavorite.setBackgroundResource(isFavorite ? R.drawable.ic_favorite_select : R.drawable.ic_favorite_unselect);
            });
        }).start();
    }

    private void switchFavoriteBtn(boolean bCollected) {
        // Removing needs only the id, but adding needs both an id and a url; otherwise a tap does
        // nothing.
        if (bCollected) {
            // 取消收藏
            if (!TextUtils.isEmpty(musicId)) {
                FavoriteDBManager.getInstance().deleteFavoriteDBbyID(this, musicId);
                binding.ivFavorite.setBackgroundResource(R.drawable.ic_favorite_unselect);
                isFavorite = false;
                // Refresh the shared favorites list so next and previous skip the removed entry.
                MusicPlaylistManager.setFavoriteMusicList(FavoriteDBManager.getInstance().getMusicFavoriteBeanList(this));
            }
        } else if (!TextUtils.isEmpty(musicId) && !TextUtils.isEmpty(musicUrl)) {
            // 添加收藏
            FavoriteDBManager.getInstance().insertMusicFavoriteDB(this, musicId, musicName, musicUrl, musicUrl, iconUrl);
            binding.ivFavorite.setBackgroundResource(R.drawable.ic_favorite_select);
            isFavorite = true;
            // Shown at the top of the screen.
            Toast toast = Toast.makeText(this, R.string.sleep_player_toast_add_to_favorite, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
            // Reloads the shared list so next and previous include the new entry.
            MusicPlaylistManager.setFavoriteMusicList(FavoriteDBManager.getInstance().getMusicFavoriteBeanList(this));
        }
    }

    /**
     * Creates the animator lazily on the main thread, so callers may be on any thread; one turn
     * takes 32 seconds, repeats forever, and moves at constant speed.
     */
    private void startAnimator() {
        runOnUiThread(() -> {
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(binding.ivMusicCover, "rotation", 0.0f, 360.0f);
                rotateAnimator.setDuration(32000);
                rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                rotateAnimator.setInterpolator(new LinearInterpolator());
            }
            rotateAnimator.start();
        });
    }

    private void stopAnimator() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Sets the bar's max and the total time from the player's current duration in milliseconds,
     * then has progressTimer call updateMusicTextView every 1000 ms.
     */
    private void startMusicTimer() {
        int totalDuration = MusicPlayer.getInstance(this).getCurrentDuration();
        String time = formatTime(totalDuration);
        binding.seekBar.setMax(totalDuration);
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.tvTotalTime.setText(time);

        progressTimer.interval(0, 1000, number -> updateMusicTextView());
    }

    /**
     * For 125,000 ms this gives 125 seconds and the text 02:05.
     */
    private void updateMusicTextView() {
        long currentPosition = MusicPlayer.getInstance(this).getCurrentPosition() / 1000;
        int currentMin = (int) (currentPosition / 60);
        int currentSec = (int) (currentPosition % 60);

        final String time = String.format(Locale.getDefault(), "%02d:%02d",
                currentMin, currentSec
        );

        binding.tvCurrentTime.setText(time);
        // updateSeekBar rewrites the same text with formatTime; past an hour that write wins, so
        // 3,725,000 ms shows 02:05, not 62:05.
        updateSeekBar();
    }

    private void updateSeekBar() {
        int currentPosition = MusicPlayer.getInstance(this).getCurrentPosition();
        String formattedTime = formatTime(currentPosition);
        binding.tvCurrentTime.setText(formattedTime);
        binding.seekBar.setProgress(currentPosition);
    }

    @SuppressLint("DefaultLocale")
    private String formatTime(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Stops the progress ticks until startMusicTimer runs again.
     */
    private void pauseMusicTimer() {
        if (null != progressTimer) {
            progressTimer.cancel();
        }
    }

    /**
     * A mode other than the three known ones leaves the icon and label unchanged.
     */
    private void updatePlayModeUi() {
        int currentPlayModel = MusicPlaylistManager.getMusicPlayOrderMode();
        switch (currentPlayModel) {
            case MusicPlaylistManager.MODE_SINGLE: {
                binding.ivPlayMode.setBackgroundResource(R.drawable.ic_music_single);
                binding.tvPlayMode.setText(R.string.sleep_player_music_mode_single);
                break;
            }
            case MusicPlaylistManager.MODE_LIST: {
                binding.ivPlayMode.setBackgroundResource(R.drawable.ic_music_list);
                binding.tvPlayMode.setText(R.string.sleep_player_music_mode_list);
                break;
            }
            case MusicPlaylistManager.MODE_RANDOM: {
                binding.ivPlayMode.setBackgroundResource(R.drawable.ic_music_random);
                binding.tvPlayMode.setText(R.string.sleep_player_music_mode_random);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the player behind AudioPlayerManager so it does not sound together with this
        // screen's music.
        AudioPlayerManager.getInstance().audioStopMusic(this);
        // Subscribed on every resume but unsubscribed only in onDestroy.
        NotificationCenter.defaultCenter().subscriber(MusicEvent.class, playStateSubscriber);
        // Syncs the cover animation with the shared player, which may have changed state while
        // this screen was hidden.
        if (MusicPlayer.getInstance(this).isPlaying()) {
            startAnimator();
        } else {
            stopAnimator();
        }
        new Thread(() -> {
            // A countdown running from an earlier screen is picked up here, and timerWork makes
            // its ticks update this screen's text.
            if (CountdownManager.isCountdownRunning()) {
                remainingTime = CountdownManager.getRemainingTime();
                timerWork();
            } else {
                runOnUiThread(() -> {
                    binding.tvCountdown.setText("");
                });
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        AudioPlayerManager.getInstance().audioStopMusic(this);
    }

    @Override
    public void onDestroy() {
        // Playback is not stopped here; the shared player keeps playing after this screen closes.
        super.onDestroy();
        backgroundExecutor.shutdown();
        pauseMusicTimer();
        // Publishes the current track and position so subscribers elsewhere can show what is
        // playing.
        showMusic();
        NotificationCenter.defaultCenter().unsubscribe(MusicEvent.class, playStateSubscriber);
        RequestManager.getInstance(this).cancelRequest();
        if (!downloadExecutor.isShutdown()) {
            // Interrupts running downloads and drops queued ones.
            downloadExecutor.shutdownNow();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Drops pending handler messages, so a download that fails after the screen closes is not
        // reported through uiHandler.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private void showMusic() {
        // Type 1 carries the track's id, name, urls and current position in milliseconds.
        MusicEvent musicEvent = new MusicEvent();
        musicEvent.type = 1;
        musicEvent.musicId = musicId;
        musicEvent.musicName = musicName;
        musicEvent.musicUrl = musicUrl;
        musicEvent.iconUrl = iconUrl;
        musicEvent.position = MusicPlayer.getInstance(PlayMusicActivity.this).getCurrentPosition();
        NotificationCenter.defaultCenter().publish(musicEvent);
    }

    /**
     * Shows the fields as they stand, posted to the main thread.
     */
    private void updateMusicInfo() {
        runOnUiThread(() -> {
            binding.tvMusicName.setText(musicName);
            binding.ivMusicCover.showRoundImg(iconUrl);
        });
    }

    /**
     * Sets the four track fields from musicBean and refreshes the name, cover and favorite icon.
     */
    private void updateMusicInfo(MusicBean musicBean) {
        if (musicBean == null) {
            // 处理 musicBean 为 null 的情况
            Log.e("PlayMusicActivity", "MusicBean is null");
            return;
        }

        if (binding == null || binding.tvMusicName == null || binding.ivMusicCover == null) {
            Log.e("PlayMusicActivity", "Binding or UI components are null");
            return;
        }

        // On the main thread this runs inline; from another thread the fields change later, so
        // callers that read them right after this call would see the old track.
        runOnUiThread(() -> {
            musicId = String.valueOf(musicBean.getId());
            musicUrl = musicBean.getDownloadUrl();
            musicName = musicBean.getName();
            iconUrl = musicBean.getImgUrl();

            // 更新 UI
            binding.tvMusicName.setText(musicName);
            binding.ivMusicCover.showRoundImg(iconUrl);
            updateFavoriteIcon();
        });
    }

    /**
     * Type 2 carries the duration in milliseconds for the total time and the bar's max; type 0
     * only switches the icon to play and leaves isPaused and the animation as they are. Other
     * types, including the type 1 events this screen publishes, are ignored.
     */
    public final Subscriber<MusicEvent> playStateSubscriber = musicEvent -> {
        if (musicEvent.type == 2) {
            int duration = musicEvent.duration;
            String formattedTime = formatTime(duration);
            binding.tvTotalTime.setText(formattedTime);
            binding.seekBar.setMax(musicEvent.duration);
        } else if (musicEvent.type == 0) {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_sleep_music_play);
        }
    };


}
