/*
 * Shows the function assigned to the left and right earbud for one gesture, and opens a details
 * screen when either side is tapped. The gesture is set by the sort id: 1 single, 2 double, 3
 * triple, 4 long press. The first values come from the serialized bean argument. On every resume
 * the shared BLE manager is asked for the current settings. Its reply comes back through
 * keySettingCallback, is parsed by loadKeySetting, and the bean whose type equals the sort id
 * replaces mBean and is drawn again by loadData. loadData and clickKeyFunction read
 * mFunctionNames, which initView fills.
 */
package com.velratia.sunalone.page.homePage.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.device.BoxSettingData;
import com.velratia.sunalone.entity.setting.GestureBoxBean;
import com.velratia.sunalone.tools.GsonUtils;
import com.velratia.sunalone.tools.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BleManager;
import unnamed.DeviceViewModel;
import unnamed.FragmentKeyGestureBoxBinding;
import unnamed.MainThreadUtils;

public class KeyGestureBoxFragment extends BaseFragment<FragmentKeyGestureBoxBinding> {
    public static final String TAG = "KeyGestureBoxFragment";
    /**
     * Gesture index from the arguments, or -1 when the key is absent. A value outside 1–4 leaves
     * the title unset and mKeyIdViewMap empty, so every tap ends in the "no device" toast.
     */
    public int mSortId;
    public GestureBoxBean mBean;
    /**
     * Slot index to function id. Slots 0–3 are left single, double, triple and long press, and
     * slots 4–7 the same for the right side. It stays null until loadData runs with a non-null
     * bean.
     */
    public Map<Integer, Integer> mKeyViewMap;
    /**
     * Indexed by function id, so position n must be the name of function n. For example, id 7
     * gives play/pause.
     */
    public String[] mFunctionNames;
    /**
     * Menu entries in display order, each pairing a function id with its name. The list is sent as
     * JSON to the details screen.
     */
    public List<BoxSettingData> mBoxSettingList = new ArrayList<>();
    public DeviceViewModel mViewModel;
    /**
     * View id to slot index. Only the two side containers are put in it, with slots chosen by
     * mSortId.
     */
    public Map<Integer, Integer> mKeyIdViewMap = new HashMap<>();
    public String mDeviceAddress;
    public BleManager keySettingManager;
    /**
     * Reused across replies and cleared before each parse, so it only ever holds beans from the
     * latest complete reply.
     */
    public List<GestureBoxBean> keySettingBeans;

    public static final String SORT_ID_ARG = "sortId";
    public static final String BEAN_ARG = "bean";

    /**
     * The bean must be Serializable to travel in the arguments Bundle. The fragment reads it back
     * in initView.
     */
    public static KeyGestureBoxFragment newInstance(int type, GestureBoxBean bean) {
        KeyGestureBoxFragment fragment = new KeyGestureBoxFragment();
        Bundle args = new Bundle();
        args.putInt(SORT_ID_ARG, type);
        args.putSerializable(BEAN_ARG,bean);
        fragment.setArguments(args);
        return fragment;
    }

    public KeyGestureBoxFragment() {

    }

    @Override
    public void loadData() {
        // Without a bean both text views keep whatever they already show.
        if (mBean==null){
            return;
        }
        //根据不同的索引获取不同的按键
        mKeyViewMap = getKeyViewMap(mBean.getLeftOneValue(),mBean.getLeftTwoValue(),
                mBean.getLeftThreeValue(),mBean.getLeftLongValue(),mBean.getRightOneValue(),
                mBean.getRightTwoValue(),mBean.getRightThreeValue(),mBean.getRightLongValue());
        // Both stay 0 for an unknown sort id, so each side then shows the name at index 0.
        int leftBoxFunction = 0;
        int rightBoxFunction = 0;
        switch (mSortId){
            case 1:
                leftBoxFunction = mBean.getLeftOneValue();
                rightBoxFunction = mBean.getRightOneValue();
                break;
            case 2:
                leftBoxFunction = mBean.getLeftTwoValue();
                rightBoxFunction = mBean.getRightTwoValue();
                break;
            case 3:
                leftBoxFunction = mBean.getLeftThreeValue();
                rightBoxFunction = mBean.getRightThreeValue();
                break;
            case 4:
                leftBoxFunction = mBean.getLeftLongValue();
                rightBoxFunction = mBean.getRightLongValue();
                break;
        }
        binding.tvLeftFunction.setText(getFunctionName(leftBoxFunction));
        binding.tvRightFunction.setText(getFunctionName(rightBoxFunction));
    }

