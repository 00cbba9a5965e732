/*
 * Shows five equalizer presets for the connected device in a horizontal list, and opens a detailed
 * equalizer screen when its entry area is tapped. The constructors inflate the layout and set up
 * the list adapter. requestEqInfo then resolves a BleManager from the device's EDR address,
 * registers two callbacks and asks the device for its current preset. The reply fills the list
 * with the reported preset marked. A tap sends a six-byte command with the chosen model: a success
 * reply rebuilds the list around that model, and a failure reply shows a toast.
 */
package com.velratia.sunalone.widget;

import android.bluetooth.BluetoothAdapter;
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

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.eq.EqBoxBean;
import com.velratia.sunalone.entity.eq.EqNewBean;
import com.velratia.sunalone.page.homePage.equalizer.BoxEqualizerActivity;
import com.velratia.sunalone.page.homePage.equalizer.EqualizerActivity;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.tools.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseItemAdapter;
import unnamed.BleManager;
import unnamed.EarphoneConstant;
import unnamed.MainThreadUtils;
import unnamed.OnAdapterItemClickListener;
import unnamed.SoundBoxAdapter;
import unnamed.TwsCmdUtils;

/**
 * 均衡器
 */
public class EqualizerBoxView extends LinearLayout {
    private static final String TAG = "EqualizerBoxView";
    /**
     * Model index 0–4 to name string resource; getEqBoxBeanName clamps against this map's size, so
     * its keys must stay contiguous from 0.
     */
    private static final Map<Integer, Integer> EQ_NAME_MAP = new HashMap<Integer, Integer>() {{
        put(0, R.string.eq_normal);
        put(1, R.string.eq_rock);
        put(2, R.string.eq_pop);
        put(3, R.string.eq_classical);
        put(4, R.string.eq_jazz);
    }};

    /**
     * Model index to image resource, stored on each bean through setNameResId in createEqBoxBean.
     */
    private static final Map<Integer, Integer> EQ_IMAGE_MAP = new HashMap<Integer, Integer>() {{
        put(0, R.mipmap.ic_eq_country);
        put(1, R.mipmap.ic_eq_rock);
        put(2, R.mipmap.ic_eq_pop);
        put(3, R.mipmap.ic_eq_classical);
        put(4, R.mipmap.ic_eq_jazz);
    }};

    /**
     * Model index to the gain array attached to each bean; the same 0–4 indices as the two maps
     * above.
     */
    private static final Map<Integer, byte[]> EQ_GAIN_MAP = new HashMap<Integer, byte[]>() {{
        put(0, EqCacheUtil.EQ_COUNTRY);
        put(1, EqCacheUtil.EQ_ROCK);
        put(2, EqCacheUtil.EQ_POP);
        put(3, EqCacheUtil.EQ_CLASSICAL);
        put(4, EqCacheUtil.EQ_JAZZ);
    }};
    /**
     * One list reused by both callbacks: cleared, refilled with five beans and handed to the
     * adapter each time.
     */
    private List<EqBoxBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private Context context;
    private int currentPosition;
    private SoundBoxAdapter soundBoxAdapter;
    private RelativeLayout clEq;

    Handler handler = new Handler(Looper.getMainLooper());

    private EqNewBean eqNewInfo;
    /**
     * The bean of the last tapped item; updateEqUI reads its model to decide which preset to mark
     * once the device confirms the change.
     */
    private EqBoxBean eqBoxInfo = new EqBoxBean();

    private BleManager bleManager;

    public EqualizerBoxView(Context context) {
        super(context);
        initView(context, null);
        loadData();
    }

