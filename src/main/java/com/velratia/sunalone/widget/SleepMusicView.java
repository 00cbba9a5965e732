/*
 * Shows a small sleep-music player: one track's name and round cover, with previous, play/pause
 * and next buttons. The current track lives in the musicUrl, musicId, name and musicIcon fields.
 * loadData fills them at construction from database favorites, the cached sleep list or a network
 * request. playSwitchMusic and switchFavoriteMusic step them through the sleep list or the
 * favorites, and a MusicEvent from the player overwrites them. Playback goes to MusicPlayer, the
 * track index is shared through MusicPlaylistManager, and taps on the title or cover are turned
 * into a SleepMusicActivity launch through a PlayerOpenEvent.
 */
package com.velratia.sunalone.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velratia.sunalone.R;
import com.velratia.sunalone.database.favorite.FavoriteDBManager;
import com.velratia.sunalone.entity.MusicBean;
import com.velratia.sunalone.entity.sleep.SleepListBean;
import com.velratia.sunalone.entity.sleep.SleepListDataBean;
import com.velratia.sunalone.page.homePage.sleepMusic.SleepMusicActivity;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.notification.NotificationCenter;
import com.velratia.sunalone.tools.notification.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.ApiError;
import unnamed.ApiResult;
import unnamed.ApiService;
import unnamed.ApiServiceProvider;
import unnamed.ApiSubscriber;
import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.JsonUtils;
import unnamed.MusicEvent;
import unnamed.MusicPlaylistManager;
import unnamed.MusicPlayer;
import unnamed.MusicPrepareTask;
import unnamed.PlayerOpenEvent;
import unnamed.ThreadUtils;

public class SleepMusicView extends LinearLayout {
    private Context context;
    /**
     * Preference key for the saved index into the sleep list, read by loadData and getDefaultData
     * to pick the first track shown.
     */
    private static final String SPUTILS_MUSIC_POSITION = "SP_KEY_SLEEP_MUSIC_POSITION";
    private String musicUrl, musicId, musicIcon, name;
    /**
     * Index into list of the track shown at start; only the load paths set it, while stepping uses
     * MusicPlaylistManager's index instead.
     */
    private int position;
    /**
     * Tracks that previous and next step through, either the sleep list from cache or network or
     * the favorites copied into SleepListBean form; null until one of those loads.
     */
    private List<SleepListBean> list;
    private TextView tvMusicName;//item的标题
    private BvImageView ivMusicCover;
    private ImageView ivMusicPrevious, ivMusicNext, ivMusicPlay;
    private ApiService mApiService;
    private RelativeLayout rl_title;

    public SleepMusicView(Context context) {
        super(context);
        initView(context, null);
    }