    private String getFunctionName(int functionId) {
        // Any id without a name falls back to index 0. For example, 255, which the reply uses for
        // an unsupported gesture, gives 255 >= 9, so the name at index 0 is shown.
        if (functionId < 0 || functionId >= mFunctionNames.length) {
            functionId = 0;
        }
        return mFunctionNames[functionId];
    }

    /**
     * 按键类型对应的功能值
     */
    public static Map<Integer, Integer> getKeyViewMap(Integer leftOneValue, Integer leftTwoValue, Integer leftThreeValue, Integer leftLongValue, Integer rightOneValue, Integer rightTwoValue, Integer rightThreeValue, Integer rightLongValue) {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0,leftOneValue);
        map.put(1,leftTwoValue);
        map.put(2,leftThreeValue);
        map.put(3,leftLongValue);
        map.put(4,rightOneValue);
        map.put(5,rightTwoValue);
        map.put(6,rightThreeValue);
        map.put(7,rightLongValue);
        return map;
    }

    @Override
    public void initView() {
        super.initView();
        mViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        Bundle args = getArguments();
        if (args!=null){
            mSortId = getArguments().getInt(SORT_ID_ARG, -1);
            mBean = (GestureBoxBean) getArguments().getSerializable(BEAN_ARG);
            if (mBean!=null){
                mDeviceAddress = mBean.getDevAddress();
            }
        }
        if(!TextUtils.isEmpty(mDeviceAddress)){
            // The manager is only created when the bean carries an address. Its callback is set
            // right after creation.
            BluetoothDevice connectDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mDeviceAddress);
            keySettingManager = BleManager.getInstance(getContext(), connectDevice);
            keySettingManager.setKeySettingCallback(keySettingCallback);
        }
        switch (mSortId){
            case 1:
                binding.tvTitle.setText(getResources().getString(R.string.single_click));
                break;
            case 2:
                binding.tvTitle.setText(getResources().getString(R.string.double_click));
                break;
            case 3:
                binding.tvTitle.setText(getResources().getString(R.string.three_click));
                break;
            case 4:
                binding.tvTitle.setText(getResources().getString(R.string.long_click));
                break;
        }
        // The image is looked up by the connected device's address. When no device is connected,
        // the stored device info's EDR address is used instead.
        if (mViewModel.getConnectedDevice()!=null){
            setDeviceImage(mViewModel.getConnectedDevice().getAddress());
        }else if (mViewModel.getDeviceInfo()!=null){
            setDeviceImage(mViewModel.getDeviceInfo().getEdrAddr());
        }
        // Menu order differs from id order. Each id here must match the position of the same name
        // in mFunctionNames.
        mBoxSettingList.add(new BoxSettingData(7,getString(R.string.function_key_function_play_pause)));
        mBoxSettingList.add(new BoxSettingData(4,getString(R.string.function_key_function_next)));
        mBoxSettingList.add(new BoxSettingData(3,getString(R.string.function_key_function_previous)));
        mBoxSettingList.add(new BoxSettingData(2,getString(R.string.function_key_function_voice_assistant)));
        mBoxSettingList.add(new BoxSettingData(5,getString(R.string.function_key_function_volume_up)));
        mBoxSettingList.add(new BoxSettingData(6,getString(R.string.function_key_function_volume_down)));
        mBoxSettingList.add(new BoxSettingData(1,getString(R.string.function_key_function_recall)));
        mBoxSettingList.add(new BoxSettingData(8,getString(R.string.function_key_function_game_mode)));
        mBoxSettingList.add(new BoxSettingData(0,getString(R.string.function_key_function_none)));
        // Position equals function id. Keep this array in step with the ids in mBoxSettingList
        // above.
        mFunctionNames = new String[]{getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_recall),
                getString(R.string.function_key_function_voice_assistant),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_game_mode)};
        // Both sort ids reuse the same two views. The left slot is sortId-1 and the right slot is
        // sortId+3; for example, sortId 3 maps left to 2 and right to 6.
        if (mSortId==1){
            mKeyIdViewMap.put(R.id.cl_once_click_left,0);
            mKeyIdViewMap.put(R.id.cl_once_click_right,4);
        }else if (mSortId==2){
            mKeyIdViewMap.put(R.id.cl_once_click_left,1);
            mKeyIdViewMap.put(R.id.cl_once_click_right,5);
        }else if (mSortId==3){
            mKeyIdViewMap.put(R.id.cl_once_click_left,2);
            mKeyIdViewMap.put(R.id.cl_once_click_right,6);
        }else if (mSortId==4){
            mKeyIdViewMap.put(R.id.cl_once_click_left,3);
            mKeyIdViewMap.put(R.id.cl_once_click_right,7);
        }
        setClickEvents();
    }

    private void setDeviceImage(String deviceAddress) {
        DeviceInfoDatabase database = DeviceInfoDatabase.getDatabase(getActivity());
        String deviceImg = database.deviceInfoDao().getDeviceImg(deviceAddress);
        // With no stored image, the default left-earbud mipmap is shown.
        if (TextUtils.isEmpty(deviceImg)){
            binding.ivDevice.setBackgroundResource(R.mipmap.ic_find_left);
        }else {
            binding.ivDevice.showHomeImg(deviceImg);
        }
    }

    private void setClickEvents() {
        // One handler serves both sides; it tells them apart through mKeyIdViewMap.
        findViewById(R.id.cl_once_click_left).setOnClickListener(this::clickKeyFunction);
        findViewById(R.id.cl_once_click_right).setOnClickListener(this::clickKeyFunction);
    }

    /**
     * Set in initView and again whenever this tab is back in front (the manager keeps one key
     * callback): the reply shows this tab's gesture again. Cleared when the view is destroyed.
     */
    private final BleManager.KeySettingCallback keySettingCallback = new BleManager.KeySettingCallback() {
        @Override
        public void onKeySettingStatusChanged(byte[] keySetting) {
            // The reply is posted to the main thread before it is parsed and drawn, because
            // loadData writes to the views.
            MainThreadUtils.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    List<GestureBoxBean> beans = loadKeySetting(keySetting);
                    // If the gesture is unsupported on both sides, no bean has this type, so mBean
                    // and the display stay as they were. A null list, from a short or failed
                    // reply, is skipped.
                    for (int i = 0; beans != null && i < beans.size(); i++) {
                        if (beans.get(i).getType() == mSortId) {
                            mBean = beans.get(i);
                            loadData();
                        }
                    }
                }
            });
        }
    };

    private void clickKeyFunction(View view){
        Integer keyType = mKeyIdViewMap.get(view.getId());
        // A null keyType means the sort id was outside 1–4. A null mKeyViewMap means no bean has
        // been loaded yet.
        if (keyType==null||mKeyViewMap==null){
            ToastUtil.showToastLong(getString(R.string.no_device_shortcut_operation));
            return;
        }
        Integer functionId = mKeyViewMap.get(keyType);
        if (functionId==null){
            return;
        }
        // Same range rule as getFunctionName, so the index used on mFunctionNames below stays in
        // bounds.
        if (functionId<0||functionId>=mFunctionNames.length){
            functionId = 0;
        }
        if (TextUtils.isEmpty(mDeviceAddress)){
            return;
        }
        Intent deviceSettingIntent = new Intent(getContext(), BoxDevSettingDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Sends the details screen every name, the menu JSON, the current function id and name,
        // the slot index 0–7 and the device address.
        bundle.putStringArray("BOX_SETTING_STRING",mFunctionNames);
        bundle.putString("BOX_SETTING_MAP", GsonUtils.toJson(mBoxSettingList));
        String currentFunction = mFunctionNames[functionId];
        bundle.putInt("BOX_SETTING",functionId);
        bundle.putString("BOX_SETTING_NAME",currentFunction);
        bundle.putInt("BOX_KEY_TYPE",keyType);
        bundle.putString("key_search_device_addr",mDeviceAddress);
        deviceSettingIntent.putExtras(bundle);
        startActivity(deviceSettingIntent);
    }

    @Override
    public void onFragmentResume(boolean firstResume) {
        super.onFragmentResume(firstResume);
        // only created when the bean carries a device address
        if (keySettingManager != null) {
            // Asks for the current settings on every resume; the reply comes back through the
            // callback, set again here.
            keySettingManager.setKeySettingCallback(keySettingCallback);
            keySettingManager.getKeySetting();
        }
    }

    @Override
    public void onDestroyView() {
        // The shared manager would otherwise keep calling into this page after it is gone;
        // initView sets the callback again for a new view.
        if (keySettingManager != null) {
            keySettingManager.setKeySettingCallback(null);
        }
        super.onDestroyView();
    }

    @Override
    public FragmentKeyGestureBoxBinding createBinding(ViewGroup container) {
        // The layout is inflated without a parent; the container argument is not used.
        return FragmentKeyGestureBoxBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns the left text view for slots 0–3, the right one for slots 4–7, and null for any
     * other value.
     */
    private TextView getTextViewFromKeyType(int keyBoxType){
        TextView textView = null;
        switch (keyBoxType) {
            case 0:
            case 1:
            case 2:
            case 3:
                textView = binding.tvLeftFunction;
                return textView;
            case 4:
            case 5:
            case 6:
            case 7:
                textView = binding.tvRightFunction;
                return textView;

        }
        return textView;
    }


    /**
     * Reply layout: byte 5 is a status that must be 0, and bytes 6–13 hold the eight function
     * values in slot order. A short or non-zero-status reply gives null. A reply of 6–13 bytes
     * returns the previous keySettingBeans unchanged, which may be null.
     */
    private List<GestureBoxBean> loadKeySetting(byte[] keySetting) {
        if (keySetting == null || keySetting.length < 6) {
            return null;
        }
        // Masking with 255 reads the byte as unsigned 0–255, so 0xFF becomes 255 rather than -1.
        int opCode = keySetting[5] & 255;
        if (opCode>0){
            return null;
        }
        if (keySetting.length >= 14) {
            byte[] settings = Arrays.copyOfRange(keySetting, 6, keySetting.length);
            int leftOneValue = settings[0] & 255;
            int leftTwoValue = settings[1] & 255;
            int leftThreeValue= settings[2] & 255;
            int leftLongValue = settings[3] & 255;
            int rightOneValue = settings[4 ] & 255;
            int rightTwoValue =settings[5] & 255;
            int rightThreeValue = settings[6] & 255;
            int rightLongValue = settings[7] & 255;

            // Only the two single-click values are stored in preferences.
            SPUtils.getInstance().putInt("SP_KEY_LEFT_ONE_FUNCTION", leftOneValue);
            SPUtils.getInstance().putInt("SP_KEY_RIGHT_ONE_FUNCTION", rightOneValue);
            if (keySettingBeans==null){
                keySettingBeans = new ArrayList<>();
            }
            keySettingBeans.clear();
            // 255 means the gesture is not supported on either side
            if (leftOneValue!=255||rightOneValue!=255){
                // Every bean carries all eight values; only the title, the type and the order in
                // which it is added differ.
                GestureBoxBean singleBean = new GestureBoxBean(leftOneValue,leftTwoValue,leftThreeValue,leftLongValue,rightOneValue,rightTwoValue,rightThreeValue,rightLongValue);
                singleBean.setTitle(getString(R.string.single_click));
                singleBean.setType(1);
                singleBean.setDevAddress(mDeviceAddress);
                keySettingBeans.add(singleBean);
            }
            if (leftTwoValue!=255||rightTwoValue!=255){
                GestureBoxBean doubleBean = new GestureBoxBean(leftOneValue,leftTwoValue,leftThreeValue,leftLongValue,rightOneValue,rightTwoValue,rightThreeValue,rightLongValue);
                doubleBean.setTitle(getString(R.string.double_click));
                doubleBean.setType(2);
                doubleBean.setDevAddress(mDeviceAddress);
                keySettingBeans.add(doubleBean);
            }
            if (leftThreeValue!=255||rightThreeValue!=255){
                GestureBoxBean threeBean = new GestureBoxBean(leftOneValue,leftTwoValue,leftThreeValue,leftLongValue,rightOneValue,rightTwoValue,rightThreeValue,rightLongValue);
                threeBean.setTitle(getString(R.string.three_click));
                threeBean.setType(3);
                threeBean.setDevAddress(mDeviceAddress);
                keySettingBeans.add(threeBean);
            }
            if (leftLongValue!=255||rightLongValue!=255){
                GestureBoxBean longClickBean = new GestureBoxBean(leftOneValue,leftTwoValue,leftThreeValue,leftLongValue,rightOneValue,rightTwoValue,rightThreeValue,rightLongValue);
                longClickBean.setTitle(getString(R.string.long_click));
                longClickBean.setType(4);
                longClickBean.setDevAddress(mDeviceAddress);
                keySettingBeans.add(longClickBean);
            }
        }

        return keySettingBeans;
    }


}
