/*
 * Shows the account and device page: login state with user name and avatar, theme and language
 * labels, the app version with update checks, and the connected Bluetooth device, whose name can
 * be edited. initView wires click handling and view-model observers, while onResume and
 * onFragmentResume redraw the user block and may ask for ads and a version check. Update data is
 * cached as JSON in SPUtils under SP_UPDATE_DATA and read back by initView, onClick,
 * onFragmentResume and the permission callback. A device rename is checked in the input dialog,
 * then written to the local device database and, through a BleManager made on demand, to the
 * device. Login state comes only from the stored token and mobile values, and isLogin also
 * refreshes displayName, which initUserInfo reads right after.
 */
package com.velratia.sunalone.page.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDao;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.adconfig.AdConfigInfoBean;
import com.velratia.sunalone.entity.device.HistoryDevice;
import com.velratia.sunalone.entity.update.VersionData;
import com.velratia.sunalone.page.feedback.FeedbackActivity;
import com.velratia.sunalone.page.login.LoginBySmsActivity;
import com.velratia.sunalone.page.login.LoginContract;
import com.velratia.sunalone.tools.GlideUtils;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.Utils;
import com.velratia.sunalone.tools.common.Constant;
import com.velratia.sunalone.tools.permission.PermissionUtil;
import com.velratia.sunalone.widget.dialog.InputTextDialog;
import com.velratia.sunalone.widget.dialog.InterstitialAdFullDialog;
import com.velratia.sunalone.widget.dialog.Jl_Dialog;
import com.velratia.sunalone.widget.dialog.LogOutAndLogOffDialog;
import com.velratia.sunalone.widget.dialog.customDialog.CustomDialog;
import com.velratia.sunalone.widget.dialog.customDialog.DialogHelper;
import com.velratia.sunalone.widget.dialog.customDialog.PermissionTopDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import unnamed.AccountPresenter;
import unnamed.AppLanguage;
import unnamed.AppUpdateManager;
import unnamed.BleManager;
import unnamed.BluetoothServiceManager;
import unnamed.BluetoothViewModel;
import unnamed.DeviceViewModel;
import unnamed.FragmentMineBinding;
import unnamed.ProductContract;
import unnamed.ProductPresenter;
import unnamed.VersionUpdateContracts;
import unnamed.VersionUpdatePresenter;

/**
 * 资料页
 */