    public SleepMusicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SleepMusicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below search that tree.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sleep_music, this);
        // These subscriptions last until onDestroyView, the only place that removes them, so the
        // owner must call onDestroyView when the view goes away.
        NotificationCenter.defaultCenter().subscriber(MusicEvent.class, musicSubscriber);
        NotificationCenter.defaultCenter().subscriber(PlayerOpenEvent.class, openSubscriber);
        tvMusicName = view.findViewById(R.id.tv_musicName);
        ivMusicCover = view.findViewById(R.id.iv_cover);
        rl_title = view.findViewById(R.id.rl_title);
        ivMusicPrevious = view.findViewById(R.id.iv_previous);
        ivMusicNext = view.findViewById(R.id.iv_next);
        ivMusicPlay = view.findViewById(R.id.iv_music_play);
        mApiService = ApiServiceProvider.getApiService();
        ivMusicPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playSwitchMusic(false);
            }
        });

        ivMusicPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips at once. MusicEvent type 1 later sets it again from the
                // player state.
                if (MusicPlayer.getInstance(context).isPlaying()) {
                    MusicPlayer.getInstance(context).pauseMusic(context);
                    ivMusicPlay.setImageResource(R.mipmap.ic_sleep_music_play);
                } else {
                    // Prepares the track held in the fields at this moment, which loadData, a
                    // switch or a MusicEvent last set.
                    new MusicPrepareTask(context, musicUrl, musicId, name).execute();
                    ivMusicPlay.setImageResource(R.mipmap.ic_sleep_music_pause);
                }


            }
        });

        ivMusicNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playSwitchMusic(true);
            }
        });
        // The title and cover do not start the activity themselves; they publish type 2, and
        // openSubscriber reacts to it.
        rl_title.setOnClickListener((new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerOpenEvent e = new PlayerOpenEvent();
                e.type = 2;
                NotificationCenter.defaultCenter()
                        .publish(e);
            }
        }));
        ivMusicCover.setOnClickListener((new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerOpenEvent e = new PlayerOpenEvent();
                e.type = 2;
                NotificationCenter.defaultCenter()
                        .publish(e);
            }
        }));
        loadData();
    }

    private void loadData() {
        List<MusicBean> favoriteMusicList = FavoriteDBManager.getInstance().getMusicFavoriteBeanList(context);
        // The cache key is SLEEP_LIST_CACHE_KEY followed by the saved sleep-music id, default 1.
        // The cache is read first but used only when there are fewer than two favorites.
        String json = CacheUtils.getCacheData(CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + SPUtils.getInstance().getInt("SP_KEY_SLEEP_MUSIC_ID", 1));//如果有缓存，把缓存先显示出来
        // Zero or one favorite means the sleep list is used; for example, three favorites skip the
        // cache and network and become the list, starting at index 0.
        if (favoriteMusicList == null || favoriteMusicList.isEmpty() || favoriteMusicList.size() <= 1) {
            if (!TextUtils.isEmpty(json)) {//有缓存加载缓存
                list = JsonUtils.parseArray(json, SleepListBean.class);
                // If the cached array is empty, the track fields stay unset and no network request
                // is made.
                if (!list.isEmpty()) {
                    position = SPUtils.getInstance().getInt(SPUTILS_MUSIC_POSITION, 0);
                    // A saved index past the end falls back to the first track; for example, a
                    // saved 20 with 15 cached items shows item 0.
                    if (position >= list.size()) position = 0;
                    tvMusicName.setText(list.get(position).getName());
                    ivMusicCover.showRoundImg(list.get(position).getImageUrl());
                    musicId = list.get(position).getId() + "";
                    name = list.get(position).getName();
                    musicUrl = list.get(position).getMusicUrl();
                    musicIcon = list.get(position).getImageUrl();
                }
            } else {//没缓存 请求数据
                getDefaultData();
            }
        } else {
            // The list is reused and cleared, so running this again never leaves older entries
            // behind the new favorites.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            // Favorites map downloadUrl to musicUrl and imgUrl to imageUrl, so later code can read
            // every entry the same way.
            for (MusicBean favoriteBean : favoriteMusicList) {
                SleepListBean bean = new SleepListBean();
                bean.setId(favoriteBean.getId());
                bean.setName(favoriteBean.getName());
                bean.setMusicUrl(favoriteBean.getDownloadUrl());
                bean.setImageUrl(favoriteBean.getImgUrl());
                list.add(bean);
            }
            // The saved sleep-list position is ignored here, and the first favorite is always
            // shown.
            position = 0;
            tvMusicName.setText(list.get(0).getName());
            ivMusicCover.showRoundImg(list.get(position).getImageUrl());
            musicId = list.get(position).getId() + "";
            name = list.get(position).getName();
            musicUrl = list.get(position).getMusicUrl();
            musicIcon = list.get(position).getImageUrl();
        }
    }

    private void playSwitchMusic(boolean isNext) {
        int playMode = MusicPlaylistManager.getMusicPlayOrderMode();
        // With MODE_SINGLE the fields stay as they are, so the current track is sent to
        // playNextMusic again.
        if (playMode != MusicPlaylistManager.MODE_SINGLE) {
            List<MusicBean> favoriteMusicList = MusicPlaylistManager.getFavoriteMusicList();
            // This is the same rule as in loadData, except the favorites come from MusicPlaylistManager
            // rather than the database. A single favorite is used only when the sleep list is
            // empty.
            if (CommonUtils.isEmpty(favoriteMusicList) || favoriteMusicList.size() <= 1) {
                if (list != null && !list.isEmpty()) {
                    // The index is shared through MusicPlaylistManager, whether it points into the sleep
                    // list or into the favorites.
                    int curIndex = MusicPlaylistManager.getCurrentMusicIndex();
                    int nextIndex = curIndex;
                    if (playMode == MusicPlaylistManager.MODE_LIST) {
                        if (isNext)
                            nextIndex++;
                        else
                            nextIndex--;
                        // Stepping wraps at both ends. With 15 tracks, next from 14 gives 15 and
                        // becomes 0, and previous from 0 gives -1 and becomes 14. A shared index
                        // left past the end, such as 30, also ends at 0.
                        if (nextIndex < 0)
                            nextIndex = list.size() - 1;
                        if (nextIndex >= list.size())
                            nextIndex = 0;
                    } else {
                        // Shuffle picks any index in [0, size), which can repeat the current
                        // track.
                        nextIndex = new Random().nextInt(list.size());
                    }
                    musicUrl = list.get(nextIndex).getMusicUrl();
                    musicId = Integer.toString(list.get(nextIndex).getId());
                    name = list.get(nextIndex).getName();
                    musicIcon = list.get(nextIndex).getImageUrl();
                    tvMusicName.setText(name);
                    ivMusicCover.showRoundImg(musicIcon);
                    MusicPlaylistManager.setCurrentMusicIndex(nextIndex);
                }else if (!CommonUtils.isEmpty(favoriteMusicList)){
                    switchFavoriteMusic(playMode, isNext, favoriteMusicList);
                }
            } else {
                switchFavoriteMusic(playMode, isNext,favoriteMusicList);
            }
        }
        // With no url the method returns before anything is posted, and the play icon stays as it
        // was.
        if (TextUtils.isEmpty(musicUrl)) {
            return;
        }
        // The track is taken when posted, so a later change cannot mix its url and id into this one.
        String url = musicUrl, id = musicId;
        ThreadUtils.postOnBackgroundThread(() -> {
            MusicPlayer.getInstance(context).playNextMusic(context, url, id);
        });
        // The icon shows pause as soon as the switch is posted; a later MusicEvent type 1 sets it
        // again from the player state.
        ivMusicPlay.setImageResource(R.mipmap.ic_sleep_music_pause);
    }

    private void switchFavoriteMusic(int playMode, boolean isNext, List<MusicBean> favoriteMusicList) {
        // Works like the sleep-list branch of playSwitchMusic, including the wrap at both ends,
        // but indexes the favorites and reads downloadUrl and imgUrl.
        int curIndex = MusicPlaylistManager.getCurrentMusicIndex();
        if (playMode == MusicPlaylistManager.MODE_LIST) {
            if (isNext)
                curIndex++;
            else
                curIndex--;
            if (curIndex < 0)
                curIndex = favoriteMusicList.size() - 1;
            if (curIndex >= favoriteMusicList.size())
                curIndex = 0;
        } else {
            // Shuffle over the favorites can land on the current track again.
            curIndex = new Random().nextInt(favoriteMusicList.size());
        }
        musicUrl = favoriteMusicList.get(curIndex).getDownloadUrl();
        musicId = Integer.toString(favoriteMusicList.get(curIndex).getId());
        name = favoriteMusicList.get(curIndex).getName();
        musicIcon = favoriteMusicList.get(curIndex).getImgUrl();
        tvMusicName.setText(name);
        ivMusicCover.showRoundImg(musicIcon);
        MusicPlaylistManager.setCurrentMusicIndex(curIndex);
    }

    private void getDefaultData() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onSuccess can touch the views directly.
        mApiService.getSleepListData(1, 1, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<SleepListDataBean>(CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + "_1", true, false) {
                    @Override
                    public void onSuccess(ApiResult<SleepListDataBean> result, boolean isDataFromCache) {
                        // An empty list has no track to show.
                        if (result.isSuccess() && !CommonUtils.isEmpty(result.getData().getContent())) {
                            // The fetched list replaces list and is written back to the cache as
                            // JSON, so the next loadData can show it without a request.
                            list = result.getData().getContent();
                            String json = GsonUtils.toJson(list);
                            CacheUtils.putToCache(CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + 1, json);
                            // Uses the same saved-index clamp as the cached path in loadData: an
                            // index past the end shows the first track.
                            position = SPUtils.getInstance().getInt(SPUTILS_MUSIC_POSITION, 0);
                            if (position >= list.size()) position = 0;
                            tvMusicName.setText(list.get(position).getName());
                            ivMusicCover.showRoundImg(list.get(position).getImageUrl());
                            musicId = list.get(position).getId() + "";
                            name = list.get(position).getName();
                            musicUrl = list.get(position).getMusicUrl();
                            musicIcon = list.get(position).getImageUrl();
                        }
                    }

                    // A failed request changes nothing, so the view keeps any track it already
                    // showed, or stays empty.
                    @Override
                    public void onFail(ApiError.Failure e) {

                    }

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Drops both subscriptions made in initView; until this runs, events keep reaching this view
     * and its context.
     */
    public void onDestroyView() {
        NotificationCenter.defaultCenter().unsubscribe(MusicEvent.class, musicSubscriber);
        NotificationCenter.defaultCenter().unsubscribe(PlayerOpenEvent.class, openSubscriber);
    }

    /**
     * Type 2 is what the title and cover taps publish; this starts SleepMusicActivity from the
     * view's context, and other types are ignored.
     */
    private final Subscriber<PlayerOpenEvent> openSubscriber = e -> {
        if (e.type == 2) context.startActivity(new Intent(context, SleepMusicActivity.class));
    };

    /**
     * Field initializers run after super() and before the constructor body, so these are already
     * set when initView subscribes them.
     */
    private final Subscriber<MusicEvent> musicSubscriber = (q) -> {
        // Only type 1 is handled. It sets the play icon from the player's real state, which
        // corrects the guess the click handlers made.
        if (q.type == 1) {
            if (MusicPlayer.getInstance(context).isPlaying()) {
                ivMusicPlay.setImageResource(R.mipmap.ic_sleep_music_pause);
            } else {
                ivMusicPlay.setImageResource(R.mipmap.ic_sleep_music_play);
            }
            // Copying the player's track into the fields means the next press of play prepares
            // that track rather than the one loadData chose.
            musicId = q.musicId;
            name = q.musicName;
            musicUrl = q.musicUrl;
            musicIcon = q.iconUrl;
            tvMusicName.setText(name);
            ivMusicCover.showRoundImg(musicIcon);
        }
    };
}
