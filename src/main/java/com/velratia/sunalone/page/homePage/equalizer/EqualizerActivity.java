/*
 * Shows the equalizer presets for the connected Bluetooth device as a three-column grid and a row
 * of gain seek bars, and pushes the user's choice to the device. Built-in entries come from the
 * fixed gain tables keyed 0–5, and custom entries come from EqCacheUtil; other builders instead
 * read the device's EqConfigBean items. Taps and gain edits become an EqInfo that saveCustomEqInfo
 * sends through the shared RCSPController, and it writes the cache after the device accepts or
 * straight away when offline. The RCSP event callback is added in initData and removed in
 * onDestroy, and it rebuilds the grid on connection, device switch and EQ change.
 */
package com.velratia.sunalone.page.homePage.equalizer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.database.device.DeviceInfoDao;
import com.velratia.sunalone.database.device.DeviceInfoDatabase;
import com.velratia.sunalone.entity.eq.CustomEqBean;
import com.velratia.sunalone.entity.eq.EqConfigBean;
import com.velratia.sunalone.entity.eq.EqConfigItemBean;
import com.velratia.sunalone.entity.eq.EqNewBean;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.Utils;
import com.velratia.sunalone.widget.dialog.WaitingDialog;
import com.velratia.sunalone.widget.toolbar.ToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityEqualizerBinding;
import unnamed.BaseItemAdapter;
import unnamed.EqAdapter;
import unnamed.EqGainAdapter;
import unnamed.EqualizerViewModel;
import unnamed.HexUtils;
import unnamed.OnItemChildClickListener;
import unnamed.ReconnectManager;

/**
 * 音效均衡页面
 */
public class EqualizerActivity extends BaseActivity<ActivityEqualizerBinding> {
    public static final String TAG = "EqualizerActivity";
    /**
     * Icon per mode key. Keys 0–5 are the built-in presets. Keys 6–9 serve custom entries, because
     * the n-th stored custom entry gets key n + 6, and key 9 also serves any config item with that
     * index.
     */
    public static final Map<Integer, Integer> modelIcons = new HashMap<Integer, Integer>() {{
        put(0, R.mipmap.ic_eq_default);
        put(1, R.mipmap.ic_eq_classical);
        put(2, R.mipmap.ic_eq_pop);
        put(3, R.mipmap.ic_eq_rock);
        put(4, R.mipmap.ic_eq_jazz);
        put(5, R.mipmap.ic_eq_country);
        put(6, R.mipmap.ic_eq_nandiao);
        put(7, R.mipmap.ic_eq_gudian);
        put(8, R.mipmap.ic_eq_dianziyue);
        put(9, R.mipmap.ic_eq_custom);
    }};
    /**
     * Names per key. Several methods spot the custom and default entries by comparing a resolved
     * name with the eq_custom and eq_default strings, so those two strings must differ from every
     * other name.
     */
    public static final Map<Integer, Integer> modelNameResIds = new HashMap<Integer, Integer>() {{
        put(0, R.string.eq_default);
        put(1, R.string.eq_classical);
        put(2, R.string.eq_pop);
        put(3, R.string.eq_rock);
        put(4, R.string.eq_jazz);
        put(5, R.string.eq_country);
        put(6, R.string.eq_nandiao);
        put(7, R.string.eq_gudian);
        put(8, R.string.eq_dianziyue);
        put(9, R.string.eq_custom);
    }};

    /**
     * Gains exist only for keys 0–5, and a lookup of any other key returns null. createEqBean is
     * therefore called only with 0–5, as defaultEqSetting and updateEqInfo do.
     */
    public static final Map<Integer, byte[]> modelGains = new HashMap<Integer, byte[]>() {{
        put(0, EqCacheUtil.EQ_GAINS_DEFAULT);
        put(1, EqCacheUtil.EQ_GAINS_CLASSIC);
        put(2, EqCacheUtil.EQ_GAINS_POP);
        put(3, EqCacheUtil.EQ_GAINS_ROCK);
        put(4, EqCacheUtil.EQ_GAINS_JAZZ);
        put(5, EqCacheUtil.EQ_GAINS_COUNTRY);
    }};

