/*
 * Runs the home page for the currently connected headset or speaker box, choosing one of two
 * control paths for battery, noise mode, EQ and volume. When the view model says the device can
 * use TWS, the RCSP controller and the view model's live data drive the page; otherwise a
 * BleManager sends framed byte commands, and its registered callbacks update the bound views.
 * initView must run first: it reads the connected device, fills bluetoothDevice and bleManager,
 * registers the volume broadcast receiver and starts a refresher that repeats every 60 seconds.
 * Project configuration arrives later in setDataSuccess, which stores feature flags in SPUtils and
 * in static EarphoneConstant fields that setSupportView and onFragmentResume read. The rename,
 * reboot and unbind dialogs are built lazily, kept in fields and set to null on dismiss, so the
 * next open builds them again.
 */
package com.velratia.sunalone.page.homePage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.SystemUtil;
import com.jieli.component.utils.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDao;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.ProjectInfo;
import com.velratia.sunalone.entity.ScanDevice;
import com.velratia.sunalone.entity.VoiceModeItem;
import com.velratia.sunalone.entity.adconfig.AdConfigData;
import com.velratia.sunalone.entity.device.HistoryDevice;
import com.velratia.sunalone.page.guid.NewStudentGuideActivity;
import com.velratia.sunalone.page.homePage.equalizer.BoxEqualizerActivity;
import com.velratia.sunalone.page.homePage.equalizer.EqualizerActivity;
import com.velratia.sunalone.page.homePage.manage.DeviceManagerActivity;
import com.velratia.sunalone.page.homePage.regulation.SoundRegulationActivity;
import com.velratia.sunalone.page.homePage.scan.AddDeviceActivity;
import com.velratia.sunalone.page.homePage.scan.EarphoneConnectActivity;
import com.velratia.sunalone.page.homePage.search.SearchDeviceNoMapActivity;
import com.velratia.sunalone.page.homePage.setting.KeyGestureActivity;
import com.velratia.sunalone.page.homePage.setting.KeyGestureBoxActivity;
import com.velratia.sunalone.page.homePage.wallpaper.DeviceWallPaperActivity;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.HealthUtil;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.StringUtils;
import com.velratia.sunalone.tools.Utils;
import com.velratia.sunalone.tools.notification.NotificationCenter;
import com.velratia.sunalone.tools.notification.Subscriber;
import com.velratia.sunalone.widget.dialog.FindEarbudsDialog;
import com.velratia.sunalone.widget.dialog.InputTextDialog;
import com.velratia.sunalone.widget.dialog.Jl_Dialog;
import com.velratia.sunalone.widget.dialog.UnbindingDeviceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.AdConfigPresenter;
import unnamed.AnalyticsManager;
import unnamed.BleManager;
import unnamed.BluetoothServiceManager;
import unnamed.CacheUtils;
import unnamed.ConfigChangedEvent;
import unnamed.DataContract;
import unnamed.DeviceViewModel;
import unnamed.EarphoneConstant;
import unnamed.HomeBinding;
import unnamed.HomeStatusViewModel;
import unnamed.MainThreadUtils;
import unnamed.MusicPlayer;
import unnamed.PageView;
import unnamed.ProjectInfoPresenter;
import unnamed.ReconnectManager;

/**
 * The home fragment binds HomeBinding and acts as the view for two presenters, whose results come
 * back through the two setDataSuccess overloads and loadFail. Pull-to-refresh arrives in
 * onRefresh, and getPageName supplies the page label. Most methods read the shared fields
 * deviceViewModel, bleManager and binding, so they assume initView has already set them.
 */
public class JLHomeFragment extends BaseFragment<HomeBinding> implements DataContract.DataView, OnRefreshListener, PageView {
    public static final String TAG = "JLHomeFragment";
    /**
     * Request code for the system prompt that turns Bluetooth on, started from initHomeView when
     * the adapter is off.
     */
    public static final int REQUEST_CODE_ENABLE_BLUETOOTH = 1792;
    /**
     * Number of volume steps on the BLE path. convertToScale and calculatePercentage map between
     * these steps and the 0–100 slider; for example 50% becomes step 8, and step 8 becomes 50%.
     */
    public static final int BOX_VOLUME_SCALE = 16;

    private AdConfigPresenter presenter;
    private DeviceViewModel deviceViewModel;
    public HomeBinding binding;
    private ProjectInfoPresenter projectInfoPresenter;
    private DeviceInfoDao deviceInfoDao;
    /**
     * Set once loadFail has asked the project-info presenter to retry, so a failed load is retried
     * at most once per fragment instance.
     */
    private boolean hasRetriedLoad;
    /**
     * Last slider progress, treated as a percent by both seek bar listeners and converted to a
     * device or phone volume when the user lifts the finger.
     */
    private float volumePercent;
    private boolean isInitDone;
    /**
     * Set right after the volume receiver is registered in initView; onDestroy checks it before
     * unregistering.
     */
    private boolean receiverRegistered;
    private InputTextDialog inputTextDialog;
    private Jl_Dialog rebootDialog;
    private UnbindingDeviceDialog unbindDialog;
    private final long dialogIntervalMillis = 10000L;

    private final Map<String, Long> findDialogTimestamps = new HashMap<>();
    /**
     * Remote device for the connected address, set in initView. keySetting prefers its address and
     * the periodic refresher checks it with isCanUseTws.
     */
    private BluetoothDevice bluetoothDevice;
    private BluetoothDevice pendingDevice;
    /**
     * BLE link to a non-TWS device. initView creates it when a device is connected, or getMoreData
     * creates it lazily; it stays null otherwise, which is why several click handlers test it
     * first.
     */
    private BleManager bleManager;
    private HomeStatusViewModel homeStatusViewModel;
    private FindEarbudsDialog findEarbudsDialog;
    /**
     * Time of the last volume this page sent to an RCSP device. onVolumeChange ignores device
     * reports for 500 ms after it, so the echo of the page's own change does not move the slider
     * back.
     */
    private long lastVolumeChangeTime;
    private FusedLocationProviderClient fusedLocationClient;
    private final RCSPController rcspController = RCSPController.getInstance();
    /**
     * Saved-device record for the connected device. It is passed to KeyGestureActivity and
     * supplies the address and ids when a rename is written back to the database.
     */
    private HistoryDevice historyDevice;
    private Handler handler = new Handler();
    /**
     * Repeating refresh task. initView posts it with no delay, and each run re-posts itself 60
     * seconds later even when no device is connected, because the re-post is outside the if.
     * onDestroyView and onDestroy remove it.
     */
    private final Runnable periodicAdvRefresher = new Runnable() {
        @Override
        public void run() {

            // A TWS device gets its ADV info (battery, name) re-requested through the view model;
            // any other device gets a fresh battery request over BLE.
            if (deviceViewModel.getConnectedDevice() != null)
                if (deviceViewModel.isCanUseTws(bluetoothDevice)) {
                    deviceViewModel.updateDeviceADVInfo(deviceViewModel.getConnectedDevice());
                } else {
                    getMoreData();
                }

            handler.postDelayed(this, 60 * 1000L);
        }
    };

    public JLHomeFragment() {
    }

    public static JLHomeFragment newInstance() {
        return new JLHomeFragment();
    }

    @Override
    public HomeBinding createBinding(ViewGroup container) {
        // Kept in the public field as well as returned, so that every method and callback here can
        // reach the views.
        binding = HomeBinding.inflate(getLayoutInflater(), container, false);
        return binding;
    }

