/*
 * Only the title varies. An intent without the extra reads false, so the low-frequency title is
 * the default.
 */
package com.velratia.sunalone.page.homePage.regulation;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;

import unnamed.ActivitySoundRegulationBinding;

/**
 * The sound regulation page: high frequencies when KEY_regulation_type is true, else low ones.
 */
public class SoundRegulationActivity extends BaseActivity<ActivitySoundRegulationBinding> {

    @Override
    public ActivitySoundRegulationBinding getViewBinding() {
        return ActivitySoundRegulationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        boolean high = getIntent().getBooleanExtra("KEY_regulation_type", false);
        binding.topBar.setTitle(high ? R.string.high_frequency_regulation : R.string.low_frequency_regulation, this);
    }
}
