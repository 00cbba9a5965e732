/*
 * Shows the eight button functions of a Bluetooth device as rows, each row holding a left and a
 * right function name, and opens a detail screen when a row is tapped. initVariables keeps the
 * address extra only if it passes checkBluetoothAddress. initView uses that address to load the
 * device image and open a BleManager. It then sends a key-setting request plus two delayed
 * requests, and builds the nine function names. onResume registers the key-setting callback, and
 * updateKeySetting decodes each reply on the UI thread into keyViewMap and the row labels. A row
 * tap reads keyViewMap to pass the key's current function to the detail screen.
 */
package com.velratia.sunalone.page.homePage.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.device.BoxSettingData;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BleManager;
import unnamed.BluetoothServiceManager;
import unnamed.BluetoothViewModel;
import unnamed.KeyBoxSettingBinding;

public class KeyBoxSettingActivity extends BaseActivity<KeyBoxSettingBinding> {

    public static final String EARPHONE_HISTORY_RECORD_KEY = "key_earphone_history_record";

    /**
     * Stays null unless the launch intent carried an address that passes checkBluetoothAddress;
     * while it is empty, initView does no device work and row taps open nothing.
     */
    public String deviceAddress;
    public BleManager deviceManager;
    public Handler handler = new Handler();
    public BluetoothViewModel viewModel;

    /**
     * Filled in initView. A function id reported by the device is used as a position in this
     * array, so the nine entries name ids 0 to 8.
     */
    public String[] functionNames;
    // view id -> key type (0-3 left, 4-7 right)
    public final Map<Integer, Integer> keyIdMap = new HashMap<Integer, Integer>() {{
        put(R.id.cl_once_click_left, 0);
        put(R.id.cl_once_click_right, 4);
        put(R.id.cl_double_click_left, 1);
        put(R.id.cl_double_click_right, 5);
        put(R.id.cl_three_click_left, 2);
        put(R.id.cl_three_click_right, 6);
        put(R.id.cl_long_press_left, 3);
        put(R.id.cl_long_press_right, 7);
    }};

    /**
     * Maps key type (0-7, numbered as in keyIdMap) to the function id from the latest decoded
     * reply. It is null until the first reply of at least 14 bytes, and until then a row tap shows
     * a toast instead of opening the detail screen.
     */
    public Map<Integer, Integer> keyViewMap;


    /**
     * Gives every row in keyIdMap the same handler, which tells the rows apart by view id.
     */
    private void setClickEvents() {
        for (int id : keyIdMap.keySet()) {
            findViewById(id).setOnClickListener(this::clickKeyFunction);
        }
    }

    /**
     * Turns the tapped row into its key type through keyIdMap, then looks up that key's current
     * function index in keyViewMap. The detail screen receives the function list, the whole names
     * array, the index, the key type and the device address.
     */
    private void clickKeyFunction(View view) {
        Integer keyType = keyIdMap.get(view.getId());
        Map<Integer, Integer> map = keyViewMap;
        if (keyType == null || map == null) {
            ToastUtil.showToastLong("未获取到设备快捷操作");
            return;
        }
        Integer index = map.get(keyType);
        if (index == null) {
            return;
        }
        // Ids above 8 have no name and fall back to 0; for example 255 becomes 0, so the picker
        // starts on functionNames[0].
        if (index > 8) index = 0;
        if (TextUtils.isEmpty(deviceAddress)) {
            return;
        }
        Intent intent = new Intent(this, BoxDevSettingDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The picker lists every function by its id, which is its place in functionNames.
        List<BoxSettingData> settings = new ArrayList<>();
        for (int i = 0; i < functionNames.length; i++) {
            settings.add(new BoxSettingData(i, functionNames[i]));
        }
        bundle.putString("BOX_SETTING_MAP", GsonUtils.toJson(settings));
        bundle.putStringArray("BOX_SETTING_STRING", functionNames);
        bundle.putInt("BOX_SETTING", index);
        bundle.putInt("BOX_KEY_TYPE", keyType);
        // After the clamp above, index lies in 0 to 8, so it selects one of the nine names.
        bundle.putString("BOX_SETTING_NAME", functionNames[index]);
        bundle.putString("key_search_device_addr", deviceAddress);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // A missing intent closes the screen. An address that fails checkBluetoothAddress, null
        // included, leaves deviceAddress null.
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        String address = intent.getStringExtra("key_search_device_addr");
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            deviceAddress = address;
        }
    }