    @Override
    public void initView() {
        super.initView();
        // Status bar styling is set here and again in onFragmentResume, so it is restored each
        // time the page comes back.
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        // Config events published by setDataSuccess reach configEventSubscriber, which may hide
        // the guide entry; onDestroy unsubscribes it.
        NotificationCenter.defaultCenter().subscriber(ConfigChangedEvent.class, configEventSubscriber);
        // The exception code and message are cleared before the project data loads; setDataSuccess
        // writes the new values once they arrive.
        SPUtils.getInstance().putInt("SP_KEY_EXCEPTION_CODE", 0);
        SPUtils.getInstance().putString("SP_KEY_EXCEPTION_MSG", "");
        // The ad-config result comes back through the List overload of setDataSuccess and is
        // cached there.
        presenter = new AdConfigPresenter(this);
        presenter.refreshData();
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        projectInfoPresenter = new ProjectInfoPresenter(this);
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        binding.connectedBinding.refreshLayout.setOnRefreshListener(this);
        // Media volume changes and output-device changes both reach volumeReceiver, which redraws
        // the slider only for volume-synced devices.
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");
        requireContext().registerReceiver(volumeReceiver, filter);
        receiverRegistered = true;
        // The earbud picture comes from the image path saved for the connected address; without a
        // saved image or a connected device, the default drawable is shown.
        if (getActivity() != null) {
            if (deviceViewModel != null && deviceViewModel.getConnectedDevice() != null && deviceViewModel.getConnectedDevice().getAddress() != null)
                if (TextUtils.isEmpty(deviceInfoDao.getDeviceImg(deviceViewModel.getConnectedDevice().getAddress()))) {
                    binding.connectedBinding.ivEarbuds.setBackgroundResource(R.mipmap.ic_default_ear);
                } else {
                    binding.connectedBinding.ivEarbuds.setBackground(null);
                    binding.connectedBinding.ivEarbuds.showHomeImg(deviceInfoDao.getDeviceImg(deviceViewModel.getConnectedDevice().getAddress()));
                }
            else {
                binding.connectedBinding.ivEarbuds.setBackgroundResource(R.mipmap.ic_default_ear);
            }
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Nothing below runs without a connected address, so bluetoothDevice and bleManager stay
        // null in that case.
        if (deviceViewModel.getConnectedDevice() != null && deviceViewModel.getConnectedDevice().getAddress() != null) {
            bluetoothDevice = adapter.getRemoteDevice(deviceViewModel.getConnectedDevice().getAddress());
            bleManager = BleManager.getInstance(getActivity(), bluetoothDevice);
            // TWS path: device settings, mic channel and ADV info are requested over RCSP, and the
            // view model's live data for voice mode and noise modes is observed for the life of
            // the view.
            if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
                initDeviceInfo();
                deviceViewModel.setMicChannel();
                deviceViewModel.updateDeviceADVInfo(deviceViewModel.getConnectedDevice());
                //Live update CurrentVoiceMode
                deviceViewModel.currentVoiceModeLiveData.observe(getViewLifecycleOwner(), this::updateCurrentVoiceMode);
                // The list of noise modes arrives here first; updateCurrentVoiceMode needs the
                // voiceModeItems list that updateNoiseCtrlUI builds from it.
                deviceViewModel.noiseModeLiveData.observe(getViewLifecycleOwner(), this::updateNoiseCtrlUI);
                refreshDeviceData();
            } else {
                LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaaaaa", "viewModel.getConnectedDevice().getAddress()=========" + deviceViewModel.getConnectedDevice().getAddress());

                DeviceInfo deviceInfo = deviceInfoDao.getDeviceByAddress(deviceViewModel.getConnectedDevice().getAddress());
                // historyDevice is built even when the lookup returns null.
                historyDevice = new HistoryDevice(deviceInfo);
                if (deviceInfo != null) {
                    int pid = deviceInfo.getPid();
                    int uid = deviceInfo.getUid();
                    // The project key is "pid-uid", for example pid 12 and uid 3 give "12-3".
                    // loadFail checks this key before retrying, and updateDeviceSettings chooses
                    // its layout by whether it is empty.
                    String projectKey = pid + "-" + uid;
                    SPUtils.getInstance().putString("KEY_MAC_ADDRESS", deviceInfo.getDeviceAddress());
                    SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", projectKey);
                }
                // Overwrites the address stored a few lines earlier with the system device's own
                // address, whether or not a saved row was found.
                SPUtils.getInstance().putString("KEY_MAC_ADDRESS", bluetoothDevice.getAddress());

                // The saved name wins; when none is stored, the system Bluetooth name is shown
                // instead.
                String name = deviceInfoDao.getDeviceNameByConnect(deviceViewModel.getConnectedDevice().getAddress());
                projectInfoPresenter.refreshData();
                if (TextUtils.isEmpty(name)) {
                    name = bluetoothDevice.getName();
                }
                binding.deviceNameText.setText(deviceViewModel.getConnectedDevice() == null ? "" : name);
                binding.connectedBinding.deviceName.setText(deviceViewModel.getConnectedDevice() != null ? name : "");
                // Once BLE notifications are ready, updateBoxUi requests battery and volume and
                // registers the remaining BLE callbacks.
                bleManager.setBleManagerCallback(new BleManager.BleManagerCallback() {
                    @Override
                    public void onBleDisconnected() {
                        LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaaaaa", "bleManager=========" + bleManager);
                    }

                    @Override
                    public void onNotificationSetupComplete() {
                        updateBoxUi();
                    }
                });
                bleManager.setSpatialAudioCallback(spatialAudioCallback);
                bleManager.setEQCallback(eqCallback);
                bleManager.setEQModelCallback(eqModelCallback);
                // The spatial-audio reply reaches spatialAudioCallback, which decides whether the
                // control is shown.
                getSpatialAudio();
                setBattery();


                // When the left battery text is still empty, updateBoxUi is also called directly
                // instead of waiting only for the notification callback.
                if (TextUtils.isEmpty(binding.connectedBinding.tvBatteryLeftValue.getText().toString())) {
                    updateBoxUi();
                }
            }
            // Installs the 16-step slider listener. On the TWS path initDeviceInfo later leads to
            // initVolume, which replaces this listener with the phone- or device-scaled one.
            initBoxVolume();
        }
        // The first refresh runs at once; later runs follow every 60 seconds.
        handler.postDelayed(periodicAdvRefresher, 0);
        // Shows or hides features from the current EarphoneConstant flags; setDataSuccess calls it
        // again when fresh project data arrives.
        setSupportView();
        setListener();
    }

    @Override
    public void loadData() {

    }

    /**
     * Opens the device manager only while the fragment has an activity.
     */
    private void deviceManager() {
        if (getActivity() != null)
            startActivity(new Intent(getActivity(), DeviceManagerActivity.class));
    }