    /**
     * Resolves a display name through modelNameResIds. A null context or a key outside 0–9 throws
     * IllegalArgumentException, so every index read from the device config must fall in that
     * range.
     */
    public static String getEqBeanName(int eqModelValue, Context context) {
        if (context != null && modelNameResIds.containsKey(eqModelValue)) {
            return context.getString(modelNameResIds.get(eqModelValue));
        } else {
            throw new IllegalArgumentException("Unknown eqModelValue: " + eqModelValue);
        }
    }


    public EqualizerViewModel viewModel;

    /**
     * A validated MAC address taken from the launching intent, or null when the extra is missing
     * or malformed. It is handed to EqAdapter.
     */
    public String targetDevAddress;
    public EqNewBean eqBean;
    public final RCSPController rcspController = RCSPController.getInstance();
    public DeviceInfoDao deviceInfoDao;

    public WaitingDialog waitingDialog;

    public EqGainAdapter gainAdapter;
    public EqAdapter eqAdapter;

    /**
     * The entry last tapped in the grid, or the entry that onEqChange found for the device mode.
     * The tap handler changes this adapter item in place.
     */
    public EqNewBean selectedEq;

    public final int unsetValue = -13;

    /**
     * A gain snapshot rebuilt from the cached EQ value after each successful device read in
     * defaultEqSetting.
     */
    public EqNewBean currentEq;

