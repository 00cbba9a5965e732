/*
 * Shows the connected Bluetooth device's name and address. Once initData runs, it asks
 * RCSPController for the settings info of the device in use, and the callback fills the bound
 * views.
 */
package com.velratia.sunalone.page.mine;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;

import unnamed.ActivityDeviceInfoBinding;

public class DeviceInfoActivity extends BaseActivity<ActivityDeviceInfoBinding> {

    @Override
    public ActivityDeviceInfoBinding getViewBinding() {
        return ActivityDeviceInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.device_info,this);
        binding.titleBar.hideBottomLine();
    }

    @Override
    public void initData() {
        super.initData();
        // 获取广播数据
        RCSPController.getInstance().getDeviceSettingsInfo(RCSPController.getInstance().getUsingDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                // The address row and the MAC address row both show the same value, taken from the
                // BluetoothDevice's getAddress.
                binding.tvAddress.setText(device.getAddress());
                binding.tvMacAddress.setText(device.getAddress());
                binding.tvDeviceName.setText(message.getDeviceName());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                // On error only a short toast appears, and the three text views keep their layout
                // defaults.
                ToastUtil.showToastShort(R.string.failed_tip);
            }
        });
    }


}
