/*
 * Shows the functions that can be assigned to one device key and sends the chosen one over
 * Bluetooth LE. Intent extras supply a JSON list of settings, the key type, the current setting
 * name and the device address, and initVariables must run before initView reads them. Tapping a
 * row records its name, builds a 7-byte frame and hands it to the BleManager. When the device
 * replies with success, the list is rebuilt so the mark moves to the new name, and a toast reports
 * success or failure.
 */
package com.velratia.sunalone.page.homePage.setting;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.entity.device.BoxSettingData;
import com.velratia.sunalone.entity.setting.BoxFunctionBean;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBoxDevSettingDetailsBinding;
import unnamed.BaseItemAdapter;
import unnamed.BleManager;
import unnamed.BoxFunctionAdapter;
import unnamed.HexUtils;
import unnamed.MainThreadUtils;
import unnamed.OnAdapterItemClickListener;

public class BoxDevSettingDetailsActivity extends BaseActivity<ActivityBoxDevSettingDetailsBinding> {

    /**
     * keyType defaults to -1 when the extra is absent, and once cast to a byte it is sent as 0xFF.
     * selectedPosition is overwritten with the setting number last sent, not a row index.
     */
    public int settingIndex, keyType, selectedPosition = -1;
    public String[] settingNames;
    public String settingName, deviceAddress, settingMapJson;
    public BoxFunctionAdapter adapter;
    public List<BoxSettingData> settingDataList = new ArrayList<>();
    public BleManager keyManager;
    public Handler handler = new Handler();
    @Override
    public ActivityBoxDevSettingDetailsBinding getViewBinding() {
        return ActivityBoxDevSettingDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        // The JSON string is kept raw and parsed again on every initFuncList call, so it is the
        // single source of the rows.
        settingMapJson = intent.getStringExtra("BOX_SETTING_MAP");
        settingNames = intent.getStringArrayExtra("BOX_SETTING_STRING");
        settingIndex = intent.getIntExtra("BOX_SETTING", -1);
        keyType = intent.getIntExtra("BOX_KEY_TYPE",-1);
        settingName = intent.getStringExtra("BOX_SETTING_NAME");
        String address = intent.getStringExtra("key_search_device_addr");
        // deviceAddress stays null for a missing or malformed address, which leaves keyManager
        // null, so taps send nothing.
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            deviceAddress = address;
        }

    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.hideBottomLine();
        if (!TextUtils.isEmpty(deviceAddress)) {
            // This line runs only with an address that passed checkBluetoothAddress, because
            // getRemoteDevice needs a valid address.
            keyManager = BleManager.getInstance(this, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress));
            keyManager.setKeySettingModelCallback(new BleManager.KeySettingModelCallback() {
                @Override
                public void onKeySettingModelChanged(byte[] keySettingData) {
                    LogUtils.e("zzzzzzzzzzzzzzzzzzz","keySettingData ="+ HexUtils.bytesToHex(keySettingData,false));
                    // byte 5 of the reply carries the result code, 0 means success
                    int resultCode = keySettingData[5] & 0xFF;
                    LogUtils.e("zzzzzzzzzzzzzzzzzzz","resultCode ="+resultCode);
                    if(resultCode == 0) {
                        if (adapter != null) {
                            // Rebuilding touches the RecyclerView, so it runs on the UI thread. It
                            // uses the settingName already set by the tap, so the selected row
                            // moves only after a success reply.
                            runOnUiThread(() -> initFuncList());
                        }
                        MainThreadUtils.postOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastShort(R.string.request_succeeded);
                            }
                        });
                    } else {
                        MainThreadUtils.postOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastShort(R.string.request_failed);
                            }
                        });
                    }
                }
            });
        }
        initFuncList();
        setListener();
    }

    private void setListener() {

    }

    private void initFuncList() {
        Type type = new TypeToken<List<BoxSettingData>>() {}.getType();
        // Each call replaces settingDataList, and its order fixes the row positions: row i maps to
        // element i, and funcId records that index.
        settingDataList = GsonUtils.fromJson(settingMapJson, type);
        List<BoxFunctionBean> funcList = new ArrayList<>();
        for (int i = 0; i < settingDataList.size(); i++) {
            BoxFunctionBean function = new BoxFunctionBean();
            function.setFunction(settingDataList.get(i).getSettingName());
            // Matching is by exact name, so duplicate names mark several rows and no match marks
            // none.
            if (settingName.equals(settingDataList.get(i).getSettingName())) {
                function.setSelected(true);
            }
            function.setFuncId(i);
            funcList.add(function);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its click listener are created once, and later calls only swap in new
        // data.
        if (adapter == null) {
            adapter = new BoxFunctionAdapter();
            adapter.setOnItemClickListener(itemClickListener);
        }
        adapter.setNewData(funcList);
        binding.recyclerView.setAdapter(adapter);
    }
    public final OnAdapterItemClickListener itemClickListener = new OnAdapterItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseItemAdapter adapter, @NonNull View view, int position) {
            if (BoxDevSettingDetailsActivity.this.adapter != null) {
                // The name is stored before the device answers so that a success reply can redraw
                // the list with it.
                BoxDevSettingDetailsActivity.this.settingName = settingDataList.get(position).getSettingName();
                BoxDevSettingDetailsActivity.this.updateKeyFunction((byte)keyType,settingDataList.get(position).getSettingNum());
            }
        }
    };
    private void updateKeyFunction(byte keyId, int settingVal){
        selectedPosition = settingVal;
        byte[] dataContent = new byte[2];
        dataContent[0] = keyId;
        // The cast keeps only the low 8 bits, so a setting number of 300 would be sent as 44.
        dataContent[1] = (byte) settingVal;
        // 7-byte frame: fixed header bytes followed by key type and function number
        byte[] data = new byte[7];
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x88;
        data[2] = 8;
        data[3] = 1;
        data[4] = 2;
        // Copies the key byte and the setting byte into indices 5 and 6, filling the last two
        // slots of the frame.
        System.arraycopy(dataContent, 0, data, 5, dataContent.length);
        if(keyManager != null){
            keyManager.setKeySettingModel(data);
        }
    }
}
