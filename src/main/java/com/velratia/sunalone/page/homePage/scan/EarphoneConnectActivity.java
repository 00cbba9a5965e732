/*
 * Connects to the Bluetooth device passed in the intent and records it once the connection
 * succeeds. initVariables reads the device and its optional scan message, then initView opens the
 * device DAO, creates the presenter and view model, and starts the connection. Each status from
 * the view model goes to updateStateUI. Status 1 calls saveDevice, which writes preferences and a
 * DB row and asks the presenter to refresh. The presenter's result lands in setDataSuccess, which
 * stores feature flags and patches the row's image and equalizer under the same key from
 * deviceKey.
 */
package com.velratia.sunalone.page.homePage.scan;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.database.device.DeviceInfo;
import com.velratia.sunalone.database.device.DeviceInfoDao;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.ProjectInfo;
import com.velratia.sunalone.page.homePage.SuninHomeFragment;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.tools.HealthUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.notification.NotificationCenter;

import unnamed.ActivityEarphoneConnectBinding;
import unnamed.ConfigChangedEvent;
import unnamed.ConnectDeviceViewModel;
import unnamed.EarphoneConstant;
import unnamed.ProjectInfoContract;
import unnamed.ProjectInfoPresenter;

public class EarphoneConnectActivity extends BaseActivity<ActivityEarphoneConnectBinding>  implements ProjectInfoContract.ProjectInfoView{


    /**
     * Read from the intent; initVariables finishes the screen when it is absent, and later code
     * dereferences it without a check.
     */
    public BluetoothDevice device;
    /**
     * May be null, because initVariables does not check it; deviceKey and saveDevice both handle
     * that case.
     */
    public BleScanMessage scanMessage;
    public static final String EXTRA_DEVICE = "connect_dev";
    public static final String EXTRA_BLE_MESSAGE = "connect_ble_msg";
    public ConnectDeviceViewModel viewModel;

    public ProjectInfoPresenter projectInfoPresenter;


    /**
     * Used only on back press, to drop the connection being attempted.
     */
    public final RCSPController rcspController = RCSPController.getInstance();

    /**
     * Main-looper handler, so the delayed close after a successful connection runs on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Assigned in initView before connecting starts, so status callbacks that reach saveDevice or
     * setDataSuccess find it set.
     */
    public DeviceInfoDao deviceInfoDao;
    private void initTopBar(){
        binding.topBar.hideBottomLine();
        binding.topBar.setTitle(R.string.connect_device, this);
    }


    /**
     * A failed project lookup changes nothing; the row written by saveDevice keeps its old image
     * and equalizer.
     */
    @Override
    public void loadFail() {

    }


    /**
     * The key of this device's DB row: device type 1 is keyed by the device's own address, any
     * other type by the EDR address from the scan message.
     */
    private String deviceKey() {
        return scanMessage == null || scanMessage.getDeviceType() == 1 ? device.getAddress() : scanMessage.getEdrAddr();
    }

    /**
     * The retry flag and success text are set even without a scan message. Only when both the scan
     * message and the device exist is the project stored, as "pid-uid" (pid 5, uid 12 gives
     * "5-12"). In that case a row is also inserted that carries over the image and equalizer
     * already stored under the same key.
     */
    private void saveDevice(){

        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
        binding.tvConnectState.setText(R.string.dev_connect_success);


        if (scanMessage == null || device ==null) return;
        String mac = deviceKey();

        String deviceImg ="";
        // An empty key keeps the image as "" and skips the lookup.
        if (!TextUtils.isEmpty(mac))deviceImg = deviceInfoDao.getDeviceImg(mac);

        int pid = scanMessage.getPid();
        int uid = scanMessage.getUid();
        String project = pid +"-"+uid;

        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT",project);
        SPUtils.getInstance().putString("KEY_MAC_ADDRESS",device.getAddress());
        // The presenter was built with this activity as its view, so its answer comes back through
        // setDataSuccess or loadFail.
        projectInfoPresenter.refreshData();
        String name = HealthUtil.getDeviceName(device);
        String eqContent = deviceInfoDao.getDeviceEQ(mac);
        // Type 1 is stored with type 0; others with type 2.
        DeviceInfo deviceInfo = new DeviceInfo(mac,device.getAddress(),
                name,scanMessage.getDeviceType()== 1?0:2, pid, uid,deviceImg,eqContent,scanMessage.getEdrAddr());
        deviceInfoDao.insertDeviceDB(deviceInfo);
    }

