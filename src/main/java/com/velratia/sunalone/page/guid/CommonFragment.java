/*
 * Shows one page of the new-user guide: a looping-by-tap tutorial video, an animated GIF, text
 * lines and a jump button, all resolved from resource names held in a NewGuidBean. onCreate reads
 * the TabNameMode argument and asks a GuidePresenter to refresh, which delivers beans into
 * guidBeans through loadRecListSuccess. initView picks the bean whose position matches the tab id
 * and hands it to showView, which wires the video listeners and the button. A delayed
 * hideCoverRunnable, shared by the prepare listener, onFragmentResume and onFragmentPause, decides
 * when the first-frame cover image gives way to the playing video.
 */
package com.velratia.sunalone.page.guid;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.entity.LoginSkipMode;
import com.velratia.sunalone.entity.guid.NewGuidBean;
import com.velratia.sunalone.entity.guid.TabNameMode;
import com.velratia.sunalone.tools.BitmapUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import unnamed.FragmentCommonBinding;
import unnamed.GuidePresenter;
import unnamed.MainThreadUtils;

public class CommonFragment extends BaseFragment<FragmentCommonBinding> implements GuideContract.View2 {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    public static final String TAB_NAME_MODE_KEY = "tab_name_mode";
    public TabNameMode tabNameMode;
    public GuidePresenter mPresenter;
    /**
     * Filled in delivery order; a bean's list position plus one is the tab id it serves.
     */
    public List<NewGuidBean> guidBeans = new ArrayList<>();

    /**
     * Posted with a 500 ms delay, so it checks that the fragment is still added and not detaching
     * or being removed before hiding the cover.
     */
    public final Runnable hideCoverRunnable = () -> {
        if (isAdded() && !isDetached() && !isRemoving()) {
            binding.ivCover.setVisibility(View.GONE);
        }
    };

    @Override
    public void loadData() {

    }

    @Override
    public FragmentCommonBinding createBinding(ViewGroup container) {
        return FragmentCommonBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    public void addNetDisposable(Disposable disposable) {

    }

    @Override
    public String getPageName() {
        return "guide";
    }

    @Override
    public void initView() {
        super.initView();

        // Nothing is drawn when the argument is missing or no bean exists yet at that id.
        if (tabNameMode != null) {
            NewGuidBean newGuidBean = getNewGuidBeanById(tabNameMode.getId());
            if (newGuidBean != null) {
                showView(newGuidBean, tabNameMode);
            }
        }
    }

    @Override
    public void loadRecListSuccess(List<NewGuidBean> NewGuidBeans, boolean show, boolean isCache, boolean isRefresh) {
        // Each delivery is appended after earlier ones; the show, cache and refresh flags are not
        // read here.
        guidBeans.addAll(NewGuidBeans);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The tab mode is read before the presenter starts, so it is set before initView uses
            // it.
            tabNameMode = (TabNameMode) getArguments().getSerializable(TAB_NAME_MODE_KEY);
        }
        // The presenter reports back through loadRecListSuccess, which fills guidBeans for
        // initView.
        mPresenter = new GuidePresenter(this);
        mPresenter.refreshData();
    }

    /**
     * Cancels a pending cover hide, pauses the video and shows the first-frame cover again, so a
     * paused tab shows a still image.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        
        // Remove any pending callbacks
        MainThreadUtils.getUiThreadHandler().removeCallbacks(hideCoverRunnable);
        
        // Make cover visible immediately
        if (isAdded() && !isDetached() && !isRemoving()) {
            binding.ivCover.setVisibility(View.VISIBLE);
            binding.videoView.pause();
        }
    }

    /**
     * A tab shown again goes on with its video, unless it had finished, and hides the cover as
     * after prepare. The first showing leaves both to the prepare listener.
     */
    @Override
    public void onFragmentResume(boolean needRefresh) {
        super.onFragmentResume(needRefresh);
        if (!needRefresh) {
            if (binding.ivReplay.getVisibility() != View.VISIBLE) {
                binding.videoView.start();
            }
            MainThreadUtils.getUiThreadHandler().postDelayed(hideCoverRunnable, 500);
        }
    }

    /**
     * The mode travels in the arguments Bundle, so the framework can restore it when it recreates
     * the fragment.
     */
    public static CommonFragment newInstance(TabNameMode tabNameMode) {
        CommonFragment fragment = new CommonFragment();
        Bundle args = new Bundle();
        args.putSerializable(TAB_NAME_MODE_KEY, tabNameMode);
        fragment.setArguments(args);
        return fragment;
    }