@RuntimePermissions
public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener, ProductContract.View2, VersionUpdateContracts.VersionView, LoginContract.IntResultView {

    public static final String TAG = "MineFragment";

    public AccountPresenter accountPresenter;

    /**
     * Device rows that loadData reads from the local device database.
     */
    public List<DeviceInfo> deviceInfoList;

    public PermissionTopDialog permissionDialog;

    /**
     * Asked for ad data from onFragmentResume, only when Utils.requestAd allows it.
     */
    public ProductPresenter adPresenter;
    /**
     * Asked for version data from onFragmentResume; loadVersionSuccess, part of the VersionView
     * interface this fragment implements, takes the result.
     */
    public VersionUpdatePresenter versionPresenter;

    /**
     * Registered in onCreate and passed to AppUpdateManager.checkVersion on every update path.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Request code that ties the image picker launched in onClick to its branch in
     * onActivityResult.
     */
    public final int requestCodePickImage = 1000;
    /**
     * SPUtils key for the absolute path of the avatar copied by startPhotoTypeCrop; initUserInfo
     * loads the image from it.
     */
    public String avatarPathKey = "SUNALONE_USER_AVATAR_PATH";

    /**
     * Set by getBleManager by looking up the connected device's address through the default
     * adapter.
     */
    public BluetoothDevice connectedBluetoothDevice;
    /**
     * Built lazily by showInputTextDialog and set back to null on dismiss, so each opening is
     * rebuilt with the current name.
     */
    public InputTextDialog inputTextDialog;
    /**
     * Built once by showRebootDialog and cleared by dismissRebootDialog; the name to apply travels
     * in its arguments bundle.
     */
    public Jl_Dialog rebootDialog;
    public BluetoothViewModel bluetoothViewModel;
    public DeviceViewModel deviceViewModel;
    public DeviceInfoDao deviceInfoDao;
    public HistoryDevice historyDevice;
    /**
     * Holds the mobile number stored at login, refreshed as a side effect of isLogin, or the app
     * name once initUserInfo finds no login.
     */
    public String displayName;
    /**
     * True when the user pressed update_app, false when loadVersionSuccess starts the check;
     * passed to checkVersion and reused after storage permission is granted.
     */
    public boolean updateClicked;
    /**
     * May stay null until a connected device is known; getBleManager and the service callback fill
     * it, and the rename paths retry before they use it.
     */
    public BleManager bleManager;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Inflates without attaching; the parent only supplies layout parameters.
     */
    @Override
    public FragmentMineBinding createBinding(ViewGroup parent) {
        return FragmentMineBinding.inflate(getLayoutInflater(), parent, false);
    }

    /**
     * PermissionsDispatcher generates a caller that runs this method once CAMERA is granted; the
     * method then closes the permission hint dialog.
     */
    @NeedsPermission("android.permission.CAMERA")
    public void checkCameraPermission() {
        permissionDialog.dismiss();
        PermissionUtil.isCameraPermission(getContext());
    }

    @Override
    public String getPageName() {
        return "mi";
    }

    @Override
    public void loadData() {
        // Returns the rows directly from the DAO and caches them in deviceInfoList.
        deviceInfoList = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao().getDeviceBeanList();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        accountPresenter = new AccountPresenter(this);
        adPresenter = new ProductPresenter(this);
        versionPresenter = new VersionUpdatePresenter(this);

        // All clickable rows share onClick, which tells them apart by view id.
        binding.tvSetting.setOnClickListener(this);
        binding.appTheme.setOnClickListener(this);
        binding.updateLanguage.setOnClickListener(this);
        binding.updateApp.setOnClickListener(this);
        binding.userFeedback.setOnClickListener(this);
        binding.updateOta.setOnClickListener(this);

        binding.rlDevName.setOnClickListener(this);
        binding.userDevInfo.setOnClickListener(this);
        binding.userIcon.setOnClickListener(this);
        binding.deviceView.setOnClickListener(this);

        binding.ivEditName.setOnClickListener(this);
        binding.userNameView.setOnClickListener(this);
        binding.tvAccountInfo.setOnClickListener(this);
        binding.logOut.setOnClickListener(this);
        binding.logOff.setOnClickListener(this);
        // Kept for the rename paths, which update names by EDR address.
        deviceInfoDao = DeviceInfoDatabase.getDatabase(getActivity()).deviceInfoDao();
        // THEMES_NEW defaults to dark when unset; a stored value other than light or dark shows
        // the follow-system label.
        String appTheme = SPUtils.getInstance().getString("THEMES_NEW", "dark");
        if (TextUtils.equals(appTheme, "light")) {
            binding.tvAppTheme.setText(R.string.theme_light);
        } else if (TextUtils.equals(appTheme, "dark")) {
            binding.tvAppTheme.setText(R.string.theme_dark);
        } else {
            binding.tvAppTheme.setText(R.string.is_follow_system);
        }

        String updateData = SPUtils.getInstance().getString("SP_UPDATE_DATA");
        if (!TextUtils.isEmpty(updateData)) {
            VersionData data = getData(updateData);
            if (null != data) {
                String appVersionName = "v" + Utils.getVersion(getActivity());
                if (data.isNeedUpdate()) {
                    binding.tvVersion.setText(appVersionName);
                } else {
                    binding.tvVersion.setText(appVersionName);
                }
            }
        }
        // The version label always ends as v plus the installed version, e.g. v1.4.2 when
        // Utils.getVersion returns 1.4.2, whatever the cached data holds.
        binding.tvVersion.setText("v" + Utils.getVersion(getActivity()));
        // An empty CURRENT_LANGUAGE means follow system; otherwise AppLanguage maps the stored
        // value to its label.
        String lan = SPUtils.getInstance().getString("CURRENT_LANGUAGE");
        if (TextUtils.isEmpty(lan)) {
            binding.tvAppLanguage.setText(R.string.is_follow_system);
        }else {
            String displayName = AppLanguage.getLanguageString(lan, getActivity());
            binding.tvAppLanguage.setText(displayName);
        }

        // Tries to make bleManager now; if no device is connected yet, the service callback below
        // can make it later.
        getBleManager();
        bluetoothViewModel.setBluetoothServiceStatusCallback(new BluetoothServiceManager.StatusCallback() {
            @Override
            public void onBluetoothServiceStatus(boolean isBind, String devMac) {
                // If no BleManager could be made in initView, one is created lazily once the
                // service reports with a device connected. An unbound service triggers a reconnect
                // to the given MAC.
                if (bleManager == null && bluetoothViewModel.getConnectedDevice() != null) {
                    BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothViewModel.getConnectedDevice().getAddress());
                    bleManager = BleManager.getInstance(getActivity(), remoteDevice);
                }
                if (!isBind) {
                    bluetoothViewModel.connectByMacAddress(devMac);
                }
            }

            @Override
            public void onConnectedAddress(String devMac) {
                // Passes the reported MAC on to searBoundDevice.
                bluetoothViewModel.searBoundDevice(devMac);
            }

            @Override
            public void onDisconnected() {

            }
        });
        // Status 1 is the only one that shows the device row and asks for ADV info; any other
        // status hides the row.
        deviceViewModel.deviceConnectionLiveData.observe(getViewLifecycleOwner(), deviceConnectionData -> {
            if (deviceConnectionData.getStatus() == 1) {
                Log.i(TAG, "蓝牙地址：" + RCSPController.getInstance().getUsingDevice().getAddress());
                Log.i(TAG, "蓝牙设备名称：" + RCSPController.getInstance().getUsingDevice().getName());
                binding.deviceNameView.setText(RCSPController.getInstance().getUsingDevice().getName());
                binding.deviceView.setVisibility(View.VISIBLE);
                deviceViewModel.updateDeviceADVInfo();
                // When the device in use has no name, falls back to the name of the device the
                // Bluetooth view model holds.
                if (TextUtils.isEmpty(binding.deviceNameView.getText())) {
                    binding.deviceNameView.setText(bluetoothViewModel.getConnectedDevice().getName());
                }
            } else {
                binding.deviceView.setVisibility(View.GONE);
            }
        });
        // ADV responses later replace the name shown by the connection observer.
        deviceViewModel.advInfoLiveData.observe(getViewLifecycleOwner(), this::updateDeviceSettings);
        // Sets the row from the current connection state as well as from the observer.
        if (RCSPController.getInstance().isDeviceConnected()) {
            binding.deviceView.setVisibility(View.VISIBLE);
        } else {
            binding.deviceView.setVisibility(View.GONE);
        }
    }

    /**
     * Treats the server data as an update only when isNeedUpdate is true and the server version
     * string differs from v plus the installed version: with installed 2.0.1, a server value of
     * v2.0.1 is no update, while v2.1.0 is. Otherwise the cached JSON is cleared and any
     * downloaded APK removed.
     */
    @Override
    public void loadVersionSuccess(VersionData versionData, boolean isCache) {
        String appVersionName = "v" + Utils.getVersion(getActivity());
        String serverVersionName = versionData.getVersion();
        if (versionData.isNeedUpdate() && (!serverVersionName.equals(appVersionName))) {
            // A check started here counts as not asked for by the user.
            updateClicked = false;
            // Setting this stops onFragmentResume from asking the server again until this
            // version is installed. It is set only when an update is pending, so with no update
            // each resume asks again.
            SPUtils.getInstance().putBoolean("SP_UPDATE_GET", true);
            // Caches the data as JSON so initView, onClick and the permission callback can act on
            // it later.
            SPUtils.getInstance().putString("SP_UPDATE_DATA", VersionData.toJson(versionData));
            // The check waits for storage permission; if it must be requested,
            // onRequestPermissionsResult runs it.
            checkStoragePermission(versionData, updateClicked);
            binding.tvVersion.setText(appVersionName);
        } else {
            // An empty string is what getData turns back into null, so later readers see no
            // pending update.
            SPUtils.getInstance().putString("SP_UPDATE_DATA", "");
            AppUpdateManager.getInstance().deleteApkIfExists(getActivity());
        }
    }

    /**
     * Builds bleManager from the view model's connected device by looking the same address up
     * through the default adapter; with no connected device it does nothing and leaves bleManager
     * as it was.
     */
    private void getBleManager() {
        if (bluetoothViewModel.getConnectedDevice() != null) {
            connectedBluetoothDevice = BluetoothAdapter
                    .getDefaultAdapter()
                    .getRemoteDevice(bluetoothViewModel.getConnectedDevice().getAddress());
            bleManager = BleManager.getInstance(getActivity(), connectedBluetoothDevice);
        }
    }

    /**
     * Shows the ADV device name, or the connected device's own name when the response has none.
     */
    @SuppressLint("MissingPermission")
    private void updateDeviceSettings(ADVInfoResponse response) {
        binding.deviceNameView.setText(TextUtils.isEmpty(response.getDeviceName()) ? "" : response.getDeviceName());
        if (TextUtils.isEmpty(binding.deviceNameView.getText())) {
            binding.deviceNameView.setText(bluetoothViewModel.getConnectedDevice().getName());
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the stored language before calling the base method.
        StatusBarUtils.setStatusBarDark(getActivity(), false, false);
        LanguageUtil.setLanguage(getActivity());
        // Both view models are scoped to this fragment and created here before the base view is
        // made, since initView reads them.
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        bluetoothViewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        StatusBarUtils.setStatusBarDark(getActivity(), true, false);
        // The three keys passed here are the ones setDataSuccess updates after an ad loads, so
        // each shown ad feeds the next decision.
        if (Utils.requestAd(5, "SP_PRODUCT_TIME", "SP_MINE_CLICK_COUNT", "SP_MINE_REQUEST_INTERVAL")) {
            adPresenter.refreshData(5);
        }

        // Asks the server again unless SP_UPDATE_GET is set, an update is cached and its version
        // differs from the installed one: a cached v3.0.0 with 2.9.0 installed skips the request,
        // and after 3.0.0 is installed the match makes it ask again.
        VersionData foundData = getData(SPUtils.getInstance().getString("SP_UPDATE_DATA"));
        if (!SPUtils.getInstance().getBoolean("SP_UPDATE_GET", false) || foundData == null
                || foundData.getVersion().equals("v" + Utils.getVersion(getActivity()))) {
            versionPresenter.refreshData();
        }
    }

    /**
     * Only a non-null config shows an ad; it then raises SP_MINE_CLICK_COUNT by one, e.g. 2 to 3,
     * stores today's string in SP_PRODUCT_TIME and the current millis in SP_MINE_REQUEST_INTERVAL.
     */
    @Override
    public void setDataSuccess(
            AdConfigInfoBean adConfigData, boolean isCache, boolean isReFresh) {
        if (adConfigData != null) {
            new InterstitialAdFullDialog(getActivity()).loadProduct(adConfigData);
            int count = SPUtils.getInstance().getInt("SP_MINE_CLICK_COUNT", 0);
            SPUtils.getInstance().putInt("SP_MINE_CLICK_COUNT", count + 1);
            SPUtils.getInstance().putString("SP_PRODUCT_TIME",
                    com.velratia.sunalone.tools.TimeUtils.getToDayStr());
            SPUtils.getInstance().putLong("SP_MINE_REQUEST_INTERVAL", System.currentTimeMillis());
        }
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadFail(int code,String msg) {
    }

    /**
     * A success code clears the refresh token, the token and the login mobile; the empty token
     * then makes initUserInfo draw the logged-out state.
     */
    @Override
    public void setDataSuccess(int code) {
        if(code == Constant.HttpCodeRule.RESPONSE_CODE_SUCCESS) {
            SPUtils.getInstance().putString("SP_KEY_REFRESH_TOKEN","");
            SPUtils.getInstance().putString("KEY_TOKEN","");
            SPUtils.getInstance().putString("KEY_LOGIN_MOBILE","");
            if(TextUtils.isEmpty(SPUtils.getInstance().getString("KEY_TOKEN"))){
                initUserInfo();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here because activity result launchers must be registered before the fragment
        // is started.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            result.getResultCode();
        });
    }

    /**
     * Request code 10000 is matched in onRequestPermissionsResult, which repeats the check once
     * permission is granted; if permission is already held, the check runs at once.
     */
    private void checkStoragePermission(VersionData versionData, boolean updateClicked) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10000);
        } else {
            AppUpdateManager.getInstance().checkVersion(getActivity(), versionData, activityResultLauncher, updateClicked);
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Drops every click that Utils.isFastClick reports as too quick, whatever button it came
        // from.
        if (Utils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.user_feedback) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (v.getId() == R.id.update_app) {
            // Uses the cached update only when it parses and still differs from the installed
            // version; every other case opens AboutActivity.
            String updateData = SPUtils.getInstance().getString("SP_UPDATE_DATA");
            if (!TextUtils.isEmpty(updateData)) {
                VersionData data = getData(updateData);
                if (null != data) {
                    String appVersionName = "v" + Utils.getVersion(getActivity());
                    String serverVersionName = data.getVersion();
                    if (data.isNeedUpdate() && (!serverVersionName.equals(appVersionName))) {
                        // Marks this check as asked for by the user before handing it on.
                        updateClicked = true;
                        AppUpdateManager.getInstance().checkVersion(getActivity(), data, activityResultLauncher, updateClicked);
                    } else {
                        startActivity(new Intent(getActivity(), AboutActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        } else if (v.getId() == R.id.app_theme) {
            startActivity(new Intent(getActivity(), ThemeActivity.class));
        } else if (v.getId() == R.id.update_language) {
            startActivity(new Intent(getActivity(), LanguageActivity.class));
        } else if (v.getId() == R.id.user_icon) {
            // Only a logged-in user can change the avatar; the picked image comes back to
            // onActivityResult with requestCodePickImage.
            if (isLogin()) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, requestCodePickImage);
            } else {
                toLogin();
            }

        } else if (v.getId() == R.id.user_devInfo) {
            startActivity(new Intent(getActivity(), DeviceInfoActivity.class));
        } else if (v.getId() == R.id.tv_setting) {
            // Unlike isLogin, which needs both values, this opens settings when either the token
            // or the mobile is stored, and sends the user to login only when both are empty.
            String token = SPUtils.getInstance().getString("KEY_TOKEN");
            String userName = SPUtils.getInstance().getString("KEY_LOGIN_MOBILE");
            if (TextUtils.isEmpty(token) && TextUtils.isEmpty(userName)) {
                toLogin();
            } else {
                toSetting();
            }
        } else if (v.getId() == R.id.update_ota) {
            startActivity(new Intent(getActivity(), FirmwareOtaActivity.class));
        } else if (v.getId() == R.id.log_out) {
            // The two dialogs differ only by title, which showDialog compares to choose the
            // request.
            showDialog(getString(R.string.log_out), getString(R.string.log_out_dialog));
        } else if (v.getId() == R.id.log_off) {
            showDialog(getString(R.string.log_off), getString(R.string.log_off_dialog));
        } else if (v.getId() == R.id.rl_devName) {
            // The current label text seeds the dialog only when it is built anew.
            showInputTextDialog(binding.deviceNameView.getText().toString());
        } else if (v.getId() == R.id.tv_accountInfo || v.getId() == R.id.iv_edit_name) {
            if (isLogin()) {
                CustomDialog dialog = DialogHelper.showCustomLayoutDialog(
                        getContext(),
                        getResources().getString(R.string.my_name_is),
                        R.layout.dialog_eqname
                );

                EditText nameEdit = dialog.getCustomView().findViewById(R.id.et_eqName);
                nameEdit.setHint(getResources().getString(R.string.please_enter_name));
                dialog.setOnLeftBtnListener(v1 -> dialog.dismiss());

                dialog.setOnRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The input is trimmed; blank input closes the dialog without a change,
                        // and a saved name wins over the mobile in initUserInfo.
                        String name = nameEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            SPUtils.getInstance().putString("SP_KEY_USER_NAME", name);
                            binding.userNameView.setText(name);
                        }
                    }
                });
                dialog.show();
            } else {
                toLogin();
            }

        }
    }

    /**
     * Returns at once if the fragment is not attached; the dialog is built with oldName only when
     * none is cached, and a dialog that is already showing is not shown twice.
     */
    private void showInputTextDialog(String oldName) {
        if (!isAdded() || isDetached()) return;
        if (inputTextDialog == null) {
            inputTextDialog = new InputTextDialog.Builder()
                    .setWidth(0.8f)
                    .setCancelable(true)
                    .setTitle(getString(R.string.m_device_name))
                    .setInputText(oldName)
                    .setLeftText(getString(R.string.cancel))
                    .setLeftColor(getResources().getColor(R.color.text_important_color))
                    .setRightText(getString(R.string.confirm))
                    .setRightColor(getResources().getColor(R.color.blue_4))
                    .setOnInputTextListener(inputTextListener)
                    .create();
        }
        inputTextDialog.updateEditText();
        inputTextDialog.updateDialog();
        if (inputTextDialog.isShow() || isDetached() || getActivity() == null)
            return;
        inputTextDialog.show(getActivity().getSupportFragmentManager(), "input_text_dialog");
    }

    /**
     * Checks the entered name, then writes it to the local records and to the device.
     */
    public final InputTextDialog.OnInputTextListener inputTextListener = new InputTextDialog.OnInputTextListener() {
        @Override
        public void onInputText(InputTextDialog dialog, String text) {

        }

        @Override
        public void onInputFinish(InputTextDialog dialog, String text, String oldText) {
            LogUtils.d(TAG, "set name : " + text);
            // Checks run in order: empty, unchanged, then byte length over 20 in the platform
            // default charset, which is UTF-8 on Android. Twenty ASCII letters pass, while seven
            // Chinese characters take 21 bytes and are rejected.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
            } else if (text.equals(oldText)) {
                ToastUtil.showToastShort(getString(R.string.tip_same_device_name));
            } else if (text.getBytes().length > 20) {//限制设备名称长度
                ToastUtil.showToastShort(getString(R.string.device_name_over_limit, 20));
            } else {
                // Writes the history record first, then the database row keyed by the EDR address,
                // then the device itself through bleManager.
                updateDeviceInfo(text);
                if (bluetoothViewModel.getDeviceInfo() !=
                        null && bluetoothViewModel.getDeviceInfo().getEdrAddr() != null) {
                    deviceInfoDao.updateDeviceNameIfNotNull(text, bluetoothViewModel.getDeviceInfo().getEdrAddr());
                }
                if (bleManager != null) {
                    bluetoothViewModel.getMacFormBle(bleManager);
                    bleManager.updateDeviceName(text);
                } else {
                  // Retries once to build bleManager from the connected device; with none
                  // connected the device write is skipped, but the label still changes.
                  getBleManager();
                  if(bleManager != null){
                      bluetoothViewModel.getMacFormBle(bleManager);
                      bleManager.updateDeviceName(text);
                  }
                }
                binding.deviceNameView.setText(text);
                SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC", false);
                // Drops the dialog so the next opening rebuilds it with the new name.
                dismissInputTextDialog();
            }
        }

        @Override
        public void onDismiss(InputTextDialog dialog) {
            // Clearing the reference on any dismissal keeps a closed dialog from being reused.
            dismissInputTextDialog();
        }
    };

    /**
     * Does the same database and device writes as the dialog path, without the name checks or the
     * label update; showRebootDialog calls it with the name taken from the dialog arguments.
     */
    private void updateDeviceName(String value) {
        LogUtils.d(TAG, "updateDeviceName-value-->" + value);

        if (bluetoothViewModel.getDeviceInfo() !=
                null && bluetoothViewModel.getDeviceInfo().getEdrAddr() != null) {
            deviceInfoDao.updateDeviceNameIfNotNull(value, bluetoothViewModel.getDeviceInfo().getEdrAddr());
        }
        if (bleManager != null) {
            bluetoothViewModel.getMacFormBle(bleManager);
            bleManager.updateDeviceName(value);
        } else {
            getBleManager();
            bluetoothViewModel.getMacFormBle(bleManager);
            if (bleManager != null) {
                bleManager.updateDeviceName(value);
            }
        }
    }

    /**
     * Dismisses only a dialog that is showing, but always drops the reference, so the next call
     * builds a new one.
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
     * Acts only when historyDevice holds a device, deviceViewModel reports a connected device and
     * the stored device address is non-empty. The new row keeps the old image and EQ, takes the
     * address of the device from bluetoothViewModel and carries the new name.
     */
    private void updateDeviceInfo(String text) {
        if (historyDevice != null && historyDevice.getDevice() != null) {
            if (deviceViewModel.getConnectedDevice() != null) {
                DeviceInfo device = historyDevice.getDevice();
                BluetoothDevice devicce = bluetoothViewModel.getConnectedDevice();
                String oldedrAddr = device.getDeviceAddress();
                String bleAddr = device.getBleAddress();
                if (!TextUtils.isEmpty(oldedrAddr)) {
                    // Image and EQ are read before the insert so the new row does not lose them.
                    String oldImg = deviceInfoDao.getDeviceImg(oldedrAddr);
                    String oldEq = deviceInfoDao.getDeviceEQ(oldedrAddr);
                    DeviceInfo info = new DeviceInfo(
                            oldedrAddr,
                            devicce.getAddress(),
                            text,
                            2,
                            device.getPid(),
                            device.getUid(),
                            oldImg,
                            oldEq, bleAddr
                    );
                    deviceInfoDao.insertDeviceDB(info);
                }

            }
        }
    }

    /**
     * Built once with a two-part message, both parts in text_important_color; each call stores
     * newName in the dialog arguments, where both buttons read it.
     */
    private void showRebootDialog(String newName) {
        if (!isAdded() || isDetached()) return;
        if (rebootDialog == null) {
            String disclaimer1 = getString(R.string.device_name_change_tips);
            String disclaimer2 = getString(R.string.modify_dev_name_tips);
            SpannableString span = new SpannableString(disclaimer1 + disclaimer2);
            int startIndex = disclaimer1.length();
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_important_color)), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_important_color)), startIndex, startIndex + disclaimer2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConstraintLayout dialogView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_notify_two_option, null, false);
            TextView titleTv = dialogView.findViewById(R.id.tv_dialog_notify_top_title);
            TextView contentTv = dialogView.findViewById(R.id.tv_dialog_notify_message);
            TextView leftTv = dialogView.findViewById(R.id.tv_dialog_notify_bottom_left);
            TextView rightTv = dialogView.findViewById(R.id.tv_dialog_notify_bottom_right);
            titleTv.setText(R.string.tips);
            titleTv.setTextColor(getResources().getColor(R.color.text_important_color));
            contentTv.setText(span);
            leftTv.setText(R.string.not_immediately_effective);
            rightTv.setText(R.string.immediately_effective);
            // The immediate choice writes the name through updateDeviceName.
            rightTv.setOnClickListener(v -> {
                updateDeviceInfo(newName);
                Bundle bundle = rebootDialog.getArguments();
                if (bundle != null) {
                    String value = bundle.getString("device_name");
                    updateDeviceName(value);
                }
                dismissRebootDialog();
            });
            // The deferred choice passes false to changeDeviceName instead of writing through
            // bleManager.
            leftTv.setOnClickListener(v -> {
                updateDeviceInfo(newName);
                Bundle bundle = rebootDialog.getArguments();
                if (bundle != null) {
                    String value = bundle.getString("device_name");
                    bluetoothViewModel.changeDeviceName(value, false);
                }
                dismissRebootDialog();
            });
            rebootDialog = Jl_Dialog.builder()
                    .width(0.9f)
                    .cancel(true)
                    .title(getString(R.string.tips))
                    .backgroundColor(getResources().getColor(R.color.transparent))
                    .containerView(dialogView)
                    .build();
        }
        // The arguments are replaced on every call, so a cached dialog applies the latest name.
        Bundle bundle = new Bundle();
        bundle.putString("device_name", newName);
        rebootDialog.setArguments(bundle);
        if (rebootDialog.isShow() || isDetached() || getActivity() == null)
            return;
        rebootDialog.show(getActivity().getSupportFragmentManager(), "reboot_notify");
    }

    /**
     * Same pattern as dismissInputTextDialog, but it also skips the dismiss when the fragment is
     * detached.
     */
    private void dismissRebootDialog() {
        if (rebootDialog != null) {
            if (rebootDialog.isShow() && !isDetached()) {
                rebootDialog.dismiss();
            }
            rebootDialog = null;
        }
    }

    /**
     * Ignores any result that is not RESULT_OK. For the picker, a timestamped name such as
     * head_pic123456.png keeps each copy distinct.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == requestCodePickImage) {
            if (data != null) {
                Uri selectedImage = data.getData();
                // 复制文件到私有存储（兼容方案）
                String fileName = "head_pic" + System.currentTimeMillis() + ".png";
                startPhotoTypeCrop(selectedImage, fileName);
            }
        }
    }

    /**
     * Copies the picked image byte for byte, in 4096-byte chunks, into images under the app's
     * files directory. It then stores the absolute path under avatarPathKey and redraws the user
     * block. If the directory cannot be made, the stream is null or an IO error occurs, the stored
     * path stays as it was.
     */
    private void startPhotoTypeCrop(Uri source, String fileName) {
        // 使用沙盒存储路径
        File internalDir = new File(BaseApplication.getInstance().getFilesDir(), "images");

        // Stops only when the directory is missing and cannot be created.
        if (!internalDir.exists() && !internalDir.mkdirs()) {
            Log.e("PhotoCrop", "创建存储目录失败");
            return;
        }

        File destinationFile = new File(internalDir, fileName);
        try {
            // 获取输入流（直接从Uri读取）
            InputStream inputStream = BaseApplication.getInstance().getContentResolver().openInputStream(source);

            // 写入私有存储
            if (inputStream == null) {
                Log.e("PhotoCrop", "无法获取源文件输入流");
                return;
            }
            FileOutputStream outputStream = new FileOutputStream(destinationFile);
            byte[] buffer = new byte[4096];
            int bytesRead;
            // read returns -1 at end of stream; only the bytes read in each pass are written, so
            // the last partial chunk is not padded.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();

            // The path is saved only after the copy completes.
            SPUtils.getInstance().putString(avatarPathKey, destinationFile.getAbsolutePath());
            initUserInfo();
        } catch (FileNotFoundException e) {
            Log.e("PhotoCrop", "文件未找到", e);
        } catch (IOException e) {
            Log.e("PhotoCrop", "文件复制失败", e);
        }
    }

    /**
     * Handles only request code 10000 from checkStoragePermission; a denial, empty results or no
     * cached update do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10000) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                String updateData = SPUtils.getInstance().getString("SP_UPDATE_DATA");
                if (!TextUtils.isEmpty(updateData)) {
                    VersionData data = getData(updateData);
                    if (null != data) {
                        String appVersionName = "v" + Utils.getVersion(getActivity());
                        String serverVersionName = data.getVersion();
                        if (data.isNeedUpdate() && (!serverVersionName.equals(appVersionName))) {
                            // Reuses updateClicked as it stood when the permission was asked for.
                            AppUpdateManager.getInstance().checkVersion(getActivity(), data, activityResultLauncher, updateClicked);
                        }
                    }
                }
            }
        }
    }

    /**
     * isLogin runs first and loads displayName, which the logged-in branch shows unless
     * SP_KEY_USER_NAME holds a custom name; the avatar loads only when a path is stored.
     */
    private void initUserInfo() {
        if (isLogin()) {
            binding.tvAccountInfo.setVisibility(View.VISIBLE);
            binding.llAccount.setVisibility(View.VISIBLE);
            binding.userNameView.setText(displayName);
            binding.tvUserName.setVisibility(View.GONE);
            binding.userName.setVisibility(View.GONE);
            String name = SPUtils.getInstance().getString("SP_KEY_USER_NAME");
            if(!TextUtils.isEmpty(name)){
                binding.userNameView.setText(name);
            }
            String path = SPUtils.getInstance().getString(avatarPathKey);
            if (!TextUtils.isEmpty(path)) {
                GlideUtils.loadCircleImage(getContext(), path, binding.userIcon);
            }
        } else {
            binding.tvAccountInfo.setVisibility(View.GONE);
            binding.llAccount.setVisibility(View.GONE);
             // The logged-out state shows the app name and the default head image.
             displayName =  getActivity().getString(R.string.app_name);
            binding.tvUserTip.setVisibility(View.GONE);
            binding.userNameView.setText(getActivity().getString(R.string.app_name));
            binding.userIcon.setImageResource(R.drawable.ic_default_head);

        }
    }

    /**
     * Picks the request by comparing the title with the log_off string: equal calls logOff,
     * anything else calls refreshData.
     */
    private void showDialog(String title, String content) {
        LogOutAndLogOffDialog dialog = new LogOutAndLogOffDialog(getContext(), title, content, new LogOutAndLogOffDialog.OnDialogClickListener() {
            @Override
            public void onAgree() {
                if (title.equals(getString(R.string.log_off))) {
                    accountPresenter.logOff();
                } else {
                    accountPresenter.refreshData();
                }
            }

            @Override
            public void onDisagree() {

            }
        });
        dialog.show();
    }

    /**
     * Logged in only when the token and the mobile are both non-empty; sets displayName to the
     * mobile as a side effect, which initUserInfo relies on.
     */
    private boolean isLogin() {
        String token = SPUtils.getInstance().getString("KEY_TOKEN");
        displayName = SPUtils.getInstance().getString("KEY_LOGIN_MOBILE");
        return !(TextUtils.isEmpty(token) || TextUtils.isEmpty(displayName));
    }

    private void toSetting() {
        startActivity(new Intent(getActivity(), DevSettingActivity.class));
    }

    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginBySmsActivity.class);
        intent.putExtra(Constant.IS_OTHER_LOGIN,0);
        startActivity(intent);
    }

    /**
     * Returns null for null or empty input; otherwise Gson parses the JSON and throws
     * JsonSyntaxException on malformed text.
     */
    private VersionData getData(String json) {
        VersionData data = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            data = gson.fromJson(json, VersionData.class);
        }
        return data;
    }

    @Override
    public void onResume() {
        super.onResume();
        initUserInfo();
    }
}
