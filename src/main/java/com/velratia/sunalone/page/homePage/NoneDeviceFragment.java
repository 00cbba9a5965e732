/*
 * Drives the home screen shown while no device is connected. It chooses among an empty panel, a
 * connecting panel and a connection-error panel from the stored device list, the Bluetooth state
 * and two stored flags. initView and onResume read the devices from the database, then either show
 * the empty view or show the content buttons and go on to showConnectIngView or showErrorView;
 * both of those use the last entry of the converted history list. showConnectIngView hands that
 * record to BtPermissionHelper for a permission-checked reconnect, and reconnectHistory routes it
 * by device type to a view model reconnect, a repository bond or a BLE callback. Connection
 * results come back through three LiveData observers that switch panels, clear the retry flag and
 * post delayed values to connectEarbudsChip, while a find-earbuds dialog with a ten-second
 * per-address suppression window leads to tryToConnectDevice.
 */
package com.velratia.sunalone.page.homePage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDao;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.DeviceConnectionData;
import com.velratia.sunalone.entity.ScanDevice;
import com.velratia.sunalone.entity.device.HistoryDevice;
import com.velratia.sunalone.entity.headset.ScanBtDevice;
import com.velratia.sunalone.page.guid.NewStudentGuideActivity;
import com.velratia.sunalone.page.guid.NewStudentGuideDialogFragment;
import com.velratia.sunalone.page.homePage.lx.connect.LxConnectActivity;
import com.velratia.sunalone.page.homePage.manage.DeviceManagerActivity;
import com.velratia.sunalone.page.homePage.scan.AddDeviceActivity;
import com.velratia.sunalone.page.homePage.scan.EarphoneConnectActivity;
import com.velratia.sunalone.tools.CalendarUtil;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.RxTimer;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.permission.PermissionUtil;
import com.velratia.sunalone.widget.dialog.FindEarbudsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;
import unnamed.AnalyticsManager;
import unnamed.BleManager;
import unnamed.BluetoothHelper;
import unnamed.BtPermissionHelper;
import unnamed.ConnectParams;
import unnamed.DeviceRepository;
import unnamed.DeviceViewModel;
import unnamed.FragmentNoneDeviceBinding;
import unnamed.HomeViewModel;
import unnamed.MusicPlayer;

@RuntimePermissions
public class  NoneDeviceFragment extends BaseFragment<FragmentNoneDeviceBinding> {
    public  static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    /**
     * Set by createBinding and used by every panel method; emptyPanel, connectingPanel and
     * errorPanel are switched between GONE and VISIBLE.
     */
    public FragmentNoneDeviceBinding binding;

    /**
     * Scoped to this fragment; converts stored DeviceInfo rows into HistoryDevice records and
     * holds the connection, reconnect-status and connectEarbudsChip LiveData used here.
     */
    public HomeViewModel historyViewModel;

    public ScanDevice scanDevice;
    /**
     * Cached result of getDeviceBeanList. initView, onResume, showErrorView and showConnectIngView
     * reload it, while onFragmentResume reads it without reloading.
     */
    public List<DeviceInfo> deviceInfos;
    public DeviceInfoDao deviceInfoDao;
    public DeviceViewModel deviceViewModel;
    /**
     * Copy of the stored KEY_RETRY_CONNECT_FIRST flag. When it is true and the device-manager
     * disconnect flag is false, the connecting view is shown and a reconnect starts instead of the
     * error view. Several callbacks write false to the stored flag, so later resumes fall back to
     * the error view.
     */
    public boolean retryConnectFirst;
    /**
     * Read from SP_KEY_PROJECT_TYPE (default 1) only in initView; the value 2 picks the glasses
     * wording of the connecting text.
     */
    public int projectType;

    public final RxTimer rxTimer = new RxTimer();

