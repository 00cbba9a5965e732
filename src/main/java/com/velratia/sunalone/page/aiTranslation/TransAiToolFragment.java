/*
 * A fragment that shows the translation and AI tool buttons and opens the matching activity for
 * each one. initView creates a MediaPlayer and two view models, reads the stored device list from
 * the Room database, and then attaches the click listeners. Each listener ignores taps that
 * Utils.isFastClick flags. Otherwise it passes an Intent and a LoginSkipMode to a BaseFragment
 * launch helper. On every resume the fragment stops AudioPlayerManager playback and recomputes
 * which buttons are visible from stored preferences.
 */
package com.velratia.sunalone.page.aiTranslation;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDao;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.LoginSkipMode;
import com.velratia.sunalone.page.aiTranslation.gpt.manager.AudioPlayerManager;
import com.velratia.sunalone.page.aiTranslation.trans.FreedomTalkActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransAiActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransChatFreelyActivity;
import com.velratia.sunalone.page.aiTranslation.trans.TransTwoEarAiActivity;
import com.velratia.sunalone.page.aiTranslation.voicenotes.VoiceNoteActivity;
import com.velratia.sunalone.page.homePage.SuninHomeFragment;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.Utils;
import com.velratia.sunalone.widget.dialog.AddDeviceTipDialog;

import java.util.List;

import unnamed.BleManager;
import unnamed.BluetoothViewModel;
import unnamed.DeviceViewModel;
import unnamed.TransAiToolBinding;

public class TransAiToolFragment extends BaseFragment<TransAiToolBinding> {
    public static final String TAG = "TransAiToolFragment";
    public MediaPlayer mediaPlayer;
    public BleManager bleManager;
    public Handler handler = new Handler();
    public DeviceViewModel aiViewModel;
    public BluetoothViewModel voiceViewModel;
    public DeviceInfoDao deviceInfoDao;
    /**
     * A snapshot taken once in initView. It is not reloaded in onFragmentResume, so it reflects
     * the database as it was when the view was built.
     */
    public List<DeviceInfo> deviceInfoList;
    public AddDeviceTipDialog addDeviceTipDialog;

    public static TransAiToolFragment newInstance() {
        TransAiToolFragment fragment = new TransAiToolFragment();
        return fragment;
    }
    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public String getPageName() {
        return "ai";
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        super.initView();
        // The status bar is set here, in onCreateView and again in onFragmentResume, so the same
        // light-bar style is restored each time the page returns.
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        mediaPlayer = new MediaPlayer();
        voiceViewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);
        aiViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // The DAO query runs directly on the thread that calls initView, and its result is kept in
        // deviceInfoList.
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        deviceInfoList = deviceInfoDao.getDeviceBeanList();
        setListener();
    }

    @Override
    public TransAiToolBinding createBinding(ViewGroup container) {
        return TransAiToolBinding.inflate(getLayoutInflater(), container, false);
    }


    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setListener() {
        // Every button follows the same pattern: a tap that Utils.isFastClick reports as too soon
        // after the last one does nothing.
        binding.aiDialog.setOnClickListener(v -> {
            if (!Utils.isFastClick()) {
                // The AI dialog and translator buttons go through startToAI. The other buttons use
                // startToTransView with the flag false.
                startToAI(new Intent(getActivity(), ChatGptAiActivity.class),LoginSkipMode.AI_DIALOG);
            }
        });
        binding.freedomTalk.setOnClickListener(v -> {
            if (!Utils.isFastClick()) {
                startToTransView(new Intent(getActivity(), FreedomTalkActivity.class),LoginSkipMode.FREEDOM_TALK,false);
            }
        });
        binding.translator.setOnClickListener(v -> {
            if(!Utils.isFastClick()){
                startToAI(new Intent(getActivity(), TransChatFreelyActivity.class),LoginSkipMode.TRANSLATOR);
            }
        });
        binding.phoneHeadset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) {
                    startToTransView(new Intent(getActivity(), TransAiActivity.class),LoginSkipMode.PHONE_HEADSET,false);
                }
            }
        });

        // This opens the same activity with the same mode as phoneHeadset. updateHomeView shows
        // only one of the two buttons at a time.
        binding.phoneHeadsetAlt.setOnClickListener(v -> {
            if(!Utils.isFastClick()){
                startToTransView(new Intent(getActivity(), TransAiActivity.class),LoginSkipMode.PHONE_HEADSET,false);
            }
        });
        binding.dualEar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) {
                    startToTransView(new Intent(getActivity(), TransTwoEarAiActivity.class),LoginSkipMode.DUAL_EAR,false);
                }
            }
        });
        binding.voiceNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastClick()) {
                    startToTransView(new Intent(getActivity(), VoiceNoteActivity.class),LoginSkipMode.VOICE_NOTE,false);
                }
            }
        });
    }

    /**
     * Reads three preference values with defaults of false, false and 1. When nothing is stored,
     * the AI and voice note buttons are hidden (if pageType is not -1) and the plain phoneHeadset
     * button is shown.
     */
    private void updateHomeView(){
        boolean isShowAi = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false);
        boolean isShowVoice = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
        int projectType = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);

        // When SuninHomeFragment.pageType is -1, aiDialog and voiceNote are left untouched and
        // keep whatever visibility they already had from the layout or an earlier call.
        if (SuninHomeFragment.pageType != -1){
            if (isShowAi){
                binding.aiDialog.setVisibility(View.VISIBLE);
            }else{
                binding.aiDialog.setVisibility(View.GONE);
            }
            if(isShowVoice){
                binding.voiceNote.setVisibility(View.VISIBLE);
            }else{
                binding.voiceNote.setVisibility(View.GONE); }
        }
        // project type 2 (glasses) shows the glasses variant instead of the phone headset entry
        if (projectType == 2){
            binding.phoneHeadset.setVisibility(View.GONE);
            binding.phoneHeadsetAlt.setVisibility(View.VISIBLE);
        }else{
            binding.phoneHeadsetAlt.setVisibility(View.GONE);
            binding.phoneHeadset.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView makes a new player for each view, so each one is released with its view.
        mediaPlayer.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        // Playback held by the AudioPlayerManager singleton is stopped each time this page
        // resumes.
        AudioPlayerManager.getInstance().audioStopMusic(getActivity());
        // Visibility is recomputed on every resume rather than once in initView. A preference
        // change made while the page was away therefore shows when the user comes back.
        updateHomeView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
