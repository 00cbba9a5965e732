/*
 * Lists, for one gesture chosen by the sort id, the key settings of each earbud taken from the
 * device's ADV info. initView sets up two observers. An ADV info update is turned into header and
 * item beans by getKeyListFromADVInfo and filtered by updateKeySettingsList, and a disconnect
 * closes the activity. onResume asks the view model for fresh ADV info, which then arrives through
 * that observer. The four per-gesture lists are rebuilt on each update, but only the one matching
 * the sort id is given to the adapter.
 */
package com.velratia.sunalone.page.homePage.setting;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.component.utils.ValueUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.setting.KeyBean;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.ProductUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseItemAdapter;
import unnamed.DeviceViewModel;
import unnamed.FragmentKeyGestureBinding;
import unnamed.KeyAdapter;
import unnamed.OnAdapterItemClickListener;

/**
 * 手势fragment
 */
public class KeyGestureFragment extends BaseFragment<FragmentKeyGestureBinding> implements OnAdapterItemClickListener {
    public DeviceViewModel mViewModel;
    public int mSortId;
    public KeyAdapter keyAdapter;
    /**
     * The six function names this screen recognises. A bean whose function name is not among them
     * is shown with its function cleared.
     */
    public String[] mFunctionNames;
    /**
     * These four lists are rebuilt on every non-null update and filled by matching each bean's
     * gesture name.
     */
    public List<KeyBean> singleClickList;
    public List<KeyBean> doubleClickList;
    public List<KeyBean> threeClickList;
    public List<KeyBean> longClickList;

    public static final String SORT_ID_ARG = "sortId";