    /**
     * Status 0 and 2 are both handled as failure: a TWS-capable connected device closes the
     * screen, and any other device shows the retry layout. Values other than 0 to 3 do nothing.
     */
    private void updateStateUI(int state) {
        switch (state) {
            case 0:
            case 2:
                if (viewModel.isCanUseTws(viewModel.getConnectedDevice())) {
                    binding.tvConnectState.setText(R.string.dev_connect_fail);
                    finish();
                }else {
                    binding.layoutConnectFail.setVisibility(View.VISIBLE);
                    binding.layoutConnecting.setVisibility(View.GONE);
                }

                break;
            case 3:
                binding.tvConnectState.setText(R.string.dev_connecting);
                break;
            case 1:
                saveDevice();

                // saveDevice already sets this text. It is set again here so that it also shows on
                // the success path.
                binding.tvConnectState.setText(R.string.dev_connect_success);


                // The 1000 ms delay keeps the success text visible before 1 is posted to
                // connectEarbudsChip and the screen closes.
                handler.postDelayed(() -> {

                    viewModel.connectEarbudsChip.postValue(1);
                    finish();
                }, 1000);
                break;
        }

    }


    /**
     * A null projectInfo does nothing; isCache and type are not read. Flags go both to preferences
     * and to static EarphoneConstant fields, and then a ConfigChangedEvent with type 1 and status
     * 2 is published so other listeners can pick up the new values.
     */
    @Override
    public void setDataSuccess(ProjectInfo projectInfo, boolean isCache, boolean type) {

        if (projectInfo !=null){
            SuninHomeFragment.pageType = 1;

            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANSLATION",projectInfo.isSupportTranslation());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI",projectInfo.isSupportAi());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_VOICE_NOTES",projectInfo.isSupportVoiceNote());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET",projectInfo.isSupportDoubleHeadset());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_SIMULTANEOUS_INTERPRETATION",projectInfo.isSupportSimultaneousInterpretation());
            SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE",projectInfo.isSupportHeadsetMobile());
            SPUtils.getInstance().putInt("SP_KEY_PROJECT_TYPE",projectInfo.getProjectType());
            SPUtils.getInstance().putBoolean("SP_KEY_USE_DEVICE_EQ",projectInfo.isUseDeviceEq());
            SPUtils.getInstance().putInt("SP_KEY_EQUALIZER_MODEL_NUM",projectInfo.getEqualizerModelNum());
            SPUtils.getInstance().putBoolean("SP_KEY_SHOW_CUSTOM_EQ",projectInfo.isShowCustomEq());
            EarphoneConstant.supportKeySetting = projectInfo.isSupportKeySetting();
            EarphoneConstant.supportEqualizer = projectInfo.isSupportEqualizer();
            EarphoneConstant.supportEditName = projectInfo.isSupportEditName();
            EarphoneConstant.headphonesNum = projectInfo.getHeadphonesNum();
            EarphoneConstant.powerNum = projectInfo.getPowerNum();
            SPUtils.getInstance().putInt("SP_KEY_EXCEPTION_CODE",projectInfo.getExceptionCode());
            SPUtils.getInstance().putString("SP_KEY_EXCEPTION_MSG",projectInfo.getExceptionMsg());
            SPUtils.getInstance().putBoolean("SP_KEY_PRODUCT_STATUS",projectInfo.isSupportMall());
            ConfigChangedEvent event = new ConfigChangedEvent();
            event.type = 1;
            event.status = 2;
            NotificationCenter.defaultCenter().publish(event);

