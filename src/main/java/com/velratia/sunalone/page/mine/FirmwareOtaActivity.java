/*
 * Shows a firmware-update screen whose title bar is set up in initView; no data is loaded and no
 * click handling is attached here.
 */
package com.velratia.sunalone.page.mine;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;

import unnamed.ActivityFirmwareOtaBinding;

public class FirmwareOtaActivity extends BaseActivity<ActivityFirmwareOtaBinding> {

    @Override
    public ActivityFirmwareOtaBinding getViewBinding() {
        return ActivityFirmwareOtaBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.firmware_update,this);
        binding.titleBar.hideBottomLine();
    }

}
