/*
 * Builds a gesture settings pager from the device's own key settings, giving a tab only to
 * gestures whose left or right id is not 255. initVariables keeps a valid address extra. initView
 * opens a BleManager for that address, registers the key-setting callback and then requests the
 * settings, with a MAC request posted 600 ms later. Each reply is decoded on the UI thread by
 * loadKeySetting into gestureBoxes. loadFragment then rebuilds the fragments, adapter and tab
 * titles from that list.
 */
package com.velratia.sunalone.page.homePage.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.base.BaseFragment;
import com.velratia.sunalone.entity.setting.GestureBoxBean;
import com.velratia.sunalone.tools.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BleManager;
import unnamed.BluetoothViewModel;
import unnamed.BluetoothServiceManager;
import unnamed.SleepTabPagerAdapter;
import unnamed.KeyGestureBoxBinding;

public class KeyGestureBoxActivity extends BaseActivity<KeyGestureBoxBinding> {

    /**
     * Kept in the same order as gestureBoxes. loadFragment clears it before refilling, so a later
     * reply replaces the tabs instead of adding more.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Fragment i and tab title i come from the same bean, which keeps pages and names aligned. The
     * bean's type (1-4) is passed to the fragment along with the bean.
     */
    private void loadFragment() {
        List<String> tabList = new ArrayList<>();
        fragments.clear();
        for (int i = 0; i < gestureBoxes.size(); i++) {
            fragments.add(KeyGestureBoxFragment.newInstance(gestureBoxes.get(i).getType(), gestureBoxes.get(i)));
            tabList.add(gestureBoxes.get(i).getTitle());
        }

        SleepTabPagerAdapter adapter = new SleepTabPagerAdapter(fragments, getSupportFragmentManager());
        binding.sortViewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so every tab page stays alive.
        binding.sortViewPager.setOffscreenPageLimit(fragments.size());
        binding.sortViewPager.setScroll(false);
        binding.sortViewPager.setViewTouchMode(true);
        binding.tabLayout.setViewPager(binding.sortViewPager, tabList.toArray(new String[0]));
        binding.tabLayout.setCurrentTab(0);
        binding.tabLayout.setIndicatorColor(getResources().getColor(R.color.blue_1));
        binding.tabLayout.setTextSelectColor(getResources().getColor(R.color.blue_1));
    }


    public BleManager deviceManager;
    public Handler handler = new Handler();
    public BluetoothViewModel viewModel;

    /**
     * Holds one bean per tab, in single, double, triple and long-press order. Each bean carries
     * all eight ids plus its title, type and device address.
     */
    public List<GestureBoxBean> gestureBoxes;
    public String deviceAddress;