    public long lastTime;


    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        String deviceMac = intent.getStringExtra("key_search_device_addr");
        // checkBluetoothAddress returns false for null and for any string not in the upper-case,
        // colon-separated form. In those cases targetDevAddress stays null.
        if (BluetoothAdapter.checkBluetoothAddress(deviceMac)) {
            setTargetDevAddress(deviceMac);
        }
    }

    @Override
    public ActivityEqualizerBinding getViewBinding() {
        return ActivityEqualizerBinding.inflate(getLayoutInflater());

    }

    @Override
    public void initView() {
        super.initView();
        viewModel = new ViewModelProvider(this).get(EqualizerViewModel.class);
        deviceInfoDao = DeviceInfoDatabase.getDatabase(this).deviceInfoDao();
        binding.titleBar.setTitle(getString(R.string.home_equalizer));
        binding.titleBar.hideBottomLine();
        binding.titleBar.setRightIcon(R.drawable.ic_add_eq);
        binding.titleBar.setOnRightClickListener(new ToolBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                List<CustomEqBean> cusList = EqCacheUtil.getCustomEqList();
                // A null custom list counts as none. With three or more stored, the add action
                // only shows a toast, so CustomEqActivity is never opened to create a fourth.
                if (null != cusList && cusList.size() >= 3) {
                    ToastUtil.showToastShort(getResources().getString(R.string.three_customizations));
                    return;
                }
                Intent intent = new Intent(EqualizerActivity.this, CustomEqActivity.class);
                startActivity(intent);
            }
        });
    }

    private void requestEqInfo() {
        // Nothing is requested or rebuilt while disconnected, so the grid keeps whatever it last
        // showed.
        if (rcspController.isDeviceConnected()) {
            defaultEqSetting();
        }
    }

    private void defaultEqSetting() {
        rcspController.getEqInfo(rcspController.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean message) {
                // The Boolean in the reply is not read. The marked entry and the seek bars both
                // follow the current EQ value cached by EqCacheUtil.
                byte[] targetEqValue = EqCacheUtil.getCurrentCacheEqInfo().getValue();
                // index stays 0, the default preset, when no gains match. For example, cached
                // gains equal to EQ_GAINS_ROCK leave index at 3.
                int index = 0;
                for (int i = 0; i < 6; i++) {
                    byte[] checkArrays = getModelGainsMap().get(i);
                    if (Arrays.equals(targetEqValue, checkArrays)) {
                        index = i;
                        break;
                    }
                }

                List<CustomEqBean> listT = EqCacheUtil.getCustomEqList();

                // A matching custom entry overrides any preset match and uses i + 6. For example,
                // a match on the second stored custom entry gives index 7.
                if (null != listT && listT.size() > 0) {
                    for (int i = 0; i < listT.size(); i++) {
                        byte[] checkArrays = listT.get(i).getValue();
                        if (Arrays.equals(targetEqValue, checkArrays)) {
                            index = i + 6;
                            break;
                        }
                    }
                }

                List<EqNewBean> eqList = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    // Only the built-in entry whose key equals index is marked through setCustom.
                    EqNewBean eqNewBean = createEqBeanFor(EqualizerActivity.this, i, index);
                    eqList.add(eqNewBean);
                }


                List<CustomEqBean> list = EqCacheUtil.getCustomEqList();
                if (null != list && list.size() > 0) {
                    EqNewBean eqNewBean;
                    for (int i = 0; i < list.size(); i++) {
                        eqNewBean = new EqNewBean();
                        eqNewBean.setModel(list.get(i).getMode());
                        eqNewBean.setName(list.get(i).getEqName());
                        // Custom entries are marked by comparing their stored mode with index, not
                        // by their list position i + 6.
                        eqNewBean.setCustom(eqNewBean.getModel() == index);
                        eqNewBean.setMyCusEq(true);
                        eqNewBean.setGains(list.get(i).getValue());
                        // The n-th custom entry takes icon key n + 6, and modelIcons holds keys
                        // only up to 9.
                        eqNewBean.setNameResId(getModelIconMap().get(i + 6));
                        eqList.add(eqNewBean);
                    }
                }
                // This path gives the adapter a new list without filling the eqList field, and
                // eqList is what updateEqInfo and onEqChange compare against.
                updateEqList(EqualizerActivity.this, eqList);
                currentEq = new EqNewBean();
                currentEq.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
                currentEq.setGains(targetEqValue);
                // The seek bars show the cached gains over the default frequency set, whichever
                // grid entry is marked.
                getGainAdapter(EqualizerActivity.this).updateSeekBar(currentEq);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                ToastUtil.showToastShort(getString(R.string.request_failed));
            }

        });
    }

    private void setTargetDevAddress(String deviceMac) {
        targetDevAddress = deviceMac;
    }

    @Override
    public void onDestroy() {
        // Removing the callback before super.onDestroy stops the shared controller from calling
        // back into this finished activity.
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // rcspEventCallback is a final field set up when the instance is built, so it exists here,
        // and onDestroy removes this same object.
        rcspController.addBTRcspEventCallback(rcspEventCallback);
        initRv();
        initRvList();

    }

    private void initRv() {
        // Gain-bar changes act only when isCheck is true. The reset button then appears and the
        // edited gains go through saveCustomEqInfo. Config model 1, or no config, sends mode 6,
        // and any other model keeps the item's own mode.
        gainAdapter = new EqGainAdapter(this, new ArrayList<>(), (position, item, isCheck) -> {
            if (isCheck) {
                binding.btnEqReset.setVisibility(View.VISIBLE);
                EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
                if (eqConfigBean != null) {
                    if (eqConfigBean.getModel() == 1) {//按mode设置
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setMode(6);
                        eqInfo.setValue(item.getGains());
                        saveCustomEqInfo(eqInfo);
                    } else {//按gain设置
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setMode(item.getModel());
                        eqInfo.setValue(item.getGains());
                        saveCustomEqInfo(eqInfo);
                    }
                } else {
                    EqInfo eqInfo = new EqInfo();
                    eqInfo.setMode(6);
                    eqInfo.setValue(item.getGains());
                    saveCustomEqInfo(eqInfo);
                }
            }
        });
        binding.rvEqGain.setAdapter(gainAdapter);
        binding.rvEqGain.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The reset button stays hidden until the gains are edited or a cached custom curve is
        // shown.
        binding.btnEqReset.setVisibility(View.GONE);
        binding.btnEqReset.setOnClickListener(view -> resetEqInfo());//初始化EQ
    }

    private void initRvList() {
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rvEqMode.setLayoutManager(staggeredGridLayoutManager);

        eqAdapter = new EqAdapter(this, targetDevAddress, new ArrayList<>());

        binding.rvEqMode.setAdapter(eqAdapter);
        // The decoration is given the same span count of 3 as the layout manager.
        Utils.addUnifyItemDecoration(binding.rvEqMode, 3);

        eqAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedEq = eqAdapter.getItem(position);
            // getKeyByValue returns 9 only for an entry past position 0 whose gains equal the
            // default preset. Key 9 resolves to the eq_custom name, which triggers the two custom
            // branches below.
            int indexS = getKeyByValue(selectedEq, position);
            binding.btnEqReset.setVisibility(View.GONE);
            // This marks the tapped adapter item in place, and updateEqInfo then rebuilds the
            // marks for the whole grid.
            selectedEq.setCustom(true);
            if (getEqBeanName(indexS, this).equals(getResources().getString(R.string.eq_custom))) {
                // The custom case gets ten zero gains, which overwrite the adapter item's array
                // before the seek bars and the device are updated.
                byte[] gains = new byte[10];
                selectedEq.setGains(gains);
            }

            // The seek bars show the new gains before setEqInfo sends anything. setEqInfo skips
            // the device when disconnected but still refreshes the grid.
            gainAdapter.updateSeekBar(selectedEq);
            if (getEqBeanName(indexS, this).equals(getResources().getString(R.string.eq_custom))) {
                binding.layoutEqHint.setVisibility(View.GONE);
            } else {
                binding.layoutEqHint.setVisibility(View.VISIBLE);
            }
            setEqInfo(selectedEq, position);
        });
        // Only tv_eq_edit inside an item fires the child listener, which opens CustomEqActivity
        // with that item as a Parcelable under key_eq_custom_bean.
        eqAdapter.addChildClickViewIds(R.id.tv_eq_edit);
        eqAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseItemAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(EqualizerActivity.this, CustomEqActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_eq_custom_bean", getEqAdapter(EqualizerActivity.this).getItem(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void showOrGoneResetBtn(EqInfo eqInfo) {
    }

    private void saveCustomEqInfo(EqInfo eqInfo) {
        // When connected, the cache is written only after the device accepts the EQ, so a failure
        // leaves the cache as it was and shows a toast. When disconnected, the cache is written at
        // once.
        if (rcspController.isDeviceConnected()) {
            rcspController.configEqInfo(rcspController.getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean message) {
                    EqCacheUtil.saveEqValue(eqInfo);
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    ToastUtil.showToastShort(getString(R.string.save_error));
                }
            });
        } else {
            // Offline mode-6 values are also stored in slot 6 of the cached preset info, so that
            // info needs at least seven entries.
            if (eqInfo.getMode() == 6) {
                EqPresetInfo presetEqInfo = EqCacheUtil.getPresetEqInfo();
                presetEqInfo.getEqInfos().get(6).setValue(eqInfo.getValue());
                EqCacheUtil.savePresetEqInfo(presetEqInfo);
            }

            EqCacheUtil.saveEqValue(eqInfo);
        }
    }

    private void resetEqInfo() {
        // Mode selection mirrors the gain-bar listener, except that a config model other than 1
        // resets with mode 9 rather than the item's mode.
        EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
        EqInfo eqInfo = new EqInfo();
        if (eqConfigBean != null) {
            if (eqConfigBean.getModel() == 1) {//按mode设置
                eqInfo.setMode(6);
            } else {//按gain设置
                eqInfo.setMode(9);
            }
        } else {
            eqInfo.setMode(6);
        }
        // Ten zero gains are sent, and the seek bars are zeroed straight away without waiting for
        // the asynchronous device reply.
        eqInfo.setValue(new byte[10]);
        saveCustomEqInfo(eqInfo);
        EqNewBean eq = new EqNewBean();
        eq.setModel(eqInfo.getMode());
        eq.setGains(new byte[10]);
        eq.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        gainAdapter.updateSeekBar(eq);
    }

    private void setEqInfo(EqNewBean currMode, int position) {
        // Sending needs a live connection, but updateEqInfo runs either way.
        if (rcspController.isDeviceConnected()) {
            EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
            if (eqConfigBean != null) {
                if (eqConfigBean.getModel() == 1) {//按mode设置
                    EqInfo eqInfo = new EqInfo();
                    eqInfo.setMode(6);
                    eqInfo.setValue(currMode.getGains());
                    saveCustomEqInfo(eqInfo);
                } else {//按gain设置
                    // Finds the config item whose index equals the entry's model and sends its
                    // gain string parsed from hex. Without such an item, the entry's own gains are
                    // sent. For example, model 4 with a config item of index 4 sends that item's
                    // bytes with mode 4.
                    int index = currMode.getModel();
                    byte[] setIndexValue = null;
                    for (int i = 0; i < eqConfigBean.getItems().size(); i++) {
                        if (eqConfigBean.getItems().get(i).getIndex() == index) {
                            setIndexValue = HexUtils.stringToByte(eqConfigBean.getItems().get(i).getGain());
                            break;
                        }
                    }
                    EqInfo eqInfo = new EqInfo();
                    eqInfo.setMode(currMode.getModel());
                    if (setIndexValue != null) {
                        eqInfo.setValue(setIndexValue);// 根据index选择指定的gain
                    } else {
                        eqInfo.setValue(currMode.getGains());//用gain值设置设备
                    }
                    saveCustomEqInfo(eqInfo);
                }
            } else {
                EqInfo eqInfo = new EqInfo();
                eqInfo.setMode(currMode.getModel());
                eqInfo.setValue(currMode.getGains());
                saveCustomEqInfo(eqInfo);
            }
        }
        updateEqInfo(position);
    }

    private void updateEqInfo(int position) {
        // The rebuild runs on the UI thread because it replaces the adapter's data.
        runOnUiThread(() -> {
            List<EqNewBean> list = new ArrayList<>();
            EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
            // The built-in entry whose key equals the tapped adapter position is marked. For
            // custom entries, the stored mode is compared with that position.
            for (int i = 0; i < 6; i++) {
                EqNewBean eqNewBean = createEqBean(i, position);
                list.add(eqNewBean);
            }
            List<CustomEqBean> listT = EqCacheUtil.getCustomEqList();
            if (null != listT && listT.size() > 0) {
                EqNewBean eqNewBean;
                for (int i = 0; i < listT.size(); i++) {
                    eqNewBean = new EqNewBean();
                    eqNewBean.setModel(listT.get(i).getMode());
                    eqNewBean.setName(listT.get(i).getEqName());
                    eqNewBean.setCustom(eqNewBean.getModel() == position);
                    eqNewBean.setMyCusEq(true);
                    eqNewBean.setGains(listT.get(i).getValue());
                    eqNewBean.setNameResId(getModelIconMap().get(i + 6));
                    list.add(eqNewBean);
                }
            }
            // The adapter is replaced only when the rebuilt list differs from eqList under
            // List.equals, which relies on EqNewBean.equals. eqList is filled only here and in
            // onEqChange.
            if (!list.equals(eqList)) {
                eqList.clear();
                eqList.addAll(list);
                eqAdapter.setList(eqList);
                return;
            }
        });
    }

    private void initEqList(List<EqNewBean> list) {
        // setNewData followed by a full notifyDataSetChanged redraws every cell.
        eqAdapter.setNewData(list);
        eqAdapter.notifyDataSetChanged();
    }

    public static void updateEqList(EqualizerActivity activity, List list) {
        activity.initEqList(list);
    }

    // Returns the preset key matching the item's gains; a default-gain item that is not first counts as custom (9)
    private Integer getKeyByValue(EqNewBean eqNewInfo, int position) {
        Integer defaultKey = 0;
        // Position 0 named as the default returns key 0 before any gains are compared.
        if (position == 0 && eqNewInfo.getName().equals(getResources().getString(R.string.eq_default))) {
            return defaultKey;
        }
        // modelGains is a HashMap, so when two presets share gains the key returned follows its
        // iteration order. When nothing matches, the result falls back to 0.
        for (Map.Entry<Integer, byte[]> entry : modelGains.entrySet()) {
            if (Arrays.equals(entry.getValue(), eqNewInfo.getGains())) {
                if (Arrays.equals(EqCacheUtil.EQ_GAINS_DEFAULT, eqNewInfo.getGains()) && position != 0) {
                    return 9;
                }
                return entry.getKey();
            }
        }
        return defaultKey;
    }

    private void gainSettingEq(EqConfigBean eqConfigBean) {
        List<EqConfigItemBean> items = eqConfigBean.getItems();
        // Builds the grid from device config items and selects the item whose parsed gains equal
        // the cached current EQ value. Every entry here carries model 6.
        byte[] targetEqValue = EqCacheUtil.getCurrentCacheEqInfo().getValue();
        List<EqNewBean> list = new ArrayList<>();
        byte[] matchedValue = new byte[10];
        byte[] itemValue = new byte[10];
        boolean isMatched = false;
        boolean hasCustom = false;
        int defaultPosition = -1;
        int customPosition = -1;
        int selectedPosition = -1;
        if (!CommonUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                EqNewBean eqNewBean = new EqNewBean();
                String gain = items.get(i).getGain();
                int index = items.get(i).getIndex();
                // getEqBeanName throws for any item index outside 0–9, which aborts the whole
                // build.
                String eqBeanName = getEqBeanName(index, this);
                // An empty gain string leaves itemValue holding the previous item's bytes, or ten
                // zeros for the first item.
                if (!TextUtils.isEmpty(gain)) {
                    itemValue = HexUtils.stringToByte(gain);
                }
                // Only the first matching item is selected, and later items with equal gains stay
                // unmarked.
                if (!isMatched && Arrays.equals(itemValue, targetEqValue)) {
                    matchedValue = itemValue;
                    selectedPosition = i;
                    isMatched = true;
                }
                if (eqBeanName.equals(getResources().getString(R.string.eq_custom))) {
                    binding.layoutEqHint.setVisibility(View.GONE);
                    customPosition = i;
                    hasCustom = true;
                }
                if (eqBeanName.equals(getResources().getString(R.string.eq_default))) {
                    defaultPosition = i;
                }
                eqNewBean.setName(eqBeanName);
                eqNewBean.setModel(6);
                eqNewBean.setCustom(selectedPosition == i);
                eqNewBean.setGains(itemValue);
                eqNewBean.setNameResId(getModelIconMap().get(index));
                eqNewBean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
                list.add(eqNewBean);
            }
        }
        // With no match, a custom item takes the cached gains and is marked, and the reset button
        // shows unless those gains are all zero. Otherwise the default item takes them. If neither
        // exists, targetEqValue becomes matchedValue, which is still ten zeros. For example, items
        // default, pop and custom with an unmatched non-zero cache put the cached gains on
        // position 2.
        if (!isMatched && hasCustom) {
            if (!Utils.isAllZeroEqValue(targetEqValue)) {
                binding.btnEqReset.setVisibility(View.VISIBLE);
            }
            binding.layoutEqHint.setVisibility(View.GONE);
            EqNewBean eqNewBean = list.get(customPosition);
            list.remove(eqNewBean);
            eqNewBean.setGains(targetEqValue);
            eqNewBean.setCustom(true);
            list.add(customPosition, eqNewBean);
        } else if (!isMatched && !hasCustom && defaultPosition != -1) {
            EqNewBean eqNewBean = list.get(defaultPosition);
            list.remove(eqNewBean);
            eqNewBean.setGains(targetEqValue);
            eqNewBean.setCustom(true);
            list.add(defaultPosition, eqNewBean);
        } else {
            targetEqValue = matchedValue;
        }
        initEqList(list);
        EqNewBean eqNewBean = new EqNewBean();
        eqNewBean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        // targetEqValue is null only when the cache held a null value and a fallback branch kept
        // it. In that case the last parsed itemValue is shown.
        eqNewBean.setGains(targetEqValue != null ? targetEqValue : itemValue);
        gainAdapter.updateSeekBar(eqNewBean);
    }

    private void indexSettingEq(EqConfigBean eqConfigBean) {
        List<EqConfigItemBean> items = eqConfigBean.getItems();
        EqInfo currentCacheEqInfo = EqCacheUtil.getCurrentCacheEqInfo();
        byte[] targetEqValue = currentCacheEqInfo.getValue();
        // Unlike gainSettingEq, this matches the cached EQ mode against each item's index instead
        // of comparing gains.
        int mode = currentCacheEqInfo.getMode();
        List<EqNewBean> list = new ArrayList<>();
        byte[] matchedValue = new byte[10];
        byte[] itemValue = new byte[10];
        boolean isMatched = false;
        boolean hasCustom = false;
        int defaultPosition = -1;
        int customPosition = -1;
        int customIndex = -1;
        int defaultIndex = -1;
        int selectedPosition = -1;
        if (!CommonUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                EqNewBean eqNewBean = new EqNewBean();
                String gain = items.get(i).getGain();
                int index = items.get(i).getIndex();
                String eqBeanName = getEqBeanName(index, this);
                if (!TextUtils.isEmpty(gain)) {
                    itemValue = HexUtils.stringToByte(gain);
                }
                // On the first item whose index equals the cached mode, a custom item whose stored
                // gains differ from the cached ones shows the cached gains and leaves isMatched
                // false, so the fallback below still runs. Any other item counts as a match. For
                // example, cached mode 2 with an item of index 2 selects that item, and its stored
                // gains drive the seek bars.
                if (!isMatched && mode == index) {
                    if (eqBeanName.equals(getResources().getString(R.string.eq_custom)) && !Arrays.equals(itemValue, targetEqValue)) {
                        itemValue = targetEqValue;
                        isMatched = false;
                    } else {
                        isMatched = true;
                    }
                    matchedValue = itemValue;
                    selectedPosition = i;
                }
                if (eqBeanName.equals(getResources().getString(R.string.eq_custom))) {
                    customPosition = i;
                    customIndex = index;
                    hasCustom = true;
                }
                if (eqBeanName.equals(getResources().getString(R.string.eq_default))) {
                    // The default item always displays the cached gains. Because itemValue carries
                    // over, a following item with an empty gain string inherits them too.
                    itemValue = targetEqValue;
                    defaultPosition = i;
                    defaultIndex = index;
                }
                eqNewBean.setName(eqBeanName);
                eqNewBean.setModel(index);
                eqNewBean.setCustom(selectedPosition == i);
                eqNewBean.setGains(itemValue);
                eqNewBean.setNameResId(getModelIconMap().get(index));
                eqNewBean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
                list.add(eqNewBean);
            }
        }
        // With no match and a custom item present, that entry gets the cached gains and its own
        // index as model. The reset button appears unless the gains are all zero.
        if (!isMatched && hasCustom) {
            binding.layoutEqHint.setVisibility(View.GONE);
            if (!Utils.isAllZeroEqValue(targetEqValue)) {
                binding.btnEqReset.setVisibility(View.VISIBLE);
            }
            EqNewBean eqNewBean = list.get(customPosition);
            list.remove(eqNewBean);
            eqNewBean.setGains(targetEqValue);
            eqNewBean.setCustom(true);
            eqNewBean.setModel(customIndex);
            list.add(customPosition, eqNewBean);
        } else if (!isMatched && !hasCustom && defaultPosition != -1) {
            EqNewBean eqNewBean = list.get(defaultPosition);
            list.remove(eqNewBean);
            eqNewBean.setGains(itemValue);
            eqNewBean.setCustom(true);
            eqNewBean.setModel(defaultIndex);
            list.add(defaultPosition, eqNewBean);
        } else {
            targetEqValue = matchedValue;
        }
        initEqList(list);
        EqNewBean eqNewBean = new EqNewBean();
        eqNewBean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        eqNewBean.setGains(targetEqValue != null ? targetEqValue : itemValue);
        gainAdapter.updateSeekBar(eqNewBean);
    }

    public static EqAdapter getEqAdapter(EqualizerActivity activity) {
        return activity.eqAdapter;
    }

    public static EqGainAdapter getGainAdapter(EqualizerActivity activity) {
        return activity.gainAdapter;
    }

    public List<EqNewBean> eqList = new ArrayList<>();

    public static EqNewBean createEqBeanFor(EqualizerActivity activity, int i, int index) {
        return activity.createEqBean(i,index);
    }

    private EqNewBean createEqBean(int i, int index) {
        EqNewBean eqNewBean;
        eqNewBean = new EqNewBean();
        eqNewBean.setModel(i);
        eqNewBean.setName(getEqBeanName(i, this));
        eqNewBean.setCustom(i == index);
        eqNewBean.setGains(getModelGainsMap().get(i));
        eqNewBean.setNameResId(getModelIconMap().get(i));
        return eqNewBean;
    }

    public static Map<Integer, Integer> getModelIconMap() {
        return modelIcons;
    }

    public static Map<Integer, byte[]> getModelGainsMap() {
        return modelGains;
    }

    /**
     * Receives events from the shared controller for as long as the activity is registered,
     * between initData and onDestroy.
     */
    public final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Connection events are ignored while ReconnectManager is reconnecting, and status 1
            // rebuilds the grid through handleConnected.
            if (ReconnectManager.getInstance().isReconnecting()) return;
            if (status == 1) {
                handleConnected(EqualizerActivity.this);
            }
        }

        @Override
        public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
            super.onEqChange(device, eqInfo);
            String currProjectName = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
            // Live EQ changes are applied only for one stored project name and config model 2. In
            // every other case the grid waits for the next requestEqInfo.
            if (!TextUtils.isEmpty(currProjectName) && currProjectName.equals("45313-27240")) {
                List<EqNewBean> list = new ArrayList<>();
                EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
                if (eqConfigBean != null && eqConfigBean.getModel() == 2) {
                    list.addAll(createModelEqBeanFor(EqualizerActivity.this, eqConfigBean, eqInfo.getMode()));
                    // Nothing is redrawn when the rebuilt list equals eqList.
                    if (!list.equals(getEqList(EqualizerActivity.this))) {
                        getEqList(EqualizerActivity.this).clear();
                        getEqList(EqualizerActivity.this).addAll(list);
                        getEqAdapter(EqualizerActivity.this).setNewData(getEqList(EqualizerActivity.this));
                        getEqAdapter(EqualizerActivity.this).notifyDataSetChanged();
                        // The entry whose model is the device mode is the selected one, as
                        // createModelEqBean marks it.
                        for (EqNewBean bean : list) {
                            // The loop does not stop at the first hit, so if several items share
                            // the device mode, the last one becomes selectedEq and drives the seek
                            // bars.
                            if (bean.getModel() == eqInfo.getMode()) {
                                setSelectedEq(EqualizerActivity.this, bean);
                                getGainAdapter(EqualizerActivity.this).updateSeekBar(bean);
                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            // Switching the active device rebuilds the grid even during reconnection, unlike
            // onConnection.
            handleConnected(EqualizerActivity.this);
        }
    };

    public static List getEqList(EqualizerActivity activity) {
        return activity.eqList;
    }

    public static EqNewBean getSelectedEq(EqualizerActivity activity) {
        return activity.selectedEq;
    }

    public static EqNewBean setSelectedEq(EqualizerActivity activity, EqNewBean selectedEq) {
        activity.selectedEq = selectedEq;
        return selectedEq;
    }

    public static List createModelEqBeanFor(EqualizerActivity activity, EqConfigBean eqConfigBean, int mode) {
        return activity.createModelEqBean(eqConfigBean, mode);
    }

    private List<EqNewBean> createModelEqBean(EqConfigBean eqConfigBean, int mode) {
        // Makes one entry per config item, with the model set to the item's index and a mark where
        // that index equals mode. Every gain string is parsed from hex, and every index must fall
        // in 0–9.
        List<EqNewBean> list = new ArrayList<>();
        for (int i = 0; i < eqConfigBean.getItems().size(); i++) {
            EqNewBean eqNewBean;
            int index = eqConfigBean.getItems().get(i).getIndex();
            final byte[] bt = HexUtils.stringToByte(eqConfigBean.getItems().get(i).getGain());
            eqNewBean = new EqNewBean();
            eqNewBean.setModel(index);
            eqNewBean.setName(getEqBeanName(index, this));
            eqNewBean.setCustom(index == mode);
            eqNewBean.setGains(bt);
            eqNewBean.setNameResId(getModelIconMap().get(index));
            list.add(eqNewBean);
        }
        return list;
    }

    private List<EqNewBean> createGainEqBean(EqConfigBean eqConfigBean, int mode) {
        // Unlike createModelEqBean, every entry carries model 6, and mode is compared with the
        // item's list position rather than its index.
        List<EqNewBean> list = new ArrayList<>();
        if (!CommonUtils.isEmpty(eqConfigBean.getItems())) {
            for (int i = 0; i < eqConfigBean.getItems().size(); i++) {
                EqNewBean eqNewBean;
                int index = eqConfigBean.getItems().get(i).getIndex();
                final byte[] bt = HexUtils.stringToByte(eqConfigBean.getItems().get(i).getGain());
                eqNewBean = new EqNewBean();
                eqNewBean.setModel(6);
                eqNewBean.setName(getEqBeanName(index, this));
                eqNewBean.setCustom(i == mode);
                eqNewBean.setGains(bt);
                eqNewBean.setNameResId(getModelIconMap().get(index));
                list.add(eqNewBean);
            }
        }
        return list;
    }

    private void handleDeviceConnected() {
        // The first request passes no callback, so the grid is rebuilt only by the second request
        // made in requestEqInfo.
        rcspController.getEqInfo(rcspController.getUsingDevice(), null);
        requestEqInfo();
    }

    public static void handleConnected(EqualizerActivity activity) {
        activity.handleDeviceConnected();
    }

    private void showWaitingDialog() {
    }

    private void dismissWaitingDialog() {
    }


    private void interceptCustomEq(boolean b) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid is rebuilt from the device and the cache on every resume, including the return
        // from CustomEqActivity.
        requestEqInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
