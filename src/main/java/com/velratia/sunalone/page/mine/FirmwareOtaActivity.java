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
        // The title uses the privacy_agreement string, not an OTA-specific one.
        binding.titleBar.setTitle(R.string.privacy_agreement,this);
        binding.titleBar.hideBottomLine();
    }

}