    /**
     * Only the id is stored in the arguments; mSortName is not kept.
     */
    public static KeyGestureFragment newInstance(int mId,String mSortName) {
        KeyGestureFragment fragment = new KeyGestureFragment();
        Bundle args = new Bundle();
        args.putInt(SORT_ID_ARG, mId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        super.initView();
        mViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        Bundle args = getArguments();
        if (args!=null){
            // The default -1 matches no case in updateKeySettingsList, so the adapter is never
            // filled.
            mSortId = getArguments().getInt(SORT_ID_ARG, -1);
        }
        if (mViewModel.getConnectedDevice()!=null){
            setDeviceImage(mViewModel.getConnectedDevice().getAddress());
        }else if (mViewModel.getDeviceInfo()!=null){
            setDeviceImage(mViewModel.getDeviceInfo().getEdrAddr());
        }
        mFunctionNames = new String[]{getString(R.string.function_key_function_none),
                getString(R.string.function_key_function_previous),
                getString(R.string.function_key_function_next),
                getString(R.string.function_key_function_play_pause),
                getString(R.string.function_key_function_volume_up),
                getString(R.string.function_key_function_volume_down)};
        // Both observers are bound to this fragment's lifecycle, so they stop delivering once it
        // is destroyed.
        mViewModel.advInfoLiveData.observe(this,advInfoResponse -> {
            updateDeviceSettings(advInfoResponse);
        });
        mViewModel.disconnectLiveData.observe(this,isDisconnect -> {
            if (isDisconnect){
                getActivity().finish();
            }
        });
        initRecyclerView();
    }

    private void setDeviceImage(String deviceAddress) {
        DeviceInfoDatabase database = DeviceInfoDatabase.getDatabase(getActivity());
        String deviceImg = database.deviceInfoDao().getDeviceImg(deviceAddress);
        if (TextUtils.isEmpty(deviceImg)){
            binding.ivDevice.setBackgroundResource(R.mipmap.ic_find_left);
        }else {
            binding.ivDevice.showHomeImg(deviceImg);
        }
    }

    @Override
    public FragmentKeyGestureBinding createBinding(ViewGroup container) {
        return FragmentKeyGestureBinding.inflate(getLayoutInflater());
    }
    private void initRecyclerView() {
        keyAdapter = new KeyAdapter();
        keyAdapter.setOnItemClickListener(this);
        binding.rvKeySettings.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvKeySettings.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 3dp gap below every row.
                outRect.bottom = ValueUtil.dp2px(getActivity(), 3);
            }
        });
        binding.rvKeySettings.setAdapter(keyAdapter);
    }


    @Override
    public void onItemClick(@NonNull BaseItemAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    private void updateDeviceSettings(ADVInfoResponse response) {
        if (response != null) {
            HistoryBluetoothDevice device = DeviceAddrManager.getInstance().findHistoryBluetoothDevice(mViewModel.getConnectedDevice());
            // The ADV version comes from the history record of the connected device. Without a
            // record it is -1, which takes the old-version branch below.
            int version = device == null ? -1 : device.getAdvVersion();
            updateKeySettingsList(getKeyListFromADVInfo(response, version));
        } else {
            updateKeySettingsList(null);
        }
    }

    /**
     * Version 3 groups entries by key number, so there is one group per ear. Other versions group
     * by action, so there is one group per gesture. Each non-empty group is emitted as a header
     * followed by its beans.
     */
    private List<KeyBean> getKeyListFromADVInfo(ADVInfoResponse advInfo, int version) {
        if (advInfo == null) return null;
        List<ADVInfoResponse.KeySettings> keySettingsList = advInfo.getKeySettingsList();
        if (keySettingsList == null) return null;
        List<KeyBean> list = new ArrayList<>();
        Map<Integer, ArrayList<KeyBean>> map = new HashMap<>();
        int resId;
        String keyName;
        for (ADVInfoResponse.KeySettings keySettings : keySettingsList) {
            // Entries with key number 0 are skipped.
            if (keySettings.getKeyNum() == 0) continue;
            // ProductUtil.getKeySettingsName is called with 1 for a key number, 2 for an action
            // and 3 for a function.
            String key = ProductUtil.getKeySettingsName(getActivity(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 1, keySettings.getKeyNum());
            int k;
            ArrayList<KeyBean> keyList;
            String action;
            // Key number 1 is the left ear and every other number the right.
            if (version == 3) {
                //新的按键设置
                k = keySettings.getKeyNum();
                keyList = map.get(k);
                action = ProductUtil.getKeySettingsName(getActivity(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 2, keySettings.getAction());
                resId = keySettings.getKeyNum() == 1 ? R.mipmap.ic_earbuds_click_left : R.mipmap.ic_earbuds_click_right;
                keyName = keySettings.getKeyNum() == 1 ? getString(R.string.left_ear) : getString(R.string.right_ear);
            } else {
                //old version
                k = keySettings.getAction();
                keyList = map.get(k);
                action = ProductUtil.getKeySettingsName(getActivity(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 1, keySettings.getKeyNum());
                resId = keySettings.getKeyNum()==1?R.mipmap.ic_earbuds_click_left:R.mipmap.ic_earbuds_click_right;
                keyName = key;
            }
            if (keyList == null) {
                keyList = new ArrayList<>();
            }
            KeyBean keyBean = new KeyBean();

            // The gesture name always comes from the action. The key field gets the gesture name
            // in version 3 and the key name otherwise.
            String gestureName = ProductUtil.getKeySettingsName(getActivity(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 2, keySettings.getAction());
            keyBean.setResId(resId);
            keyBean.setAction(gestureName)
                    .setActionId(keySettings.getAction())
                    .setKey(action)
                    .setKeyName(keyName)
                    .setKeyId(keySettings.getKeyNum())
                    .setFuncId(keySettings.getFunction())
                    .setFunction(ProductUtil.getKeySettingsName(getActivity(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 3, keySettings.getFunction()))
                    .setShowIcon(true);
            keyList.add(keyBean);
            map.put(k, keyList);
        }
        // HashMap iteration order is unspecified, so groups may not appear in key or action order.
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; i++) {
            ArrayList<KeyBean> keyBeanList = (ArrayList<KeyBean>) values[i];
            KeyBean header = new KeyBean();
            header.setHeader(true);
            if (!keyBeanList.isEmpty()) {
                KeyBean bean;
                // Chinese locales (zh_CN, zh_TW and script variants) take the first bean of the
                // group for the header label, other locales the second, or the first when the
                // group has only one. The label is the key name for version 3 and the action name
                // otherwise.
                String lag = getResources().getConfiguration().locale.toString();
                if (lag.equals("zh_CN_#Hans") || lag.equals("zh_CN") || lag.equals("zh_CN_#Hant") || lag.equals("zh_TW")) {
                    //中文环境是左右耳模式的话使用左耳的列表去获取功能名称
                    bean = keyBeanList.get(0);
                } else {
                    // For example, a two-bean group uses index 1, and a one-bean group uses min(1,
                    // 0) = 0.
                    bean = keyBeanList.get(Math.min(1, keyBeanList.size() - 1));
                }
                header.setAction(version == 3 ?
                        ProductUtil.getKeySettingsName(getActivity(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 1, bean.getKeyId())
                        : ProductUtil.getKeySettingsName(getActivity(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), 2, bean.getActionId())
                );
                list.add(header);
                list.addAll(keyBeanList);
            }
        }
        return list;
    }
    /**
     * 根据ADV信息更新按键设置信息列表
     *
     * @param list 列表数据
     */
    private void updateKeySettingsList(List<KeyBean> list) {
        // On null the no-data layout is shown and the recycler's visibility is left unchanged. A
        // non-null empty list instead hides both the no-data layout and the recycler.
        if (list == null) {
            binding.layoutNoData.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNoData.setVisibility(View.GONE);
            singleClickList = new ArrayList<>();
            doubleClickList = new ArrayList<>();
            threeClickList = new ArrayList<>();
            longClickList = new ArrayList<>();
            if (CommonUtils.isEmpty(list)){
                binding.rvKeySettings.setVisibility(View.GONE);
                return;
            }
            for (KeyBean bean : list) {
                // Beans with no action or no key name are dropped before matching.
                if (TextUtils.isEmpty(bean.getAction())||TextUtils.isEmpty(bean.getKey())){
                    continue;
                }
                // Each gesture is matched by either the localized string or the fixed Chinese
                // name, so names supplied in either language are sorted correctly.
                if (bean.getAction().equals(getResources().getString(R.string.single_click))||bean.getAction().equals("单击")){
                    addKeyBeanIfMatched(bean,singleClickList);
                }else if (bean.getAction().equals(getResources().getString(R.string.double_click))||bean.getAction().equals("双击")){
                    addKeyBeanIfMatched(bean,doubleClickList);
                }else if (bean.getAction().equals(getResources().getString(R.string.three_click))||bean.getAction().equals("三击")){
                    addKeyBeanIfMatched(bean,threeClickList);
                }else if (bean.getAction().equals(getResources().getString(R.string.long_click))||bean.getAction().equals("长按")){
                    addKeyBeanIfMatched(bean,longClickList);
                }
            }

            // Any other sort id leaves the adapter and the recycler as they were.
            switch (mSortId){
                case 1:
                    if (CommonUtils.isEmpty(singleClickList)){
                        binding.rvKeySettings.setVisibility(View.GONE);
                    }else {
                        binding.rvKeySettings.setVisibility(View.VISIBLE);
                        keyAdapter.setList(singleClickList);
                    }
                    break;
                case 2:
                    if (CommonUtils.isEmpty(doubleClickList)){
                        binding.rvKeySettings.setVisibility(View.GONE);
                    }else {
                        binding.rvKeySettings.setVisibility(View.VISIBLE);
                        keyAdapter.setList(doubleClickList);
                    }
                    break;
                case 3:
                    if (CommonUtils.isEmpty(threeClickList)){
                        binding.rvKeySettings.setVisibility(View.GONE);
                    }else {
                        binding.rvKeySettings.setVisibility(View.VISIBLE);
                        keyAdapter.setList(threeClickList);
                    }
                    break;
                case 4:
                    if (CommonUtils.isEmpty(longClickList)){
                        binding.rvKeySettings.setVisibility(View.GONE);
                    }else {
                        binding.rvKeySettings.setVisibility(View.VISIBLE);
                        keyAdapter.setList(longClickList);
                    }
                    break;
            }
        }
    }

    /**
     * 功能不在功能列表中则清空功能名称，然后添加到列表
     */
    private void addKeyBeanIfMatched(KeyBean keyBean,List<KeyBean> list) {
        // Matching is by exact string equality, so the function names from ProductUtil must equal
        // these resource strings. The bean is added either way.
        boolean matched = false;
        for (String function:mFunctionNames){
            if (TextUtils.equals(function,keyBean.getFunction())){
                matched = true;
                break;
            }
        }
        if (!matched){
            keyBean.setFunction(null);
        }
        list.add(keyBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The result reaches the screen only through the advInfoLiveData
        // observer set in initView.
        mViewModel.updateDeviceADVInfo();
    }



}
