/*
 * Base fragment that holds a view binding, two fragment-scoped view models and a set of Rx
 * disposables. It routes the user from a feature entry point to one of three places: an add-device
 * prompt, the SMS login page or the target activity. Subclasses supply createBinding and loadData.
 * onCreateView builds the binding, then calls initView and then initListener, and lazy loading
 * calls loadData. startToTransView checks Bluetooth and the home page type, binds a BleManager to
 * the connected or active device, and then calls toTrans directly or waits for a Bluetooth service
 * status callback. toTrans refreshes key settings for most modes, then opens the target or the
 * login page based on stored preferences.
 */
package com.velratia.sunalone.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.LoginSkipMode;
import com.velratia.sunalone.page.homePage.SuninHomeFragment;
import com.velratia.sunalone.page.homePage.scan.AddDeviceActivity;
import com.velratia.sunalone.page.login.LoginBySmsActivity;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;
import com.velratia.sunalone.tools.common.Constant;
import com.velratia.sunalone.widget.dialog.AddDeviceTipDialog;

import unnamed.BluetoothServiceManager;
import unnamed.BluetoothViewModel;
import unnamed.BleManager;
import unnamed.DeviceViewModel;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import unnamed.AnalyticsManager;
import unnamed.MainThreadUtils;
import unnamed.PageView;

/**
 * T is the binding type that subclasses return from createBinding, and its root is the fragment's
 * view.
 */
public abstract class BaseFragment<T extends ViewBinding> extends LazyLoadFragment implements PageView {
    /**
     * Set to null in onDestroyView, so findViewById and getRootView throw a NullPointerException
     * if called before onCreateView or after the view is destroyed.
     */
    public T binding;
    public BluetoothViewModel bluetoothViewModel;
    public DeviceViewModel deviceViewModel;
    public boolean isLoaded = false;

    /**
     * Rebuilt on every showAddDeviceDialog call, because dismissAddDeviceDialog resets this field
     * to null first.
     */
    public AddDeviceTipDialog addDeviceDialog;

    /**
     * Assigned by the startToTransView paths and read later by the handleTrans runnable, which
     * also pushes box key settings when it is non-null.
     */
    public BleManager deviceHandler;

    /**
     * Stays null until the first addNetDisposable call creates it.
     */
    public CompositeDisposable disposables;