    /**
     * Main-looper handler for the delayed connectEarbudsChip posts; onDestroyView clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the tip and empty panel, hides the add and manager buttons and the error panel, and
     * wires the empty panel's add button. The connecting panel is left as it is, so callers that
     * need it hidden hide it first, as showErrorView and onResume do.
     */
    private void showEmptyView() {

        binding.tvNoneAdd.setVisibility(View.GONE);
        binding.tvNoneDeviceManager.setVisibility(View.GONE);
        binding.tvNoneTip.setVisibility(View.VISIBLE);
        binding.emptyPanel.llNoneEmpty.setVisibility(View.VISIBLE);
        binding.errorPanel.clErrorConnecting.setVisibility(View.GONE);
        binding.emptyPanel.tvAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevice();
            }
        });
    }

    private void showErrorView() {

        // The body goes through runOnUiThread, which runs it at once when already on the main
        // thread and otherwise queues it there.
        getActivity().runOnUiThread(() -> {
            // The error panel is made visible before the checks below. Each fallback to
            // showEmptyView hides it again, and the connecting panel hidden here stays hidden in
            // that case.
            binding.emptyPanel.llNoneEmpty.setVisibility(View.GONE);
            binding.connectingPanel.clConnecting.setVisibility(View.GONE);
            binding.errorPanel.clErrorConnecting.setVisibility(View.VISIBLE);

            // Bluetooth absent or off, no stored rows, an empty converted list, or a last record
            // without a device each end in the empty view rather than an error tip with no device
            // name.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()){
                showEmptyView();
                return;
            }
            deviceInfos = deviceInfoDao.getDeviceBeanList();

            if (CommonUtils.isEmpty(deviceInfos)) {
                showEmptyView();
                return;
            }
            List<HistoryDevice> devices = historyViewModel.convertDeviceHistoryRecordByLocal(deviceInfos);
            if (CommonUtils.isEmpty(devices)) {
                showEmptyView();
                return;
            }
            // The last entry of the converted list is the device named in the tip;
            // showConnectIngView picks the same entry, so Retry targets the device shown here.
            HistoryDevice historyDevice = devices.get(devices.size() - 1);
            if (historyDevice == null || historyDevice.getDevice() == null) {
                showEmptyView();
                return;
            }
            String name = historyDevice.getDevice().getDeviceName();
            // Falls back to the address-based name when the device name is empty.
            if (TextUtils.isEmpty(name))
                name = historyDevice.getDevice().getAddressName();

            binding.errorPanel.tvErrorTip.setText(getString(R.string.device_status_tips1, name));
            // The default image is set first. With a stored URL the background is cleared and
            // showHomeImg loads the URL; otherwise the default is set again.
            String imgUrl = deviceInfoDao.getDeviceImg(historyDevice.getDevice().getDeviceAddress());
            binding.errorPanel.ivErrorDevice.setImageResource(R.mipmap.iv_home_headset_glasses);

            if (TextUtils.isEmpty(imgUrl)) {
                binding.errorPanel.ivErrorDevice.setImageResource(R.mipmap.iv_home_headset_glasses);
            } else {
                binding.errorPanel.ivErrorDevice.setBackground(null);
                binding.errorPanel.ivErrorDevice.showHomeImg(imgUrl);
            }
            // Retry re-enters showConnectIngView, which re-reads the database and may start a
            // reconnect.
            binding.errorPanel.tvAgain.setOnClickListener(v -> showConnectIngView());
            binding.errorPanel.tvErrorAdd.setOnClickListener(v -> addDevice());
        });

    }

    @SuppressLint("MissingPermission")
    private void showConnectIngView() {

        // Both blocks go through runOnUiThread, so they run in order: on the main thread each runs
        // at once, and a showErrorView called by the second block stays the panel shown.
        getActivity().runOnUiThread(() -> {
            binding.emptyPanel.llNoneEmpty.setVisibility(View.GONE);
            binding.connectingPanel.clConnecting.setVisibility(View.VISIBLE);
            binding.errorPanel.clErrorConnecting.setVisibility(View.GONE);
        });

        getActivity().runOnUiThread(() -> {
            deviceInfos = deviceInfoDao.getDeviceBeanList();

            // If the converted list is empty, this returns with the connecting panel left visible
            // and no reconnect started.
            List<HistoryDevice> devices = historyViewModel.convertDeviceHistoryRecordByLocal(deviceInfos);
            if (CommonUtils.isEmpty(devices)) {
                return;
            }
            HistoryDevice historyDevice = devices.get(devices.size() - 1);
            if (historyDevice == null || historyDevice.getDevice() == null) {
                showErrorView();
                return;
            }
            String name = historyDevice.getDevice().getDeviceName();
            if (TextUtils.isEmpty(name))
                name = historyDevice.getDevice().getAddressName();
            // With no name at all, the previous connecting text is kept.
            if (!TextUtils.isEmpty(name)) {
                // projectType 2 selects the glasses wording; any other value, including the
                // default 1, uses the general wording.
                if (projectType == 2) {
                    binding.connectingPanel.tvConnectingName.setText(getString(R.string.device_connecting_glasses, name));
                } else {
                    binding.connectingPanel.tvConnectingName.setText(getString(R.string.device_connecting, name));
                }
            }
            String imgUrl = deviceInfoDao.getDeviceImg(historyDevice.getDevice().getDeviceAddress());
            binding.connectingPanel.ivConnectingDevice.setImageResource(R.drawable.ic_add_device_bluetooth);
            if (TextUtils.isEmpty(imgUrl)) {
                binding.connectingPanel.ivConnectingDevice.setImageResource(R.drawable.ic_add_device_bluetooth);
            } else {
                binding.connectingPanel.ivConnectingDevice.setBackground(null);
                binding.connectingPanel.ivConnectingDevice.showHomeImg(imgUrl);
            }

            // Only a record with state 0 starts a reconnect; other states only refresh the name
            // and image. Without connect permission, the record goes to the helper's permission
            // request and this pass ends. With the location provider off, the error view is shown
            // instead of reconnecting.
            if (historyDevice.getState() == 0) {
                if (!PermissionUtil.isHasConnectPermission(requireContext())) {
                    BtPermissionHelper.requestBtPermissionWithPermissionCheck(this, historyDevice);
                    return;
                }
                if (!PermissionUtil.checkGpsProviderEnable(getContext())) {
                    showErrorView();
                    return;
                }
                BluetoothUtil.getRemoteDevice(historyDevice.getDevice().getDeviceAddress());
                // Hands the record to BtPermissionHelper for the location-checked reconnect;
                // reconnectHistory carries the matching @NeedsPermission.
                BtPermissionHelper.reconnectHistoryWithPermissionCheck(this, historyDevice);
            }
        });

    }

    /**
     * Layout for when stored devices exist: the add and manager buttons and the connecting panel
     * are visible, and the empty and error panels are hidden. Every caller follows it with
     * showConnectIngView or showErrorView, which settle the final panel.
     */
    private void showContentView() {

        binding.tvNoneAdd.setVisibility(View.VISIBLE);
        binding.tvNoneDeviceManager.setVisibility(View.VISIBLE);
        binding.tvNoneTip.setVisibility(View.GONE);
        binding.emptyPanel.llNoneEmpty.setVisibility(View.GONE);
        binding.connectingPanel.clConnecting.setVisibility(View.VISIBLE);
        binding.errorPanel.clErrorConnecting.setVisibility(View.GONE);
        binding.tvNoneAdd.setOnClickListener(v -> {
            addDevice();
        });
        binding.tvNoneDeviceManager.setOnClickListener(v -> startActivity(new Intent(getActivity(), DeviceManagerActivity.class)));
    }

    /**
     * Opens the add-device screen and logs add_device_click through AnalyticsManager.
     */
    private void addDevice() {
        startActivity(new Intent(getActivity(), AddDeviceActivity.class));
        AnalyticsManager.getInstance().onEvent(getActivity(), "add_device_click");
    }

    /**
     * Asks for BLUETOOTH_CONNECT with request code 0, answered in onRequestPermissionsResult. It
     * also asks the system to turn Bluetooth on with request code 1, but onActivityResult only
     * passes results to super, so nothing here reacts to that answer. The two checks are
     * independent, so one call can raise both requests.
     */
    public void init() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 0);
        }
        //打开蓝牙
        if (!BluetoothUtil.isBluetoothEnable()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1);
        }
    }
    @Override
    public FragmentNoneDeviceBinding createBinding(ViewGroup container) {
        // With attachToRoot false, attaching the view is left to the base class; the result is
        // also kept in the binding field for the panel methods.
        binding = FragmentNoneDeviceBinding.inflate(getLayoutInflater(), container, false);
        return binding;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarDark(getActivity( ), false, false);
        // Both view models come from this fragment's ViewModelStore and are shared by the
        // observers registered below.
        historyViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);

        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        deviceInfos = deviceInfoDao.getDeviceBeanList();
        binding.tvNoneGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewStudentGuideActivity.class);
                startActivity(intent);
            }
        });

        // With Bluetooth off, the view is chosen and the method returns before the three observers
        // below are registered, so none of them is attached for this view.
        if (!BluetoothUtil.isBluetoothEnable()) {
            if (CommonUtils.isEmpty(deviceInfos)) {
                showEmptyView();

            } else {
                showErrorView();
            }
            return;
        }

        if (CommonUtils.isEmpty(deviceInfos)) {
            showEmptyView();
        } else {
            // The retry flag and project type are read only when stored devices exist. A set
            // device-manager disconnect flag forces the error view even if a retry is pending.
            retryConnectFirst = SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", false);
            projectType = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);
            showContentView();
            boolean isDeviceManageConnect = SPUtils.getInstance().getBoolean("SP_KEY_DEVICE_MANAGE_CLICK_DISCONNECT", false);
            if (retryConnectFirst && !isDeviceManageConnect) {
                showConnectIngView();
            } else {
                showErrorView();
            }
        }
        // Maps repository status to the panel state used by updateLxHistoryDeviceMsg: 0 or
        // STATE_CONNECTING become 3, STATE_CONNECTED becomes 1, STATE_DISCONNECTED becomes 2, and
        // any other status keeps 0, which that method treats like 2. For example, a DISCONNECTED
        // post from the BLE callback in reconnectHistory arrives as state 2 and shows the error
        // view.
        deviceViewModel.getDeviceConnectionState().observe(getViewLifecycleOwner(), connectionData -> {
            int status = connectionData.getStatus();
            int state = 0;


            // 连接状态转换为历史设备界面状态
            if (status == 0 || status == DeviceRepository.STATE_CONNECTING) {
                state = 3;
            } else if (status == DeviceRepository.STATE_CONNECTED) {
                state = 1;
            } else if (status == DeviceRepository.STATE_DISCONNECTED) {
                state = 2;
            }
            updateLxHistoryDeviceMsg(connectionData.getDevice(), state);
        });

        //监听连接状态

        historyViewModel.deviceConnectionLiveData.observe(getViewLifecycleOwner(), new Observer<DeviceConnectionData>() {
            @Override
            public void onChanged(DeviceConnectionData deviceConnectionData) {
                updateStateUI(deviceConnectionData);
            }
        });

        //监听耳机连接状态
        historyViewModel.reconnectStatusLiveData.observe(getViewLifecycleOwner(), eventTWSConnectStatus -> {
            SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
            if (eventTWSConnectStatus.getConnectStatus() != 1) {
                binding.connectingPanel.clConnecting.setVisibility(View.GONE);
                showErrorView();
            }
        });


    }

    /**
     * Acts only on devices whose address is in the database; unknown addresses and a detached
     * fragment are ignored. Status 3 changes nothing; 1 clears the retry flag and posts 1 to
     * connectEarbudsChip after 2000 ms. Statuses 0 and 2 clear the flag and swap the connecting
     * panel for the error panel without refreshing its text or image.
     */
    private void updateStateUI(DeviceConnectionData deviceConnectionData){
        if (isDetached() || !isAdded())
            return;
        int state = deviceConnectionData.getStatus();
        DeviceInfo deviceInfo = deviceInfoDao.getDeviceByAddress(deviceConnectionData.getDevice().getAddress());
        if (deviceInfo==null)
            return;
        switch (state) {
            case 3:

                break;
            case 1:
                SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
                handler.postDelayed(() -> historyViewModel.connectEarbudsChip.postValue(1),2000);
                break;
            case 0:
            case 2:
                SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
                binding.connectingPanel.clConnecting.setVisibility(View.GONE);
                binding.errorPanel.clErrorConnecting.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        LanguageUtil.setLanguage(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Repeats initView's panel choice on each resume with a freshly read device list; projectType
     * is not reread here.
     */
    @Override
    public void onResume() {
        super.onResume();
        BluetoothHelper bluetoothHelper = new BluetoothHelper(getActivity());
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        deviceInfos = deviceInfoDao.getDeviceBeanList();
        if (!BluetoothUtil.isBluetoothEnable()) {
            if (CommonUtils.isEmpty(deviceInfos)) {
                // With Bluetooth off and nothing stored, playing music is paused only when no
                // paired device with audio output is found.
                if (CommonUtils.isEmpty(bluetoothHelper.getPairedDevicesWithAudioOutput())
                        && MusicPlayer.getInstance(getActivity()).isPlaying()) {
                    MusicPlayer.getInstance(getActivity()).pauseMusic(getActivity());
                }
                showEmptyView();
            } else {
                showErrorView();
            }
        } else if (CommonUtils.isEmpty(deviceInfos)) {
            // Both panels are hidden here because showEmptyView leaves the connecting panel
            // untouched, and an earlier showContentView may have made it visible.
            binding.errorPanel.clErrorConnecting.setVisibility(View.GONE);
            binding.connectingPanel.clConnecting.setVisibility(View.GONE);
            showEmptyView();
        } else {
            showContentView();
            retryConnectFirst = SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", false);
            boolean isDeviceManageConnect = SPUtils.getInstance().getBoolean("SP_KEY_DEVICE_MANAGE_CLICK_DISCONNECT", false);
            if (retryConnectFirst && !isDeviceManageConnect) {
                showConnectIngView();
            } else {
                showErrorView();
            }
        }
    }

    @Override
    public void onPause() {
        // The find dialog is dismissed on pause and its field cleared, so showFindDialog builds a
        // new one next time.
        dismissFindDialog();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is also passed to BtPermissionHelper. Code 0 is the BLUETOOTH_CONNECT
        // request from init, and an empty result array or a denial shows a toast.
        BtPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == 0) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "权限开启失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Denial and never-ask-again for the Bluetooth pair both show the same short toast, joined
     * from three strings with "%s%s%s".
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    @OnPermissionDenied(value = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void onBtDenied() {
        ToastUtil.showToastShort(CalendarUtil.formatString("%s%s%s", getString(R.string.permissions_tips_02), getString(R.string.permission_bluetooth), getString(R.string.permission)));
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @OnNeverAskAgain(value = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void onBtNeverAskAgain() {
        ToastUtil.showToastShort(CalendarUtil.formatString("%s%s%s", getString(R.string.permissions_tips_02), getString(R.string.permission_bluetooth), getString(R.string.permission)));
    }

    /**
     * Location denial, with or without never-ask-again, shows the same toast.
     */
    @OnPermissionDenied(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions));

    }

    @OnNeverAskAgain(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationNeverAskAgain() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions));
    }

    /**
     * Marked as needing the Bluetooth pair; it passes the record on to the location-checked
     * reconnect, so a record clears both permission groups on its way to reconnectHistory.
     */
    @NeedsPermission(value = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void requestBtPermission(HistoryDevice record) {
        BtPermissionHelper.reconnectHistoryWithPermissionCheck(this, record);
    }

    /**
     * Marked as needing location permission. A null record shows the error view, and with the
     * location provider off it opens the system location settings and returns. With Bluetooth off
     * it calls init and enableBluetooth instead of connecting.
     */
    @NeedsPermission(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void reconnectHistory(HistoryDevice historyDevice) {
        if (historyDevice == null) {
            showErrorView();
            return;
        }
        LogUtils.e("zzzzzzzzzzzzzzz","reconnectHistory --------------:重连历史设备");
        if (!PermissionUtil.checkGpsProviderEnable(getContext())) {
            showOpenGPSDialog();

            return;
        }
        if (BluetoothUtil.isBluetoothEnable()) {
            // The record's state is set to 1 before routing by device type. Types 0 and 2 go to
            // historyViewModel.reconnectHistory, type 3 uses BleManager, and any other type is
            // bonded through the repository with address, pid and uid.
            historyDevice.setState(1);

            if (historyDevice.getDevice().getType() == 2 || historyDevice.getDevice().getType() == 0) {
                historyViewModel.reconnectHistory(historyDevice);
            } else if (historyDevice.getDevice().getType() != 3) {
                ConnectParams params = new ConnectParams(historyDevice.getDevice().getDeviceAddress(),
                        historyDevice.getDevice().getPid(), historyDevice.getDevice().getUid());
                deviceViewModel.getDeviceRepository().bondDevice(params);
            }else {
                // The callbacks post to LiveData with postValue, so they may run off the main
                // thread. A disconnect clears the active device and posts STATE_DISCONNECTED;
                // setup completion posts the active ConnectParams and STATE_CONNECTED. Both reach
                // the deviceConnectionState observer in initView.
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(historyDevice.getDevice().getDeviceAddress());
                BleManager.getInstance(getContext(), device).setBleManagerCallback(new BleManager.BleManagerCallback() {
                    @Override
                    public void onBleDisconnected() {
                        LogUtils.e("ltttttt","连接断开！！！！！！！！！！！");
                        deviceViewModel.getDeviceRepository().getActiveDevice().postValue(null);
                        deviceViewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(device,DeviceRepository.STATE_DISCONNECTED));
                    }

                    @Override
                    public void onNotificationSetupComplete() {
                        LogUtils.e("ltttttt","连接成功！！！！！！！！！！！！！");
                        deviceViewModel.getDeviceRepository().getActiveDevice().postValue(new ConnectParams(device,historyDevice.getDevice().getPid(),historyDevice.getDevice().getUid(),false,true));
                        deviceViewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(device,DeviceRepository.STATE_CONNECTED));
                    }
                });
                // STATE_CONNECTING is posted right after the callback is set; the observer maps it
                // to 3 and shows the connecting panel. postValue delivers only the latest value if
                // several are posted before the main thread runs.
                deviceViewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(device,DeviceRepository.STATE_CONNECTING));
            }
        } else {
            init();
            BluetoothUtil.enableBluetooth(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer and removing every pending callback (null token) stops the 500 ms
        // and 2000 ms chip posts from running after the view is gone.
        rxTimer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        if (CommonUtils.isEmpty(deviceInfos)) {
            showEmptyView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }

    @RequiresApi(api = 31)
    @OnShowRationale(value = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void showRelationForBtPermission(PermissionRequest request) {
        request.proceed();
    }

    @OnShowRationale(value = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void showRelationForLocationPermission(PermissionRequest request) {
        showRequireGPSPermissionDialog(request);
    }

    /**
     * Suppression window for showFindDialog, in milliseconds.
     */
    public final long dialogIntervalMillis = 10000;
    /**
     * Maps each device address to the time stored when its find dialog was dismissed;
     * showFindDialog compares against it.
     */
    public final Map<String, Long> dismissTimes = new HashMap<>();

    private void startScan() {


    }

    private void stopScan() {

        LogUtils.e("aaaaaaaa","zzxxcc------------stopscan-----------移除监听停止扫描" );
    }


    private void showOpenGPSDialog() {
        showGPSDialog(null, true);
    }

    private void showRequireGPSPermissionDialog(PermissionRequest request) {
        showGPSDialog(request, false);
    }

    /**
     * Shows no dialog itself. With isLocationService true it opens the system location settings
     * screen; otherwise it proceeds with a non-null request and does nothing for null.
     */
    private void showGPSDialog(PermissionRequest request, boolean isLocationService) {
        if (isLocationService) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else if (request != null) {
            request.proceed();
        }
    }

    /**
     * Routes a scanned device by type. Type 1 opens EarphoneConnectActivity with the device under
     * "connect_dev" and its scan message under "connect_ble_msg". Type 2 posts the device to
     * lxConnectDevice, stores "customPid-customVid" under KEY_DEVICE_PROJECT (pid 12 and vid 34
     * give "12-34"), opens LxConnectActivity and bonds through the repository. Other types do
     * nothing.
     */
    private void tryToConnectDevice(ScanBtDevice scanDevice) {
        int deviceType = scanDevice.getDeviceType();
        switch (deviceType) {
            case 1:

                Bundle bundle = new Bundle();
                Intent intent = new Intent(getActivity(), EarphoneConnectActivity.class);
                bundle.putParcelable("connect_dev", scanDevice.getDevice());
                bundle.putSerializable("connect_ble_msg", scanDevice.getBleScanMessage());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 2:
                historyViewModel.lxConnectDevice.postValue(scanDevice.getAbDevice());
                String name = scanDevice.getAbDevice().getCustomPid() + "-" + scanDevice.getAbDevice().getCustomVid();
                SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", name);
                Intent intent1 = new Intent(getActivity(), LxConnectActivity.class);
                startActivity(intent1);
                deviceViewModel.getDeviceRepository().bondDevice(scanDevice.getAbDevice());
                break;

        }

    }


    public void showFragmentDialog() {
        DialogFragment fragment = new NewStudentGuideDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogStyle);
        // Shown on the parent fragment manager under the tag NewStudentGuideDialog with
        // CustomDialogStyle.
        fragment.show(getFragmentManager(), "NewStudentGuideDialog");
    }

    private void showFindDialog(ScanBtDevice scanDevice, int pid, int vid) {
        long now = System.currentTimeMillis();
        BluetoothDevice device = scanDevice.getDevice();
        String name = device.getName();
        String address = device.getAddress();

        // The guards run in order: fragment attached, non-null name and address, outside the
        // suppression window, and no dialog already showing.
        if (isDetached() || !isAdded()||name==null||address==null) return;


        // dismissTimes holds the now captured when the dialog was built, not when it was
        // dismissed, so the window runs from showing. For example, a dialog built at t=1000 and
        // dismissed later blocks a call at t=9000 (8000 ≤ 10000), while a call at t=12000 (11000)
        // builds a new dialog.
        if (dismissTimes.get(address) != null && now - dismissTimes.get(address) <= dialogIntervalMillis) {
            return;
        }
        if (findDialog != null && findDialog.isShow()) {
            return;
        }

        findDialog = new FindEarbudsDialog(name, pid, vid, new FindEarbudsDialog.OnDialogEventListener() {
            @Override
            public void onDismiss() {
                dismissTimes.put(address, now);
            }

            @Override
            public void onConnectClick() {
                tryToConnectDevice(scanDevice);
            }
        });
        // Connect on the dialog sends the same scanned device to tryToConnectDevice.
        if (!findDialog.isShow())
            findDialog.show(getChildFragmentManager(), FindEarbudsDialog.class.getSimpleName());
    }


    /**
     * Clearing the field after dismissal lets the next showFindDialog pass its showing check and
     * build a fresh dialog.
     */
    private void dismissFindDialog() {
        if (isDetached() || !isAdded())
            return;
        if (findDialog != null) {
            if (findDialog.isShow()) findDialog.dismiss();
            findDialog = null;
        }
    }

    /**
     * 更新历史设备连接情况
     *
     * @param device 设备
     * @param state  状态-
     */
    private void updateLxHistoryDeviceMsg(BluetoothDevice device, int state) {
        // States follow the mapping in initView's observer. State 3 swaps the error panel for the
        // connecting panel. State 1 waits 500 ms, then posts 3 to connectEarbudsChip when the
        // active device reports a screen and 2 otherwise. States 0 and 2 clear the retry flag and
        // show the error view.
        if (isDetached() || !isAdded())
            return;

        switch (state) {
            case 3:
                binding.errorPanel.clErrorConnecting.setVisibility(View.GONE);
                binding.connectingPanel.clConnecting.setVisibility(View.VISIBLE);
                break;

            case 1:
                handler.postDelayed(() -> {
                    if (deviceViewModel.getActiveDevice().getValue() != null && deviceViewModel.getActiveDevice().getValue().isHasScreen()) {
                        historyViewModel.connectEarbudsChip.postValue(3);
                    } else {
                        historyViewModel.connectEarbudsChip.postValue(2);
                    }
                }, 500);

                break;
            case 0:
            case 2:
                SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
                showErrorView();
                break;
        }
    }

    /**
     * The current find dialog, or null; shared by showFindDialog and dismissFindDialog.
     */
    public FindEarbudsDialog findDialog;
}