    @Override
    public KeyBoxSettingBinding getViewBinding() {
        return KeyBoxSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        // Writes false under this preference key every time initView runs.
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS",false);
        viewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);
        if (!TextUtils.isEmpty(deviceAddress)) {
            //有设置图片的来设置图片，没图片的设置默认图
            String img = DeviceInfoDatabase.getDatabase(this).deviceInfoDao().getDeviceImg(deviceAddress);
            if (TextUtils.isEmpty(img)) {
                binding.ivBox.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            } else {
                binding.ivBox.showHomeImg(img);
            }
        }
        binding.llContent.setVisibility(View.VISIBLE);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!TextUtils.isEmpty(deviceAddress)) {
            // getRemoteDevice needs a valid address, which the checkBluetoothAddress test in
            // initVariables guarantees for any non-empty deviceAddress.
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
            deviceManager = BleManager.getInstance(this, bluetoothDevice);
            // The reply is decoded only through the key-setting callback that onResume registers.
            deviceManager.getKeySetting();
            // The MAC request is posted 600 ms later and the status request 1200 ms later, so the
            // three requests go out one after another rather than together.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.getMacFormBle(deviceManager);
                }
            }, 600);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceManager.getDeviceStatus();
                }
            }, 1200);
            // Of the three callbacks, only a disconnect does anything: it shows a short toast,
            // posted to the UI thread.
            viewModel.setBluetoothServiceStatusCallback(new BluetoothServiceManager.StatusCallback() {
                @Override
                public void onBluetoothServiceStatus(boolean isConnect, String address) {
                }

                @Override
                public void onConnectedAddress(String address) {
                }

                @Override
                public void onDisconnected() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToastShort(R.string.earbuds_dissconnect_case);
                        }
                    });
                }
            });
        }
        binding.titleLayout.setTitle(getString(R.string.home_set));
        binding.titleLayout.hideBottomLine();
        // The order here fixes what each function id means. Id 0 is the none entry and id 8 is
        // game mode, and updateKeySetting and clickKeyFunction both index this array directly.
        functionNames = new String[]{
                getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_recall),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode)};
        setClickEvents();
    }


    /**
     * Decodes a key-setting reply. A non-zero byte 5 ends the method with nothing changed.
     * Otherwise bytes 6 to 13 are eight function ids: left single, double, triple and long press,
     * then the same four for the right. A reply shorter than 14 bytes only makes llContent
     * visible.
     */
    private void updateKeySetting(byte[] keySettingData) {
        if ((keySettingData[5] & 0xFF) > 0) {
            return;
        }
        binding.llContent.setVisibility(View.VISIBLE);
        if (keySettingData.length >= 14) {
            byte[] realData = Arrays.copyOfRange(keySettingData, 6, keySettingData.length);
            // The & 0xFF reads each byte unsigned, so 0xFF gives 255 rather than -1, and every id
            // lies in 0 to 255.
            int leftOneClickValue = realData[0] & 0xFF;
            int leftDoubleClickValue = realData[1] & 0xFF;
            int leftThreeHitsValue = realData[2] & 0xFF;
            int leftLongPressValue = realData[3] & 0xFF;

            int rightOneClickValue = realData[4] & 0xFF;
            int rightDoubleClickValue = realData[5] & 0xFF;
            int rightThreeClickValue = realData[6] & 0xFF;
            int rightLongPressValue = realData[7] & 0xFF;
            // Only the single-click ids for each side are saved to preferences here; the other six
            // go only into keyViewMap.
            SPUtils.getInstance().putInt("SP_KEY_LEFT_ONE_FUNCTION", leftOneClickValue);
            SPUtils.getInstance().putInt("SP_KEY_RIGHT_ONE_FUNCTION", rightOneClickValue);
            // hide a gesture row when both left and right values are 255
            if (leftOneClickValue == 255 && rightOneClickValue == 255){
                binding.onceClickLy.setVisibility(View.GONE);
                binding.onceClickView.setVisibility(View.GONE);
            }
            if (leftDoubleClickValue == 255 && rightDoubleClickValue == 255){
                binding.doubleClickLy.setVisibility(View.GONE);
                binding.doubleClickView.setVisibility(View.GONE);
            }
            if (leftThreeHitsValue == 255 && rightThreeClickValue == 255){
                binding.threeClickLy.setVisibility(View.GONE);
                binding.threeClickView.setVisibility(View.GONE);
            }
            if (leftLongPressValue == 255 && rightLongPressValue == 255){
                binding.longClickLy.setVisibility(View.GONE);
                binding.longClickView.setVisibility(View.GONE);
            }
            // The map is rebuilt on every decoded reply, so it always reflects the latest reply.
            keyViewMap = getKeyViewMap(leftOneClickValue,
                    leftDoubleClickValue,
                    leftThreeHitsValue,
                    leftLongPressValue,
                    rightOneClickValue,
                    rightDoubleClickValue,
                    rightThreeClickValue,
                    rightLongPressValue);
            keyViewMap.entrySet().forEach(entry -> {
                TextView textView = getTextViewFromKeyType(entry.getKey());
                if (null != textView) {
                    Integer index = entry.getValue();
                    // Uses the same clamp as clickKeyFunction: a gesture at 255 on one side shows
                    // the name at position 0.
                    if (index > 8) {
                        index = 0;
                    }
                    textView.setText(functionNames[index]);
                }
            });
        }
    }

    /**
     * Packs the eight ids under key types 0-7. This matches the numbering keyIdMap gives the rows
     * and the one getTextViewFromKeyType uses for labels.
     */
    public static Map<Integer, Integer> getKeyViewMap(Integer leftOneClick, Integer leftDouble, Integer leftThreeClick, Integer leftLongPress,
                                                      Integer rightOneClick, Integer rightDouble, Integer rightThreeClick, Integer rightLongPress) {
        Map<Integer, Integer> keyViewMap = new HashMap<Integer, Integer>();
        keyViewMap.put(0, leftOneClick);
        keyViewMap.put(1, leftDouble);
        keyViewMap.put(2, leftThreeClick);
        keyViewMap.put(3, leftLongPress);
        keyViewMap.put(4, rightOneClick);
        keyViewMap.put(5, rightDouble);
        keyViewMap.put(6, rightThreeClick);
        keyViewMap.put(7, rightLongPress);
        return keyViewMap;
    }

    @Nullable
    private TextView getTextViewFromKeyType(int keyType) {
        // Returns the label view for a key type. Any value outside 0-7 gets null, which
        // updateKeySetting skips.
        switch (keyType) {
            case 0: {
                return binding.tvOnceClickLeft;
            }
            case 1: {
                return binding.tvDoubleClickLeft;
            }
            case 2: {
                return binding.tvThreeClickLeft;
            }
            case 3: {
                return binding.tvLongClickLeft;
            }
            case 4: {
                return binding.tvOnceClickRight;
            }
            case 5: {
                return binding.tvDoubleClickRight;
            }
            case 6: {
                return binding.tvThreeClickRight;
            }
            case 7: {
                return binding.tvLongClickRight;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // deviceManager is null when no valid address came in, and then nothing is requested. Each
        // resume sends a new request and registers a new callback, so a reply after returning from
        // the detail screen refreshes the labels.
        if (null != deviceManager) {
            deviceManager.getKeySetting();
            deviceManager.setKeySettingCallback(new BleManager.KeySettingCallback() {
                @Override
                public void onKeySettingStatusChanged(byte[] keySettingData) {
                    // Moved to the UI thread because updateKeySetting changes views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateKeySetting(keySettingData);
                        }
                    });
                }
            });
        }
    }
}