    /**
     * Filled in by onAttach through a cast, so attaching to a host that is not a BaseActivity
     * throws a ClassCastException.
     */
    public BaseActivity baseActivity;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are disposed only when the fragment itself is destroyed, so they survive
        // view teardown and recreation.
        dispose();
    }

    @Override
    public void addNetDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    public void dispose() {
        if (disposables != null) {
            // Once a CompositeDisposable is disposed, RxJava disposes anything added to it
            // afterwards right away, so addNetDisposable calls after onDestroy cancel their
            // disposable at once.
            disposables.dispose();
            disposables.clear();
        }
    }

    public View findViewById(@IdRes int id) {
        return binding.getRoot().findViewById(id);
    }

    @Override
    public String getPageName() {
        return "";
    }

    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public Lifecycle getViewLifecycle() {
        return this.getLifecycle();
    }


    /**
     * True only while the fragment is attached to a host and has not been detached.
     */
    public boolean isFragmentActive() {
        return !isDetached() && isAdded();
    }

    public abstract void loadData();


    public void initListener() {

    }

    public void initView() {

    }

    public abstract T createBinding(ViewGroup container);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        baseActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The language is applied before the binding is created, so inflation runs after it.
        LanguageUtil.setLanguage(getActivity());
        // The else branch reuses a binding that still exists and detaches its root from the old
        // parent, because a view with a parent cannot be added to another container.
        if (binding == null) {
            binding = createBinding(container);
            // ViewModelProvider(this) scopes both view models to this fragment rather than to the
            // activity, so each fragment gets its own instances.
            bluetoothViewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);
            deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
            StatusBarUtils.setStatusBarDark(getActivity(), true, false);
            // initView runs before initListener and after both view models exist, so either may
            // use them.
            initView();
            initListener();
        } else {
            ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(binding.getRoot());
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void openBluetoothSettings() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        // NEW_TASK lets the settings screen open as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * An existing child found under the class-name tag is reused. Otherwise the class is created
     * by reflection through its no-argument constructor, and a failure is printed and leaves
     * fragment null, so nothing is committed.
     */
    public void replaceFragmentReload(int fragmentViewId, String fragmentClsName, Bundle bundle) {
        FragmentManager fgManager = getChildFragmentManager();
        Fragment fragment = fgManager.findFragmentByTag(fragmentClsName);
        if (fragment == null && fragmentClsName != null) {
            try {
                fragment = (Fragment) Class.forName(fragmentClsName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fragment != null) {
            FragmentTransaction ft = fgManager.beginTransaction();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            ft.replace(fragmentViewId, fragment);
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can
            // be lost if state is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    public void setStatusBarHeight() {
        // Only layouts that contain status_bar_height get the top margin, and other layouts are
        // left unchanged.
        View statusBarHeight = findViewById(R.id.status_bar_height);
        if (statusBarHeight != null) {
            StatusBarUtils.addMarginTopEqualStatusBarHeight(statusBarHeight);
        }
    }

    public void showAddDeviceDialog() {
        // The earlier dialog is dismissed and dropped, so the null check below passes and a new
        // dialog is built each time.
        dismissAddDeviceDialog();
        if (addDeviceDialog == null) {
            addDeviceDialog = new AddDeviceTipDialog(getActivity(), new AddDeviceTipDialog.OnClickListListener() {
                @Override
                public void onOk() {
                    Intent toAdd = new Intent(getActivity(), AddDeviceActivity.class);
                    startActivity(toAdd);
                    // The analytics event is logged after the add-device screen is started.
                    AnalyticsManager.getInstance().onEvent(getActivity(), "add_device_click");
                }

            });
        }
        if (!addDeviceDialog.isShowing()) {
            addDeviceDialog.show();
        }
    }


    public void startToAI(Intent goinApply, LoginSkipMode loginSkipMode) {

        // A non-zero stored exception code blocks navigation, and the stored message is shown
        // instead.
        int exceptionCode = SPUtils.getInstance().getInt("SP_KEY_EXCEPTION_CODE", 0);
        String exceptionMsg = SPUtils.getInstance().getString("SP_KEY_EXCEPTION_MSG", "");

        if (exceptionCode != 0) {
            ToastUtil.showToastShort(exceptionMsg);
        } else {
            String token = SPUtils.getInstance().getString("KEY_TOKEN");
            boolean isLoginSkip = SPUtils.getInstance().getBoolean("SP_KEY_TRANS_LOGIN_SKIP", false);
            // The skip flag bypasses the token check, while an empty or missing token sends the
            // user to login.
            if (isLoginSkip) {
                startActivity(goinApply);
            } else {
                if (TextUtils.isEmpty(token) || isLoginSkip) {
                    toLoginActivity(loginSkipMode);
                } else {
                    startActivity(goinApply);
                }
            }
        }
    }


    public void startToTransView(final Intent goinApply,
                                 final LoginSkipMode loginSkipMode,
                                 boolean isGuide) {
        final int exceptionCode = SPUtils.getInstance().getInt("SP_KEY_EXCEPTION_CODE", 0);
        final String exceptionMsg = SPUtils.getInstance().getString("SP_KEY_EXCEPTION_MSG", "");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth off or missing, or no usable device for the current home page type, shows the
        // add-device prompt instead of navigating.
        boolean isShowDevice = shouldShowAddDeviceDialog(bluetoothAdapter,isGuide);
        if (isShowDevice) {
            showAddDeviceDialog();
        } else {
            // This flag is set before any device path, and onBluetoothServiceStatus acts only
            // while it is true.
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS", true);
            // A device connected through bluetoothViewModel takes precedence over the active
            // device, and if neither exists the call ends without navigating.
            BluetoothDevice connectedDevice = getConnectedDevice(bluetoothAdapter);
            if (connectedDevice != null) {
                handleConnectedDevice(goinApply, loginSkipMode, connectedDevice, exceptionCode, exceptionMsg);
            } else if (this.deviceViewModel.getActiveDevice().getValue() != null) {
                // The active device is rebuilt from its address, and getRemoteDevice throws an
                // IllegalArgumentException for a malformed address.
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(this.deviceViewModel.getActiveDevice().getValue().getDevice().getAddress());
                this.deviceHandler = BleManager.getInstance(getActivity(), device);
                this.deviceHandler.getDeviceStatus();

                bluetoothViewModel.getMacFormBle(deviceHandler);
                if (exceptionCode != 0) {
                    ToastUtil.showToastShort(exceptionMsg);
                } else if (this.deviceViewModel.getActiveDevice().getValue().isHasScreen()) {
                    setBluetoothServiceStatusCallback(goinApply, loginSkipMode, exceptionCode, exceptionMsg);
                } else {
                    toTrans(goinApply, loginSkipMode);
                }
            }
        }
    }

    private void handleConnectedDevice(Intent goinApply, LoginSkipMode loginSkipMode, BluetoothDevice connectedDevice, int exceptionCode, String exceptionMsg) {
        this.deviceHandler = BleManager.getInstance(getActivity(), connectedDevice);
        this.deviceHandler.getDeviceStatus();
        bluetoothViewModel.getMacFormBle(deviceHandler);
        if (exceptionCode != 0) {
            ToastUtil.showToastShort(exceptionMsg);
        } else {
            if (exceptionCode != 0) {
                ToastUtil.showToastShort(exceptionMsg);
            } else {
                toTrans(goinApply, loginSkipMode);
            }
        }
    }

    private void dismissAddDeviceDialog() {
        if (addDeviceDialog != null) {
            if (addDeviceDialog.isShowing()) {
                addDeviceDialog.dismiss();
            }
            addDeviceDialog = null;
        }
    }

    /**
     * For example, with the adapter enabled, pageType 2 and no active device, the last clause is
     * true and the prompt shows. pageType -1 always shows it, and pageType 1 needs an RCSP
     * connection or a device in use. Any other pageType depends only on the adapter.
     */
    private boolean shouldShowAddDeviceDialog(BluetoothAdapter bluetoothAdapter, boolean isGuide) {
        return bluetoothAdapter == null
                || !bluetoothAdapter.isEnabled()
                || (SuninHomeFragment.pageType == -1)
                || ((SuninHomeFragment.pageType == 1) && !(RCSPController.getInstance().isDeviceConnected() ||
                RCSPController.getInstance().getUsingDevice() != null))
                || (((SuninHomeFragment.pageType == 2) || (SuninHomeFragment.pageType == 3))
                && deviceViewModel.getActiveDevice().getValue() == null);
    }

    /**
     * Returns null when the view model reports no connected device, and otherwise resolves its
     * address through the adapter.
     */
    private BluetoothDevice getConnectedDevice(BluetoothAdapter bluetoothAdapter) {
        BluetoothDevice connectedDevice = null;
        if (bluetoothViewModel.getConnectedDevice() != null) {
            connectedDevice = bluetoothAdapter.getRemoteDevice(bluetoothViewModel.getConnectedDevice().getAddress());
        }
        return connectedDevice;
    }

    private void setBluetoothServiceStatusCallback(Intent goinApply, LoginSkipMode loginSkipMode, int exceptionCode, String exceptionMsg) {
        // A new callback is registered on each call, and it keeps the exceptionCode and
        // exceptionMsg read when startToTransView ran.
        bluetoothViewModel.setBluetoothServiceStatusCallback(new BluetoothServiceManager.StatusCallback() {
            @Override
            public void onConnectedAddress(String address) {
                bluetoothViewModel.searBoundDevice(address);
            }

            @Override
            public void onDisconnected() {
                // The toast is posted to the UI thread rather than shown from the thread that
                // delivers the callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(getString(R.string.earbuds_dissconnect_case));
                    }
                });
            }

            @Override
            public void onBluetoothServiceStatus(boolean bleDeviceConnected, String mac) {
                boolean isSupportTransStatus = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_TRANS_STATUS", false);

                // A stored error shows its message. A connected device navigates, and no
                // connection opens Bluetooth settings with a toast. If the support flag is false,
                // nothing happens.
                if (exceptionCode != 0) {
                    MainThreadUtils.postOnMainThread(() -> ToastUtil.showToastShort(exceptionMsg));
                } else if (bleDeviceConnected && isSupportTransStatus) {
                    toTrans(goinApply, loginSkipMode);
                } else if (isSupportTransStatus) {
                    openBluetoothSettings();
                    MainThreadUtils.postOnMainThread(() -> ToastUtil.showToastShort(getString(R.string.earbuds_dissconnect_defult)));
                }
            }

        });
    }

    /**
     * The varargs modes are excluded from the key-setting refresh and compared by reference. For
     * example, toTrans passes FREEDOM_TALK and VOICE_NOTE, so VOICE_NOTE skips the refresh and any
     * other mode runs it.
     */
    private void handleTrans(Intent goinApply, LoginSkipMode loginSkipMode, LoginSkipMode... loginSkipModeASRTransSetting) {
        String token = SPUtils.getInstance().getString("KEY_TOKEN");
        String loginMobile = SPUtils.getInstance().getString("KEY_LOGIN_MOBILE");
        boolean isListedMode = false;
        for (LoginSkipMode listedMode : loginSkipModeASRTransSetting) {
            if (loginSkipMode == listedMode) {
                isListedMode = true;
                break;
            }
        }
        // Only modes outside the given list refresh the key settings
        if (!isListedMode) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    bluetoothViewModel.setNewKeySetting();
                    if (deviceHandler != null) {
                        bluetoothViewModel.setBoxNewKeySetting(deviceHandler);
                    }
                    deviceViewModel.setNewKeySetting();
                }
            };
            // runOnUiThread runs at once when already on the UI thread and otherwise posts the
            // task. So the refresh may run before or after the navigation below.
            getActivity().runOnUiThread(runnable);
        }
        if (SPUtils.getInstance().getBoolean("SP_KEY_TRANS_LOGIN_SKIP", false)) {
            startActivity(goinApply);
        } else {
            if (TextUtils.isEmpty(token)) {
                toLoginActivity(loginSkipMode);
            } else {
                startActivity(goinApply);
            }
        }
    }

    private void toLoginActivity(LoginSkipMode loginSkipMode) {
        // The retry flag is stored before the login page opens, and the mode's code is passed as
        // the IS_AI_LOGIN extra.
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        Intent intent = new Intent(getActivity(), LoginBySmsActivity.class);
        intent.putExtra(Constant.IS_OTHER_LOGIN, 2);
        intent.putExtra(Constant.IS_AI_LOGIN, loginSkipMode.getCode());
        startActivity(intent);
    }

    private void toTrans(Intent goinApply, LoginSkipMode loginSkipMode) {
        // Feature entry goes through handleTrans with FREEDOM_TALK and VOICE_NOTE as the modes
        // that skip the key refresh.
        handleTrans(goinApply, loginSkipMode, LoginSkipMode.FREEDOM_TALK, LoginSkipMode.VOICE_NOTE);
    }
}