    private void setListener() {

        binding.guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewStudentGuideActivity.class);
                startActivity(intent);
            }
        });

        // Both sound-regulation entries open the same activity; only the high entry sets
        // KEY_regulation_type to true.
        binding.connectedBinding.rlHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SoundRegulationActivity.class);
                intent.putExtra("KEY_regulation_type", true);
                startActivity(intent);
            }
        });

        binding.connectedBinding.rlLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SoundRegulationActivity.class);
                startActivity(intent);
            }
        });

        binding.addDeviceView.setOnClickListener(view -> addDevice());
        binding.deviceManagerView.setOnClickListener(view -> deviceManager());
        binding.connectedBinding.clFind.setOnClickListener(view -> {
            // isFastClick drops quick repeated taps so the find and key-setting pages are not
            // opened twice.
            if (Utils.isFastClick()) return;
            searchDevice();
        });
        binding.connectedBinding.clSetting.setOnClickListener(view -> {
            if (Utils.isFastClick()) return;
            keySetting();
        });
        binding.connectedBinding.deviceLayout.setOnClickListener(view -> {
            showInputTextDialog(binding.connectedBinding.deviceName.getText().toString());
        });
        binding.connectedBinding.clearHistory.setOnClickListener(view -> {
            showUnBindIngDialog();
        });

        // All three noise buttons follow the same pattern: a TWS device receives mode 0, 1 or 2
        // through the view model; a BLE device first gets a status query and a MAC lookup, and
        // then, 600 ms later, a six-byte command whose last byte differs per button. The highlight
        // changes at once, without waiting for a reply, and also when bleManager is null.
        binding.connectedBinding.ivAncOff.setOnClickListener(view -> {
            if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
                deviceViewModel.setCurrentVoiceMode(0);
            } else if (bleManager != null) {
                bleManager.getDeviceStatus();

                deviceViewModel.getMacFormBle(bleManager);
                byte[] bytes = new byte[]{(byte) 0x88, (byte) 0x88, 0x07, 0x01, 0x01, 0x00};
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleManager.setAncModel(bytes);
                    }
                }, 600);
            }
            updateAncOffUi();
        });
        binding.connectedBinding.ivAncOn.setOnClickListener(view -> {
            if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
                deviceViewModel.setCurrentVoiceMode(1);
            } else if (bleManager != null) {
                bleManager.getDeviceStatus();
                deviceViewModel.getMacFormBle(bleManager);

                // Same frame as the off button except for its last byte.
                byte[] temp = new byte[]{(byte) 0x88, (byte) 0x88, 0x07, 0x01, 0x01, 0x01};
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleManager.setAncModel(temp);
                    }
                }, 600);
            }
            updateAncOnUi();
        });
        binding.connectedBinding.ivAncTrans.setOnClickListener(view -> {
            if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
                deviceViewModel.setCurrentVoiceMode(2);
            } else if (bleManager != null) {
                bleManager.getDeviceStatus();
                deviceViewModel.getMacFormBle(bleManager);
                // Same frame as the other two buttons except for its last byte.
                byte[] ancMode = new byte[]{(byte) 0x88, (byte) 0x88, 0x07, 0x01, 0x01, 0x02};
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleManager.setAncModel(ancMode);
                    }
                }, 600);
            }
            updateAncTransUI();
        });
        binding.connectedBinding.wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDeviceWallPaper();
            }
        });

    }


    /**
     * Opens the add-device page and logs the click to analytics.
     */
    private void addDevice() {
        startActivity(new Intent(getActivity(), AddDeviceActivity.class));
        AnalyticsManager.getInstance().onEvent(getActivity(), "add_device_click");
    }


    private void equalizer() {
        if (deviceViewModel == null || deviceViewModel.getConnectedDevice() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), EqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", deviceViewModel.getConnectedDevice().getAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void deviceEqualizer() {
    }

    private void boxEqualizer() {
        if (deviceViewModel == null || deviceViewModel.getDeviceInfo() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), BoxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", deviceViewModel.getDeviceInfo().getEdrAddr());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * TWS devices open the gesture page with the saved history record; other devices open the box
     * page with an address taken from bluetoothDevice, or else from the connected device. With
     * neither available, the box page gets an empty bundle.
     */
    private void keySetting() {
        if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
            Intent intent = new Intent(getActivity(), KeyGestureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_earphone_history_record", historyDevice);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), KeyGestureBoxActivity.class);
            Bundle bundle = new Bundle();
            if (bluetoothDevice != null) {
                bundle.putSerializable("key_search_device_addr", bluetoothDevice.getAddress());
            } else {
                if (deviceViewModel.getConnectedDevice() != null) {
                    bundle.putSerializable("key_search_device_addr", deviceViewModel.getConnectedDevice().getAddress());
                }
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Needs a connected device and an attached activity; the search page gets the connected
     * address.
     */
    private void searchDevice() {
        if (deviceViewModel == null || deviceViewModel.getConnectedDevice() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SearchDeviceNoMapActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", deviceViewModel.getConnectedDevice().getAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Every ADV info update from the view model redraws names, battery and noise modes through
     * updateDeviceSettings while the view exists.
     */
    private void refreshDeviceData() {
        deviceViewModel.advInfoLiveData.observe(getViewLifecycleOwner(), this::updateDeviceSettings);
    }

    /**
     * Ignored once the fragment is detached or removed. A mode that arrives before
     * updateNoiseCtrlUI has built voiceModeItems changes nothing, because updateVoiceUI returns on
     * a null list.
     */
    private void updateCurrentVoiceMode(VoiceMode voiceMode) {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (voiceMode != null) {
            int value = voiceMode.getMode();
            updateVoiceUI(voiceModeItems, value);
        }
    }

    /**
     * Requires bleManager; the answer arrives in spatialAudioCallback.
     */
    private void getSpatialAudio() {
        bleManager.getSpatialAudio();
    }

    /**
     * Reads a battery reply: byte 5 must be zero, and bytes 6, 7 and 8, read unsigned, are the
     * left, right and case levels, so 0x64 shows as 100%. The views change only when this runs off
     * the main thread, through runOnUiThread; a call made on the main thread shows nothing.
     */
    private void updateBatteryUi(byte[] battery) {
        if ((battery[5] & 0xFF) > 0) {
            return;
        }
        byte left = battery[6];
        byte right = battery[7];
        byte box = battery[8];
        int leftBattery = left & 0xff;
        int rightBattery = right & 0xff;
        int boxBattery = box & 0xff;
        if (!Looper.getMainLooper().equals(Looper.myLooper()))
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.connectedBinding.tvBatteryLeftValue.setText(leftBattery + "%");
                    binding.connectedBinding.cpLeftEar.setProgress(leftBattery);
                    binding.connectedBinding.tvBatteryRightValue.setText(rightBattery + "%");
                    binding.connectedBinding.cpRightEar.setProgress(rightBattery);
                    // 只在boxBattery > 0时显示充电盒
                    binding.connectedBinding.boxBatteryLayout.setVisibility(boxBattery > 0 ? View.VISIBLE : View.GONE);
                    binding.connectedBinding.tvBatteryBoxValue.setText(boxBattery + "%");
                    binding.connectedBinding.cpChargingCase.setProgress(boxBattery);
                }
            });
    }

    /**
     * Builds the mode items from the device list and highlights the current mode. With no current
     * mode, -1 is passed, no item matches it, and no button changes. A null or empty list leaves
     * the earlier items in place.
     */
    private void updateNoiseCtrlUI(List<VoiceMode> voiceModeItems) {
        boolean hasData = voiceModeItems != null && !voiceModeItems.isEmpty();
        deviceViewModel.isSupportAnc();
        if (hasData) {
            this.voiceModeItems = convertItemList(voiceModeItems);
            VoiceMode voiceMode = deviceViewModel.getCurrentVoiceMode();
            int currMode = voiceMode != null ? voiceMode.getMode() : -1;
            updateVoiceUI(this.voiceModeItems, currMode);
        }
    }

    /**
     * Volume replies from the box reach updateVolumeUi, which moves the slider.
     */
    private void setVolume() {
        bleManager.setVolumeCallback(new BleManager.VolumeCallback() {
            @Override
            public void onVolumeChanged(byte[] volume) {
                LogUtils.d("zzzzzzzzzzzzzzzzzzzzzzz", "volumeData =" + Arrays.toString(volume));
                updateVolumeUi(volume);
            }
        });
    }

    /**
     * Byte 5 must be zero; byte 6 is an unsigned step on the 16-step scale turned into a percent,
     * so step 12 becomes 75.0 and moves the slider to 75.
     */
    private void updateVolumeUi(byte[] volume) {

        if ((volume[5] & 0xFF) > 0) {
            return;
        }
        byte left = volume[6];
        int v = (int) calculatePercentage(left & 0xff);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.connectedBinding.seekBar.setProgress(v);
            }
        });
    }

    /**
     * Battery replies from the box reach updateBatteryUi.
     */
    private void setBattery() {
        bleManager.setBatteryCallback(new BleManager.BatteryCallback() {
            @Override
            public void onBatteryStatusChanged(byte[] battery) {
                LogUtils.d("zzzzzzzzzzzzzzzzzzz", "onBatteryStatusChanged status: " + Arrays.toString(battery));
                updateBatteryUi(battery);
            }
        });
    }

    /**
     * Called after a successful settings read on the TWS path. It labels the find entry for
     * glasses when the project type is 2, and stops without a connected address. It registers the
     * RCSP event callback that onDestroyView removes, and it shows the connection tip, or asks to
     * turn Bluetooth on, based on the adapter state before it sets up the phone/device volume
     * slider.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initHomeView(HistoryDevice historyDevice) {
        if (SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1) == 2) {
            binding.connectedBinding.tvFind.setText(R.string.text_search_glasses);
        } else {
            binding.connectedBinding.tvFind.setText(R.string.text_search_earphone); //搜索耳机
        }

        if (deviceViewModel.getConnectedDevice() == null) {
            return;
        }
        final String mac = deviceViewModel.getConnectedDevice().getAddress();
        if ((StringUtils.isEmpty(mac))) {
            return;
        }

        // From here on, connection, switch and volume events reach rcspEventCallback.
        rcspController.addBTRcspEventCallback(rcspEventCallback);

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            binding.connectedBinding.txtTipConnect.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            binding.connectedBinding.txtTipConnect.setVisibility(View.VISIBLE);

            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH);
        } else {
            if (binding != null) {
                binding.connectedBinding.txtTipConnect.setVisibility(View.GONE);
            }
        }

        // The page title takes the saved device name from the history record, or stays empty.
        binding.deviceNameText.setText(historyDevice.getDevice() == null ? "" : historyDevice.getDevice().getDeviceName());

        initVolume();

    }

    /**
     * The status view model is scoped to the activity (see onCreate), so other pages in the same
     * activity see this status.
     */
    private void updateStatus(String status) {
        homeStatusViewModel.setStatus(status);
    }

    /**
     * Slider for BLE boxes: progress is kept as a percent and turned into one of 16 steps when the
     * finger lifts. For example 37% gives (int)(0.37 × 16) = 5, and 100% gives 16. Unlike
     * initVolume, this listener does not update the percent text.
     */
    private void initBoxVolume() {
        binding.connectedBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumePercent = progress;
                setVolumeTextColor(volumePercent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 将百分比换算为设备的音量刻度
                int v;
                if (volumePercent == 0) {
                    v = 0;
                } else {
                    v = convertToScale((int) volumePercent);
                }
                setVolumeByRotate(v);
            }
        });
    }

    /**
     * Slider for RCSP devices. It starts at 50 and is then redrawn from the phone media volume
     * when the device syncs volume, or from the device's own volume when it does not; without an
     * RCSP connection it stays at 50.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initVolume() {
        if (binding == null) {
            return;
        }
        //默认值设置为50
        binding.connectedBinding.seekBar.setProgress(50);
        // 根据设备状态设置初始音量
        if (rcspController.isDeviceConnected() && rcspController.getDeviceInfo().isSupportVolumeSync()) {
            LogUtils.w(TAG, "设备已连接且支持同步音量");
            updateVolumeUiFromPhone();
        } else if (rcspController.isDeviceConnected()) {
            LogUtils.w(TAG, "设备已连接但是不支持同步音量");
            updateVolumeUiFromDevice();
        }

        // Replaces any listener set by initBoxVolume; the percent text is truncated to an int as
        // the slider moves.
        binding.connectedBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumePercent = progress;
                binding.connectedBinding.tvVolume.setText((int) volumePercent + "%");
                setVolumeTextColor(volumePercent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // A device without volume sync keeps its own volume, on its own scale.
                int maxVolume = rcspController.isDeviceConnected() && !rcspController.getDeviceInfo().isSupportVolumeSync()
                        ? rcspController.getDeviceInfo().getMaxVol() : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Scales the percent to the chosen maximum and rounds it, for example 60% of a
                // 15-step phone stream gives round(9.0) = 9.
                int v = Math.round(volumePercent * (maxVolume / 100f));
                setVolumeByRotate(v);
            }
        });
    }

    /**
     * Returns at once unless the RCSP controller reports a connection, and that check comes before
     * the BLE branch too. A synced TWS device changes the phone media stream without sound or
     * vibration; an unsynced one gets the value over RCSP, unless it equals the device's current
     * volume. Other devices get a status query and MAC lookup, and the volume is sent 600 ms
     * later.
     */
    private void setVolumeByRotate(int v) {
        if (!rcspController.isDeviceConnected()) {
            return;
        }
        if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
            if (rcspController.getDeviceInfo().isSupportVolumeSync()) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // 设置媒体音量为相应的比例
                LogUtils.d(TAG, "set Phone Volume By Rotate \t" + v);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            } else {
                if (v == rcspController.getDeviceInfo().getVolume()) {
                    return;
                }
                lastVolumeChangeTime = System.currentTimeMillis();
                // A false result is handled like an error; either way, the slider is redrawn from
                // the volume the device reports, so it does not show a value the device refused.
                rcspController.adjustVolume(rcspController.getUsingDevice(), v, new OnRcspActionCallback<Boolean>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Boolean message) {
                        if (!message) {
                            this.onError(rcspController.getUsingDevice(), null);
                        }
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        if (rcspController.isDeviceConnected()) {
                            updateVolumeUiFromDevice();
                        }
                    }
                });
            }
        } else {

            bleManager.getDeviceStatus();
            deviceViewModel.getMacFormBle(bleManager);

            LogUtils.d(TAG, "mbleManager " + v);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleManager.setVolume(v);
                }
            }, 600);

        }
    }

    /**
     * Changes only the volume icon, despite the name: exactly 0 shows the muted icon, and any
     * other value shows the normal one.
     */
    private void setVolumeTextColor(float percent) {
        int resId;
        if (percent == 0) {
            resId = R.drawable.ic_volume_off;
        } else {
            resId = R.drawable.ic_volume;
        }
        binding.connectedBinding.ivVolume.setBackgroundResource(resId);
    }

    /**
     * RCSP events for this page, registered in initHomeView and removed in onDestroyView.
     */
    private final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Connection events are ignored while the reconnect manager is reconnecting; status 1,
            // or a switch of the connected device, runs handleDeviceConnected.
            if (ReconnectManager.getInstance().isReconnecting()) return;
            if (status == 1) {
                handleDeviceConnected();
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            handleDeviceConnected();
        }

        @Override
        public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
            super.onVolumeChange(device, volumeInfo);
            if (!isAdded() || isDetached()) {
                return;
            }
            LogUtils.d(TAG, "onVolumeChange--->" + volumeInfo);
            // The slider follows the device volume only when the last change sent from here is
            // more than 500 ms old, the user is not pressing the slider, and the device keeps its
            // own volume; otherwise the report is only logged.
            if (System.currentTimeMillis() - lastVolumeChangeTime > 500
                    && !binding.connectedBinding.seekBar.isPressed()
                    && rcspController.isDeviceConnected() && !rcspController.getDeviceInfo().isSupportVolumeSync()) {

                updateVolumeUiFromDevice();
            }

        }

        @Override
        public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
            super.onHighAndBassChange(device, high, bass);
        }
    };

    /**
     * Shows the phone media volume as a percent; for example 7 of 15 gives 46.67, so the slider
     * moves to 47 and the text reads 46%. While the device bans EQ, the slider shows 0 but the
     * text keeps the real percent.
     */
    private void updateVolumeUiFromPhone() {
        if (getContext() == null) return;
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float percent = (float) (currentVolume * 100) / maxVolume;
        int progress = Math.round(percent);
        // 更新 UI
        binding.connectedBinding.seekBar.setProgress(isBan() ? 0 : progress);
        binding.connectedBinding.tvVolume.setText((int) percent + "%");
        setVolumeTextColor(percent);
    }

    /**
     * False when the RCSP controller has no device info.
     */
    private boolean isBan() {
        return rcspController.getDeviceInfo() != null && rcspController.getDeviceInfo().isBanEq();
    }

    /**
     * Only for a connected device without volume sync: the percent is its volume over its maximum,
     * so 8 of 16 shows 50 on the slider and as text, or 0 on the slider while EQ is banned.
     */
    private void updateVolumeUiFromDevice() {
        // 设备音量回调处理逻辑
        if (rcspController.isDeviceConnected() && !rcspController.getDeviceInfo().isSupportVolumeSync()) {
            int deviceVolume = rcspController.getDeviceInfo().getVolume();
            float percent = (deviceVolume * 100.0F) / rcspController.getDeviceInfo().getMaxVol();
            binding.connectedBinding.seekBar.setProgress(isBan() ? 0 : (int) percent);
            binding.connectedBinding.tvVolume.setText((int) percent + "%");
            setVolumeTextColor(percent);
        } else {
            LogUtils.d(TAG, "updateVolumeUiFromDevice  ");
        }
    }

    /**
     * Runs after an RCSP connection or a device switch: it asks for EQ info without a callback,
     * redraws the volume from whichever side owns it, and refreshes the EQ strip for TWS devices
     * or asks the BLE box for its EQ.
     */
    private void handleDeviceConnected() {
        // 处理设备连接成功的逻辑
        rcspController.getEqInfo(rcspController.getUsingDevice(), null);

        if (rcspController.isDeviceConnected() && !rcspController.getDeviceInfo().isSupportVolumeSync()) {
            updateVolumeUiFromDevice();
        } else if (rcspController.isDeviceConnected()) {
            updateVolumeUiFromPhone();
        }

        boolean isCanUseTws = deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice());
        if (isCanUseTws) {
            binding.connectedBinding.llEqMode.requestEqInfo();
        } else {

            bleManager.getEQ();
        }
    }


    /**
     * Shows the saved device location with its tip when one is stored; an empty value leaves both
     * views as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        String address = SPUtils.getInstance().getString("KEY_DEVICE_LOCATION");
        if (!TextUtils.isEmpty(address)) {
            binding.connectedBinding.tvFindTip2.setVisibility(View.VISIBLE);
            binding.connectedBinding.tvFindLocation.setVisibility(View.VISIBLE);
            binding.connectedBinding.tvFindLocation.setText(address);
        }
    }

    /**
     * Each time the page comes back, the EQ view that matches the device is refreshed; on the BLE
     * path the reply then reaches updateEqModeUi one second later.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
            binding.connectedBinding.llEqMode.requestEqInfo();
        } else if (EarphoneConstant.supportEqualizer) {
            // A box with an equalizer: the box EQ strip shows and takes the EQ replies.
            binding.connectedBinding.llEqBoxMode.setVisibility(View.VISIBLE);
            binding.connectedBinding.llEqBoxMode.requestEqInfo();
        } else if (bleManager != null) {
            // Back in front: the EQ replies come to this page again (a box EQ page may have taken them).
            bleManager.setEQCallback(eqCallback);
            bleManager.setEQModelCallback(eqModelCallback);
            MainThreadUtils.postOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    bleManager.getEQ();
                }
            }, 1000);

        }
    }

    /**
     * Handles the project configuration. A null result is ignored. Otherwise each feature flag is
     * stored in SPUtils and the static EarphoneConstant fields, the feature views are updated, two
     * config events are published, the EQ config is cached, and the image and EQ addresses are
     * written to the saved device row.
     */
    @Override
    public void setDataSuccess(ProjectInfo projectInfo, boolean isCache, boolean isFailOnMain) {
        if (projectInfo == null) {
            return;
        }
        // Sets a static page type on SuninHomeFragment to 1.
        SuninHomeFragment.pageType = 1;

        LogUtils.d(TAG, "isSupportTranslation =" + projectInfo.isSupportTranslation());

        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANSLATION", projectInfo.isSupportTranslation());
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI", projectInfo.isSupportAi());
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_VOICE_NOTES", projectInfo.isSupportVoiceNote());
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", projectInfo.isSupportDoubleHeadset());
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_SIMULTANEOUS_INTERPRETATION", projectInfo.isSupportSimultaneousInterpretation());
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", projectInfo.isSupportHeadsetMobile());
        SPUtils.getInstance().putInt("SP_KEY_PROJECT_TYPE", projectInfo.getProjectType());
        SPUtils.getInstance().putBoolean("SP_KEY_USE_DEVICE_EQ", projectInfo.isUseDeviceEq());
        SPUtils.getInstance().putInt("SP_KEY_EQUALIZER_MODEL_NUM", projectInfo.getEqualizerModelNum());
        SPUtils.getInstance().putBoolean("SP_KEY_SHOW_CUSTOM_EQ", projectInfo.isShowCustomEq());
        SPUtils.getInstance().putInt("SP_KEY_EXCEPTION_CODE", projectInfo.getExceptionCode());
        SPUtils.getInstance().putString("SP_KEY_EXCEPTION_MSG", projectInfo.getExceptionMsg());
        SPUtils.getInstance().putBoolean("SP_KEY_PRODUCT_STATUS", projectInfo.isSupportMall());

        LogUtils.d(TAG, "projectInfo.isSupportKeySetting() =" + projectInfo.isSupportKeySetting());

        EarphoneConstant.supportKeySetting = projectInfo.isSupportKeySetting();
        EarphoneConstant.supportEqualizer = projectInfo.isSupportEqualizer();
        EarphoneConstant.supportEditName = projectInfo.isSupportEditName();
        EarphoneConstant.headphonesNum = projectInfo.getHeadphonesNum();
        EarphoneConstant.powerNum = projectInfo.getPowerNum();

        setSupportView();

        // Both events have type 1, which configEventSubscriber here reacts to by rereading the
        // stored flags; only the first carries status 2.
        ConfigChangedEvent homeEvent = new ConfigChangedEvent();
        homeEvent.type = 1;
        homeEvent.status = 2;
        NotificationCenter.defaultCenter().publish(homeEvent);


        // A TWS device reloads its EQ strip so the new cached config applies at once.
        if (projectInfo.getEqConfig() != null) {
            EqCacheUtil.setEqConfigBean(projectInfo.getEqConfig());
            if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice()))
                binding.connectedBinding.llEqMode.requestEqInfo();
        }

        ConfigChangedEvent event = new ConfigChangedEvent();
        event.type = 1;
        NotificationCenter.defaultCenter().publish(event);

        updateStatus("success");

        // Only the fields that are present are written: both, the image alone, or the EQ alone,
        // with an empty string for the missing one. When both are empty, the row is left
        // unchanged.
        if (historyDevice != null && historyDevice.getDevice() != null) {

            if (!TextUtils.isEmpty(projectInfo.getImageUrl()) && !TextUtils.isEmpty(projectInfo.getEqualizer())) {

                deviceInfoDao.updateDeviceUrlIfNotNull(projectInfo.getImageUrl(), projectInfo.getEqualizer(), historyDevice.getDevice().getDeviceAddress());

            } else if (!TextUtils.isEmpty(projectInfo.getImageUrl()) && TextUtils.isEmpty(projectInfo.getEqualizer())) {

                deviceInfoDao.updateDeviceUrlIfNotNull(projectInfo.getImageUrl(), "", historyDevice.getDevice().getDeviceAddress());

            } else if (TextUtils.isEmpty(projectInfo.getImageUrl()) && !TextUtils.isEmpty(projectInfo.getEqualizer())) {

                deviceInfoDao.updateDeviceUrlIfNotNull("", projectInfo.getEqualizer(), historyDevice.getDevice().getDeviceAddress());

            }
        }

        // A server image takes over the earbud picture when the view still exists.
        if (binding != null && !TextUtils.isEmpty(projectInfo.getImageUrl())) {
            binding.connectedBinding.ivEarbuds.showHomeImg(projectInfo.getImageUrl());
        }

    }

    /**
     * Reads only the static EarphoneConstant flags, so from initView it uses whatever values they
     * hold until setDataSuccess sets them again. With powerNum 1 only the case battery is shown;
     * otherwise left and right are shown, and the case row is left to the battery handlers.
     */
    private void setSupportView() {
        if (!EarphoneConstant.supportKeySetting) { //隐藏key功能按钮
            binding.connectedBinding.clSetting.setVisibility(View.GONE);
        } else {
            binding.connectedBinding.clSetting.setVisibility(View.VISIBLE);
        }

        if (!EarphoneConstant.supportEditName) { //隐藏EditName

            binding.connectedBinding.deviceLayout.setVisibility(View.GONE);
            binding.connectedBinding.deviceLine.setVisibility(View.GONE);
        } else {
            binding.connectedBinding.deviceLayout.setVisibility(View.VISIBLE);
            binding.connectedBinding.deviceLine.setVisibility(View.VISIBLE);
        }

        if (EarphoneConstant.powerNum == 1) {
            binding.connectedBinding.leftBatteryLayout.setVisibility(View.GONE);
            binding.connectedBinding.rightBatteryLayout.setVisibility(View.GONE);
            binding.connectedBinding.boxBatteryLayout.setVisibility(View.VISIBLE);
        } else {
            binding.connectedBinding.leftBatteryLayout.setVisibility(View.VISIBLE);
            binding.connectedBinding.rightBatteryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The new name is saved under the RCSP EDR address when the view model has one, and is then
     * sent to the box over BLE after a MAC lookup when bleManager exists.
     */
    private void updateDeviceName(String value) {
        LogUtils.d(TAG, "updateDeviceName-value-->" + value);
        if (deviceViewModel.getDeviceInfo() != null && deviceViewModel.getDeviceInfo().getEdrAddr() != null)
            deviceInfoDao.updateDeviceNameIfNotNull(value, deviceViewModel.getDeviceInfo().getEdrAddr());

        if (bleManager != null) {
            deviceViewModel.getMacFormBle(bleManager);

            bleManager.updateDeviceName(value);
        }
    }

    public void rebootDevice() {
    }

    /**
     * Retries the project load once, and only when a project key was stored earlier. The earbud
     * picture falls back to the saved image; with no connected device, the default drawable is
     * used. When a device is connected but has no saved image, the picture stays as it is.
     */
    @Override
    public void loadFail() {
        if (getActivity() != null) {
            if (!hasRetriedLoad && !TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_DEVICE_PROJECT", ""))) {
                projectInfoPresenter.refreshData();
                hasRetriedLoad = true;
            }

            if (deviceViewModel.getConnectedDevice() != null && deviceViewModel.getConnectedDevice().getAddress() != null) {

                String img = deviceInfoDao.getDeviceImg(deviceViewModel.getConnectedDevice().getAddress());
                if (!TextUtils.isEmpty(img)) {

                    binding.connectedBinding.ivEarbuds.setBackground(null);
                    binding.connectedBinding.ivEarbuds.showHomeImg(img);
                }
            } else {
                binding.connectedBinding.ivEarbuds.setBackgroundResource(R.mipmap.ic_default_ear);

            }
        }
    }

    /**
     * Writes a full row with the new name, rereading the saved image and EQ for that address so
     * they are carried over. It is skipped when there is no saved record, no device address or no
     * connected device.
     */
    private void updateDeviceInfo(String newDevName) {
        if (historyDevice != null && historyDevice.getDevice() != null && deviceViewModel.getConnectedDevice() != null) {
            DeviceInfo deviceInfo = historyDevice.getDevice();
            BluetoothDevice connectedDevice = deviceViewModel.getConnectedDevice();
            String deviceAddress = deviceInfo.getDeviceAddress();
            String bleAddress = deviceInfo.getBleAddress();
            if (!TextUtils.isEmpty(deviceAddress)) {
                String img = deviceInfoDao.getDeviceImg(deviceAddress);
                String urlStr = deviceInfoDao.getDeviceEQ(deviceAddress);
                DeviceInfo deviceInfoDB = new DeviceInfo(deviceAddress, connectedDevice.getAddress(), newDevName, 2, deviceInfo.getPid(), deviceInfo.getUid(), img, urlStr, bleAddress);

                deviceInfoDao.insertDeviceDB(deviceInfoDB);
            }

        }
    }

    private void initLocation() {
        //定位
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // 检查权限
        if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            getLastKnownLocation();
        } else {
            // 请求权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @SuppressLint("MissingPermission")
    private void getLastKnownLocation() {
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), location -> {
                    if (location != null) {
                        // 获取经纬度
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        String latitudeString = String.valueOf(latitude);
                        String longitudeString = String.valueOf(longitude);
                        SPUtils.getInstance().putString("SP_KEY_LOCATION_LATITUDE", latitudeString);
                        SPUtils.getInstance().putString("SP_KEY_LOCATION_LONGITUDE", longitudeString);
                    } else {
                        LogUtils.d("Location", "Location is null");
                    }
                });
    }


    /**
     * The dialog is built on first use and cached; the name captured by its buttons comes from
     * that first call, while the arguments bundle set on every show carries the latest name. Both
     * buttons save the name locally; the left one changes it on the device with false, and the
     * right one with true for TWS or over BLE otherwise.
     */
    private void showRebootDialog(String devName) {
        if (isAdded() && !isDetached()) {
            if (rebootDialog == null) {
                final String cacheOne = getString(R.string.device_name_change_tips);
                String cacheTwo = getString(R.string.modify_dev_name_tips);
                String cache = cacheOne + cacheTwo;
                final SpannableString cacheString = new SpannableString(cache);
                int cacheOneCount = cacheOne.length();
                int cacheTwoCount = cacheTwo.length();
                // Both halves of the message get the same color, over ranges that touch at the
                // length of the first string.
                cacheString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_important_color)), 0, cacheOneCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cacheString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_important_color)), cacheOneCount, cacheOneCount + cacheTwoCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ConstraintLayout containerView = (ConstraintLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_notify_two_option, null, false);

                TextView tvTopTitle = containerView.findViewById(R.id.tv_dialog_notify_top_title);
                TextView tvMessage = containerView.findViewById(R.id.tv_dialog_notify_message);
                TextView tvLeft = containerView.findViewById(R.id.tv_dialog_notify_bottom_left);
                TextView tvRight = containerView.findViewById(R.id.tv_dialog_notify_bottom_right);
                tvTopTitle.setText(R.string.tips);
                tvTopTitle.setTextColor(getResources().getColor(R.color.text_important_color));
                tvMessage.setText(cacheString);
                tvLeft.setText(R.string.not_immediately_effective);
                tvRight.setText(R.string.immediately_effective);
                tvLeft.setOnClickListener((view) -> {
                    updateDeviceInfo(devName);
                    // The name read from the dialog arguments is what goes to the device; without
                    // arguments, only the local save happens.
                    Bundle arguments = rebootDialog.getArguments();
                    if (arguments != null) {
                        String name = arguments.getString("device_name");
                        deviceViewModel.changeDeviceName(name, false);
                    }
                    dismissRebootDialog();
                });

                tvRight.setOnClickListener((view) -> {
                    updateDeviceInfo(devName);
                    Bundle arguments = rebootDialog.getArguments();
                    if (arguments != null) {
                        String name = arguments.getString("device_name");
                        if (deviceViewModel.getConnectedDevice() != null) {
                            if (deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
                                deviceViewModel.changeDeviceName(name, true);
                            } else {
                                updateDeviceName(name);
                            }
                        } else
                            updateDeviceName(name);
                    }
                    dismissRebootDialog();
                });
                rebootDialog = Jl_Dialog.builder()
                        .width(0.9f)
                        .cancel(true)
                        .title(getString(R.string.tips))
                        .backgroundColor(getResources().getColor(R.color.transparent))
                        .containerView(containerView)
                        .build();
            }
            Bundle bundle = new Bundle();
            bundle.putString("device_name", devName);
            rebootDialog.setArguments(bundle);
            if (!rebootDialog.isShow() && !isDetached()) {
                if (getActivity() != null) {
                    rebootDialog.show(getActivity().getSupportFragmentManager(), "reboot_notify");
                }
            }
        }
    }


    /**
     * Reacts only to the music stream, and only while an RCSP device is connected that syncs its
     * volume with the phone; then the slider follows the phone volume.
     */
    private final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int extraVolumeValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            LogUtils.d(TAG, "mVolumeReceiver type=\t" + extraVolumeValue);
            if (rcspController.isDeviceConnected()) {
                if (extraVolumeValue == AudioManager.STREAM_MUSIC) {
                    // 更新自定义音量 UI 的显示状态
                    if (intent.getAction() != null) {
                        if (rcspController.getDeviceInfo().isSupportVolumeSync()) {
                            updateVolumeUiFromPhone();
                        }
                    }
                }
            }
        }
    };


    private void toDeviceWallPaper() {
        startActivity(new Intent(getActivity(), DeviceWallPaperActivity.class));
    }

    /**
     * A non-empty ad config list is cached as JSON; an empty or null list keeps the previous
     * cache.
     */
    @Override
    public void setDataSuccess(List<AdConfigData> data, boolean isCache, boolean isFailOnMain) {
        if (!CommonUtils.isEmpty(data)) {
            String json = GsonUtils.toJson(data);
            LogUtils.d(TAG, "saveResultData:json:" + json);
            CacheUtils.putToCache("SP_KEY_INTERSTITIAL_CONFIG", json);
        }
    }

    /**
     * For type 1 events, the guide entry is hidden when any of the five stored feature flags is
     * set; nothing here shows it again.
     */
    private final Subscriber<ConfigChangedEvent> configEventSubscriber = event -> {
        if (event.type == 1) {
            boolean translationSetting = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_TRANSLATION", false);
            boolean aiSetting = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false);
            boolean noteSetting = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
            boolean doubleSetting = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", false);
            boolean homeSetting = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", false);
            if (translationSetting || doubleSetting || homeSetting || aiSetting || noteSetting) {
                binding.guideView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Reads all device settings over RCSP, passing -1, and logs a successful add to analytics.
     * Everything else runs only when the address is in the saved table: the project key is stored
     * and project info refreshed, historyDevice is rebuilt with the saved image and EQ, and the
     * name from the response (or the system name when it is empty) is written back before
     * initHomeView runs.
     */
    private void initDeviceInfo() {
        if (deviceViewModel.getConnectedDevice() == null) return;

        RCSPController.getInstance().getDeviceSettingsInfo(deviceViewModel.getConnectedDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                LogUtils.d("-------------------------------", "initDeviceInfo() =" + message.getDeviceName() + "device.getAddress() =" + device.getAddress());
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("device_name", message.getDeviceName());
                map.put("device_address", device.getAddress());
                AnalyticsManager.getInstance().onEvent(getActivity(), "add_device_success", map);
                DeviceInfo deviceInfo = deviceInfoDao.getDeviceByAddress(device.getAddress());
                if (deviceInfo != null) {
                    int pid = deviceInfo.getPid();
                    int uid = deviceInfo.getUid();
                    String projectKey = pid + "-" + uid;
                    SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", projectKey);
                    SPUtils.getInstance().putString("KEY_MAC_ADDRESS", device.getAddress());
                    projectInfoPresenter.refreshData();
                    String urlStr = deviceInfoDao.getDeviceEQ(device.getAddress());
                    String img = deviceInfoDao.getDeviceImg(device.getAddress());
                    DeviceInfo deviceInfoDB = new DeviceInfo(device.getAddress(), deviceViewModel.getConnectedDevice().getAddress(), device.getName(), 2, pid, uid, img, urlStr, deviceInfo.getBleAddress());
                    historyDevice = new HistoryDevice(deviceInfoDB);
                    if (historyDevice != null && historyDevice.getDevice() != null && !TextUtils.isEmpty(historyDevice.getDevice().getDeviceAddress()) && device.getAddress().equals(historyDevice.getDevice().getDeviceAddress())) {
                        if (!TextUtils.isEmpty(message.getDeviceName())) {
                            updateDeviceInfo(message.getDeviceName());
                        } else {
                            updateDeviceInfo(device.getName());
                        }
                    }
                    LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", " EarphoneConstant.isGetKey =" + EarphoneConstant.isGetKey);
                    // Key functions are saved at most once per process, because the static
                    // isGetKey flag stays set after the first non-empty list. Key number 1 fills
                    // the left slot and any other number the right, and only entries with action 1
                    // count.
                    if (!EarphoneConstant.isGetKey) {
                        if (!CommonUtils.isEmpty(message.getKeySettingsList())) {
                            EarphoneConstant.isGetKey = true;
                            for (int i = 0; i < message.getKeySettingsList().size(); i++) {
                                if (message.getKeySettingsList().get(i).getKeyNum() == 1) {
                                    if (message.getKeySettingsList().get(i).getAction() == 1) {
                                        int leftOneFunction = message.getKeySettingsList().get(i).getFunction();
                                        SPUtils.getInstance().putInt("SP_KEY_LEFT_ONE_FUNCTION", leftOneFunction);
                                    }
                                } else {
                                    if (message.getKeySettingsList().get(i).getAction() == 1) {
                                        int rightOneFunction = message.getKeySettingsList().get(i).getFunction();
                                        SPUtils.getInstance().putInt("SP_KEY_RIGHT_ONE_FUNCTION", rightOneFunction);
                                    }
                                }
                            }
                        }
                    }

                    initHomeView(historyDevice);

                    BaseApplication application = BaseApplication.getInstance();

                    boolean b = SystemUtil.isCanDrawOverlays(application);
                }
            }

            // A failed read leaves the page as initView drew it.
            @Override
            public void onError(BluetoothDevice device, BaseError error) {


            }
        });
    }

    private void showFindDialog(ScanDevice scanDevice, int pid, int vid) {
        long now = System.currentTimeMillis();
        BluetoothDevice device = scanDevice.getDevice();
        String name = device.getName();
        String address = device.getAddress();
        if (!isDetached() && isAdded() && name != null && address != null) {
            // 同一设备在间隔时间内不重复弹窗
            if (findDialogTimestamps.get(address) != null && now - findDialogTimestamps.get(address) <= dialogIntervalMillis) {
                return;
            }
            if (findEarbudsDialog != null && findEarbudsDialog.isShow()) {
                return;
            }
            findEarbudsDialog = new FindEarbudsDialog(name, pid, vid, new FindEarbudsDialog.OnDialogEventListener() {
                @Override
                public void onDismiss() {
                    findDialogTimestamps.put(address, now);
                }

                @Override
                public void onConnectClick() {
                    tryToConnectDevice(scanDevice);
                }
            });
            if (!findEarbudsDialog.isShow()) {
                findEarbudsDialog.show(getChildFragmentManager(), FindEarbudsDialog.class.getSimpleName());
            }
        }
    }

    private void tryToConnectDevice(ScanDevice scanDevice) {
        Bundle bundle = new Bundle();
        if (scanDevice.getManufacturers() == 1) {
            Intent intent = new Intent(getActivity(), EarphoneConnectActivity.class);
            bundle.putParcelable("connect_dev", scanDevice.getDevice());
            bundle.putSerializable("connect_ble_msg", scanDevice.getBleScanMessage());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Built once with the name shown when it was first opened; the edit text and dialog are
     * refreshed on each show. Closing it sets the field to null, so the next open builds it again
     * with the current name.
     */
    private void showInputTextDialog(String name) {
        if (isAdded() && !isDetached()) {
            if (inputTextDialog == null) {
                inputTextDialog = new InputTextDialog.Builder()
                        .setWidth(0.8f)
                        .setCancelable(true)
                        .setTitle(getString(R.string.m_device_name))
                        .setInputText(name)
                        .setLeftText(getString(R.string.cancel))
                        .setLeftColor(getResources().getColor(R.color.text_important_color))
                        .setRightText(getString(R.string.confirm))
                        .setRightColor(getResources().getColor(R.color.base_purple))
                        .setOnInputTextListener(inputTextListener)
                        .create();
            }
            inputTextDialog.updateEditText();

            inputTextDialog.updateDialog();
            if (!inputTextDialog.isShow() && !isDetached()) {
                if (getActivity() != null)
                    inputTextDialog.show(getActivity().getSupportFragmentManager(), "input_text_dialog");
            }
        }
    }


    private final InputTextDialog.OnInputTextListener inputTextListener = new InputTextDialog.OnInputTextListener() {
        @Override
        public void onInputText(InputTextDialog dialog, String text) {

        }

        @Override
        public void onInputFinish(InputTextDialog dialog, String text, String oldText) {
            LogUtils.d(TAG, "set name : " + text);
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
            } else if (text.equals(oldText)) {
                ToastUtil.showToastShort(getString(R.string.tip_same_device_name));
            } else if (text.getBytes().length > 20) {
                ToastUtil.showToastShort(getString(R.string.device_name_over_limit, 20));
            } else {
                binding.deviceNameText.setText(text);
                binding.connectedBinding.deviceName.setText(text);
                showRebootDialog(text);
                SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC", false);

                dismissInputTextDialog();
            }
        }

        @Override
        public void onDismiss(InputTextDialog dialog) {
            dismissInputTextDialog();
        }
    };

    /**
     * Built once, refreshed on each show, and set to null when dismissed.
     */
    private void showUnBindIngDialog() {
        if (isAdded() && !isDetached()) {
            if (unbindDialog == null) {
                unbindDialog = new UnbindingDeviceDialog.Builder()
                        .setWidth(0.8f)
                        .setCancelable(true)
                        .setTitle(getString(R.string.clear_binding_device))
                        .setLeftText(getString(R.string.cancel))
                        .setLeftColor(getResources().getColor(R.color.text_important_color))
                        .setRightText(getString(R.string.confirm))
                        .setRightColor(getResources().getColor(R.color.blue_4))
                        .setOnClickListener(unbindClickListener)
                        .create();
            }
            unbindDialog.updateDialog();
            if (!unbindDialog.isShow() && !isDetached()) {
                if (getActivity() != null)
                    unbindDialog.show(getActivity().getSupportFragmentManager(), "clear_dialog");
            }
        }
    }

    private final UnbindingDeviceDialog.OnClickListener unbindClickListener = new UnbindingDeviceDialog.OnClickListener() {
        @Override
        public void onOk() {
            deviceViewModel.recySetting(getActivity());
            rcspController.disconnectDevice(rcspController.getUsingDevice());
            SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
            if (bleManager != null) {
                if (deviceViewModel.getConnectedDevice() != null) {
                    LogUtils.d(TAG, "UnbindingDeviceDialog");
                    bleManager.disconnectBle();
                }
            }
            SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC", false);
            SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "");
            deviceInfoDao.deleteAllDevice();
            dismissUnbingDialog();
        }

        @Override
        public void onDismiss(UnbindingDeviceDialog dialog) {

            dismissUnbingDialog();
        }
    };

    /**
     * Each dismiss helper also sets its field to null, so the next show builds a fresh dialog.
     */
    private void dismissRebootDialog() {
        if (rebootDialog != null) {
            if (rebootDialog.isShow() && !isDetached()) {
                rebootDialog.dismiss();
            }
            rebootDialog = null;
        }
    }

    private void dismissInputTextDialog() {
        if (inputTextDialog != null) {
            if (inputTextDialog.isShow()) {
                inputTextDialog.dismiss();
            }
            inputTextDialog = null;
        }
    }

    private void dismissUnbingDialog() {
        if (unbindDialog != null) {
            if (unbindDialog.isShow()) {
                unbindDialog.dismiss();
            }
            unbindDialog = null;
        }
    }

    private boolean isReceiverRegistered() {
        return receiverRegistered;
    }

    /**
     * For request code 6537 or 6538, the ADV info is read again so the page shows changes made on
     * the page that returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 6537 || requestCode == 6538) {
            if (deviceViewModel != null) {
                deviceViewModel.updateDeviceADVInfo(deviceViewModel.getConnectedDevice());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scoped to the activity, so the status set in updateStatus is shared with other fragments
     * there.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeStatusViewModel = new ViewModelProvider(requireActivity()).get(HomeStatusViewModel.class);
    }

    /**
     * The language is applied before the base class inflates the views, so the strings load in the
     * chosen locale.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LanguageUtil.setLanguage(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The unsubscribe, receiver removal and refresher removal here undo the work done in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter().unsubscribe(ConfigChangedEvent.class, configEventSubscriber);
        if (isReceiverRegistered())
            getActivity().unregisterReceiver(volumeReceiver);


        handler.removeCallbacks(periodicAdvRefresher);
    }

    /**
     * Runs before super so the view model, RCSP callback, refresher and music view are released
     * while binding is still set.
     */
    @Override
    public void onDestroyView() {
        deviceViewModel.release();
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
        handler.removeCallbacks(periodicAdvRefresher);
        binding.connectedBinding.rlMusic.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        return "home";
    }

    public void changeDeviceName(String name, boolean isImme) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

    }

    /**
     * The spinner stops at once; the BLE box then gets a battery request after 500 ms and an EQ
     * request after 1000 ms, so the two requests go out at different times.
     */
    @Override
    public void onRefresh(@NotNull RefreshLayout refreshLayout) {
        binding.connectedBinding.refreshLayout.finishRefresh();
        MainThreadUtils.postOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (bleManager != null)
                    bleManager.getBattery();
            }
        }, 500);
        MainThreadUtils.postOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (bleManager != null)
                    bleManager.getEQ();
            }
        }, 1000);

    }

    /**
     * Mode items built by updateNoiseCtrlUI and read by updateCurrentVoiceMode; null until the
     * first noise-mode list arrives.
     */
    private List<VoiceModeItem> voiceModeItems;

    /**
     * Invalid modes are skipped, so the result can be shorter than the input or empty.
     * requireContext makes this need an attached fragment.
     */
    private List<VoiceModeItem> convertItemList(List<VoiceMode> voiceModes) {
        List<VoiceModeItem> voiceModeItems = new ArrayList<>();
        VoiceModeItem voiceModeItem;
        for (VoiceMode voiceMode : voiceModes) {
            if (!VoiceMode.isValidMode(voiceMode.getMode())) {
                continue;
            }
            voiceModeItem = new VoiceModeItem();
            voiceModeItem.setMode(voiceMode.getMode());

            voiceModeItem.setName(VoiceModeItem.getVoiceModeName(requireContext(), voiceMode.getMode()));
            voiceModeItem.setResource(VoiceModeItem.getVoiceModeResource(voiceMode.getMode(), false));
            voiceModeItems.add(voiceModeItem);
        }
        return voiceModeItems;
    }

    /**
     * Only the item whose mode equals the current one acts: modes 0, 1 and 2 post to
     * voiceModeLiveData and highlight the matching button. With no match, or other mode numbers,
     * nothing changes.
     */
    private void updateVoiceUI(List<VoiceModeItem> voiceModeItems, int currVoiceMode) {
        if (voiceModeItems == null) {
            return;
        }

        for (int i = 0; i < voiceModeItems.size(); i++) {
            VoiceModeItem item = voiceModeItems.get(i);
            boolean isSelected = item.getMode() == currVoiceMode;
            switch (item.getMode()) {
                case 0:
                    if (isSelected) {
                        deviceViewModel.voiceModeLiveData.postValue(0);
                        updateAncOffUi();
                    }
                    break;
                case 1:
                    if (isSelected) {
                        deviceViewModel.voiceModeLiveData.postValue(1);
                        updateAncOnUi();
                    }
                    break;
                case 2:
                    if (isSelected) {
                        deviceViewModel.voiceModeLiveData.postValue(2);
                        updateAncTransUI();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The three update methods form exclusive states: each checks its own button, unchecks the
     * other two and colors its label in purple. Text colors are set only while an activity exists.
     */
    private void updateAncOffUi() {
        binding.connectedBinding.ivAncOff.setBackgroundResource(R.drawable.ic_anc_off_checked);
        binding.connectedBinding.ivAncOn.setBackgroundResource(R.drawable.ic_anc_on_unchecked);
        binding.connectedBinding.ivAncTrans.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);

        if (getActivity() != null) {

            binding.connectedBinding.tvAncOff.setTextColor(getActivity().getResources().getColor(R.color.base_purple));
            binding.connectedBinding.tvAncOn.setTextColor(getActivity().getResources().getColor(R.color.text_important_color));
            binding.connectedBinding.tvAncTrans.setTextColor(getActivity().getResources().getColor(R.color.text_important_color));
        }

    }


    private void updateAncOnUi() {

        binding.connectedBinding.ivAncOn.setBackgroundResource(R.drawable.ic_anc_on_checked);
        binding.connectedBinding.ivAncOff.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.connectedBinding.ivAncTrans.setBackgroundResource(R.drawable.ic_anc_trans_unchecked);


        if (getActivity() != null) {

            binding.connectedBinding.tvAncOn.setTextColor(getActivity().getResources().getColor(R.color.base_purple));
            binding.connectedBinding.tvAncOff.setTextColor(getActivity().getResources().getColor(R.color.text_important_color));
            binding.connectedBinding.tvAncTrans.setTextColor(getActivity().getResources().getColor(R.color.text_important_color));
        }

    }


    private void updateAncTransUI() {

        binding.connectedBinding.ivAncTrans.setBackgroundResource(R.drawable.ic_anc_trans_checked);
        binding.connectedBinding.ivAncOff.setBackgroundResource(R.drawable.ic_anc_off_unchecked);
        binding.connectedBinding.ivAncOn.setBackgroundResource(R.drawable.ic_anc_on_unchecked);

        if (getActivity() != null) {

            binding.connectedBinding.tvAncTrans.setTextColor(getContext().getColor(R.color.base_purple));
            binding.connectedBinding.tvAncOff.setTextColor(getContext().getColor(R.color.text_important_color));
            binding.connectedBinding.tvAncOn.setTextColor(getContext().getColor(R.color.text_important_color));
        }
    }

    /**
     * Percent to box step, truncated: 99 gives (int)15.84 = 15, so only 100% reaches step 16.
     */
    public int convertToScale(int inputValue) {
        return (int) ((inputValue / 100.0) * BOX_VOLUME_SCALE);
    }

    /**
     * Box step to percent: step 4 gives 25.0, and a step above 16 gives more than 100.
     */
    public static double calculatePercentage(double value) {
        // 将区间 [0, 16] 映射到 [0%, 100%]
        return (value / BOX_VOLUME_SCALE) * 100.0;
    }

    /**
     * Runs on the UI thread. For a read reply, byte 5 equal to 0 or 1 shows the control,
     * highlights the active side and stores the mode; any other value hides it. For a set reply,
     * byte 5 equal to zero triggers a new read, so the highlight follows the device; any other
     * value shows a failure toast.
     */
    private final BleManager.SpatialAudioCallback spatialAudioCallback = (isGet, spatialAudio) -> {
        getActivity().runOnUiThread(() ->
        {
            if (isGet) {

                if (spatialAudio[5] == 0x00 || spatialAudio[5] == 0x01) {
                    binding.connectedBinding.rlSa.setVisibility(View.VISIBLE);
                    binding.connectedBinding.ivSaOn.setBackgroundResource(spatialAudio[5] == 0x01 ? R.mipmap.ic_spatial_audio_on_blue : R.mipmap.ic_spatial_audio_on_grey);
                    binding.connectedBinding.ivSaOff.setBackgroundResource(spatialAudio[5] == 0x00 ? R.mipmap.ic_spatial_audio_off_blue : R.mipmap.ic_spatial_audio_off_grey);

                    spatialAudioMode = spatialAudio[5];
                    setSpatialAudioOnClickListener();

                } else {
                    binding.connectedBinding.rlSa.setVisibility(View.GONE);
                }
            } else {
                if (spatialAudio[5] == 0x00) {
                    getSpatialAudio();
                } else {
                    ToastUtil.showToastShort(getString(R.string.failed_tip));
                }
            }
        });
    };

    /**
     * Spatial-audio value from the last read, -1 until one arrives; the tap listeners ignore a tap
     * on the side already active.
     */
    private int spatialAudioMode = -1;


    /**
     * EQ read replies redraw the headset EQ strip; set replies, through eqModelCallback, only
     * start a new read.
     */
    private final BleManager.EqCallback eqCallback = eq -> {
        updateEqModeUi(eq);
    };

    private final BleManager.EqModelCallback eqModelCallback = eq -> {
        getEqMode(eq);
    };

    /**
     * Byte 5 must be zero for the strip to show; byte 6 equal to zero selects music mode and any
     * other value selects game. The click listeners are set again on each reply, with the value
     * just stored.
     */
    private void updateEqModeUi(byte[] eqMode) {
        getActivity().runOnUiThread(() -> {
            if (eqMode[5] == 0x00) {
                binding.connectedBinding.llHeadsetEqMode.setVisibility(View.VISIBLE);
                boolean musicMode = eqMode[6] == 0x00;
                binding.connectedBinding.tvHeadsetMusicMode.setBackgroundResource(musicMode ? R.mipmap.ic_music_mode_select : R.mipmap.ic_music_mode_unselect);
                binding.connectedBinding.tvHeadsetGameMode.setBackgroundResource(!musicMode ? R.mipmap.ic_game_mode_select : R.mipmap.ic_game_mode_unselect);
                this.eqMode = eqMode[6];
                setEqOnClickListener();

            } else {
                binding.connectedBinding.llHeadsetEqMode.setVisibility(View.GONE);
            }
        });
    }


    /**
     * EQ value from the last read, -1 until one arrives; the music tap is ignored when it is 0,
     * and the game tap whenever it is not 0.
     */
    private int eqMode = -1;

    private void setEqOnClickListener() {
        binding.connectedBinding.tvHeadsetMusicMode.setOnClickListener(view -> {
            if (eqMode == 0x00) return;
            byte[] eq = new byte[]{(byte) 0x88, (byte) 0x88, 0x06, 0x01, 0x01, 0x00};
            bleManager.setEQModel(eq);
        });
        binding.connectedBinding.tvHeadsetGameMode.setOnClickListener(view -> {
            if (eqMode != 0x00) return;
            byte[] eq = new byte[]{(byte) 0x88, (byte) 0x88, 0x06, 0x01, 0x01, 0x01};
            bleManager.setEQModel(eq);
        });
    }

    private void setSpatialAudioOnClickListener() {
        binding.connectedBinding.ivSaOn.setOnClickListener(view -> {
            if (spatialAudioMode == 0x01) return;
            bleManager.setSpatialAudio((byte) 0x01);
        });
        binding.connectedBinding.ivSaOff.setOnClickListener(view -> {
            if (spatialAudioMode == 0x00) return;
            bleManager.setSpatialAudio((byte) 0x00);
        });
    }

    private void updateKeyFunction(BleManager manager, byte key, int function) {
        if (manager == null) {
            return;
        }
        byte[] func = new byte[]{key, (byte) function};

        byte[] message = new byte[5 + func.length];

        message[0] = (byte) 0x88;
        message[1] = (byte) 0x88;
        message[2] = (byte) (0x06 + func.length);
        message[3] = 0x01; // OP_CODE
        message[4] = 0x02;
        System.arraycopy(func, 0, message, 5, func.length);// PAYLOAD

        manager.setKeySettingModel(message);//设置key

    }

    /**
     * The set reply's bytes are not read; a new read gets the real state, which reaches
     * updateEqModeUi.
     */
    private void getEqMode(byte[] eqMode) {

        bleManager.getEQ();
    }

    /**
     * With no project key stored, the left and right rows hide, and after a second a one-battery
     * device shows the left quantity as the case level. With a key, both names, the three levels
     * and the device label are filled, and the case row hides at 0. Either way, the noise modes
     * are redrawn from the view model.
     */
    private void updateDeviceSettings(ADVInfoResponse deviceInfo) {
        String key = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
        if (deviceInfo != null) {

            if (key.equals("")) {
                binding.connectedBinding.leftBatteryLayout.setVisibility(View.GONE);
                binding.connectedBinding.rightBatteryLayout.setVisibility(View.GONE);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (EarphoneConstant.powerNum == 1) {
                        binding.connectedBinding.boxBatteryLayout.setVisibility(View.VISIBLE);
                        binding.connectedBinding.tvBatteryBoxValue.setText(deviceInfo.getLeftDeviceQuantity() + "%");
                        binding.connectedBinding.cpChargingCase.setProgress(deviceInfo.getLeftDeviceQuantity());
                    }

                }, 1000);

            } else {

                binding.deviceNameText.setText(deviceInfo.getDeviceName() == null ? "" : deviceInfo.getDeviceName());

                binding.connectedBinding.tvBatteryLeftValue.setText(deviceInfo.getLeftDeviceQuantity() + "%");
                binding.connectedBinding.cpLeftEar.setProgress(deviceInfo.getLeftDeviceQuantity());
                binding.connectedBinding.tvBatteryRightValue.setText(deviceInfo.getRightDeviceQuantity() + "%");
                binding.connectedBinding.cpRightEar.setProgress(deviceInfo.getRightDeviceQuantity());

                binding.connectedBinding.deviceName.setText(deviceInfo.getDeviceName() == null ? "" : deviceInfo.getDeviceName());

                // 充电仓电量为0时不显示充电仓
                binding.connectedBinding.boxBatteryLayout.setVisibility(deviceInfo.getChargingBinQuantity() > 0 ? View.VISIBLE : View.GONE);
                binding.connectedBinding.tvBatteryBoxValue.setText(deviceInfo.getChargingBinQuantity() + "%");
                binding.connectedBinding.cpChargingCase.setProgress(deviceInfo.getChargingBinQuantity());

                // The device label falls back to the system Bluetooth name when the editable name
                // is empty.
                if (TextUtils.isEmpty(binding.connectedBinding.deviceName.getText())) {
                    if (deviceViewModel.getConnectedDevice() != null) {
                        binding.connectedBinding.tvDevName.setText(deviceViewModel.getConnectedDevice().getName());
                    }

                } else {
                    binding.connectedBinding.tvDevName.setText(binding.connectedBinding.deviceName.getText());
                }

            }

            // 更新噪声控制模式
            List<VoiceMode> voiceModes = deviceViewModel.getNoiseModeMsg();
            if (voiceModes != null) {
                updateNoiseCtrlUI(voiceModes);
            }
        }
    }

    /**
     * Clears the stored trans-status flag, asks the box for battery and volume after 500 ms, and
     * registers the volume, name-change and service-status callbacks. It can run again from the
     * notification callback, from initView, or after a disconnect while no battery has been shown.
     */
    private void updateBoxUi() {
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS", false);
        MainThreadUtils.postOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.getBattery();
                bleManager.getVolume();
            }
        }, 500);

        deviceViewModel.getMacFormBle(bleManager);
        setVolume();
        bleManager.setVolumeResponseCallback(new BleManager.SetVolumeCallback() {
            @Override
            public void onSetVolumeChanged(byte[] volume) {
                LogUtils.d("zzzzzzzzzzzzzzzzzzzzzzz", "onSetVolumeChanged =" + Arrays.toString(volume));
            }
        });

        bleManager.setUpdateDeviceNameCallback(new BleManager.UpdateDeviceNameCallback() {
            @Override
            public void onUpdateDeviceNameChanged(byte[] battery) {
                LogUtils.d("zzzzzzzzzzzzzzzzzzz", "onUpdateDeviceNameChanged status: " + Arrays.toString(battery));
                // A name reply with byte 5 equal to zero pauses playing music, drops the RCSP
                // link, sets the retry-connect flag and, for a non-TWS device, drops the BLE link.
                int isSuccess = battery[5] & 0xff;
                switch (isSuccess) {
                    case 0:
                        if (MusicPlayer.getInstance(getActivity()).isPlaying())
                            MusicPlayer.getInstance(getActivity()).pauseMusic(getActivity());//先暂停music
                        rcspController.disconnectDevice(rcspController.getUsingDevice());
                        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
                        if (deviceViewModel.getConnectedDevice() != null && !deviceViewModel.isCanUseTws(deviceViewModel.getConnectedDevice())) {
                            LogUtils.d("aaaaaaaaaaaaaaaaaaaaaaaaaaaa", "onUpdateDeviceNameChanged");
                            bleManager.disconnectBle();
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        deviceViewModel.setBluetoothServiceStatusCallback(new BluetoothServiceManager.StatusCallback() {

            @Override
            public void onBluetoothServiceStatus(boolean isReconnect, String macAddress) {
                getMoreData();
                if (!isReconnect) {
                    deviceViewModel.connectByMacAddress(macAddress);

                }
            }

            @Override
            public void onConnectedAddress(String address) {
                deviceViewModel.searBoundDevice(address);
            }

            // After a disconnect, the toast is shown on the UI thread, and the box data is
            // requested again when no left battery value has appeared yet.
            @Override
            public void onDisconnected() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToastShort(getString(R.string.earbuds_dissconnect_case));
                            if (TextUtils.isEmpty(binding.connectedBinding.tvBatteryLeftValue.getText().toString())) {
                                updateBoxUi();
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * Expects a connected device, because bleManager is created on demand from its address. It
     * then asks for battery and shows the device name from HealthUtil.
     */
    private void getMoreData() {
        if (bleManager == null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            final String mac = deviceViewModel.getConnectedDevice().getAddress();
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            bleManager = BleManager.getInstance(getActivity(), device);
        }

        if (bleManager != null) {
            bleManager.getBattery();

            binding.connectedBinding.tvDevName.setText(HealthUtil.getDeviceName(deviceViewModel.getConnectedDevice()));

        }
    }

    private void updateAncUi(byte[] anc) {

        if ((anc[5] & 0xFF) > 0) {
            return;
        }
        int voiceMode = anc[6] & 0xff;
        if (!Looper.getMainLooper().equals(Looper.myLooper()))
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.connectedBinding.clAnc.setVisibility(View.GONE);
                    List<VoiceModeItem> voiceModeItems = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {

                        VoiceModeItem o = new VoiceModeItem();
                        o.setMode(voiceMode);
                        o.setName(VoiceModeItem.getVoiceModeName(JLHomeFragment.this.getActivity(), voiceMode));
                        o.setDesc(VoiceModeItem.getVoiceModeDesc(JLHomeFragment.this.getActivity(), voiceMode));

                        voiceModeItems.add(o);
                    }
                    updateVoiceUI(voiceModeItems, voiceMode);
                }
            });

    }


}
