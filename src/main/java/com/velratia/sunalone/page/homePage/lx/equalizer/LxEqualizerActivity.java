/*
 * Shows a Bluetooth device's equalizer as a three-column preset grid above a horizontal row of
 * gain seek bars, and sends preset or gain changes back to the device as preset EQ requests.
 * initView builds both adapters, observes the view model's device EQ setting and then sends an EQ
 * info request. Each reported setting is stored as hex in SPUtils and read back by initEqInfo,
 * which picks a list builder by the cached EqConfigBean model: 1 matches presets by gains, 2 by
 * index or gains, and anything else, or no config, uses the built-in tables. A preset tap sets
 * selectedBean and userSelected, moves the seek bars, sends the gains and rebuilds the list with
 * the tapped position flagged; finishing a seek-bar drag or pressing reset also sends gains.
 */
package com.velratia.sunalone.page.homePage.lx.equalizer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jieli.bluetooth.constant.BluetoothConstant;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.entity.eq.EqConfigBean;
import com.velratia.sunalone.entity.eq.EqConfigItemBean;
import com.velratia.sunalone.entity.eq.EqNewBean;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceModeRequest;
import unnamed.DeviceRequest;
import unnamed.EqAdapter;
import unnamed.EqInfo;
import unnamed.EqPresetItem;
import unnamed.EqPresets;
import unnamed.EqRequests;
import unnamed.EqSetting;
import unnamed.EqViewModel;
import unnamed.GainAdapter;
import unnamed.HexUtils;
import unnamed.InfoRequest;
import unnamed.ActivityLxEqualizerBinding;
import unnamed.RequestCallback;

/**
 * EQ 设置界面
 */
public class LxEqualizerActivity extends BaseActivity<ActivityLxEqualizerBinding> {
    /**
     * Set only when the intent extra passes checkBluetoothAddress, otherwise stays null;
     * setEqRecyclerView hands it to EqAdapter.
     */
    public String targetAddress;