    @Override
    public KeyGestureBoxBinding getViewBinding() {
        return KeyGestureBoxBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        // A missing intent closes the screen. An address that fails checkBluetoothAddress, null
        // included, leaves deviceAddress null, and initView then skips all device work.
        super.initVariables();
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
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(getString(R.string.see_details_gesture_settings));
        binding.titleBar.hideBottomLine();

        // Starts empty. A reply shorter than 14 bytes returns this list as it stands.
        gestureBoxes = new ArrayList<GestureBoxBean>();

        viewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!TextUtils.isEmpty(deviceAddress)) {
            // getRemoteDevice needs a valid address, which the check in initVariables guarantees
            // here.
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
            deviceManager = BleManager.getInstance(this, bluetoothDevice);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewModel.getMacFormBle(deviceManager);
                }
            }, 600);

            // Only a disconnect does anything here: it shows a short toast on the UI thread.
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
            // Registered before the getKeySetting call below. Each reply is moved to the UI thread
            // because loadFragment changes views.
            if (null != deviceManager) {
                deviceManager.setKeySettingCallback(new BleManager.KeySettingCallback() {
                    @Override
                    public void onKeySettingStatusChanged(byte[] keySettingData) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // loadKeySetting must fill gestureBoxes before loadFragment reads
                                // it; a failed reply or one with no gesture builds no tabs.
                                List<GestureBoxBean> boxes = loadKeySetting(keySettingData);
                                if (boxes != null && !boxes.isEmpty()) loadFragment();
                            }
                        });
                    }
                });
            }
            // The settings are requested only here, once per initView; onResume asks for nothing.
            deviceManager.getKeySetting();
        }
    }

    /**
     * Decodes the reply: a non-zero byte 5 returns null. Otherwise bytes 6 to 13 are left single,
     * double, triple and long press, then the same four for the right. For example, left single
     * 255 with right single 3 still gets a single-click tab, while 255 on both sides skips it. A
     * reply shorter than 14 bytes leaves the list unchanged.
     */
    private List<GestureBoxBean> loadKeySetting(byte[] keySettingData) {
        if ((keySettingData[5] & 0xFF) > 0) {
            return null;
        }

        if (keySettingData.length >= 14) {
            byte[] realData = Arrays.copyOfRange(keySettingData, 6, keySettingData.length);
            int leftOneClickValue = realData[0] & 0xFF;
            int leftDoubleClickValue = realData[1] & 0xFF;
            int leftThreeHitsValue = realData[2] & 0xFF;
            int leftLongPressValue = realData[3] & 0xFF;

            int rightOneClickValue = realData[4] & 0xFF;
            int rightDoubleClickValue = realData[5] & 0xFF;
            int rightThreeClickValue = realData[6] & 0xFF;
            int rightLongPressValue = realData[7] & 0xFF;
            // Left and right single-click ids are saved to preferences under the same keys the key
            // box screen writes.
            SPUtils.getInstance().putInt("SP_KEY_LEFT_ONE_FUNCTION", leftOneClickValue);
            SPUtils.getInstance().putInt("SP_KEY_RIGHT_ONE_FUNCTION", rightOneClickValue);

            if (gestureBoxes == null){
                gestureBoxes = new ArrayList<>();
            }
            // Cleared so each reply rebuilds the list from scratch instead of appending to the
            // tabs from an earlier reply.
            gestureBoxes.clear();
            // a gesture gets a tab unless both its left and right values are 255
            if (leftOneClickValue != 255 || rightOneClickValue != 255){
                // Every bean gets all eight ids, not just its own gesture's pair; setType (1-4)
                // marks which gesture the tab stands for.
                GestureBoxBean gestureBox = new GestureBoxBean(leftOneClickValue,
                        leftDoubleClickValue,
                        leftThreeHitsValue,
                        leftLongPressValue,
                        rightOneClickValue,
                        rightDoubleClickValue,
                        rightThreeClickValue,
                        rightLongPressValue);
                gestureBox.setTitle(getString(R.string.single_click));
                gestureBox.setType(1);
                gestureBox.setDevAddress(deviceAddress);
                gestureBoxes.add(gestureBox);
            }
            if (leftDoubleClickValue != 255 || rightDoubleClickValue != 255){
                GestureBoxBean gestureBox = new GestureBoxBean(leftOneClickValue,
                        leftDoubleClickValue,
                        leftThreeHitsValue,
                        leftLongPressValue,
                        rightOneClickValue,
                        rightDoubleClickValue,
                        rightThreeClickValue,
                        rightLongPressValue);
                gestureBox.setTitle(getString(R.string.double_click));
                gestureBox.setType(2);
                gestureBox.setDevAddress(deviceAddress);
                gestureBoxes.add(gestureBox);
            }
            if (leftThreeHitsValue != 255 || rightThreeClickValue != 255){
                GestureBoxBean gestureBox = new GestureBoxBean(leftOneClickValue,
                        leftDoubleClickValue,
                        leftThreeHitsValue,
                        leftLongPressValue,
                        rightOneClickValue,
                        rightDoubleClickValue,
                        rightThreeClickValue,
                        rightLongPressValue);
                gestureBox.setTitle(getString(R.string.three_click));
                gestureBox.setType(3);
                gestureBox.setDevAddress(deviceAddress);
                gestureBoxes.add(gestureBox);
            }

            if (leftLongPressValue != 255 || rightLongPressValue != 255){
                GestureBoxBean gestureBox = new GestureBoxBean(leftOneClickValue,
                        leftDoubleClickValue,
                        leftThreeHitsValue,
                        leftLongPressValue,
                        rightOneClickValue,
                        rightDoubleClickValue,
                        rightThreeClickValue,
                        rightLongPressValue);
                gestureBox.setTitle(getString(R.string.long_click));
                gestureBox.setType(4);
                gestureBox.setDevAddress(deviceAddress);
                gestureBoxes.add(gestureBox);
            }
        }

        // Returns the field itself, so the caller gets the same list that loadFragment then reads.
        return gestureBoxes;
    }

    @Override
    public void onResume() {
        // Nothing is re-requested on resume; the tabs change only when a key-setting reply
        // arrives.
        super.onResume();

    }


}