    private void showView(NewGuidBean newGuidBean, TabNameMode tabNameMode) {
        // Theme preference defaults to dark: "light" picks the day video, "dark" the night video,
        // and any other stored value follows the system dark mode.
        String theme = SPUtils.getInstance().getString("THEMES_NEW", "dark");
        boolean isDarkTheme = StatusBarUtils.isSystemInDarkTheme(getActivity());
        String videoUrl;
        if (TextUtils.equals(theme, "light")) {
            videoUrl = newGuidBean.getVideo();
        } else if (TextUtils.equals(theme, "dark")) {
            videoUrl = newGuidBean.getNightVideo();
        } else {
            if (isDarkTheme) {
                videoUrl = newGuidBean.getNightVideo();
            } else {
                videoUrl = newGuidBean.getVideo();
            }
        }
        Log.e("test123", "111 " + this.hashCode() + " video: " + videoUrl);
        if (videoUrl != null && !videoUrl.isEmpty()) {
            // Video names are raw resource names; getIdentifier returns 0 when none matches, which
            // skips the whole video block.
            int resId = getResources().getIdentifier(videoUrl, "raw", getActivity().getPackageName());
            if (resId != 0) {
                binding.videoContainer.setVisibility(View.VISIBLE);

                // Builds an android.resource URI from package and id, e.g. package plus "/" plus
                // the numeric id, so VideoView can play the bundled file.
                Uri videoUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + resId);
                Bitmap bitmap = BitmapUtil.INSTANCE.getVideoFirstFrame(BaseApplication.getInstance(), videoUri);
                // The cover is only shown when a first frame could be got; otherwise the container
                // shows the video view alone.
                if (bitmap != null) {
                    binding.ivCover.setVisibility(View.VISIBLE);
                    binding.ivCover.setImageBitmap(bitmap);
                }

                binding.videoView.setVideoURI(videoUri);
                // Preparing triggers playback and a delayed cover hide, so the still frame stays
                // up briefly while playback begins.
                binding.videoView.setOnPreparedListener(mediaPlayer -> {
                    MainThreadUtils.getUiThreadHandler().postDelayed(hideCoverRunnable, 500);
                    binding.ivReplay.setVisibility(View.GONE);
                    binding.videoView.start();
                });
                // The replay icon marks a finished video; onFragmentResume reads it to avoid
                // restarting a finished clip.
                binding.videoView.setOnCompletionListener(mp -> {
                    binding.ivReplay.setVisibility(View.VISIBLE);
                });
                // Tapping the container always rewinds to 0 and plays, whether the video had
                // finished or not.
                binding.videoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.ivReplay.setVisibility(View.GONE);
                        binding.videoView.seekTo(0);
                        binding.videoView.start();
                    }
                });


            } else {
                Log.e("CommonFragment", "Resource not found for video: " + videoUrl);
            }
        }
        String image = newGuidBean.getImage();
        // GIF names are drawable resource names, loaded through Glide as animated GIFs with only
        // the decoded resource cached on disk.
        if (!TextUtils.isEmpty(image)) {
            binding.gifContainer.setVisibility(View.VISIBLE);
            int resourceId = getResources().getIdentifier(image, "drawable", requireContext().getPackageName());
            if (resourceId != 0) {
                Glide.with(this)
                        .asGif()
                        .load(resourceId)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding.ivGif);
            } else {
                Log.e("CommonFragment", "Resource not found for image: " + image);
            }
        }
        String text = newGuidBean.getText();
        if (!TextUtils.isEmpty(text)) {
            int stringId = getResources().getIdentifier(text, "string", requireContext().getPackageName());
            if (stringId != 0) {
                binding.tvText.setText(stringId);
            } else {
                Log.e("CommonFragment", "Resource not found for text: " + text);
            }
        }
        String method = newGuidBean.getMethod();
        if (!TextUtils.isEmpty(method)) {
            int methodId = getResources().getIdentifier(method, "string", requireContext().getPackageName());
            if (methodId != 0) {
                String methodText = getString(methodId);
                binding.tvMethod.setText(methodText);
            } else {
                Log.e("CommonFragment", "Resource not found for text: " + method);
            }
        }
        String jump = newGuidBean.getJump();
        int guid = newGuidBean.getId();
        if (!TextUtils.isEmpty(jump)) {
            int jumpId = getResources().getIdentifier(jump, "string", requireContext().getPackageName());
            if (jumpId != 0) {
                String jumpText = getString(jumpId);
                // Only the tab with id 1 gets the numbered "1." go-to prefix line.
                if (guid == 1) {
                    binding.tvGoTo.setText(1 + "." + getString(R.string.go_to));
                }
                binding.tvJump.setText(jumpText);
            } else {
                Log.e("CommonFragment", "Resource not found for text: " + jump);
            }
        }

        binding.contentLayout.setBackgroundResource((R.drawable.dialog_bg));

        // A mode with an action goes to openBluetoothSettings; otherwise a mode with a target
        // activity opens it, routed by getLoginSkipMode.
        binding.jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到蓝牙设置页面
                if (tabNameMode.getAction() != null) {
                    openBluetoothSettings();
                } else if (tabNameMode.getActivityClass() != null) {
                    // AI_DIALOG and TRANSLATOR use startToAI; every other mapped mode uses
                    // startToTransView with true. Ids without a mapping, such as 1, open nothing.
                    LoginSkipMode mode = getLoginSkipMode(tabNameMode.getId());
                    if (mode != null) {
                        Intent i = new Intent(getActivity(), tabNameMode.getActivityClass());
                        if (mode == LoginSkipMode.AI_DIALOG || mode == LoginSkipMode.TRANSLATOR) {
                            startToAI(i, mode);
                        } else {
                            startToTransView(i, mode, true);
                        }
                    }
                }
            }
        });


    }

    /**
     * Ids are 1-based positions: with 8 beans, id 8 returns index 7, while id 0 or 9 returns null.
     */
    private NewGuidBean getNewGuidBeanById(int id) {
        if (id > 0 && id <= guidBeans.size()) {
            return guidBeans.get(id - 1);
        }
        return null;
    }

    /**
     * Maps a tab id to the mode passed when opening its screen; ids 5 and 6 share PHONE_HEADSET,
     * and unlisted ids return null.
     */
    private LoginSkipMode getLoginSkipMode(int id) {
        switch (id) {
            case 2:
                return LoginSkipMode.AI_DIALOG;
            case 3:
                return LoginSkipMode.FREEDOM_TALK;
            case 4:
                return LoginSkipMode.TRANSLATOR;
            case 5:
            case 6:
                return LoginSkipMode.PHONE_HEADSET;
            case 7:
                return LoginSkipMode.DUAL_EAR;
            case 8:
                return LoginSkipMode.VOICE_NOTE;
            default:
                return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            boolean isBluetoothEnabled = bluetoothAdapter.isEnabled();
        }
    }
}
