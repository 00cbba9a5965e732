/*
 * Shows the saved favorite tracks as a bottom sheet list, with a play-mode toggle and a close
 * strip. onCreate builds the views in initView and then adjusts the window in adjustWindow. The
 * list is read from FavoriteDBManager and handed to a MusicListAdapter. Item clicks, deletions and
 * mode changes are passed on to the caller's OnClickListener. A BlurView blurs whichever root
 * layout the caller supplied; when no root was given, the dialog's own root gets a drawable
 * background instead.
 */
package com.velratia.sunalone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.database.favorite.FavoriteDBManager;
import com.velratia.sunalone.entity.MusicBean;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.Collections;
import java.util.List;

import unnamed.MusicListAdapter;
import unnamed.MusicPlaylistManager;

public class FavoriteMusicListDialog extends Dialog {

    private RecyclerView   list_favorite;
    private LinearLayout   llPlayerModel;
    private ImageView      iv_player_mode;
    private TextView       tv_player_mode;
    private RelativeLayout rl_bashou;

    private BlurView blurView;
    /**
     * Holds the caller's root to blur: the first constructor sets rl_root, the second sets
     * cl_root, and the third sets neither. With the third, initView later points rl_root at the
     * dialog's own root view.
     */
    private RelativeLayout   rl_root;
    private CoordinatorLayout cl_root;

    /**
     * These are the rows currently shown. They are loaded in initView, replaced after each
     * successful delete, and passed along with every play-mode change.
     */
    private List<MusicBean> mData        = null;
    private MusicListAdapter mAdapter = null;
    /**
     * The adapter gets this name when the list is first bound; each item click then gives it the
     * clicked track's name instead.
     */
    private final String      mName;
    /**
     * initView overwrites this from MusicPlaylistManager, and each toggle click advances it. The 0
     * is only seen before onCreate.
     */
    private       int     mCurrentLoopMode = 0;
    OnClickListener mOnClickListener;
    private Context      mContext;

    public FavoriteMusicListDialog(RelativeLayout rlRoot, String name, @NonNull Context context,
                                   OnClickListener listener) {
        super(context, R.style.custom_dialog);
        mContext = context;
        mName = name;
        this.mOnClickListener = listener;
        this.rl_root = rlRoot;
    }

    public FavoriteMusicListDialog(CoordinatorLayout rlRoot, String name, @NonNull Context context,
                                   OnClickListener listener) {
        super(context, R.style.custom_dialog);
        mContext = context;
        mName = name;
        this.mOnClickListener = listener;
        this.cl_root = rlRoot;
    }

    /**
     * Without a blur root, initView falls back to the layout's rl_root and gives it a drawable
     * background.
     */
    public FavoriteMusicListDialog(String name, @NonNull Context context, OnClickListener listener) {
        super(context, R.style.custom_dialog);
        mContext = context;
        mName = name;
        this.mOnClickListener = listener;
    }

