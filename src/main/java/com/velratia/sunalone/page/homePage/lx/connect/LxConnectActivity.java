/*
 * Inflates the shared LxPageBinding and only sets the title of its title bar, passing this
 * activity to setTitle; it holds no connection logic or state.
 */
package com.velratia.sunalone.page.homePage.lx.connect;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;

import unnamed.LxPageBinding;

/**
 * Shown while a second-family device found nearby is being bonded; the home tab follows the
 * connection itself. The title bar's back closes it.
 */
public class LxConnectActivity extends BaseActivity<LxPageBinding> {

    @Override
    public LxPageBinding getViewBinding() {
        return LxPageBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle(R.string.connect_device, this);
    }
}