    /**
     * Keys 0 to 8 are named presets and 9 is custom; every builder looks up item icons here by
     * model or config index.
     */
    public static final Map<Integer, Integer> eqIconResByModel = new HashMap<Integer, Integer>() {{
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
     * getEqBeanName resolves names through this map, so a model outside 0 to 9 makes it throw.
     */
    public static final Map<Integer, Integer> eqNameResByModel = new HashMap<Integer, Integer>() {{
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
     * defaultEqSetting matches device gains against keys 1 to 8 and shows key 9 for anything else;
     * getKeyByValue searches all ten entries.
     */
    public static final Map<Integer, byte[]> eqGainsByModel = new HashMap<Integer, byte[]>() {{
        put(0, EqCacheUtil.EQ_GAINS_DEFAULT);
        put(1, EqCacheUtil.EQ_GAINS_CLASSIC);
        put(2, EqCacheUtil.EQ_GAINS_POP);
        put(3, EqCacheUtil.EQ_GAINS_ROCK);
        put(4, EqCacheUtil.EQ_GAINS_JAZZ);
        put(5, EqCacheUtil.EQ_GAINS_COUNTRY);
        put(6, EqCacheUtil.EQ_GAINS_NANDIAO);
        put(7, EqCacheUtil.EQ_GAINS_GUDIAN);
        put(8, EqCacheUtil.EQ_GAINS_DIANZIYUE);
        put(9, EqCacheUtil.EQ_GAINS_CUSTOM);
    }};


    public EqViewModel eqViewModel;
    /**
     * Holds the list last applied by updateEqInfo, which compares a rebuilt list against it to
     * skip redundant adapter refreshes; initEqList does not touch it.
     */
    public List<EqNewBean> eqBeans = new ArrayList<>();
    public List<EqPresetItem> eqSettings;
    public GainAdapter gainAdapter;
    public EqAdapter presetAdapter;
    /**
     * The last tapped preset; getKeyByValue reads its name, so the click handler assigns it before
     * calling.
     */
    public EqNewBean selectedBean;
    /**
     * Latest gains reported by the device, written to SPUtils before the preset list is built.
     */
    public byte[] currentGains;
    /**
     * Becomes true on the first preset tap and is not reset here; from then on, index configs
     * ignore device reports whose mode is above 10.
     */
    public boolean userSelected = false;

    /**
     * Throws IllegalArgumentException for a null context or an unknown model such as 20, so
     * callers pass config indexes or table keys, never the custom mode value.
     */
    public static String getEqBeanName(int eqModelValue, Context context) {
        if (context != null && eqNameResByModel.containsKey(eqModelValue)) {
            // 使用资源 ID 从 strings.xml 中获取名称
            int resId = eqNameResByModel.get(eqModelValue);
            return context.getString(resId);
        } else {
            throw new IllegalArgumentException("Unknown eqModelValue: " + eqModelValue);
        }
    }

    @Override
    public ActivityLxEqualizerBinding getViewBinding() {
        return ActivityLxEqualizerBinding.inflate(getLayoutInflater());
    }

    /**
     * With no intent the screen finishes; an invalid or missing address leaves targetAddress null
     * and the screen still opens.
     */
    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        String address = intent.getStringExtra("lx_key_search_device_addr");
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            setTargetDevAddress(address);
        }
    }

    /**
     * Both adapters are created before the observer is registered, because eqSettingChanged
     * updates gainAdapter and presetAdapter; the EQ info request is sent last.
     */
    @Override
    public void initView() {
        super.initView();
        eqViewModel = new ViewModelProvider(this).get(EqViewModel.class);
        binding.topBar.setTitle(R.string.home_equalizer, this);
        binding.topBar.hideBottomLine();
        initRv();
        setEqRecyclerView();
        eqViewModel.getDeviceEqSetting().observe(this, this::eqSettingChanged);
        eqViewModel.sendRequest(new DeviceModeRequest(InfoRequest.INFO_EQ));
    }

    @SuppressLint("NewApi")
    private void eqSettingChanged(EqSetting eqSetting) {
        customEqSettings(eqSetting);
    }

    private void setTargetDevAddress(String address) {
        this.targetAddress = address;
    }


    /**
     * A null setting is ignored; otherwise the gains are persisted as hex and initEqInfo rebuilds
     * the list from the stored string.
     */
    private void customEqSettings(EqSetting eqSetting) {
        if (null != eqSetting) {
            currentGains = eqSetting.getGains();
            SPUtils.getInstance().putString("SP_KEY_GET_LX_EQ_VALUE", HexUtils.bytesToHex(currentGains, false));
            initEqInfo(eqSetting);
        }
    }

    private void customEqSettingsChanged(List<EqPresetItem> mEqSettings) {
    }

    private void initEqInfo(EqSetting eqSetting) {
        // Reads back the hex just stored, defaulting to an empty string; it is decoded with
        // stringToByte16, while config items use stringToByte, and later Arrays.equals checks need
        // equal length and content.
        String gain = SPUtils.getInstance().getString("SP_KEY_GET_LX_EQ_VALUE", "");
        byte[] gainBytes = HexUtils.stringToByte16(gain);
        EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
        if (null != eqConfigBean) {
            // Model 1 configs match presets only by gain bytes; model 2 configs match by index or
            // gains.
            if (eqConfigBean.getModel() == 1) {
                gainSettingEq(eqConfigBean, gainBytes);
            } else if (eqConfigBean.getModel() == 2) {
                byte mode = eqSetting.getMode();
                // After a user tap, a report with mode above 10, such as the custom mode 20,
                // returns without rebuilding the list or moving the seek bars.
                if (userSelected && eqSetting.getMode() > 10) {
                    return;
                }
                indexSettingEq(eqConfigBean, mode, gainBytes);
            } else {
                defaultEqSetting(gainBytes);
            }
        } else {
            defaultEqSetting(gainBytes);
        }
    }

    /**
     * 根据 子类型 选择
     */
    private void indexSettingEq(EqConfigBean eqConfigBean, int model, byte[] gainBytes) {
        List<EqConfigItemBean> items = eqConfigBean.getItems();
        List<EqNewBean> mEqNewBeans = new ArrayList<>();
        byte[] bytes = new byte[10];
        byte[] itemGains = new byte[10];
        int position = -1, defaultPosition = -1, customPosition = -1;
        boolean isMatched = false, isContainCustom = false;
        int defaultModel = -1, customModel = -1;
        for (int i = 0; i < items.size(); i++) {
            EqNewBean eqNewBean = new EqNewBean();
            String gain = items.get(i).getGain();
            int index = items.get(i).getIndex();
            String name = getEqBeanName(index, this);
            // An empty gain string keeps itemGains from the previous item, or ten zero bytes for
            // the first item, so such an item shows its predecessor's gains.
            if (!TextUtils.isEmpty(gain)) {
                itemGains = HexUtils.stringToByte(gain);
            }
            // Only the first match counts; a later item whose gains equal the device gains does
            // not replace an earlier index match.
            if (!isMatched && (model == index || Arrays.equals(itemGains, gainBytes))) {
                position = i;
                isMatched = true;
                bytes = itemGains;
            }
            // Custom and default items are recognized by comparing localized names with the string
            // resources, not by index.
            if (name.equals(getResources().getString(R.string.eq_custom))) {
                isContainCustom = true;
                customPosition = i;
                customModel = index;
            }
            if (name.equals(getResources().getString(R.string.eq_default))) {
                defaultPosition = i;
                defaultModel = index;
            }
            eqNewBean.setName(name);
            eqNewBean.setModel(index);
            // True only for the item matched in this same iteration, since position is updated
            // just above.
            eqNewBean.setCustom(position == i);
            eqNewBean.setGains(itemGains);
            eqNewBean.setNameResId(eqIconResByModel.get(index));
            eqNewBean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
            mEqNewBeans.add(eqNewBean);
        }
        // Device gains matching no preset are shown on the custom item, which is flagged and
        // becomes the selected position; the reset button appears only for non-zero gains and is
        // not hidden here.
        if (!isMatched && isContainCustom) {
            if (!Utils.isAllZeroEqValue(gainBytes)) {
                binding.btnReset.setVisibility(View.VISIBLE);
            }
            binding.layoutPreset.setVisibility(View.GONE);
            // Removing and re-inserting at the same index keeps the list order while the bean's
            // gains, flag and model are replaced.
            EqNewBean eqNewBean = mEqNewBeans.get(customPosition);
            mEqNewBeans.remove(eqNewBean);
            eqNewBean.setGains(gainBytes);
            eqNewBean.setCustom(true);
            eqNewBean.setModel(customModel);
            mEqNewBeans.add(customPosition, eqNewBean);
            bytes = gainBytes;
            position = customPosition;
        } else if (!isMatched && !isContainCustom && -1 != defaultPosition) {
            EqNewBean eqNewBean = mEqNewBeans.get(defaultPosition);
            mEqNewBeans.remove(eqNewBean);
            eqNewBean.setGains(gainBytes);
            eqNewBean.setCustom(true);
            eqNewBean.setModel(defaultModel);
            mEqNewBeans.add(defaultPosition, eqNewBean);
            bytes = gainBytes;
            position = defaultPosition;
        }
        initEqList(mEqNewBeans);
        EqInfo eqInfo = new EqInfo();
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        eqInfo.setValue(bytes != null ? bytes : itemGains);
        // The seek bars carry the selected item's model, which a gain edit sends in index configs.
        eqInfo.setMode(-1 != position ? mEqNewBeans.get(position).getModel() : model);

        gainAdapter.updateSeekBar(eqInfo);
    }

    /**
     * 根据 增益 选择
     */
    private void gainSettingEq(EqConfigBean eqConfigBean, byte[] gainBytes) {
        List<EqConfigItemBean> items = eqConfigBean.getItems();
        List<EqNewBean> mEqNewBeans = new ArrayList<>();
        byte[] bytes = new byte[10];
        byte[] itemGains = new byte[10];

        int position = -1, defaultPosition = -1, customPosition = -1;
        boolean isMatched = false, isContainCustom = false;
        for (int i = 0; i < items.size(); i++) {
            EqNewBean eqNewBean = new EqNewBean();
            String gain = items.get(i).getGain();
            int index = items.get(i).getIndex();
            String name = getEqBeanName(index, this);
            if (!TextUtils.isEmpty(gain)) {
                itemGains = HexUtils.stringToByte(gain);
            }
            if (!isMatched && Arrays.equals(itemGains, gainBytes)) {
                position = i;
                isMatched = true;
                bytes = itemGains;
            }
            if (name.equals(getResources().getString(R.string.eq_custom))) {
                isContainCustom = true;
                customPosition = i;
            }
            if (name.equals(getResources().getString(R.string.eq_default))) {
                defaultPosition = i;
            }
            eqNewBean.setName(name);
            eqNewBean.setModel(20);
            eqNewBean.setCustom(position == i);
            eqNewBean.setGains(itemGains);
            eqNewBean.setNameResId(eqIconResByModel.get(index));
            eqNewBean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
            mEqNewBeans.add(eqNewBean);
        }
        // As in indexSettingEq, unmatched gains go to the custom item, else to the default item;
        // if neither exists, nothing is flagged and the seek bars show ten zero bytes.
        if (!isMatched && isContainCustom) {
            if (!Utils.isAllZeroEqValue(gainBytes)) {
                binding.btnReset.setVisibility(View.VISIBLE);
            }
            binding.layoutPreset.setVisibility(View.GONE);
            EqNewBean eqNewBean = mEqNewBeans.get(customPosition);
            mEqNewBeans.remove(eqNewBean);
            eqNewBean.setGains(gainBytes);
            eqNewBean.setCustom(true);
            mEqNewBeans.add(customPosition, eqNewBean);
            bytes = gainBytes;
        } else if (!isMatched && !isContainCustom && -1 != defaultPosition) {
            EqNewBean eqNewBean = mEqNewBeans.get(defaultPosition);
            mEqNewBeans.remove(eqNewBean);
            eqNewBean.setGains(gainBytes);
            eqNewBean.setCustom(true);
            mEqNewBeans.add(defaultPosition, eqNewBean);
            bytes = gainBytes;
        }
        initEqList(mEqNewBeans);
        EqInfo eqInfo = new EqInfo();
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        eqInfo.setValue(bytes != null ? bytes : itemGains);
        gainAdapter.updateSeekBar(eqInfo);
    }

    /**
     * Used when there is no config or its model is neither 1 nor 2; the list holds models 1 to 9
     * from the built-in tables, so list position k-1 holds model k.
     */
    private void defaultEqSetting(byte[] gainBytes) {
        int matchingKey = -1; // 初始值，表示未找到
        // Key 0 is not compared, so gains equal to the model 0 table fall through to 9 unless some
        // key 1 to 8 holds the same bytes.
        for (int key = 1; key <= 8; key++) {
            byte[] predefinedGains = eqGainsByModel.get(key);
            if (Arrays.equals(gainBytes, predefinedGains)) {
                matchingKey = key;
                break;
            }
        }
        if (matchingKey == -1) {
            matchingKey = 9;
        }
        // Example: device gains equal to the key 2 table, with key 1 differing, give matchingKey
        // 2, so the second bean is flagged and the seek bars show that table.
        byte[] selectedGains = (matchingKey == 9) ? gainBytes : eqGainsByModel.get(matchingKey);

        int key = -1;
        // Either way the seek bars end up showing bytes equal to selectedGains; this search only
        // decides whether they come from a table entry or from the device array.
        for (Map.Entry<Integer, byte[]> entry : eqGainsByModel.entrySet()) {
            if (Arrays.equals(entry.getValue(), selectedGains)) {
                key = entry.getKey();
                break;
            }
        }
        List<EqNewBean> mEqNewBeans = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            mEqNewBeans.add(createEqBean(i, matchingKey)); // 使用 matchingKey 作为 isCustom
        }
        // Custom sits at list index 8 (matchingKey - 1) and receives the device gains in place of
        // the custom table.
        if (9 == matchingKey) {
            if (!Utils.isAllZeroEqValue(gainBytes)) {
                binding.btnReset.setVisibility(View.VISIBLE);
            }
            binding.layoutPreset.setVisibility(View.GONE);
            EqNewBean eqNewBean = mEqNewBeans.get(matchingKey - 1);
            mEqNewBeans.remove(eqNewBean);
            eqNewBean.setGains(gainBytes);
            eqNewBean.setCustom(true);
            eqNewBean.setModel(20);
            mEqNewBeans.add(matchingKey - 1, eqNewBean);
        }
        initEqList(mEqNewBeans);
        EqInfo eqInfo = new EqInfo();
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        if (key != -1) {
            eqInfo.setValue(eqGainsByModel.get(key));
        } else {
            eqInfo.setValue(gainBytes);
        }
        gainAdapter.updateSeekBar(eqInfo);
    }

    /**
     * Every bean gets model 20 whatever its preset; name, icon and gains come from the tables for
     * model, and the bean is flagged when model equals currentModel.
     */
    private EqNewBean createEqBean(int model, int currentModel) {
        EqNewBean eqNewBean = new EqNewBean();
        eqNewBean.setModel(20);
        eqNewBean.setName(getEqBeanName(model, this));
        eqNewBean.setCustom(model == currentModel);
        eqNewBean.setGains(eqGainsByModel.get(model));
        eqNewBean.setNameResId(eqIconResByModel.get(model));
        return eqNewBean;
    }


    private byte[] getCains() {
        return eqSettings.get(0).getGains();
    }

    /**
     * Only replaces the adapter's data; eqBeans keeps whatever updateEqInfo last stored.
     */
    private void initEqList(List<EqNewBean> mEqNewBeans) {
        presetAdapter.setNewData(mEqNewBeans);
        presetAdapter.notifyDataSetChanged();
    }

    private void initRv() {
        // Reacts only when isEnd is true, so intermediate drag values send nothing.
        gainAdapter = new GainAdapter(new ArrayList<>(), new GainAdapter.OnGainChangeListener() {

            @Override
            public void onLocalGainChange(int depth, EqInfo mEqInfo, boolean isEnd) {
                if (isEnd) {
                    binding.btnReset.setVisibility(View.VISIBLE);
                    EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
                    if (null != eqConfigBean) {
                        // Gain-matching configs and the no-config case send mode 20; other configs
                        // send the mode the seek bars carry, set by indexSettingEq or by the last
                        // tap.
                        if (eqConfigBean.getModel() == 1) {
                            EqInfo eqInfo = new EqInfo();
                            eqInfo.setMode(20);
                            eqInfo.setValue(mEqInfo.getValue());
                            saveCustomEqInfo(eqInfo);
                        } else {
                            EqInfo eqInfo = new EqInfo();
                            eqInfo.setMode(mEqInfo.getMode());
                            eqInfo.setValue(mEqInfo.getValue());
                            saveCustomEqInfo(eqInfo);
                        }
                    } else {
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setMode(20);
                        eqInfo.setValue(mEqInfo.getValue());
                        saveCustomEqInfo(eqInfo);
                    }
                }
            }
        });
        binding.rvLow.setAdapter(gainAdapter);
        // Gain bars scroll horizontally.
        binding.rvLow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Hidden at start; the fallback branches and finished drags show it.
        binding.btnReset.setVisibility(View.GONE);
        binding.btnReset.setOnClickListener(v -> resetEqInfo());
    }


    /**
     * Zeroes every band with the length of a fresh EqInfo's value array, updates the seek bars,
     * stores a custom preset item through the view model and sends the zero gains with mode 20,
     * whatever the config model.
     */
    private void resetEqInfo() {
        EqInfo eqInfo = new EqInfo();
        eqInfo.setMode(20);
        eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        eqInfo.setValue(new byte[eqInfo.getValue().length]);
        gainAdapter.updateSeekBar(eqInfo);
        eqViewModel.insertEqSetting(new EqPresetItem(getResources().getString(R.string.function_equalizer_preset_custom), eqInfo.getValue()));
        saveCustomEqInfo(eqInfo);
    }

    private void saveCustomEqInfo(EqInfo eqInfo) {
        // The mode is narrowed to a byte (20 stays 20); a null callback means the outcome is not
        // observed.
        sendRequestAndWaitSuccess(EqRequests.PresetEqRequest((byte) eqInfo.getMode(), eqInfo.getValue()), null);
    }

    /**
     * 将请求发送给数据处理层
     * 并等待数据处理层回复，回复请求发送状态
     */
    private void sendRequestAndWaitSuccess(@NonNull final DeviceRequest request, @Nullable final RequestCallback callback) {
        // Completion and timeout reach the caller only through callback; every caller in this
        // class passes null.
        eqViewModel.sendRequest(request, new RequestCallback() {
            @Override
            public void onComplete(boolean success) {
                if (null != callback) {
                    callback.onComplete(success);
                }
            }

            @Override
            public void onTimeout() {
                if (null != callback) {
                    callback.onTimeout();
                }
            }
        });
    }

    /**
     * Chooses the mode with the same rule as the seek-bar listener, sends the bean's gains, then
     * rebuilds the list with postion flagged.
     */
    private void setEqInfo(EqNewBean eqNewBean, int postion) {
        EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
        if (null != eqConfigBean) {
            if (eqConfigBean.getModel() == 1) {
                EqInfo eqInfo = new EqInfo();
                eqInfo.setMode(20);
                eqInfo.setValue(eqNewBean.getGains());
                saveCustomEqInfo(eqInfo);
            } else {
                EqInfo eqInfo = new EqInfo();
                eqInfo.setMode(eqNewBean.getModel());
                eqInfo.setValue(eqNewBean.getGains());
                saveCustomEqInfo(eqInfo);
            }
        } else {
            EqInfo eqInfo = new EqInfo();
            eqInfo.setMode(20);
            eqInfo.setValue(eqNewBean.getGains());
            saveCustomEqInfo(eqInfo);
        }
        updateEqInfo(postion);
    }

    /**
     * Position 0 with the default name always maps to 0. Gains equal to the default table at any
     * other position map to 9 (custom). Gains matching no table, such as a config preset's or the
     * device gains held by the custom item, map to the model whose name the item carries, else 0.
     * When several entries share gains, map iteration order decides.
     */
    private Integer getKeyByValue(byte[] targetValue, int position) {
        // Reads selectedBean, so the click handler assigns it before calling.
        if (0 == position && selectedBean.getName().equals(getResources().getString(R.string.eq_default))) {
            return 0;
        }
        for (Map.Entry<Integer, byte[]> entry : eqGainsByModel.entrySet()) {
            if (Arrays.equals(entry.getValue(), targetValue)) {
                if (Arrays.equals(EqCacheUtil.EQ_GAINS_DEFAULT, targetValue)) {
                    if (0 != position) {
                        return 9;
                    }
                }
                return entry.getKey();
            }
        }
        // Reached only when no table holds the gains; names are compared as localized strings.
        for (Map.Entry<Integer, Integer> entry : eqNameResByModel.entrySet()) {
            if (getResources().getString(entry.getValue()).equals(selectedBean.getName())) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * Presets are laid out in three vertical columns; targetAddress is whatever initVariables
     * stored, possibly null.
     */
    private void setEqRecyclerView() {
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.rvPreset.setLayoutManager(layoutManager);
        presetAdapter = new EqAdapter(this, targetAddress, new ArrayList<>());
        binding.rvPreset.setAdapter(presetAdapter);
        Utils.addUnifyItemDecoration(binding.rvPreset, 3);
        presetAdapter.setOnItemClickListener((adapter, view, postion) -> {
            userSelected = true;
            selectedBean = presetAdapter.getItem(postion);
            // Example without a config: tapping position 1 selects the model 2 bean, whose gains
            // equal table 2, so the key is 2 unless an earlier map entry holds the same bytes, and
            // tvMode shows that name.
            int key = getKeyByValue(selectedBean.getGains(), postion);
            binding.tvMode.setText(getEqBeanName(key, this));
            binding.btnReset.setVisibility(View.GONE);
            // Other items keep their flags until setEqInfo's updateEqInfo rebuilds the list.
            selectedBean.setCustom(true);
            // Tapping custom zeroes its gains before anything is sent, so the device receives flat
            // gains and the preset layout is hidden.
            if (getEqBeanName(key, this).equals(getResources().getString(R.string.eq_custom))) {
                selectedBean.setGains(new byte[10]);
                binding.layoutPreset.setVisibility(View.GONE);
            } else {
                binding.layoutPreset.setVisibility(View.VISIBLE);
            }
            EqInfo eqInfo = new EqInfo();
            eqInfo.setMode(selectedBean.getModel());
            eqInfo.setValue(selectedBean.getGains());
            eqInfo.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
            gainAdapter.updateSeekBar(eqInfo);
            // The mode is the bean's model: 20 for gain-matching or table-built lists, the config
            // index for index configs.
            sendRequestAndWaitSuccess(EqRequests.PresetEqRequest((byte) selectedBean.getModel(), selectedBean.getGains()), null);
            setEqInfo(selectedBean, postion);
        });
    }

    /**
     * The rebuild runs on the UI thread and flags the item at postion; without a config,
     * createEqBean is given postion + 1 because that list starts at model 1. The rebuilt beans
     * take config or table gains, so device gains placed on a fallback item are replaced.
     */
    private void updateEqInfo(int postion) {
        runOnUiThread(() -> {
            List<EqNewBean> mEqNewBeans = new ArrayList<>();
            EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
            if (null != eqConfigBean) {
                if (eqConfigBean.getModel() == 1) {
                    mEqNewBeans.addAll(createGainEqBean(eqConfigBean, postion));
                } else {
                    mEqNewBeans.addAll(createModelEqBean(eqConfigBean, postion));
                }
            } else {
                for (int i = 1; i <= 9; i++) {
                    mEqNewBeans.add(createEqBean(i, postion + 1));
                }
            }
            // List.equals compares element by element through EqNewBean.equals.
            if (!mEqNewBeans.equals(eqBeans)) { // 比较新旧数据是否相同
                eqBeans.clear();
                eqBeans.addAll(mEqNewBeans);
                presetAdapter.setNewData(eqBeans);
                presetAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An empty or null item list yields an empty list, which updateEqInfo may then apply to the
     * adapter.
     */
    private List<EqNewBean> createGainEqBean(EqConfigBean eqConfigBean, int postion) {
        List<EqNewBean> mEqNewBeans = new ArrayList<>();
        // Unlike gainSettingEq, each item's gain string is decoded on its own, with no carry-over
        // from the previous item.
        if (!CommonUtils.isEmpty(eqConfigBean.getItems())) {
            for (int i = 0; i < eqConfigBean.getItems().size(); i++) {
                int index = eqConfigBean.getItems().get(i).getIndex();
                byte[] gain = HexUtils.stringToByte(eqConfigBean.getItems().get(i).getGain());
                EqNewBean eqNewBean = new EqNewBean();
                eqNewBean.setModel(20);
                eqNewBean.setName(getEqBeanName(index, this));
                eqNewBean.setCustom(i == postion);
                eqNewBean.setGains(gain);
                eqNewBean.setNameResId(eqIconResByModel.get(index));
                mEqNewBeans.add(eqNewBean);
            }
        }
        return mEqNewBeans;
    }

    /**
     * Models here are the config indexes, matching what indexSettingEq assigns, so a rebuilt index
     * list keeps sending the item index as mode.
     */
    private List<EqNewBean> createModelEqBean(EqConfigBean eqConfigBean, int postion) {
        List<EqNewBean> mEqNewBeans = new ArrayList<>();
        for (int i = 0; i < eqConfigBean.getItems().size(); i++) {
            int index = eqConfigBean.getItems().get(i).getIndex();
            byte[] gain = HexUtils.stringToByte(eqConfigBean.getItems().get(i).getGain());
            EqNewBean eqNewBean = new EqNewBean();
            eqNewBean.setModel(index);
            eqNewBean.setName(getEqBeanName(index, this));
            eqNewBean.setCustom(i == postion);
            eqNewBean.setGains(gain);
            eqNewBean.setNameResId(eqIconResByModel.get(index));
            mEqNewBeans.add(eqNewBean);
        }
        return mEqNewBeans;
    }

    /**
     * Hides reset when the gains equal ten zero bytes or one of the eight PRESET_GAINS arrays, and
     * shows it for any other gains.
     */
    private void showOrGoneResetBtn(EqInfo mEqInfo) {
        byte[] zeroGains = new byte[10];
        // Arrays.toString turns each array into its element list, so the string comparisons below
        // test content, not identity.
        String gain = Arrays.toString(mEqInfo.getValue());
        if (gain.equals(Arrays.toString(zeroGains)) || gain.equals(Arrays.toString(EqPresets.PRESET_GAINS_8)) || gain.equals(Arrays.toString(EqPresets.PRESET_GAINS_7))
                || gain.equals(Arrays.toString(EqPresets.PRESET_GAINS_6)) || gain.equals(Arrays.toString(EqPresets.PRESET_GAINS_4))
                || gain.equals(Arrays.toString(EqPresets.PRESET_GAINS_5)) || gain.equals(Arrays.toString(EqPresets.PRESET_GAINS_1)) || gain.equals(Arrays.toString(EqPresets.PRESET_GAINS_3))
                || gain.equals(Arrays.toString(EqPresets.PRESET_GAINS_2))) {
            binding.btnReset.setVisibility(View.GONE);
        } else {
            binding.btnReset.setVisibility(View.VISIBLE);
        }
    }
}