    /**
     * 调整窗体
     */
    private void adjustWindow() {
        Window dialogWindow = this.getWindow();
        // 内容底部显示
        dialogWindow.setGravity(Gravity.BOTTOM);
        View dialogWindowDecorView = dialogWindow.getDecorView();
        // Asks for full screen, with the status bar hidden, while keeping layout insets stable for
        // the dialog's decor view.
        dialogWindowDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 设置窗口的水平方向最大显示
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * API 31 and above get RenderEffectBlur; older versions get RenderScriptBlur built from the
     * dialog context.
     */
    private BlurAlgorithm getBlurAlgorithm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new RenderEffectBlur();
        } else {
            return new RenderScriptBlur(getContext());
        }
    }

    /**
     * 初始化控件
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initView() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);
        // Zero decor padding lets the sheet's content reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.music_list_dialog);

        list_favorite = findViewById(R.id.list_favorite_music);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_favorite.setLayoutManager(layoutManager);

        llPlayerModel = findViewById(R.id.ll_player_mode);
        iv_player_mode = findViewById(R.id.iv_player_mode);
        tv_player_mode = findViewById(R.id.tv_player_mode);

        rl_bashou = findViewById(R.id.rl_bashou);

        blurView = findViewById(R.id.blur_view);

        // 获取背景视图并将其设置为模糊视图的背景
        Drawable windowBackground = getWindow().getDecorView().getBackground();
        BlurAlgorithm blurAlgorithm = this.getBlurAlgorithm();
        // Only one root is blurred, and rl_root is checked first. The window background clears
        // each blur frame before the root is drawn into it, at a blur radius of 1.
        if (rl_root != null) {
            blurView.setupWith(rl_root, blurAlgorithm)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(1f);
        } else if (cl_root != null) {
            blurView.setupWith(cl_root, blurAlgorithm)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurRadius(1f);
        } else {
            // Neither root was supplied, so no blur is set up. rl_root now refers to the dialog's
            // own root view and only gets the sheet background drawable.
            rl_root = findViewById(R.id.rl_root);
            rl_root.setBackgroundResource(R.drawable.shape_custom_dialog_bg);
        }

        //当前播放模式
        mCurrentLoopMode = MusicPlaylistManager.getMusicPlayOrderMode();
        // A mode other than these three leaves the layout's default icon and text. The toggle
        // below then does nothing either, because its switch has no default case.
        switch (mCurrentLoopMode) {
            case MusicPlaylistManager.MODE_SINGLE:
                iv_player_mode.setBackgroundResource(R.drawable.ic_music_single);
                tv_player_mode.setText(R.string.sleep_player_music_mode_single);
                break;
            case MusicPlaylistManager.MODE_LIST:
                iv_player_mode.setBackgroundResource(R.drawable.ic_music_list);
                tv_player_mode.setText(R.string.sleep_player_music_mode_list);
                break;
            case MusicPlaylistManager.MODE_RANDOM:
                iv_player_mode.setBackgroundResource(R.drawable.ic_music_random);
                tv_player_mode.setText(R.string.sleep_player_music_mode_random);
                break;
        }

        mData = FavoriteDBManager.getInstance().getMusicFavoriteBeanList(mContext);

        mAdapter = new MusicListAdapter(mContext);
        mAdapter.setName(mName);
        mAdapter.setData(mData);
        list_favorite.setAdapter(mAdapter);

        llPlayerModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles LIST -> RANDOM -> SINGLE -> LIST. Each click updates the icon and text,
                // tells the listener the next mode along with the shown rows, and then stores that
                // mode. Example: starting in MODE_SINGLE, one click shows the list icon and sends
                // MODE_LIST.
                switch (mCurrentLoopMode) {
                    case MusicPlaylistManager.MODE_LIST:
                        iv_player_mode.setBackgroundResource(R.drawable.ic_music_random);
                        tv_player_mode.setText(R.string.sleep_player_music_mode_random);
                        mOnClickListener.onPlayModel(MusicPlaylistManager.MODE_RANDOM, mData);
                        mCurrentLoopMode = MusicPlaylistManager.MODE_RANDOM;
                        break;
                    case MusicPlaylistManager.MODE_RANDOM:
                        iv_player_mode.setBackgroundResource(R.drawable.ic_music_single);
                        tv_player_mode.setText(R.string.sleep_player_music_mode_single);
                        mOnClickListener.onPlayModel(MusicPlaylistManager.MODE_SINGLE, mData);
                        mCurrentLoopMode = MusicPlaylistManager.MODE_SINGLE;
                        break;
                    case MusicPlaylistManager.MODE_SINGLE:
                        iv_player_mode.setBackgroundResource(R.drawable.ic_music_list);
                        tv_player_mode.setText(R.string.sleep_player_music_mode_list);
                        mOnClickListener.onPlayModel(MusicPlaylistManager.MODE_LIST, mData);
                        mCurrentLoopMode = MusicPlaylistManager.MODE_LIST;
                        break;
                }
            }
        });

        // The listener hears of the click first. The adapter then gets the clicked track's name
        // and every row is rebound.
        mAdapter.setOnItemClickListener((musicInfo, position) -> {
            mOnClickListener.onItemClick(musicInfo, position);
            mAdapter.setName(musicInfo.getName());
            mAdapter.notifyDataSetChanged();
        });

        mAdapter.setOnItemDeleteListener((musicInfo, position) -> {
            // The track id is passed as its decimal string; for example, id 42 becomes "42". A
            // positive result is taken as a successful delete.
            int row = FavoriteDBManager.getInstance().deleteFavoriteDBbyID(mContext, Integer.toString(musicInfo.getId()));
            // When the result is zero or less, nothing else happens: there is no callback and the
            // list stays as it is.
            if (row > 0) {
                mOnClickListener.onDeleteClick();
                // The list is reread from the database and reversed. The adapter then gets it and
                // is set on the RecyclerView again before a full refresh, so mData and the shown
                // rows are the same list.
                mData = FavoriteDBManager.getInstance().getMusicFavoriteBeanList(mContext);
                Collections.reverse(mData);
                mAdapter.setData(mData);
                list_favorite.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }

        });

        rl_bashou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built first and the window is adjusted afterwards.
        initView();
        adjustWindow();
    }

    /**
     * Callbacks to the host: a tapped row with its position, a successful delete, and a new play
     * order mode with the list currently shown.
     */
    public interface OnClickListener {
        void onItemClick(MusicBean bean, int position);

        void onDeleteClick();

        void onPlayModel(int play_order_mode, List<MusicBean> favoriteBeanList);
    }

}