            // Without an EQ config the previously cached one stays in place.
            if (projectInfo.getEqConfig() !=null){
                EqCacheUtil.setEqConfigBean(projectInfo.getEqConfig());
            }



            // The row is matched by its key and is only updated when at least one of image URL
            // and equalizer is non-empty; an empty one is passed as "".
            if (scanMessage!=null && !TextUtils.isEmpty(deviceKey())){
                // When both the image URL and the equalizer are empty, no branch matches and the
                // row is left untouched.
                if (!TextUtils.isEmpty(projectInfo.getImageUrl()) && !TextUtils.isEmpty(projectInfo.getEqualizer()) ){
                    deviceInfoDao.updateDeviceUrlIfNotNull(projectInfo.getImageUrl(),projectInfo.getEqualizer(),deviceKey());
                } else if (!TextUtils.isEmpty(projectInfo.getImageUrl()) && TextUtils.isEmpty(projectInfo.getEqualizer())) {
                    deviceInfoDao.updateDeviceUrlIfNotNull(projectInfo.getImageUrl(),"",deviceKey());
                } else if (TextUtils.isEmpty(projectInfo.getImageUrl()) && !TextUtils.isEmpty(projectInfo.getEqualizer())) {
                    deviceInfoDao.updateDeviceUrlIfNotNull("",projectInfo.getEqualizer(),deviceKey());
                }
            }


        }

    }

    @Override
    public ActivityEarphoneConnectBinding getViewBinding() {
        return ActivityEarphoneConnectBinding.inflate(getLayoutInflater());
    }

    /**
     * A missing intent or device closes the screen early. The scan message is optional.
     */
    @Override
    public void initVariables() {
        super.initVariables();
        if (getIntent() == null) {
            finish();
            return;
        }
        device = getIntent().getParcelableExtra(EXTRA_DEVICE);
        if (device == null) {
            finish();
            return;
        }
        scanMessage = (BleScanMessage)getIntent().getSerializableExtra(EXTRA_BLE_MESSAGE);

    }

    /**
     * The DAO and view model are created before connectDevice, so callbacks that arrive during
     * connection can use them.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBar();
        deviceInfoDao = DeviceInfoDatabase.getDatabase(this).deviceInfoDao();

        projectInfoPresenter = new ProjectInfoPresenter(this);
        viewModel = new ViewModelProvider(this).get(ConnectDeviceViewModel.class);
        binding.tvDeviceMsg.setText(getString(R.string.cur_dev_msg, HealthUtil.getDeviceName(device)));
        // Each status emitted by the view model is passed to updateStateUI.
        viewModel.connectionData.observe(this, bluetoothDeviceBleMsgBundle -> runOnUiThread(() -> updateStateUI(bluetoothDeviceBleMsgBundle.getStatus())));
        viewModel.connectDevice(device,scanMessage);
        binding.tvDeviceMsg.setText(getString(R.string.cur_dev_msg, HealthUtil.getDeviceName(device)));


        // Looks up the cached image by the device's key; a missing address or image shows
        // the generic bluetooth icon.
        if (!TextUtils.isEmpty(device.getAddress())){
            String deviceImg = deviceInfoDao.getDeviceImg(deviceKey());
            if (TextUtils.isEmpty(deviceImg)){
                binding.ivDevice.setImageResource(R.drawable.ic_add_device_bluetooth);
            }else {
                binding.ivDevice.showHomeImg(deviceImg);
            }
        }else {
            binding.ivDevice.setImageResource(R.drawable.ic_add_device_bluetooth);
        }



        // Retry swaps back to the connecting layout and reconnects with the same device and scan
        // message.
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutConnectFail.setVisibility(View.GONE);
                binding.layoutConnecting.setVisibility(View.VISIBLE);
                viewModel.connectDevice(device,scanMessage);
            }
        });
    }


    /**
     * Leaving with back also disconnects the device, so an abandoned connection attempt does not
     * stay open.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        rcspController.disconnectDevice(device);
    }
}
