/*
 * Uses the same LxPageBinding as the connect page and sets only the gesture-settings title; it
 * reads no device data and keeps no state.
 */
package com.velratia.sunalone.page.homePage.lx.setting;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;

import unnamed.LxPageBinding;

/** The key settings entry of the second-family home page: a titled page; back closes it. */
public class LxKeySettingActivity extends BaseActivity<LxPageBinding> {

    @Override
    public LxPageBinding getViewBinding() {
        return LxPageBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle(R.string.gesture_settings, this);
    }
}
