/*
 * Displays the app name, the installed version and a build label on a static about screen.
 */
package com.velratia.sunalone.page.mine;

import android.annotation.SuppressLint;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.tools.Utils;

import unnamed.ActivityAboutBinding;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    public ActivityAboutBinding getViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.text_update_app,this);
        binding.titleBar.hideBottomLine();
        binding.tvAppName.setText(getString(R.string.app_name));
        // The string from Utils.getVersion gets a "V " prefix, so 1.2.0 becomes "V 1.2.0".
        binding.tvVersion.setText("V " + Utils.getVersion(this));
        // This is a fixed literal and is not read from the build or package at run time.
        binding.tvBuildTime.setText("13202511221355");
    }

    @Override
    public void initData() {
        super.initData();
    }


}
