/*
 * Shows a horizontal strip of equalizer presets for the connected Bluetooth audio device and sends
 * the tapped preset to it. Construction inflates the layout, wires the header click that opens an
 * earphone or speaker equalizer page, and attaches the SoundAdapter. A caller must invoke
 * requestEqInfo while connected: it asks the device for its EQ, builds six built-in presets plus
 * cached custom ones, marks the one whose gains match the cached EQ, and hands the list to the
 * adapter. A tap pushes an EqInfo to the device through RCSPController, caches it on success, and
 * rebuilds the strip on the main thread with the tapped position selected.
 */
package com.velratia.sunalone.widget;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseApplication;
import com.velratia.sunalone.entity.eq.CustomEqBean;
import com.velratia.sunalone.entity.eq.EqConfigBean;
import com.velratia.sunalone.entity.eq.EqConfigItemBean;
import com.velratia.sunalone.entity.eq.EqNewBean;
import com.velratia.sunalone.page.homePage.equalizer.BoxEqualizerActivity;
import com.velratia.sunalone.page.homePage.equalizer.EqualizerActivity;
import com.velratia.sunalone.tools.CommonUtils;
import com.velratia.sunalone.tools.EqCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseItemAdapter;
import unnamed.EarphoneConstant;
import unnamed.HexUtils;
import unnamed.OnAdapterItemClickListener;
import unnamed.SoundAdapter;
import unnamed.TwsCmdUtils;