    public EqualizerBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        loadData();
    }

    public EqualizerBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
        loadData();
    }

    /**
     * 进入均衡器
     */
    private void boxEqualizer() {
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        // The EDR address below comes from the device info, which may not have arrived yet.
        if (device == null || RCSPController.getInstance().getDeviceInfo() == null) return;
        Intent intent = new Intent(context, BoxEqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", RCSPController.getInstance().getDeviceInfo().getEdrAddr());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds one preset entry and marks it selected through setCustom when it is the current
     * model, e.g. model 2 with currentModel 2 gives true, while the other four entries get false.
     */
    private EqBoxBean createEqBoxBean(int model, int currentModel) {
        EqBoxBean bean = new EqBoxBean();
        bean.setModel(model);
        bean.setName(getEqBoxBeanName(model, getContext()));
        bean.setCustom(model == currentModel);
        bean.setGains(EQ_GAIN_MAP.get(model));
        bean.setNameResId(EQ_IMAGE_MAP.get(model));
        return bean;
    }

    /**
     * 跳转到均衡器
     */
    private void equalizer() {
        // Unlike boxEqualizer, this path passes the using device's own address and does not need
        // device info.
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        if (device == null) return;
        Intent intent = new Intent(context, EqualizerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_search_device_addr", RCSPController.getInstance().getUsingDevice().getAddress());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Any value outside 0 to size-1 falls back to 0, e.g. -1 or 7 both return the eq_normal text.
     * The missing-key exception can then only be reached if the map stops holding every key in
     * that range.
     */
    public static String getEqBoxBeanName(int eqModelValue, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // 如果 eqModelValue 不在有效范围内，则默认为 EQ_COUNTRY
        if (eqModelValue < 0 || eqModelValue >= EQ_NAME_MAP.size()) {
            eqModelValue = 0;
        }
        // 从 EQ_NAME_MAP 获取资源 ID
        if (EQ_NAME_MAP.containsKey(eqModelValue)) {
            int resourceId = EQ_NAME_MAP.get(eqModelValue);
            return context.getString(resourceId);
        } else {
            throw new IllegalArgumentException("EQ_NAME_MAP has no key: " + eqModelValue);
        }
    }

    /**
     * 初始化蓝牙设备
     */
    private void initBluetooth() {
        // Without device info or an EDR address bleManager is left as it was, which may still be null.
        if (RCSPController.getInstance().getDeviceInfo() == null || TextUtils.isEmpty(RCSPController.getInstance().getDeviceInfo().getEdrAddr())) {
            return;
        }
        // The device is rebuilt from the EDR address in the device info rather than taken from
        // getUsingDevice.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(RCSPController.getInstance().getDeviceInfo().getEdrAddr());//获取当前使用中的设备
        bleManager = BleManager.getInstance(getContext(), device);
    }

    /**
     * 初始化均衡器列表
     *
     * @param list 均衡器列表
     */
    private void initEqList(List<EqBoxBean> list) {
        // Hides the loading indicator as soon as any list arrives, whether from the initial query
        // or a confirmed change.
        loadingView.setVisibility(GONE);
        soundBoxAdapter.setList(list);
    }

    private void initRvList() {
        soundBoxAdapter = new SoundBoxAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(soundBoxAdapter);
        soundBoxAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseItemAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                currentPosition = position;
                // Kept so that updateEqUI can mark this model once the device confirms the change.
                eqBoxInfo = soundBoxAdapter.getItem(position);
                // The model is cast into the last byte, e.g. model 3 gives {0x88, 0x88, 0x06,
                // 0x01, 0x01, 0x03}.
                byte[] param = new byte[]{
                        (byte) 0x88, (byte) 0x88,//指令特征码
                        (byte) 0x06,//0x06 为app方设置耳机模式参数
                        (byte) 0x01,//方向(0x01为APP到设备)
                        (byte) 0x01,//参数长度(占用字节数)
                        (byte) eqBoxInfo.getModel()//参数值
                };
                bleManager.setEQModel(param);
            }
        });
    }

    /**
     * 初始化试图
     *
     * @param context 上下文
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_equalizer, this);
        recyclerView = view.findViewById(R.id.recyclerView);
        loadingView = view.findViewById(R.id.loadingView);
        clEq = view.findViewById(R.id.cl_eq);
        clEq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag gates both equalizer screens before any device check.
                if (!EarphoneConstant.supportEqualizer) {
                    ToastUtil.showToastShort(getResources().getString(R.string.not_support_model));
                    return;
                }
                // Devices whose SDK type supports TWS commands open EqualizerActivity. All other
                // devices open BoxEqualizerActivity once their device info is in.
                if (isCanUseTws(RCSPController.getInstance().getUsingDevice())) {
                    equalizer();
                } else {
                    boxEqualizer();
                }
            }
        });
    }

    private void loadData() {
        // Bluetooth is set up by requestEqInfo; the list fills, and taps send, only after that.
        initRvList();
    }

    private void setEqCallBack() {
        // The call that follows needs a non-null bleManager; requestEqInfo checks for that before
        // calling here.
        if (bleManager == null) {
            initBluetooth();
        }
        // A reply is used only when byte 5, read unsigned, is zero; byte 6 holds the current
        // model.
        bleManager.setEQCallback((eqData) -> {
            // The list and adapter are only touched inside a runnable posted to the main thread.
            MainThreadUtils.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if ((eqData[5] & 0xff) > 0) {
                        return;
                    }
                    int eqModelValue = eqData[6] & 0xff;
                    // Unknown models are shown as preset 0, e.g. a reported 9 marks the first
                    // entry.
                    if(eqModelValue > 4) eqModelValue = 0;
                    LogUtils.d(TAG,"onClick eqModelValue " + eqModelValue);
                    list.clear();

                    for (int i = 0; i <= 4; i++) {
                        EqBoxBean bean = createEqBoxBean(i, eqModelValue);
                        list.add(bean);
                    }
                    initEqList(list);
                }
            });
        });

        // Reply to the command sent on tap; byte 5 is the status, and zero means the device
        // accepted the model.
        bleManager.setEQModelCallback((eqModelData) -> {
            LogUtils.e(TAG, "onEQModelChanged status: " + Arrays.toString(eqModelData));
            if (eqModelData[5] == 0) {
                updateEqUI();
            } else {
                MainThreadUtils.postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(getResources().getString(R.string.settings_failed));
                    }
                });
            }
        });
    }

    /**
     * Rebuilds all five entries with the model from the last tap marked, on the main thread. The
     * list is then built a second time and handed to the adapter again only when it differs from
     * the first build.
     */
    private void updateEqUI() {
        MainThreadUtils.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                eqBoxInfo.setCustom(true);
                list.clear();
                for (int i = 0; i <= 4; i++) {
                    EqBoxBean bean = createEqBoxBean(i, eqBoxInfo.getModel());
                    list.add(bean);
                }
                initEqList(list);

                List<EqBoxBean> tempList = new ArrayList<>();
                for (int i = 0; i <= 4; i++) {
                    tempList.add(createEqBoxBean(i, eqBoxInfo.getModel()));
                }
                if (!tempList.equals(list)) {
                    list.clear();
                    list.addAll(tempList);
                    initEqList(list);
                }
            }
        });
    }

    /**
     * Returns false when no device info exists for the device, so such devices take the
     * boxEqualizer path.
     */
    public boolean isCanUseTws(BluetoothDevice device) {
        return (RCSPController.getInstance().getDeviceInfo(device) != null
                && TwsCmdUtils.isCanUseTwsCmd(RCSPController.getInstance().getDeviceInfo(device).getSdkType()));
    }

    /**
     * Public entry that starts loading. If no device info or EDR address is available yet,
     * bleManager stays null and this returns without querying. Each call registers the callbacks
     * again before getEQ, and the getEQ reply is what fills the list.
     */
    public void requestEqInfo() {
        if (bleManager == null) {
            initBluetooth();
        }
        if (bleManager == null) return;
        setEqCallBack();
        bleManager.getEQ();
    }
}
