/*
 * Shows a fixed four-tab pager of KeyGestureFragment pages for single, double and triple click and
 * long press. initView sets the title bar and then calls initTabView, which creates one fragment
 * per title and wires the pager and tab bar together.
 */
package com.velratia.sunalone.page.homePage.setting;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.SleepTabPagerAdapter;
import unnamed.KeyGestureBinding;

public class KeyGestureActivity extends BaseActivity<KeyGestureBinding> {
    public List<BaseFragment> fragments = new ArrayList<>();

    private void initTabView() {
        String[] TITLES = new String[]{getString(R.string.single_click), getString(R.string.double_click), getString(R.string.three_click), getString(R.string.long_click)};
        // Page types run 1 to 4 (i + 1) in the order of TITLES; for example, tab 0 is single click
        // with type 1.
        for (int i = 0; i < 4; i++) {
            fragments.add(KeyGestureFragment.newInstance(i + 1, TITLES[i]));
        }
        SleepTabPagerAdapter adapter = new SleepTabPagerAdapter(fragments, getSupportFragmentManager());
        binding.viewPager2.setAdapter(adapter);
        // The offscreen limit equals the page count, so all four pages are kept alive.
        binding.viewPager2.setOffscreenPageLimit(fragments.size());
        binding.viewPager2.setScroll(false);
        binding.viewPager2.setViewTouchMode(true);
        binding.tabLayout.setViewPager(binding.viewPager2, TITLES);
        binding.tabLayout.setCurrentTab(0);
        binding.tabLayout.setIndicatorColor(getResources().getColor(R.color.blue_1));
        binding.tabLayout.setTextSelectColor(getResources().getColor(R.color.blue_1));
    }


    @Override
    public KeyGestureBinding getViewBinding() {
        return KeyGestureBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleLayout.setTitle(getString(R.string.see_details_gesture_settings));
        binding.titleLayout.hideBottomLine();
        initTabView();
    }
}
