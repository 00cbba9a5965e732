/*
 * Runs the home screen for one connected audio device and picks one of two data paths when it
 * starts. If the active device reports a screen, the screen talks to it through a BleManager.
 * Battery, volume, device-status and spatial-audio queries go out on timed posts, and the replies
 * arrive in callbacks that read fixed byte positions. Otherwise it observes DeviceViewModel
 * LiveData for power, EQ, name, key mapping and ANC mode. Product settings from
 * ProjectInfoPresenter are copied into SPUtils flags and static EarphoneConstant fields, and
 * setSupportView turns those into button visibility. A seek bar stays in step with the phone's
 * music-stream volume through a receiver that is registered in initView and removed in onDestroy.
 */
package com.velratia.sunalone.page.homePage.lx;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDao;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.DeviceConnectionData;
import com.velratia.sunalone.entity.ProjectInfo;
import com.velratia.sunalone.entity.VoiceModeItem;
import com.velratia.sunalone.entity.adconfig.AdConfigData;
import com.velratia.sunalone.entity.device.HistoryDevice;
import com.velratia.sunalone.page.guid.NewStudentGuideActivity;
import com.velratia.sunalone.page.homePage.JLHomeFragment;
import com.velratia.sunalone.page.homePage.SuninHomeFragment;
import com.velratia.sunalone.page.homePage.equalizer.BoxEqualizerActivity;
import com.velratia.sunalone.page.homePage.lx.equalizer.LxEqualizerActivity;
import com.velratia.sunalone.page.homePage.lx.setting.LxKeySettingActivity;
import com.velratia.sunalone.page.homePage.manage.DeviceManagerActivity;
import com.velratia.sunalone.page.homePage.scan.AddDeviceActivity;
import com.velratia.sunalone.page.homePage.search.SearchDeviceNoMapActivity;
import com.velratia.sunalone.page.homePage.setting.KeyBoxSettingActivity;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.notification.NotificationCenter;
import com.velratia.sunalone.tools.notification.Subscriber;
import com.velratia.sunalone.widget.dialog.InputTextDialog;
import com.velratia.sunalone.widget.dialog.UnbindingDeviceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ActiveDevice;
import unnamed.AncModeRequest;
import unnamed.DeviceViewModel;
import unnamed.BatteryInfo;
import unnamed.BleManager;
import unnamed.CacheUtils;
import unnamed.DevicePower;
import unnamed.ProjectInfoContract;
import unnamed.ProjectInfoPresenter;
import unnamed.DeviceRepository;
import unnamed.DeviceRequest;
import unnamed.EarbudsDevice;
import unnamed.EqSetting;
import unnamed.HexUtils;
import unnamed.InfoRequest;
import unnamed.AnalyticsManager;
import unnamed.MusicPlayer;
import unnamed.ProductContract;
import unnamed.EarphoneConstant;
import unnamed.AdConfigPresenter;
import unnamed.RenameRequest;
import unnamed.RequestCallback;
import unnamed.ResetRequest;
import unnamed.SidePower;
import unnamed.ConfigChangedEvent;
import unnamed.UnbindRequest;
import unnamed.BluetoothServiceManager;
import unnamed.LxHomeBinding;

/**
 * Acts as the view for both presenters. The two setDataSuccess overloads receive their results:
 * one takes the product configuration and the other takes the ad configuration list.
 */
public class LxHomeFragment extends BaseFragment<LxHomeBinding> implements ProjectInfoContract.ProjectInfoView, ProductContract.AdConfigView {

    /**
     * Created in initView with this fragment as its view. Each refreshData call answers through
     * setDataSuccess(ProjectInfo, ...) or through loadFail.
     */
    ProjectInfoPresenter projectInfoPresenter;
    public static final String TAG = "LxHomeFragment";

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * and not the activity.
     */
    private DeviceViewModel viewModel;

    /**
     * Set only on the screen-device path in initView, or lazily in getMoreData when a
     * bluetoothDevice is known. updateBoxUi, getSpatialAudio, setVolume and setBattery call it
     * directly, so they must run only after it is set.
     */
    private BleManager bleManager;

    /**
     * Built lazily and reset to null on dismissal, so each opening builds a fresh dialog that
     * holds the name currently on screen.
     */
    private InputTextDialog inputTextDialog;

    /**
     * Built lazily in showUnBindIngDialog and set back to null by dismissUnbingDialog.
     */
    private UnbindingDeviceDialog unbindDialog;

    private AdConfigPresenter adConfigPresenter;

    /**
     * Ten labels indexed by the key-function code the device reports, from 0 to 9. The order of
     * the array is the mapping, and keySettingsChanged and isFunctionCode both depend on it.
     */
    private String[] functionNames;
    private DeviceInfoDao deviceInfoDao;

    private HistoryDevice historyDevice;

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment. The refresh loop, the staggered queries in updateBoxUi and the delayed disconnect
     * after unbinding all share it.
     */
    private Handler handler = new Handler();

