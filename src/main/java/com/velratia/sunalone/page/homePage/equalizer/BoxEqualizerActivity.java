/*
 * Shows a speaker's five preset equalizer modes in a three-column grid with a horizontal row of
 * band sliders, and talks to the device through a BleManager built from the address passed in the
 * launching Intent. On start it registers two callbacks, sends an EQ query and arms a five-second
 * timeout; a reply cancels the timeout, marks the reported mode and loads its gains into the
 * sliders, while silence re-runs the whole query. Tapping a preset sends a set-mode command, and a
 * success reply rebuilds the list around the tapped preset. The retry Handler and its task are
 * static and shared, and are cancelled and dropped when the page is destroyed.
 */
package com.velratia.sunalone.page.homePage.equalizer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.entity.eq.EqBoxBean;
import com.velratia.sunalone.tools.EqCacheUtil;
import com.velratia.sunalone.tools.LogUtils;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityBoxEqualizerBinding;
import unnamed.BleManager;
import unnamed.EqBoxListAdapter;
import unnamed.EqSeekBarAdapter;
import unnamed.BluetoothServiceManager;
import unnamed.BluetoothViewModel;

public class BoxEqualizerActivity extends BaseActivity<ActivityBoxEqualizerBinding> {


    public static final String TAG = "EqualizerActivity";
    /**
     * How long to wait for an EQ reply before startHandler's task asks again.
     */
    public static final int REQUEST_TIMEOUT_MS = 5000;
    // 创建Handler用于定时任务
    public static Handler requestEqHandler = new Handler();
    /**
     * Keys 0 to 4 must line up across this map and the two below, because createEqBoxBean looks up
     * the same key in all three and getEqBoxBeanName uses this map's size as the valid range.
     */
    public static final Map<Integer, Integer> EQ_NAME_RES_MAP = new HashMap<Integer, Integer>() {{
        put(0, R.string.eq_normal);
        put(1, R.string.eq_rock);
        put(2, R.string.eq_pop);
        put(3, R.string.eq_classical);
        put(4, R.string.eq_jazz);
    }};
    public static final Map<Integer, Integer> EQ_ICON_RES_MAP = new HashMap<Integer, Integer>() {{
        put(0, R.mipmap.ic_eq_country);
        put(1, R.mipmap.ic_eq_rock);
        put(2, R.mipmap.ic_eq_pop);
        put(3, R.mipmap.ic_eq_classical);
        put(4, R.mipmap.ic_eq_jazz);
    }};
    public static final Map<Integer, byte[]> EQ_GAIN_MAP = new HashMap<Integer, byte[]>() {{
        put(0, EqCacheUtil.EQ_COUNTRY);
        put(1, EqCacheUtil.EQ_ROCK);
        put(2, EqCacheUtil.EQ_POP);
        put(3, EqCacheUtil.EQ_CLASSICAL);
        put(4, EqCacheUtil.EQ_JAZZ);
    }};


    public String deviceAddress;
    public BleManager eqController;
    public EqSeekBarAdapter eqSeekBarAdapter;
    public EqBoxListAdapter eqListAdapter;
    public List<EqBoxBean> eqBeans = new ArrayList<>();
    /**
     * A single final instance, so removeCallbacks in startHandler and clearHandler can find the
     * exact task that was posted.
     */
    public final RequestEqRunnable requestEqTask = new RequestEqRunnable();

    /**
     * List position of the last tapped preset; it equals the model value only because the list is
     * always built in order 0 to 4.
     */
    public int selectedModel;
    public EqBoxBean selectedBean = new EqBoxBean();

    public BluetoothViewModel viewModel;

    /**
     * Per-instance handler for the delayed status query, separate from the static retry handler.
     */
    public Handler handler = new Handler();


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initVariables() {
        super.initVariables();

        final Intent intent = getIntent();
        // Without an Intent there is no address, so the page closes instead of running with
        // nothing to control.
        if (null == intent) {
            finish();
            return;
        }
        String addr = intent.getStringExtra("key_search_device_addr");

        // An invalid or missing address leaves deviceAddress null, so initBluetooth creates no
        // controller and requestEqInfo sends nothing.
        if (BluetoothAdapter.checkBluetoothAddress(addr)) {
            deviceAddress = addr;
        }
    }

    @Override
    public void initView() {
        super.initView();

        // The flag is written false every time the view is built.
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_TRANS_STATUS", false);

        viewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);

        // The controller must exist before requestEqInfo and the delayed status query, and both
        // adapters are built before the query goes out so the reply callback can fill them.
        initBluetooth();

        initTitleBar();

        initRvList();

        initRv();

        requestEqInfo();