public class EqualizerView extends LinearLayout {
    private RecyclerView recyclerView;
    private SoundAdapter soundAdapter;
    private RelativeLayout clEq;
    /**
     * Holds the list last built by updateEqInfo; initEqList hands its argument to the adapter
     * without storing it here, so this stays empty until the first tap.
     */
    private List<EqNewBean> list = new ArrayList<>();
    /**
     * Item most recently tapped; it is flagged selected before being sent.
     */
    private EqNewBean eqNewInfo;
    /**
     * Gain arrays of the six built-in presets keyed by mode 0–5; a lookup for key 6 or higher
     * returns null.
     */
    private static final Map<Integer, byte[]> EQ_GAIN_MAP = new HashMap<Integer, byte[]>() {{
        put(0, EqCacheUtil.EQ_GAINS_DEFAULT);
        put(1, EqCacheUtil.EQ_GAINS_CLASSIC);
        put(2, EqCacheUtil.EQ_GAINS_POP);
        put(3, EqCacheUtil.EQ_GAINS_ROCK);
        put(4, EqCacheUtil.EQ_GAINS_JAZZ);
        put(5, EqCacheUtil.EQ_GAINS_COUNTRY);
    }};
    /**
     * Names keyed 0–9; getEqBeanName throws for any key outside this range.
     */
    private static final Map<Integer, Integer> EQ_NAME_MAP = new HashMap<Integer, Integer>() {{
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
     * Icons keyed 0–9; custom entries use key i + 6 from their list position, so the fifth custom
     * entry (i = 4, key 10) and later get null from this map.
     */
    private static final Map<Integer, Integer> EQ_IMAGE_MAP = new HashMap<Integer, Integer>() {{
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
    private Context context;
    /**
     * Bound to the main looper so the rebuild posted by updateEqInfo runs on the UI thread
     * whatever thread calls it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every constructor inflates the layout and wires the adapter and click handlers through
     * initView; the strip stays empty until requestEqInfo fills it.
     */
    public EqualizerView(Context context) {
        super(context);
        initView(context, null);

        loadData();
    }

    public EqualizerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

        loadData();
    }

    public EqualizerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

        loadData();
    }

    private void loadData() {
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's children directly under it, so
        // the lookups below search this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_equalizer, this);

        recyclerView = view.findViewById(R.id.recyclerView);

        clEq = view.findViewById(R.id.cl_eq);
        clEq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The global flag gates both pages; when it is off only a short toast is shown.
                if (EarphoneConstant.supportEqualizer) {
                    // For an SDK type that can't use TWS commands the box equalizer page opens;
                    // without device info nothing opens yet.
                    if (isCanUseTws(RCSPController.getInstance().getUsingDevice())) {
                        equalizer();
                    } else {
                        boxEqualizer();
                    }
                } else {
                    ToastUtil.showToastShort(getResources().getString(R.string.not_support_model));
                }
            }
        });
        initRvList();

    }

    private void initRvList() {
        soundAdapter = new SoundAdapter();

        // Horizontal, non-reversed layout so the presets scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(soundAdapter);
        soundAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseItemAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter's own item is changed: it is flagged selected before setEqInfo sends
                // it, and updateEqInfo later rebuilds the list from scratch.
                eqNewInfo = soundAdapter.getItem(position);
                getKeyByValue(eqNewInfo, position);
                eqNewInfo.setCustom(true);
                setEqInfo(eqNewInfo, position);
            }
        });

    }

    /**
     * Maps a bean back to a preset key by gain equality. Examples: position 0 named as the default
     * preset returns 0; gains equal to the classic preset return 1; default gains at position 3
     * return 9; gains matching no preset return 0.
     */
    private Integer getKeyByValue(EqNewBean value, int position) {
        Integer key = 0;
        if (position == 0 && value.getName().equals(getResources().getString(R.string.eq_default))) {
            return key;
        }
        for (Map.Entry<Integer, byte[]> entry : EQ_GAIN_MAP.entrySet()) {
            if (Arrays.equals(entry.getValue(), value.getGains())) {
                // Default gains seen away from position 0 count as the custom key 9 rather than
                // the default 0.
                if (Arrays.equals(EqCacheUtil.EQ_GAINS_DEFAULT, value.getGains()) && position != 0) {
                    key = 9;
                    break;
                }
                key = entry.getKey();
                break;
            }
        }
        return key;
    }

    private void defaultEqSetting() {
        // The device is queried first; the success handler then builds from the cached EqInfo
        // rather than from the callback's Boolean.
        RCSPController.getInstance().getEqInfo(RCSPController.getInstance().getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {

                EqInfo eqInfo = EqCacheUtil.getCurrentCacheEqInfo();
                byte[] defaultEq = eqInfo.getValue();

                // 当前选中项：预设为 0~5，自定义为 6 起
                int selectIndex = 0;
                // Example: cached gains equal to the pop preset give selectIndex 2; no match
                // leaves 0, which selects the default preset.
                for (int i = 0; i < 6; i++) {
                    if (Arrays.equals(defaultEq, EQ_GAIN_MAP.get(i))) {
                        selectIndex = i;
                        break;
                    }
                }
                List<CustomEqBean> customEqList = EqCacheUtil.getCustomEqList();
                // A custom match overrides a preset match: cached gains equal to the second custom
                // entry give 7 even if they also equal a preset.
                if (customEqList != null && customEqList.size() > 0) {
                    for (int i = 0; i < customEqList.size(); i++) {
                        if (Arrays.equals(defaultEq, customEqList.get(i).getValue())) {
                            selectIndex = i + 6;
                            break;
                        }
                    }
                }

                List<EqNewBean> eqlist = new ArrayList<>();

                for (int i = 0; i < 6; i++) {
                    eqlist.add(createEqBean(i, selectIndex));
                }

                // Custom entries are selected by comparing their stored mode with selectIndex, not
                // by their position in the list.
                List<CustomEqBean> customEqBeanList = EqCacheUtil.getCustomEqList();
                if (customEqBeanList != null && customEqBeanList.size() > 0) {
                    for (int i = 0; i < customEqBeanList.size(); i++) {
                        EqNewBean newBean = new EqNewBean();
                        newBean.setModel(customEqBeanList.get(i).getMode());
                        newBean.setName(customEqBeanList.get(i).getEqName());
                        newBean.setCustom(newBean.getModel() == selectIndex);
                        newBean.setMyCusEq(true);
                        newBean.setGains(customEqBeanList.get(i).getValue());
                        newBean.setNameResId(EQ_IMAGE_MAP.get(i + 6));
                        eqlist.add(newBean);
                    }
                }

                initEqList(eqlist);
            }

            // Failure leaves the strip as it was, including any loading view still shown.
            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {

            }
        });
    }

    /**
     * 创建预设均衡器的 EqNewBean 对象。
     *
     * @param index
     *         均衡器模式
     * @param indexEq
     *         当前选定的均衡器模式
     * @return 创建的 EqNewBean 对象
     */
    private EqNewBean createEqBean(int index, int indexEq) {
        EqNewBean eqNewBean = new EqNewBean();
        eqNewBean.setModel(index);
        eqNewBean.setName(getEqBeanName(index, context));
        eqNewBean.setCustom(index == indexEq);
        // Valid only for index 0–5; higher values get null gains from EQ_GAIN_MAP.
        eqNewBean.setGains(EQ_GAIN_MAP.get(index));
        eqNewBean.setNameResId(EQ_IMAGE_MAP.get(index));
        return eqNewBean;
    }

    /**
     * Resolves a mode's display name; throws IllegalArgumentException for a null context or a mode
     * outside 0–9, which aborts whichever list build called it.
     */
    public static String getEqBeanName(int eqModelValue, Context context) {
        if (context != null && EQ_NAME_MAP.containsKey(eqModelValue)) {
            return context.getString(EQ_NAME_MAP.get(eqModelValue));
        } else {
            throw new IllegalArgumentException("Unknown eqModelValue: " + eqModelValue);
        }
    }

    /**
     * 打开耳机均衡器页面，未连接设备时不进行任何操作。
     */
    private void equalizer() {
        if (RCSPController.getInstance().getUsingDevice() == null) {
            return;
        }
        Intent intent = new Intent(context, EqualizerActivity.class);
        Bundle bundle = new Bundle();
        // The earphone page is keyed by the address of the device in use.
        bundle.putString("key_search_device_addr", RCSPController.getInstance().getUsingDevice().getAddress());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开音箱均衡器页面，未连接设备时不进行任何操作。
     * Nor while the device info, which holds the EDR address, has not arrived yet.
     */
    private void boxEqualizer() {
        if (RCSPController.getInstance().getUsingDevice() == null || RCSPController.getInstance().getDeviceInfo() == null) {
            return;
        }
        Intent intent = new Intent(context, BoxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        // Unlike the earphone page, this passes the EDR address from the device info rather than
        // the connection's own address.
        bundle.putString("key_search_device_addr", RCSPController.getInstance().getDeviceInfo().getEdrAddr());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds one bean per config item, all with model 6, named and iconed by the item's index and
     * with gains decoded from its hex string; selection is by list position, so selectIndex 2
     * marks the third item. An empty item list yields an empty result.
     */
    private List<EqNewBean> createGainEqBean(EqConfigBean eqConfigBean, int selectIndex) {
        List<EqNewBean> eqNewBeanList = new ArrayList<>();
        if (!CommonUtils.isEmpty(eqConfigBean.getItems())) {
            for (int i = 0; i < eqConfigBean.getItems().size(); i++) {
                int index = eqConfigBean.getItems().get(i).getIndex();
                byte[] gain = HexUtils.stringToByte(eqConfigBean.getItems().get(i).getGain());
                EqNewBean eqNewBean = new EqNewBean();
                eqNewBean.setModel(6);
                eqNewBean.setName(getEqBeanName(index, context));
                eqNewBean.setCustom(i == selectIndex);
                eqNewBean.setGains(gain);
                eqNewBean.setNameResId(EQ_IMAGE_MAP.get(index));
                eqNewBeanList.add(eqNewBean);
            }
        }
        return eqNewBeanList;
    }

    /**
     * Same as createGainEqBean except each bean's model is the item's own index, and the item list
     * is read without an emptiness check.
     */
    private List<EqNewBean> createModelEqBean(EqConfigBean eqConfigBean, int selectIndex) {
        List<EqNewBean> eqNewBeanList = new ArrayList<>();
        for (int i = 0; i < eqConfigBean.getItems().size(); i++) {
            int index = eqConfigBean.getItems().get(i).getIndex();
            byte[] gain = HexUtils.stringToByte(eqConfigBean.getItems().get(i).getGain());
            EqNewBean eqNewBean = new EqNewBean();
            eqNewBean.setModel(index);
            eqNewBean.setName(getEqBeanName(index, context));
            eqNewBean.setCustom(i == selectIndex);
            eqNewBean.setGains(gain);
            eqNewBean.setNameResId(EQ_IMAGE_MAP.get(index));
            eqNewBeanList.add(eqNewBean);
        }
        return eqNewBeanList;
    }

    /**
     * Builds the strip from config items, selecting the item whose index equals the cached EQ
     * mode; the cached gains go onto the default-named item and, when no item matched, onto the
     * custom-named one.
     */
    private void indexSettingEq(EqConfigBean eqConfigBean) {
        List<EqConfigItemBean> eqItemBeanList = eqConfigBean.getItems();
        EqInfo eqInfo = EqCacheUtil.getCurrentCacheEqInfo();
        byte[] selectEq = eqInfo.getValue();
        int selectIndex = eqInfo.getMode();
        List<EqNewBean> eqlist = new ArrayList<>();
        boolean isCheck = false;
        boolean isCus = false;
        int customIndex = -1;
        int customModel = -1;
        int index = -1;
        int defaultIndex = -1;
        int selectDefaultIndex = -1;
        // customEq carries over between iterations: an item with an empty gain string reuses the
        // previous item's array, and after the default-named item that array is the cached gains.
        byte[] customEq = new byte[10];
        if (!CommonUtils.isEmpty(eqItemBeanList)) {
            for (int i = 0; i < eqItemBeanList.size(); i++) {
                EqNewBean bean = new EqNewBean();
                String gain = eqItemBeanList.get(i).getGain();
                int modelValue = eqItemBeanList.get(i).getIndex();
                String name = getEqBeanName(modelValue, context);
                if (!TextUtils.isEmpty(gain)) {
                    customEq = HexUtils.stringToByte(gain);
                }
                // Only the first item with the cached mode is selected. If that item is the
                // custom-named one and its stored gains differ from the cached ones, it is still
                // marked, since index is set, but matching stays open and its gains become the
                // cached value.
                if (!isCheck) {
                    if (selectIndex == modelValue) {
                        index = i;
                        isCheck = true;
                        if (name.equals(getResources().getString(R.string.eq_custom)) && !Arrays.equals(customEq, selectEq)) {
                            customEq = selectEq;
                            isCheck = false;
                        }
                    }
                }
                if (name.equals(getResources().getString(R.string.eq_custom))) {
                    customIndex = i;
                    customModel = modelValue;
                    isCus = true;
                }
                if (name.equals(getResources().getString(R.string.eq_default))) {
                    defaultIndex = i;
                    selectDefaultIndex = modelValue;
                    customEq = selectEq;
                }
                bean.setName(name);
                bean.setModel(modelValue);
                bean.setCustom(index == i);
                bean.setGains(customEq);
                bean.setNameResId(EQ_IMAGE_MAP.get(modelValue));
                bean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
                eqlist.add(bean);
            }
        }

        // Nothing matched: the custom-named item is put back at the same position with the cached
        // gains and selected. Without a custom item, the default-named one is selected instead,
        // holding whatever customEq ended the loop with.
        if (!isCheck && isCus) {
            EqNewBean eqNewBean = eqlist.get(customIndex);
            eqlist.remove(eqNewBean);
            eqNewBean.setGains(selectEq);
            eqNewBean.setCustom(true);
            eqNewBean.setModel(customModel);
            eqlist.add(customIndex, eqNewBean);
        } else if (!isCheck && !isCus) {
            if (defaultIndex != -1) {
                EqNewBean eqNewBean = eqlist.get(defaultIndex);
                eqlist.remove(eqNewBean);
                eqNewBean.setGains(customEq);
                eqNewBean.setCustom(true);
                eqNewBean.setModel(selectDefaultIndex);
                eqlist.add(defaultIndex, eqNewBean);
            }
        }
        initEqList(eqlist);
    }

    /**
     * Like indexSettingEq, but selects the first item whose decoded gains equal the cached gains,
     * gives every bean model 6, and in the fallback writes the cached gains onto the custom or
     * default item.
     */
    private void gainSettingEq(EqConfigBean eqConfigBean) {
        List<EqConfigItemBean> eqItemBeanList = eqConfigBean.getItems();
        EqInfo eqInfo = EqCacheUtil.getCurrentCacheEqInfo();
        byte[] selectEq = eqInfo.getValue();
        List<EqNewBean> eqlist = new ArrayList<>();
        boolean isCheck = false;
        boolean isCus = false;
        int customIndex = -1;
        int index = -1;
        int defaultIndex = -1;
        byte[] customEq = new byte[10];
        if (!CommonUtils.isEmpty(eqItemBeanList)) {
            for (int i = 0; i < eqItemBeanList.size(); i++) {
                EqNewBean bean = new EqNewBean();
                String gain = eqItemBeanList.get(i).getGain();
                int modelValue = eqItemBeanList.get(i).getIndex();
                String name = getEqBeanName(modelValue, context);
                if (!TextUtils.isEmpty(gain)) {
                    customEq = HexUtils.stringToByte(gain);
                }
                if (!isCheck) {
                    // Example: items with gains A, B, B and cached gains B select only the second
                    // item.
                    if (Arrays.equals(customEq, selectEq)) {
                        index = i;
                        isCheck = true;
                    }
                }
                if (name.equals(BaseApplication.getInstance().getResources().getString(R.string.eq_custom))) {
                    customIndex = i;
                    isCus = true;
                }
                if (name.equals(BaseApplication.getInstance().getResources().getString(R.string.eq_default))) {
                    defaultIndex = i;
                }
                bean.setName(name);
                bean.setModel(6);
                bean.setCustom(index == i);
                bean.setGains(customEq);
                bean.setNameResId(EQ_IMAGE_MAP.get(modelValue));
                bean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
                eqlist.add(bean);
            }
        }

        if (!isCheck && isCus) {
            EqNewBean eqNewBean = eqlist.get(customIndex);
            eqlist.remove(eqNewBean);
            eqNewBean.setGains(selectEq);
            eqNewBean.setCustom(true);
            eqlist.add(customIndex, eqNewBean);
        } else if (!isCheck && !isCus) {
            if (defaultIndex != -1) {
                EqNewBean eqNewBean = eqlist.get(defaultIndex);
                eqlist.remove(eqNewBean);
                eqNewBean.setGains(selectEq);
                eqNewBean.setCustom(true);
                eqlist.add(defaultIndex, eqNewBean);
            }
        }
        initEqList(eqlist);
    }

    private void initEqList(List<EqNewBean> list) {
        // The shared strip layout shows its loading view until the first list arrives.
        findViewById(R.id.loadingView).setVisibility(GONE);
        soundAdapter.setList(list);
    }

    /**
     * 保存自定义均衡器信息到设备中。
     *
     * @param eqInfo
     *         要保存的均衡器信息对象
     */
    private void saveCustomEqInfo(EqInfo eqInfo) {
        // While connected, the cache is written only after the device accepts the EQ; a rejection
        // shows a toast and leaves the cache unchanged.
        if (RCSPController.getInstance().isDeviceConnected()) {
            RCSPController.getInstance().configEqInfo(RCSPController.getInstance().getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                    EqCacheUtil.saveEqValue(eqInfo);
                }

                @Override
                public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                    ToastUtil.showToastShort(context.getString(R.string.save_error));
                }
            });
        } else {
            // Offline, a mode-6 EQ is also written into entry 6 of the cached preset info before
            // the value itself is saved.
            if (eqInfo.getMode() == 6) {
                EqPresetInfo eqPresetInfo = EqCacheUtil.getPresetEqInfo();
                eqPresetInfo.getEqInfos().get(6).setValue(eqInfo.getValue());
                EqCacheUtil.savePresetEqInfo(eqPresetInfo);
            }
            EqCacheUtil.saveEqValue(eqInfo);
        }
    }

    /**
     * Entry point for loading the strip; it does nothing while no device is connected, so the
     * loading view stays up.
     */
    public void requestEqInfo() {
        if (RCSPController.getInstance().isDeviceConnected()) {
            defaultEqSetting();
        }
    }

    /**
     * Turns a tapped bean into an EqInfo and sends it when connected. With config model 1 it sends
     * mode 6 with the bean's gains. With another config it sends the bean's model and the gain of
     * the first config item whose index equals that model, falling back to the bean's gains; for
     * example, model 3 and an item with index 3 send that item's decoded gain. With no config it
     * sends the bean's model and gains.
     */
    private void setEqInfo(EqNewBean info, int position) {
        if (RCSPController.getInstance().isDeviceConnected()) {
            EqConfigBean eqConfigBean = EqCacheUtil.getEqConfigBean();
            if (eqConfigBean != null) {
                if (eqConfigBean.getModel() == 1) {
                    EqInfo eqInfo = new EqInfo();
                    eqInfo.setMode(6);
                    eqInfo.setValue(info.getGains());
                    saveCustomEqInfo(eqInfo);
                } else {
                    int model = info.getModel();
                    byte[] eqValue = null;
                    for (int i = 0; i < eqConfigBean.getItems().size(); i++) {
                        if (eqConfigBean.getItems().get(i).getIndex() == model) {
                            eqValue = HexUtils.stringToByte(eqConfigBean.getItems().get(i).getGain());
                            break;
                        }
                    }
                    EqInfo eqInfo = new EqInfo();
                    eqInfo.setMode(info.getModel());
                    if (eqValue != null) {
                        eqInfo.setValue(eqValue);
                    } else {
                        eqInfo.setValue(info.getGains());
                    }
                    saveCustomEqInfo(eqInfo);
                }
            } else {
                EqInfo eqInfo = new EqInfo();
                eqInfo.setMode(info.getModel());
                eqInfo.setValue(info.getGains());
                saveCustomEqInfo(eqInfo);
            }
        }

        // Runs whether or not a device is connected, so the selection moves in the strip even when
        // nothing was sent.
        updateEqInfo(position);

    }

    /**
     * i is the tapped position, used as the selected mode: presets 0–5 are selected when their
     * index equals it, custom entries when their stored mode does. Example: tapping position 7
     * selects no preset and the custom entry whose mode is 7.
     */
    private void updateEqInfo(int i) {
        // 在主线程中更新 recyclerView
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<EqNewBean> eqNewBeanList = new ArrayList<>();
                for (int j = 0; j < 6; j++) {
                    eqNewBeanList.add(createEqBean(j, i));
                }
                List<CustomEqBean> customEqBeanList = EqCacheUtil.getCustomEqList();
                if (customEqBeanList != null && customEqBeanList.size() > 0) {
                    for (int j = 0; j < customEqBeanList.size(); j++) {
                        EqNewBean newBean = new EqNewBean();
                        newBean.setModel(customEqBeanList.get(j).getMode());
                        newBean.setName(customEqBeanList.get(j).getEqName());
                        newBean.setCustom(newBean.getModel() == i);
                        newBean.setMyCusEq(true);
                        newBean.setGains(customEqBeanList.get(j).getValue());
                        newBean.setNameResId(EQ_IMAGE_MAP.get(j + 6));
                        eqNewBeanList.add(newBean);
                    }
                }
                // The adapter is reset only when List.equals finds the rebuilt list different from
                // the one held in the field.
                if (!eqNewBeanList.equals(list)) {
                    list.clear();
                    list.addAll(eqNewBeanList);
                    soundAdapter.setList(list);
                }

            }
        });
    }


    /**
     * True only when device info exists for the device and its SDK type passes TwsCmdUtils;
     * missing device info gives false.
     */
    public boolean isCanUseTws(final BluetoothDevice bluetoothDevice) {
        return RCSPController.getInstance().getDeviceInfo(bluetoothDevice) != null && TwsCmdUtils.isCanUseTwsCmd(RCSPController.getInstance().getDeviceInfo(bluetoothDevice).getSdkType());
    }
}