    /**
     * Runs once and then posts itself again every 5000 ms. It starts from initView, and both
     * onDestroyView and onDestroy remove it, which ends the loop.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshDeviceData();
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Reacts only to events whose type is 1, and it shows the guide button when any of the five
     * feature flags is true. It never hides the button, so once it is shown it stays visible while
     * this view exists.
     */
    private final Subscriber<ConfigChangedEvent> eventSubscriber = event -> {
        if (event.type == 1) {
            if (SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_TRANSLATION", false)
                    || SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", false)
                    || SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", false)
                    || SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false)
                    || SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false)) {
                binding.guideButton.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Set only on the screen-device path. On the other path it stays null, so boxEqualizer and the
     * screen branch of keySetting return without doing anything.
     */
    private BluetoothDevice bluetoothDevice;


    public static LxHomeFragment newInstance() {
        return new LxHomeFragment();
    }

    @Override
    public LxHomeBinding createBinding(ViewGroup parent) {
        return LxHomeBinding.inflate(getLayoutInflater(), parent, false);
    }

    /**
     * The order of set-up matters. The subscriber, the presenters, the DAO and the view model come
     * first, because the branch below and setSupportView use them. The refresh loop, the listeners
     * and the volume UI start last, after functionNames exists.
     */
    @Override
    public void initView() {
        super.initView();
        NotificationCenter.defaultCenter().subscriber(ConfigChangedEvent.class, eventSubscriber);
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        adConfigPresenter = new AdConfigPresenter(this);
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        projectInfoPresenter = new ProjectInfoPresenter(this);
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // Stays empty when there is no active address, and an empty value selects the default
        // drawable below.
        String imageUrl = "";
        if (getActivity() != null) {
            if (viewModel.getActiveDeviceAddress() != null) {
                imageUrl = deviceInfoDao.getDeviceImg(viewModel.getActiveDeviceAddress());
            }
            if (TextUtils.isEmpty(imageUrl)) {
                binding.homeContent.deviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            } else {
                binding.homeContent.deviceImage.setBackground(null);
                binding.homeContent.deviceImage.showHomeImg(imageUrl);
            }
        }
        // Takes both the volume-change and the stream-device-change actions. mVolumeReceiver then
        // keeps only music-stream events.
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");
        requireContext().registerReceiver(mVolumeReceiver, intentFilter);
        // onDestroy reads this flag to decide whether the receiver has to be unregistered.
        receiverRegistered = true;
        // The screen path. isHasScreen has already checked that getActiveDevice().getValue() is
        // not null, which makes the dereference on the next line valid.
        if (isHasScreen()) {
            bluetoothDevice = viewModel.getActiveDevice().getValue().getDevice();
            DeviceInfo currentConnDeviceInfo = deviceInfoDao.getDeviceByAddress(bluetoothDevice.getAddress());
            historyDevice = new HistoryDevice(currentConnDeviceInfo);
            if (currentConnDeviceInfo != null) {
                // Joins pid and uid with a dash. For example, pid 12 and uid 34 are stored as
                // "12-34". The other path builds the same key from custom pid and vid instead.
                String Project = currentConnDeviceInfo.getPid() + "-" + currentConnDeviceInfo.getUid();
                SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", Project);
            }
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Gets a BluetoothDevice for the same MAC address from the default adapter, and
            // BleManager is then bound to that object.
            BluetoothDevice connectedDevice = bluetoothAdapter.getRemoteDevice(bluetoothDevice.getAddress());
            bleManager = BleManager.getInstance(getActivity(), connectedDevice);
            SPUtils.getInstance().putString("KEY_MAC_ADDRESS", connectedDevice.getAddress());
            String deviceName = deviceInfoDao.getDeviceNameByConnect(bluetoothDevice.getAddress());
            projectInfoPresenter.refreshData();
            // When the DAO holds no connect-name, the stored address name of the device record is
            // used instead. Both can still be empty.
            if (TextUtils.isEmpty(deviceName) && currentConnDeviceInfo != null) {
                deviceName = currentConnDeviceInfo.getAddressName();
            }
            binding.tvTitleName.setText(bluetoothDevice == null ? "" : deviceName);
            binding.homeContent.tvDeviceName.setText(bluetoothDevice == null ? "" : deviceName);
            bleManager.setBleManagerCallback(bleManagerCallback);
            // The full query sequence runs only while the left battery label is still empty, so a
            // view that already shows values does not query again. onNotificationSetupComplete
            // also starts updateBoxUi.
            if (TextUtils.isEmpty(binding.homeContent.tvLeftBattery.getText().toString())) {
                updateBoxUi();
            }
        } else {
            // The non-screen path. These observers use the fragment as their owner. Only the ANC
            // observer below uses the view lifecycle owner.
            viewModel.getActiveDevice().observe(this, activeDevice -> {
                onActiveDeviceChanged(activeDevice);
            });
            viewModel.getDeviceEqSetting().observe(this, eqSetting -> {
                eqSettingChanged(eqSetting);
            });
            viewModel.getDeviceName().observe(this, name -> {
                binding.homeContent.tvDeviceName.setText(name);
            });
            viewModel.getDeviceKeySettings().observe(this, keySettings -> {
                keySettingsChanged(keySettings);
            });
            // Value 0 shows the off state, and 1 shows on and then asks for the ANC gain. Value 2
            // shows transparency and then asks for the transparency gain. Any other non-null value
            // shows the layout and leaves the button highlights unchanged, and null hides the
            // whole ANC layout.
            viewModel.getDeviceAncMode().observe(getViewLifecycleOwner(), ancMode -> {
                if (ancMode != null) {
                    switch (ancMode) {
                        case 0:
                            updateAncOffUi();
                            break;
                        case 1:
                            updateAncOnUi();
                            getAncInfo();
                            break;
                        case 2:
                            updateAncTransUI();
                            getTransInfo();
                            break;
                    }
                    binding.homeContent.ancLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.homeContent.ancLayout.setVisibility(View.GONE);
                }
            });
        }

        // The array position is the function code, so entry 4 holds the string for "next" and
        // entry 7 the one for play/pause. Reordering these entries would change how stored key
        // indexes are read.
        functionNames = new String[]{
                getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_recall),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode),
                getString(R.string.function_key_function_anc_mode),
        };
        // A delay of 0 still posts the task, so the first refresh runs on a later pass of the
        // looper and not inline inside initView.
        handler.postDelayed(refreshRunnable, 0); // Start the refresh loop
        setListener();
        // Uses whatever EarphoneConstant holds at this moment, which can come from an earlier
        // product load. setDataSuccess calls it again once the new values are written.
        setSupportView();
        initVolume();
    }

    /*获取设备信息*/
    private void refreshDeviceData() {

        // The observer of the previous run is removed first, so only one follows the power.
        viewModel.getDevicePower().removeObservers(this);
        // A newly added observer receives the latest value as soon as its owner is active, so each
        // 5-second tick shows the current power once even if the power has not changed.
        viewModel.getDevicePower().observe(this, devicePower -> {
            onReceiveDevicePower(devicePower);
        });
    }

    /**
     * Builds the labels from a DevicePower. When powerNum is not 1, the left, right and case
     * values each go to their own label, and "?" marks a missing side. When powerNum is 1, only
     * the right-side level is used, and it is shown in the box slot.
     */
    private void onReceiveDevicePower(@Nullable DevicePower power) {
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.setType(2);
        if (power != null) {
            if (EarphoneConstant.powerNum != 1) {
                SidePower leftSidePower = power.getLeftSidePower();
                if (leftSidePower != null) {
                    int powerLevel = leftSidePower.getPowerLevel();
                    // The left branch also makes the right label visible, so the right side shows
                    // even when only the left value arrives on this pass.
                    binding.homeContent.tvRightBattery.setVisibility(View.VISIBLE);
                    setBatteryLevelText(binding.homeContent.tvLeftBattery, powerLevel);
                    batteryInfo.setLeftBattery(powerLevel);
                } else {
                    binding.homeContent.tvLeftBattery.setText("?");
                }
            }
            SidePower rightSidePower = power.getRightSidePower();
            if (rightSidePower != null) {
                int powerLevel = rightSidePower.getPowerLevel();
                if (EarphoneConstant.powerNum != 1) {
                    binding.homeContent.tvRightBattery.setVisibility(View.VISIBLE);
                    setBatteryLevelText(binding.homeContent.tvRightBattery, powerLevel);
                    batteryInfo.setRightBattery(powerLevel);
                }
                // 单电量设备用右侧电量显示在盒子电量位置
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // powerNum is checked again when the task runs, 200 ms later. If a product
                    // load changes powerNum inside that gap, the new value decides whether the box
                    // slot is filled.
                    if (EarphoneConstant.powerNum == 1) {
                        binding.homeContent.boxBatteryLayout.setVisibility(View.VISIBLE);
                        // For example, a right-side level of 80 on a single-power device shows
                        // "80%" in the box battery label.
                        setBatteryLevelText(binding.homeContent.tvBoxBattery, powerLevel);
                    }
                }, 200);
            } else {
                // A missing right-side value shows "?" whatever powerNum holds.
                binding.homeContent.tvRightBattery.setText("?");
            }
            SidePower casePower = power.getCasePower();
            // For single-power devices the case value is ignored here, because the box slot is
            // filled from the right side above.
            if (EarphoneConstant.powerNum != 1) {
                if (casePower != null) {
                    int powerLevel = casePower.getPowerLevel();
                    setBatteryLevelText(binding.homeContent.tvBoxBattery, powerLevel);
                    batteryInfo.setBoxBattery(powerLevel);
                } else {
                    binding.homeContent.tvBoxBattery.setText("?");
                }
            }
        }
    }


    /**
     * Wraps the caller's callback so that a timeout always shows the request_timeout toast, even
     * when callback is null. Completion and timeout are passed on only when a callback was given.
     */
    private void sendRequestAndWaitSuccess(@NonNull DeviceRequest request,
                                           @Nullable RequestCallback callback) {
        viewModel.sendRequest(request, new RequestCallback() {
            @Override
            public void onComplete(boolean isSuccess) {
                if (callback != null) {
                    callback.onComplete(isSuccess);
                }
            }

            @Override
            public void onTimeout() {
                ToastUtil.showToastShort(R.string.request_timeout);
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        });
    }


    /**
     * Returns early if the view is gone. It first sets the seek bar from the phone's current
     * volume, and then applies phone volume only when the user lifts the finger, not on each
     * change of progress.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initVolume() {
        if (binding == null) {
            return;
        }
        updateVolumeUiFromPhone();
        binding.homeContent.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for programmatic setProgress calls from updateVolumeUi and
                // updateVolumeUiFromPhone. volumeProgress therefore holds the last value shown,
                // whoever set it.
                volumeProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Scales a progress value from 0 to 100 onto the stream range. For example, with a
                // maximum of 15 and progress 50, the unit is 0.15 and 50 × 0.15 = 7.5, which
                // becomes 7.
                float progressUnit = maxVolume / 100.0f;
                // The cast truncates, so progress 99 with a maximum of 15 gives 14.85 and then 14.
                // Only progress 100 reaches the full volume.
                int volumeValue = (int) (volumeProgress * progressUnit);
                setVolumeByRotate(volumeValue);
            }
        });
    }


    private void getAncInfo() {
        // Sent through the single-argument sendRequest, so this fragment does not wait for an
        // answer here and does not show a timeout toast.
        InfoRequest infoRequest = new InfoRequest(InfoRequest.INFO_ANC_GAIN).requireAncGain();
        viewModel.sendRequest(infoRequest);
    }

    private void getTransInfo() {
        // Sent the same way as getAncInfo. It is called right after the transparency state is
        // drawn.
        InfoRequest infoRequest = new InfoRequest(InfoRequest.INFO_TRANSPARENCY_GAIN).requireTransparencyGain();
        viewModel.sendRequest(infoRequest);
    }


    // 远端EQ设置发生变化
    private void eqSettingChanged(EqSetting eqSetting) {
        // A null setting leaves the stored value as it was. Otherwise the gain bytes are written
        // as hex under SP_KEY_GET_LX_EQ_VALUE, and each new setting overwrites the previous one.
        if (eqSetting != null) {
            byte[] gain = eqSetting.getGains();
            SPUtils.getInstance().putString("SP_KEY_GET_LX_EQ_VALUE", HexUtils.bytesToHex(gain, false));
        }
    }


    /**
     * Runs for each non-null active device. It sets the search label, the project key, the image
     * and the MAC address, saves the device record, then resets every feature flag and project
     * type to its default before refreshData. Flags from an earlier device therefore do not
     * survive if the new load fails.
     */
    private void onActiveDeviceChanged(ActiveDevice activeDevice) {
        if (activeDevice != null) {
            // Read before this method resets the type to 1 further down, so the label follows the
            // type stored for the previous product. The default is 1, and only 2 selects the
            // glasses text.
            int Type = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);
            if (Type == 2) {
                binding.homeContent.tvSearchDevice.setText(R.string.text_search_glasses);
            } else {
                binding.homeContent.tvSearchDevice.setText(R.string.text_search_earphone);
            }
            String Project = activeDevice.getCustomPid() + "-" + activeDevice.getCustomVid();

            SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", Project);
            if (getActivity() != null) {
                String imageUrl = deviceInfoDao.getDeviceImg(activeDevice.getAddress());
                if (TextUtils.isEmpty(imageUrl)) {
                    binding.homeContent.deviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
                } else {
                    binding.homeContent.deviceImage.setBackground(null);
                    binding.homeContent.deviceImage.showHomeImg(imageUrl);
                }
            } else {
                binding.homeContent.deviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            }
            // Refreshes the ad configuration, whose list arrives in the
            // setDataSuccess(List<AdConfigData>, ...) overload.
            adConfigPresenter.refreshData();
            SPUtils.getInstance().putString("KEY_MAC_ADDRESS", activeDevice.getClassicAddress());
            String imgUrl = "";

            // imgUrl stays empty when the classic address is empty. The EQ lookup on the next line
            // runs in every case.
            if (getActivity() != null && !TextUtils.isEmpty(activeDevice.getClassicAddress())) {
                imgUrl = deviceInfoDao.getDeviceImg(activeDevice.getClassicAddress());
            }
            String eqUrl = deviceInfoDao.getDeviceEQ(activeDevice.getClassicAddress());
            // The record is keyed by the classic address, which fills the first, second and last
            // arguments. It stores the image and EQ URLs found above, or empty values.
            DeviceInfo currentDevice = new DeviceInfo(activeDevice.getClassicAddress(), activeDevice.getClassicAddress(), activeDevice.getName(), 6, activeDevice.getCustomPid(),
                    activeDevice.getCustomVid(), imgUrl, eqUrl, activeDevice.getClassicAddress());
            deviceInfoDao.insertDeviceDB(currentDevice);
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANSLATION", false);
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI", false);
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", false);
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_SIMULTANEOUS_INTERPRETATION", false);
            SPUtils.getInstance().putInt("SP_KEY_PROJECT_TYPE", 1);
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", false);
            projectInfoPresenter.refreshData();
            showActiveDeviceInfo(activeDevice);
        }
    }

    /**
     * Only EarbudsDevice instances are shown. Any other ActiveDevice type leaves the title and the
     * batteries as they are.
     */
    private void showActiveDeviceInfo(@NonNull ActiveDevice activeDevice) {
        if (activeDevice instanceof EarbudsDevice) {
            showActiveDeviceInfo((EarbudsDevice) activeDevice);
        }
    }

    /**
     * 显示当前设备信息
     *
     * @param earBuds 耳机
     */
    private void showActiveDeviceInfo(@NonNull EarbudsDevice earBuds) {
        binding.tvTitleName.setText(earBuds.getName());
        // Only feature version 1 fills the battery labels and posts a BatteryInfo. For every other
        // version the title is set and nothing more changes.
        int featureVersion = earBuds.getFeatureVersion();
        switch (featureVersion) {
            case 1:
                int leftQuantity = earBuds.getLeftBatteryLevel();
                // 设置左侧电量
                setBatteryLevelText(binding.homeContent.tvLeftBattery, leftQuantity);
                // 设置右侧电量
                int rightQuantity = earBuds.getRightBatteryLevel();
                setBatteryLevelText(binding.homeContent.tvRightBattery, rightQuantity);
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.setType(2);
                batteryInfo.setLeftBattery(leftQuantity);
                batteryInfo.setRightBattery(rightQuantity);
                // postValue can be called from any thread, and observers receive the value later
                // on the main thread.
                viewModel.getConnectEarbudsBatteryInfo().postValue(batteryInfo);
                break;
        }
    }


    /**
     * The flags, the statics and the DB URLs are written only when an active address exists and
     * product is not null. The device image further down is updated on every call. Two type-1
     * events are published, and eventSubscriber handles each of them.
     */
    @Override
    public void setDataSuccess(ProjectInfo product, boolean cached, boolean end) {
        if (viewModel.getActiveDeviceAddress() != null && product != null) {
            SuninHomeFragment.pageType = 2;
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANSLATION", product.isSupportTranslation());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI", product.isSupportAi());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_VOICE_NOTES", product.isSupportVoiceNote());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", product.isSupportDoubleHeadset());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_SIMULTANEOUS_INTERPRETATION", product.isSupportSimultaneousInterpretation());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", product.isSupportHeadsetMobile());
            // The project type written here is read again in onActiveDeviceChanged to pick the
            // search label.
            SPUtils.getInstance().putInt("SP_KEY_PROJECT_TYPE", product.getProjectType());

            SPUtils.getInstance().putInt("SP_KEY_EXCEPTION_CODE", product.getExceptionCode());
            SPUtils.getInstance().putString("SP_KEY_EXCEPTION_MSG", product.getExceptionMsg());
            SPUtils.getInstance().putBoolean("SP_KEY_PRODUCT_STATUS", product.isSupportMall());
            EarphoneConstant.supportKeySetting = product.isSupportKeySetting();
            EarphoneConstant.supportEqualizer = product.isSupportEqualizer();
            EarphoneConstant.supportEditName = product.isSupportEditName();
            EarphoneConstant.headphonesNum = product.getHeadphonesNum();
            // onReceiveDevicePower and setSupportView read these statics. Because they are static,
            // they are shared with every other reader in the process.
            EarphoneConstant.powerNum = product.getPowerNum();
            // Called right after the statics change, so button visibility matches the product that
            // has just loaded.
            setSupportView();
            ConfigChangedEvent supportEvent = new ConfigChangedEvent();
            supportEvent.type = 1;
            supportEvent.status = 2;
            NotificationCenter.defaultCenter().publish(supportEvent);
            if (product.getEqConfig() != null) {
                new StringBuilder().append("projectInfo.getEqConfig() =").append(product.getEqConfig().getModel());
                new StringBuilder().append("projectInfo.getEqConfig() =").append(product.getEqConfig().getItems().size());
                // EqCacheUtil is updated only when the product has an EQ config. Without one, this
                // call is skipped.
                EqCacheUtil.setEqConfigBean(product.getEqConfig());
            }


            ConfigChangedEvent configEvent = new ConfigChangedEvent();
            configEvent.type = 1;
            NotificationCenter.defaultCenter().publish(configEvent);

            // There are three cases. When both URLs are present, both are written. When only the
            // image is present, it is written with an empty EQ value. When only the EQ is present,
            // it is written with an empty image value. When both are empty, the DB is not changed.
            if (!TextUtils.isEmpty(product.getImageUrl()) && !TextUtils.isEmpty(product.getEqualizer())) {
                deviceInfoDao.updateDeviceUrlIfNotNull(product.getImageUrl(), product.getEqualizer(), viewModel.getActiveDeviceAddress());
            } else if (!TextUtils.isEmpty(product.getImageUrl())) {
                deviceInfoDao.updateDeviceUrlIfNotNull(product.getImageUrl(), "", viewModel.getActiveDeviceAddress());
            } else if (TextUtils.isEmpty(product.getImageUrl()) && !TextUtils.isEmpty(product.getEqualizer())) {
                deviceInfoDao.updateDeviceUrlIfNotNull("", product.getEqualizer(), viewModel.getActiveDeviceAddress());
            }
        }
        // Uses the product's image URL directly, so the picture changes even when the flag block
        // above was skipped. The binding checks cover a view that has already been destroyed.
        if (!TextUtils.isEmpty(product.getImageUrl())) {
            if (binding != null) {
                binding.homeContent.deviceImage.setBackground(null);
                binding.homeContent.deviceImage.showHomeImg(product.getImageUrl());

            }
        } else {
            if (binding != null) {
                binding.homeContent.deviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            }
        }
    }


    /**
     * A null or empty list leaves the cached interstitial configuration untouched. Otherwise the
     * whole list is stored as JSON.
     */
    @Override
    public void setDataSuccess(List<AdConfigData> data, boolean cached, boolean end) {
        if (!CommonUtils.isEmpty(data)) {
            CacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG", GsonUtils.toJson(data));
        }
    }


    private void updateNoiseCtrlUI(List<VoiceMode> modes) {
        if (modes != null) {
            modes.isEmpty();
        }
    }

    private List<VoiceModeItem> convertItemList(List<VoiceMode> modes) {
        List<VoiceModeItem> items = new ArrayList<>();
        for (VoiceMode mode : modes) {
            if (!VoiceMode.isValidMode(mode.getMode())) {
                continue;
            }
            VoiceModeItem item = new VoiceModeItem();
            item.setMode(mode.getMode());
            item.setName(VoiceModeItem.getVoiceModeName(requireContext(), mode.getMode()));
            item.setResource(VoiceModeItem.getVoiceModeResource(mode.getMode(), false));
            items.add(item);
        }
        return items;
    }

    private void updateCurrentVoiceMode(VoiceMode voiceMode) {
        if (!isDetached() && isAdded() && voiceMode != null) {
            voiceMode.getMode();
        }
    }

    private void updateVoiceUI(List<VoiceModeItem> modes, int currentMode) {

    }


    public void rebootDevice() {

    }

    /**
     * Creates bleManager lazily when the screen path did not set it but a device is known. It asks
     * for battery again only while the left label is empty, and for volume only while the seek bar
     * is at 0, which also happens when the phone volume really is zero.
     */
    private void getMoreData() {
        if (bleManager == null && bluetoothDevice != null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice connectedDevice = bluetoothAdapter.getRemoteDevice(bluetoothDevice.getAddress());
            bleManager = BleManager.getInstance(getActivity(), connectedDevice);
            bleManager.setBleManagerCallback(bleManagerCallback);
        }
        if (binding == null) return;
        String battery = binding.homeContent.tvLeftBattery.getText().toString();
        if (TextUtils.isEmpty(battery)) {
            bleManager.getBattery();
            setBattery();
        }
        int volume = binding.homeContent.volumeSeekBar.getProgress();
        if (volume == 0) {
            bleManager.getVolume();
            setVolume();
        }
    }

    private void setBatteryLevelText(@NonNull TextView textView, int batteryLevel) {
        // The doubled percent sign prints a literal "%", so 75 becomes "75%".
        textView.setText(String.format("%s%%", batteryLevel));
    }


    /**
     * Visibility comes from the static EarphoneConstant. This runs once at start and again after each
     * product load.
     */
    private void setSupportView() {
        boolean equalizer = EarphoneConstant.supportEqualizer;
        boolean keySetting = EarphoneConstant.supportKeySetting;
        boolean editName = EarphoneConstant.supportEditName;
        binding.homeContent.equalizerButton.setVisibility(equalizer ? View.VISIBLE : View.GONE);
        if (!keySetting) {
            binding.homeContent.keySettingButton.setVisibility(View.GONE);
        } else {
            binding.homeContent.keySettingButton.setVisibility(View.VISIBLE);
        }
        if (!editName) {
            binding.homeContent.editNameLayout.setVisibility(View.GONE);
            binding.homeContent.editNameIcon.setVisibility(View.GONE);
        } else {
            binding.homeContent.editNameLayout.setVisibility(View.VISIBLE);
            binding.homeContent.editNameIcon.setVisibility(View.VISIBLE);
        }
        // A powerNum of 1 hides the multi-power views, and any other value shows them. This
        // matches the single-power handling in onReceiveDevicePower.
        if (EarphoneConstant.powerNum == 1) {
            binding.homeContent.multiPowerView.setVisibility(View.GONE);
            binding.homeContent.multiPowerLayout.setVisibility(View.GONE);
        } else {
            binding.homeContent.multiPowerView.setVisibility(View.VISIBLE);
            binding.homeContent.multiPowerLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The language is applied before the base class builds the view.
        LanguageUtil.setLanguage(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Applies the same status bar style as initView again each time the fragment resumes.
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
    }


    /**
     * When the product load fails, the image falls back to the one stored in the DB for the active
     * address. The default drawable is used when there is no address, no stored image or no
     * activity.
     */
    @Override
    public void loadFail() {
        if (getActivity() != null) {
            if (viewModel.getActiveDeviceAddress() != null) {
                String imageUrl = deviceInfoDao.getDeviceImg(viewModel.getActiveDeviceAddress());
                if (!TextUtils.isEmpty(imageUrl)) {
                    binding.homeContent.deviceImage.setBackground(null);
                    binding.homeContent.deviceImage.showHomeImg(imageUrl);
                } else {
                    binding.homeContent.deviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
                }
            } else {
                binding.homeContent.deviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            }
        } else {
            binding.homeContent.deviceImage.setBackgroundResource(R.drawable.iv_home_headset_glasses);
        }
    }

    /**
     * Returns false until viewModel exists and while there is no active device value. The screen
     * path is therefore chosen only when a device is already active.
     */
    private boolean isHasScreen() {
        if (viewModel != null && viewModel.getActiveDevice().getValue() != null && viewModel.getActiveDevice().getValue().isHasScreen()) {
            return true;
        }
        return false;
    }

    // 1、点击添加设备
    private void addDevice() {
        startActivity(new Intent(getActivity(), AddDeviceActivity.class));
        // The analytics event is recorded after the add-device screen starts.
        AnalyticsManager.getInstance().onEvent(getActivity(), "add_device_click");
    }

    // 2、点击设备管理
    private void deviceManager() {
        startActivity(new Intent(getActivity(), DeviceManagerActivity.class));
    }


    // 3、点击搜索
    private void searchDevice() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SearchDeviceNoMapActivity.class);
            Bundle bundle = new Bundle();
            // Passes the connected device's address under key_search_device_addr for the search
            // screen.
            bundle.putString("key_search_device_addr", viewModel.getConnectedDevice().getAddress());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    // 4、打开盒子均衡器
    private void boxEqualizer() {
        if (bluetoothDevice == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), BoxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", bluetoothDevice.getAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 5、点击按键设置
    private void keySetting() {
        // Non-screen devices open LxKeySettingActivity with no extras. Screen devices open
        // KeyBoxSettingActivity with the address and need bluetoothDevice to be set.
        if (!isHasScreen()) {
            startActivity(new Intent(getActivity(), LxKeySettingActivity.class));
        } else {
            if (bluetoothDevice == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), KeyBoxSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_search_device_addr", bluetoothDevice.getAddress());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    //左右侧按键同步
    private void keySettingsChanged(Map<Integer, Integer> keySettings) {
        // A mapping is stored only when both keys 1 (left) and 2 (right) are present and each
        // value is in 0..9 to index functionNames. indexOf maps the label back to the same index
        // unless two labels translate to the same text. Only the first mapping ever received is
        // stored. Once SP_KEY_GET_LX_KEY_FIRST is true, later changes from the device are ignored
        // here.
        if (keySettings != null && keySettings.size() > 0
                && isFunctionCode(keySettings.get(1)) && isFunctionCode(keySettings.get(2))) {
            // For example, {1: 4, 2: 7} picks entries 4 and 7, the next and play/pause strings,
            // and stores the indexes 4 and 7.
            Integer leftValue = keySettings.get(1);
            String leftFunction = functionNames[leftValue];
            int leftIndex = Arrays.asList(functionNames).indexOf(leftFunction);

            Integer rightValue = keySettings.get(2);
            String rightFunction = functionNames[rightValue];
            int rightIndex = Arrays.asList(functionNames).indexOf(rightFunction);

            if (!SPUtils.getInstance().getBoolean("SP_KEY_GET_LX_KEY_FIRST", false)) {
                SPUtils.getInstance().putInt("SP_KEY_LX_LEFT_ONE_FUNCTION", leftIndex);
                SPUtils.getInstance().putInt("SP_KEY_LX_RIGHT_ONE_FUNCTION", rightIndex);
                SPUtils.getInstance().putBoolean("SP_KEY_GET_LX_KEY_FIRST", true);
            }
        }
    }

    private boolean isFunctionCode(Integer value) {
        // With ten labels, 0 to 9 pass, and null, negative values and values of 10 or more fail.
        // functionNames must already be built when this is first called.
        return value != null && value >= 0 && value < functionNames.length;
    }

    // 6、点击均衡器
    private void equalizer() {
        Intent intent = new Intent(getActivity(), LxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        // Uses the key lx_key_search_device_addr, which is not the key_search_device_addr key the
        // other screens use. The value is the active address and can be null.
        bundle.putString("lx_key_search_device_addr", viewModel.getActiveDeviceAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    // 7、点击清除设备
    private void showUnBindIngDialog() {
        // Does nothing unless the fragment is attached. updateDialog runs on every call, and show
        // runs only when the dialog is not already showing, so a second tap does not add a second
        // copy.
        if (!isAdded() || isDetached()) return;
        if (unbindDialog == null) {
            unbindDialog = new UnbindingDeviceDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.clear_binding_device))
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(getResources().getColor(R.color.text_important_color))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(getResources().getColor(R.color.base_purple))
                    .setOnClickListener(unbindDialogListener)
                    .create();
        }
        unbindDialog.updateDialog();
        if (!unbindDialog.isShow() && !isDetached() && getActivity() != null) {
            unbindDialog.show(getActivity().getSupportFragmentManager(), "clear_dialog");
        }
    }

    //8、点击编辑设备名字
    private void showInputTextDialog(String deviceName) {
        // The initial input text is set only when the dialog is built. Dismissal nulls the field,
        // so each opening rebuilds the dialog with the name shown at that moment.
        if (!isAdded() || isDetached()) return;
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.m_device_name))
                    .setInputText(deviceName)
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(getResources().getColor(R.color.text_important_color))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(getResources().getColor(R.color.base_purple))
                    .setOnInputTextListener(inputTextListener)
                    .create();
        }
        inputTextDialog.updateEditText();
        inputTextDialog.updateDialog();
        if (!inputTextDialog.isShow() && !isDetached() && getActivity() != null) {
            inputTextDialog.show(getActivity().getSupportFragmentManager(), "input_text_dialog");
        }
    }

    public void changeDeviceName(final String newName, final boolean isOTADevice) {
        if (TextUtils.isEmpty(newName)) {
            return;
        }
    }


    private void ModifyDeviceName(String newDevName) {
        // Screen devices are renamed through the DAO and BleManager. Other devices get a
        // RenameRequest. On success, a dialog offers to open the system Bluetooth settings. The
        // wrapper has already shown the timeout toast.
        if (viewModel.getActiveDevice().getValue() != null && viewModel.getActiveDevice().getValue().isHasScreen()) {
            updateDeviceName(newDevName);
        } else {
            sendRequestAndWaitSuccess(new RenameRequest(newDevName), new RequestCallback() {
                @Override
                public void onComplete(boolean isSuccess) {
                    if (isSuccess) {
                        new AlertDialog.Builder(requireContext())
                                .setMessage(R.string.function_rename_complete_tip)
                                .setPositiveButton(R.string.confirm, (dialog, which) -> startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS")))
                                .setNegativeButton(R.string.cancel, null)
                                .setCancelable(false)
                                .show();
                    }
                }

                @Override
                public void onTimeout() {
                }
            });
        }


    }


    /*清除设备*/
    private UnbindingDeviceDialog.OnClickListener unbindDialogListener = new UnbindingDeviceDialog.OnClickListener() {
        @Override
        public void onOk() {

            if(bleManager!=null){
                bleManager.sendResetFactory();
            }

            SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
            // Because of the 500 ms delay, the disconnect runs after the requests below have been
            // issued on this pass. It is skipped if the active device has been cleared in the
            // meantime.
            handler.postDelayed(() -> {
                if (bleManager != null) {
                    if (viewModel.getActiveDevice().getValue() == null) return;
                    LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaaaa", "UnbindingDeviceDialog");
                    bleManager.disconnectBle();

                }
            }, 500);
            ResetRequest resetRequest = new ResetRequest();
            sendRequestAndWaitSuccess(resetRequest, null);
            DeviceRequest unbindRequest = new UnbindRequest();
            sendRequestAndWaitSuccess(unbindRequest, null);
            deviceInfoDao.deleteAllDevice();
            dismissUnbingDialog();
        }

        @Override
        public void onDismiss(UnbindingDeviceDialog dialog) {
            dismissUnbingDialog();
        }
    };



    /*获取用户更改设备名字*/
    private InputTextDialog.OnInputTextListener inputTextListener = new InputTextDialog.OnInputTextListener() {
        @Override
        public void onInputText(InputTextDialog dialog, String text) {
        }

        // Checks the name in three steps: empty input, input equal to the current name, then more
        // than 20 bytes in the platform default charset. For example, 20 ASCII letters pass, but 7
        // CJK characters take 21 bytes in UTF-8 and are rejected.
        @Override
        public void onInputFinish(InputTextDialog dialog, String text, String defaultText) {
            Log.e(TAG, "set name : " + text);
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
                return;
            }
            if (text.equals(defaultText)) {
                ToastUtil.showToastShort(getString(R.string.tip_same_device_name));
                return;
            }
            int byteLength = text.getBytes().length;
            if (byteLength > 20) {
                ToastUtil.showToastShort(getString(R.string.device_name_over_limit, 20));
                return;
            }
            // Both labels show the new name before the device confirms it, and the rename itself
            // then starts through showRebootDialog.
            binding.tvTitleName.setText(text);
            binding.homeContent.tvDeviceName.setText(text);
            showRebootDialog(text);
            dismissInputTextDialog();
        }

        @Override
        public void onDismiss(InputTextDialog dialog) {
            dismissInputTextDialog();
        }
    };



    /**
     * Setting the field to null makes the next showUnBindIngDialog build a new dialog.
     */
    private void dismissUnbingDialog() {
        if (unbindDialog != null) {
            if (unbindDialog.isShow()) {
                unbindDialog.dismiss();
            }
            unbindDialog = null;
        }
    }
    private void dismissRebootDialog() {

    }
    /**
     * Dismisses the dialog if it is showing and nulls the field, so the next opening picks up the
     * current device name.
     */
    private void dismissInputTextDialog() {
        if (inputTextDialog != null) {
            if (inputTextDialog.isShow()) {
                inputTextDialog.dismiss();
            }
            inputTextDialog = null;
        }
    }


    /**
     * Connects each button to its action. The equalizer button checks isHasScreen at click time,
     * and the three ANC buttons send levels 0, 1 and 2, the same values the ANC observer handles.
     */
    private void setListener() {
        binding.guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewStudentGuideActivity.class);
                startActivity(intent);
            }
        });
        binding.addDeviceButton.setOnClickListener(v -> {
            addDevice();
        });
        binding.deviceManagerButton.setOnClickListener(v -> {
            deviceManager();
        });

        binding.homeContent.searchDeviceButton.setOnClickListener(v -> {
            searchDevice();
        });

        binding.homeContent.keySettingButton.setOnClickListener(v -> {
            keySetting();
        });
        binding.homeContent.equalizerButton.setOnClickListener(v -> {
            if (isHasScreen()) {
                boxEqualizer();
            } else {
                equalizer();
            }
        });
        binding.homeContent.tvDeviceName.setOnClickListener(v -> {
            showInputTextDialog(binding.homeContent.tvDeviceName.getText().toString());
        });
        binding.homeContent.unbindButton.setOnClickListener(v -> {
            showUnBindIngDialog();
        });

        binding.homeContent.ancOffButton.setOnClickListener(v -> {
            setAncLevel((byte) 0);
        });
        binding.homeContent.ancOnButton.setOnClickListener(v -> {
            setAncLevel((byte) 1);
        });
        binding.homeContent.ancTransButton.setOnClickListener(v -> {
            setAncLevel((byte) 2);
        });


    }

    /**
     * Sends the level without changing any highlight here. The buttons change only when the
     * ANC-mode LiveData emits a value.
     */
    private void setAncLevel(byte ancLevel) {
        AncModeRequest ancModeRequest = new AncModeRequest(ancLevel);
        sendRequestAndWaitSuccess(ancModeRequest, null);
    }

    /**
     * Each of the three ANC updaters marks one button and label as selected and resets the other
     * two, so exactly one state shows at a time.
     */
    private void updateAncOffUi() {
        binding.homeContent.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_checked);
        binding.homeContent.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        binding.homeContent.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);
        binding.homeContent.tvAncOff.setTextColor(getContext().getColor(R.color.base_purple));
        binding.homeContent.tvAncOn.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.homeContent.tvAncTrans.setTextColor(getContext().getColor(R.color.text_important_color));
    }

    private void updateAncOnUi() {
        binding.homeContent.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_checked);
        binding.homeContent.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.homeContent.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);

        binding.homeContent.tvAncOn.setTextColor(getContext().getColor(R.color.base_purple));
        binding.homeContent.tvAncOff.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.homeContent.tvAncTrans.setTextColor(getContext().getColor(R.color.text_important_color));
    }

    private void updateAncTransUI() {
        binding.homeContent.ancTransButton.setBackgroundResource(R.drawable.ic_anc_trans_checked);
        binding.homeContent.ancOffButton.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.homeContent.ancOnButton.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        binding.homeContent.tvAncTrans.setTextColor(getContext().getColor(R.color.base_purple));
        binding.homeContent.tvAncOff.setTextColor(getContext().getColor(R.color.text_important_color));
        binding.homeContent.tvAncOn.setTextColor(getContext().getColor(R.color.text_important_color));
    }


    @Override
    public String getPageName() {
        return "home";
    }


    /**
     * Removes everything initView set up: the event subscription, the refresh loop and, when the
     * flag says it was registered, the volume receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter().unsubscribe(ConfigChangedEvent.class, eventSubscriber);
        handler.removeCallbacks(refreshRunnable);
        if (isReceiverRegistered()) {
            getActivity().unregisterReceiver(mVolumeReceiver);
        }
    }

    /**
     * True once initView has registered the volume receiver.
     */
    private boolean isReceiverRegistered() {
        return receiverRegistered;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The location views are shown only when a stored location exists. They are never hidden
        // here if the value later becomes empty.
        String location = SPUtils.getInstance().getString("KEY_DEVICE_LOCATION");
        if (!TextUtils.isEmpty(location)) {
            binding.homeContent.locationIcon.setVisibility(View.VISIBLE);
            binding.homeContent.tvLocation.setVisibility(View.VISIBLE);
            binding.homeContent.tvLocation.setText(location);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the loop before the base class tears down the view, so no tick runs against a view
        // that is going away.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    /**
     * Callbacks for the BLE link. A disconnect clears the repository's active device and posts a
     * disconnected state. Finishing notification setup starts the full query sequence.
     */
    private BleManager.BleManagerCallback bleManagerCallback = new BleManager.BleManagerCallback() {
        @Override
        public void onBleDisconnected() {
            if (viewModel.getActiveDevice().getValue() != null) {
                viewModel.getDeviceRepository().getActiveDevice().postValue(null);
                // Reads the device from the active-device value at this moment, so it needs the
                // null check just above.
                viewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(viewModel.getActiveDevice().getValue().getDevice(), DeviceRepository.STATE_DISCONNECTED));
            }
            LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaa", "bleManager=========" + bleManager);
        }


        @Override
        public void onNotificationSetupComplete() {
            updateBoxUi();
        }
    };

    /**
     * Registers the battery, volume, spatial-audio, name and service callbacks right away. The
     * battery, volume and status queries go out at 500, 1000 and 2000 ms, so every callback is in
     * place before its first reply and the queries are sent one at a time.
     */
    private void updateBoxUi() {
        // Resets SP_KEY_SUPPORT_TRANS_STATUS to false each time the sequence runs.
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS", false);

        LogUtils.e("-------------------------------", "updateBoxUi()----------------");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getBattery();
            }
        }, 500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getVolume();
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getDeviceStatus();
            }
        }, 2000);
        // Passes the current bleManager to getMacFormBle on the view model.
        viewModel.getMacFormBle(bleManager);
        setBattery();
        setVolume();
        //设置回调监听
        bleManager.setSpatialAudioCallback(spatialAudioCallback);
        //获取状态
        getSpatialAudio();
        bleManager.setVolumeResponseCallback(new BleManager.SetVolumeCallback() {
            @Override
            public void onSetVolumeChanged(byte[] response) {
                LogUtils.e("zzzzzzzzzzzzzzzzzzzzzzz", "onSetVolumeChanged =" + Arrays.toString(response));
            }
        });
        bleManager.setUpdateDeviceNameCallback(new BleManager.UpdateDeviceNameCallback() {
            @Override
            public void onUpdateDeviceNameChanged(byte[] status) {
                LogUtils.e("zzzzzzzzzzzzzzzzzzz", "onUpdateDeviceNameChanged status: " + Arrays.toString(status));
                // Only a status byte of 0 at index 5 is acted on, and any other value is ignored.
                // On 0, music is paused, the retry flag is set and, for screen devices, the link
                // is dropped.
                byte byteStatus = (byte) (status[5] & 0xFF);
                if (byteStatus == 0) {
                    if (MusicPlayer.getInstance(getActivity()).isPlaying()) {
                        MusicPlayer.getInstance(getActivity()).pauseMusic(getActivity());
                    }
                    // Set to true here. The unbind confirmation sets it back to false.
                    SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
                    if (viewModel.getConnectedDevice() != null && viewModel.getActiveDevice().getValue().isHasScreen()) {
                        bleManager.disconnectBle();

                    }
                }
            }
        });

        viewModel.setBluetoothServiceStatusCallback(new BluetoothServiceManager.StatusCallback() {
            @Override
            public void onBluetoothServiceStatus(boolean isConn, String macAddress) {
                LogUtils.e("--------------------------------", "isConnected===========" + isConn);
                // Runs on every status report. It asks again for battery or volume only when their
                // UI is still empty, then reconnects by MAC address if the service reports it is
                // not connected.
                getMoreData();
                if (!isConn) {
                    viewModel.connectByMacAddress(macAddress);
                }

            }

            @Override
            public void onConnectedAddress(String address) {
            }

            @Override
            public void onDisconnected() {

                // Moves to the UI thread before touching views and showing the toast. The full
                // query sequence runs again only when the left battery label is still empty.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(getString(R.string.earbuds_dissconnect_case));
                        String battery = binding.homeContent.tvLeftBattery.getText().toString();
                        LogUtils.e("aaaaaaaaaaaaaaaaaaaaaaaaaa", "battery=========" + battery);
                        if (TextUtils.isEmpty(battery)) {
                            //拿不到值，重新获取电量
                            updateBoxUi();
                        }
                    }
                });
            }
        });
    }


    private BleManager.SpatialAudioCallback spatialAudioCallback = (get, result) -> {
        updateSpatialAudioUi(get, result);
    };

    /**
     * Holds -1 until the first valid query result, then 0 or 1. The click listeners are attached
     * only after a valid result, so they always compare against 0 or 1.
     */
    private int spatialAudioState = -1;
    /**
     * Set to true in initView and read through isReceiverRegistered in onDestroy.
     */
    private boolean receiverRegistered;

    /**
     * @param get    是否是主动查询的回调
     * @param result 状态 result[5]：0 关，1 开，其他值表示无空间音频
     */
    private void updateSpatialAudioUi(boolean get, byte[] result) {
        // For a query (get is true), a value of 0 or 1 shows and highlights the layout, and any
        // other value hides it. For a set reply, 0 starts a fresh query so the buttons redraw from
        // the state the device reports, and any non-zero value shows the failure toast.
        getActivity().runOnUiThread(() -> {
            if (get) {
                if (result[5] == 0 || result[5] == 1) {
                    binding.homeContent.spatialAudioLayout.setVisibility(View.VISIBLE);
                    binding.homeContent.spatialAudioOnButton.setBackgroundResource(result[5] == 1 ? R.mipmap.ic_spatial_audio_on_blue : R.mipmap.ic_spatial_audio_on_grey);
                    binding.homeContent.spatialAudioOffButton.setBackgroundResource(result[5] == 0 ? R.mipmap.ic_spatial_audio_off_blue : R.mipmap.ic_spatial_audio_off_grey);
                    spatialAudioState = result[5];
                    // Attached again on each valid query result. setOnClickListener replaces the
                    // earlier listener, so only one listener is active per button.
                    setSpatialAudioOnClickListener();
                } else {
                    binding.homeContent.spatialAudioLayout.setVisibility(View.GONE);
                }
            } else {
                if (result[5] == 0) {
                    getSpatialAudio();
                } else {
                    ToastUtil.showToastShort(getString(R.string.failed_tip));
                }


            }
        });
    }

    private void setSpatialAudioOnClickListener() {
        binding.homeContent.spatialAudioOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips sending when the device is already on. spatialAudioState changes only
                // after the query that follows the set reply.
                if (spatialAudioState == 1) return;
                bleManager.setSpatialAudio((byte) 1);
            }
        });

        binding.homeContent.spatialAudioOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spatialAudioState == 0) return;
                bleManager.setSpatialAudio((byte) 0);
            }
        });
    }


    private void getSpatialAudio() {
        bleManager.getSpatialAudio();
    }

    private void setVolume() {

        // Only registers the volume callback. The matching query is sent separately by updateBoxUi
        // or getMoreData.
        bleManager.setVolumeCallback(new BleManager.VolumeCallback() {


            @Override
            public void onVolumeChanged(byte[] volumeData) {
                LogUtils.e("zzzzzzzzzzzzzzzzzzzzzzz", "volumeData =" + Arrays.toString(volumeData));
                updateVolumeUi(volumeData);
            }
        });
    }

    /*获取音量*/
    private int volumeProgress;


    private void updateVolumeUi(byte[] volume) {
        // A non-zero status at index 5 drops the whole reply. The volume byte at index 6 is masked
        // to the range 0 to 255, so a raw byte of -1 becomes 255 before calculatePercentage.
        int byteStatus = volume[5] & 0xFF;
        if (byteStatus > 0) {
            return;
        }
        // Convert byte to int and handle sign
        int intVolume = volume[6] & 0xFF;
        final int calculateVolume = (int) JLHomeFragment.calculatePercentage(intVolume);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting progress also fires onProgressChanged, which updates volumeProgress to
                // the value shown.
                binding.homeContent.volumeSeekBar.setProgress(calculateVolume);
            }
        });
    }

    private void updateVolumeUiFromPhone() {
        if (getContext() == null) return;
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, volume 7 with a maximum of 15 gives 46.67, which is shown as progress 46.
        // The icon switches to the off drawable only when the percentage is exactly 0.
        float volumePercentage = currentVolume * 100.0f / maxVolume;
        binding.homeContent.volumeSeekBar.setProgress((int) volumePercentage);
        setVolumeTextColor(volumePercentage);
    }

    private void setVolumeByRotate(int value) {
        final AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The flags passed do not include FLAG_SHOW_UI, so the system volume panel does not appear
        // when the seek bar changes volume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    private void setVolumeTextColor(float volumePercentage) {
        int resId = volumePercentage == 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume;
        binding.homeContent.volumeIcon.setBackgroundResource(resId);
    }

    private BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the stream-type extra gets -1 and falls to the default branch,
            // so only music-stream events with an action refresh the seek bar.
            int type = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            switch (type) {
                case AudioManager.STREAM_VOICE_CALL:
                    return;
                case AudioManager.STREAM_SYSTEM:
                    return;
                case AudioManager.STREAM_RING:
                    return;
                case AudioManager.STREAM_MUSIC:
                    break;
                case AudioManager.STREAM_ALARM:
                    return;
                case AudioManager.STREAM_NOTIFICATION:
                    return;
                case AudioManager.STREAM_DTMF:
                    return;
                default:
                    return;
            }
            if (intent.getAction() == null) {
                return;
            }
            updateVolumeUiFromPhone();
        }
    };


    private void setBattery() {
        // Only registers the battery callback. The query itself is sent by updateBoxUi or
        // getMoreData.
        bleManager.setBatteryCallback(new BleManager.BatteryCallback() {
            @Override
            public void onBatteryStatusChanged(byte[] status) {
                LogUtils.e("zzzzzzzzzzzzzzzzzzz", "onBatteryStatusChanged status: " + Arrays.toString(status));
                updateBatteryUi(status);
            }
        });
    }

    private void updateBatteryUi(byte[] batteryStatus) {
        // A non-zero status at index 5 drops the reply. Bytes 6, 7 and 8 hold the left, right and
        // box levels, each masked to 0 to 255. For example, the values 80, 75 and 0 give "80%" and
        // "75%" and hide the box row.
        int byteStatus = batteryStatus[5] & 0xFF;
        if (byteStatus > 0) {
            return;
        }
        byte leftByte = batteryStatus[6];
        byte rightByte = batteryStatus[7];
        byte boxByte = batteryStatus[8];
        final int leftBattery = leftByte & 0xFF;
        final int rightBattery = rightByte & 0xFF;
        final int boxBattery = boxByte & 0xFF;
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (binding == null) return;
                    binding.homeContent.tvLeftBattery.setText(leftBattery + "%");
                    binding.homeContent.tvRightBattery.setText(rightBattery + "%");
                    boolean visibility = boxBattery > 0;
                    binding.homeContent.boxBatteryLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
                    binding.homeContent.tvBoxBattery.setText(boxBattery + "%");
                }
            });
        }
    }

    private void updateDeviceSettings(ADVInfoResponse deviceSettings) {
        if (deviceSettings != null) {
            binding.tvTitleName.setText(deviceSettings.getDeviceName() == null ? "" : deviceSettings.getDeviceName());
            binding.homeContent.tvLeftBattery.setText(deviceSettings.getLeftDeviceQuantity() + "%");
            binding.homeContent.tvRightBattery.setText(deviceSettings.getRightDeviceQuantity() + "%");
            binding.homeContent.tvDeviceName.setText(deviceSettings.getDeviceName() != null ? deviceSettings.getDeviceName() : "");
            binding.homeContent.boxBatteryLayout.setVisibility(deviceSettings.getChargingBinQuantity() > 0 ? View.VISIBLE : View.GONE);
            binding.homeContent.tvBoxBattery.setText(deviceSettings.getChargingBinQuantity() + "%");
        }
    }


    /**
     * 页面可用时修改设备名称
     *
     * @param newDevName 新设备名称
     */
    private void showRebootDialog(String newDevName) {
        // Goes on to the rename only while the fragment is attached, so a callback that arrives
        // late does not touch a detached fragment.
        if (!isAdded() || isDetached()) return;
        ModifyDeviceName(newDevName);
    }

    private void updateDeviceName(String value) {
        // Writes the new name to both name columns of the DB row for the active device's address,
        // then sends it over BLE. The device's answer arrives in onUpdateDeviceNameChanged.
        if (viewModel.getActiveDevice() != null && viewModel.getActiveDevice().getValue().getDevice().getAddress() != null) {
            deviceInfoDao.updateDeviceNameIfNotNull(value, viewModel.getActiveDevice().getValue().getDevice().getAddress());
            deviceInfoDao.updateDeviceAddressNameIfNotNull(value, viewModel.getActiveDevice().getValue().getDevice().getAddress());
        }
        if (bleManager != null) {
            viewModel.getMacFormBle(bleManager);
            bleManager.updateDeviceName(value);
        }
    }


}