        // Device status is queried 1200 ms after the EQ request has been sent, when there is a
        // controller.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (eqController == null) return;
                getEqController(BoxEqualizerActivity.this).getDeviceStatus();
            }
        }, 1200);

        viewModel.setBluetoothServiceStatusCallback(new BluetoothServiceManager.StatusCallback() {
            @Override
            public void onBluetoothServiceStatus(boolean isBluetoothServiceConnected, String address) {

            }

            @Override
            public void onConnectedAddress(String address) {

            }

            @Override
            public void onDisconnected() {
                // The callback's thread is not assumed to be the UI thread, so the toast is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(getString(R.string.earbuds_dissconnect_case));
                    }
                });
            }
        });

    }


    private void initBluetooth() {
        if (TextUtils.isEmpty(deviceAddress)) return;
        eqController = BleManager.getInstance(this, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress));
    }

    private void initTitleBar() {
        binding.titleBar.setTitle(getString(R.string.home_equalizer));
        binding.titleBar.hideBottomLine();

    }


    private void initEqList(List<EqBoxBean> eqInfoList) {
        binding.emptyView.setVisibility(View.GONE);
        eqListAdapter.setNewData(eqInfoList);
        eqListAdapter.notifyDataSetChanged();
    }

    private void initRv() {
        eqSeekBarAdapter = new EqSeekBarAdapter(new ArrayList<>(), new EqSeekBarAdapter.OnAdapterListener() {
            @Override
            public void onProgress(int position, EqBoxBean item, boolean isFromUser) {
            }
        });
        binding.rvEqSeekBar.setAdapter(eqSeekBarAdapter);
        binding.rvEqSeekBar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    private void initRvList() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        binding.rvEqList.setLayoutManager(layoutManager);
        eqListAdapter = new EqBoxListAdapter(this, deviceAddress, new ArrayList<>());
        binding.rvEqList.setAdapter(eqListAdapter);
        Utils.addUnifyItemDecoration(binding.rvEqList, 3);
        // Each tap sends a six-byte command whose last byte is the tapped bean's model; the reply
        // comes back through setEQModelCallback.
        eqListAdapter.setOnItemClickListener((adapter, view, postion) -> {
                    viewModel.getMacFormBle(eqController);
                    selectedModel = postion;
                    selectedBean = eqListAdapter.getItem(postion);
                    byte[] eqData = new byte[]{(byte) 0x88, (byte) 0x88, 0X06, 0X01, 0x01, (byte) selectedBean.getModel()};
                    eqController.setEQModel(eqData);
                }

        );
    }

    @Override
    public ActivityBoxEqualizerBinding getViewBinding() {
        return ActivityBoxEqualizerBinding.inflate(getLayoutInflater());
    }

    public static String getEqBoxBeanName(int eqModelValue, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // Any value outside 0 to size minus one falls back to 0, so -1 or 7 both give the
        // eq_normal string.
        int finalEqModelValue = (eqModelValue < 0 || eqModelValue >= EQ_NAME_RES_MAP.size())
                ? 0 : eqModelValue;
        if (!EQ_NAME_RES_MAP.containsKey(finalEqModelValue)) {
            throw new IllegalArgumentException("EQ_NAME_MAP has no key: " + finalEqModelValue);
        }
        return context.getString(EQ_NAME_RES_MAP.get(finalEqModelValue));
    }


    private EqBoxBean createEqBoxBean(int model, int selectedModel) {
        EqBoxBean bean = new EqBoxBean();
        bean.setModel(model);
        bean.setName(getEqBoxBeanName(model, BoxEqualizerActivity.this));
        // The custom flag is used as the selection marker: only the bean whose model matches
        // selectedModel gets true.
        bean.setCustom(model == selectedModel);
        bean.setGains(EQ_GAIN_MAP.get(model));
        bean.setNameResId(EQ_ICON_RES_MAP.get(model));
        return bean;
    }


    /**
     * 获取耳机当前的EQ模式，并更新UI
     * Without a device address there is no controller, nothing is requested and the page stays
     * empty.
     */
    private void requestEqInfo() {
        if (eqController == null) return;
        // Reply bytes are read by position: index 5 is the status and index 6 the mode, masked to
        // 0..255, so 0x07 becomes 7 and then falls back to 0.
        eqController.setEQCallback(data -> runOnUiThread(() ->
        {
            // Any reply, even a failure, cancels the pending retry.
            clearHandler();
            //0==> 成功   1==> 失败
            if ((data[5] & 0xff) > 0) return;
            // 获取返回的模式值 并显示
            int eqModelValue = data[6] & 0xff;
            // Reported values above 4 (Jazz) are shown as mode 0.
            if (eqModelValue > 4) {
                eqModelValue = 0;
            }
            LogUtils.d(TAG, "onClick eqModelValue " + eqModelValue);
            eqBeans.clear();
            EqBoxBean bean;
            // The list is rebuilt from scratch with all five presets so the marker moves to the
            // reported mode.
            for (int i = 0; i <= 4; i++) {
                bean = createEqBoxBean(i, eqModelValue);
                eqBeans.add(bean);
            }


            binding.tvEqName.setText(getEqBoxBeanName(eqModelValue, BoxEqualizerActivity.this));
            initEqList(eqBeans);
            binding.eqContent.setVisibility(View.VISIBLE);
            // A fresh bean with the default frequencies carries the reported preset's gains to the
            // sliders.
            bean = new EqBoxBean();
            bean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
            LogUtils.d(TAG, "onClick EQ_GAIN_MAP.get(eqModelValue) " + Arrays.toString(data));
            bean.setGains(EQ_GAIN_MAP.get(eqModelValue));
            eqSeekBarAdapter.updateSeekBar(bean);
        }));

        // This callback is not wrapped in runOnUiThread, so updateEqUI posts its own work to the
        // UI thread; a nonzero status byte only shows a toast.
        eqController.setEQModelCallback(data -> {
            LogUtils.e(TAG, "onEQModelChanged status: " + Arrays.toString(data));
            if (data[5] == 0)
                updateEqUI();
            else
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(getResources().getString(R.string.settings_failed));
                    }
                });

        });
        // The timeout is armed before the query goes out so a reply can never arrive before there
        // is something to cancel.
        startHandler();
        eqController.getEQ();
    }

    /**
     * Runs when no EQ reply arrived in time; requestEqInfo re-registers both callbacks, re-arms
     * the timeout and sends the query again, so retries repeat every five seconds until a reply or
     * onDestroy.
     */
    public class RequestEqRunnable implements Runnable {
        @Override
        public void run() {
            // 重新请求EQ数据
            Log.i(TAG, "重新请求EQ数据");
            refreshEqInfo(BoxEqualizerActivity.this);
        }
    }

    public static BleManager getEqController(BoxEqualizerActivity equalizerActivity) {
        return equalizerActivity.eqController;
    }

    public static void refreshEqInfo(BoxEqualizerActivity activity) {
        activity.requestEqInfo();
    }


    /**
     * 更新UI数据
     */
    private void updateEqUI() {
        // The title uses selectedModel, while the list marker uses selectedBean's model; both come
        // from the same tap.
        runOnUiThread(() -> {
            binding.tvEqName.setText(getEqBoxBeanName(selectedModel, BoxEqualizerActivity.this));
            binding.eqHintView.setVisibility(View.GONE);
            selectedBean.setCustom(true);
            eqSeekBarAdapter.updateSeekBar(selectedBean);
            eqBeans.clear();

            for (int i = 0; i <= 4; i++) {
                EqBoxBean bean = createEqBoxBean(i, selectedBean.getModel());
                eqBeans.add(bean);
            }

            initEqList(eqBeans); // 更新主数据
            // A second five-item list is built the same way and swapped in only if equals reports
            // a difference from eqBeans.
            List<EqBoxBean> tempData = new ArrayList<>();
            for (int i = 0; i <= 4; i++) {
                tempData.add(createEqBoxBean(i, selectedBean.getModel()));
            }
            if (!tempData.equals(eqBeans)) {
                eqBeans.clear();
                eqBeans.addAll(tempData);
                eqListAdapter.setNewData(eqBeans);
                eqListAdapter.notifyDataSetChanged();
            }

        });
    }

    private void clearHandler() {

        // The static handler is null after onDestroy, so the guard avoids a NullPointerException.
        if (requestEqHandler == null) return;
        Log.i(TAG, "清除requestEqHandler");
        requestEqHandler.removeCallbacks(requestEqTask);
    }


    /**
     * Fills the page locally with mode 1 selected and its gains on the sliders, with no device
     * exchange.
     */
    private void testEqData() {
        eqBeans.clear();
        for (int i = 0; i <= 4; i++) {
            EqBoxBean bean = createEqBoxBean(i, 1);
            eqBeans.add(bean);
        }
        binding.tvEqName.setText(getEqBoxBeanName(1, BoxEqualizerActivity.this));
        initEqList(eqBeans); // 更新主数据
        EqBoxBean bean = new EqBoxBean();
        bean.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        bean.setGains(EQ_GAIN_MAP.get(1));
        eqSeekBarAdapter.updateSeekBar(bean);
    }

    private void startHandler() {
        // 确保handler不为空
        if (requestEqHandler == null) {
            requestEqHandler = new Handler();
        }
        // 移除旧的任务
        requestEqHandler.removeCallbacks(requestEqTask);
        // 设置新的5秒超时任务
        requestEqHandler.postDelayed(requestEqTask, REQUEST_TIMEOUT_MS);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling before dropping the handler keeps a pending retry from calling requestEqInfo
        // on a destroyed page.
        clearHandler();
        requestEqHandler = null;  // 确保Handler被及时回收
    }


}
