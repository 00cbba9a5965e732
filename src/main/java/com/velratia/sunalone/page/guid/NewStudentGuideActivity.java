/*
 * Builds the new-user guide screen: a tab strip over a ViewPager whose pages are CommonFragment
 * instances built by GuidePagerAdapter. initView marks the guide dialog as no longer needed, then
 * fills an ordered map of TabNameMode to enabled flags from stored project type and feature flags.
 * Only enabled entries, in map order, become pages, and TabLayoutMediator labels each tab from the
 * same list so labels and pages stay aligned.
 */
package com.velratia.sunalone.page.guid;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.entity.guid.TabNameMode;
import com.velratia.sunalone.tools.LanguageUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StatusBarUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNewStudentGuideBinding;
import unnamed.GuidePagerAdapter;

public class NewStudentGuideActivity extends BaseActivity<ActivityNewStudentGuideBinding> {
    
    @Override
    public void initView() {
        super.initView();
        // 设置状态栏字体颜色为黑色
        StatusBarUtils.setStatusBarDark(this, true,false);
        // Opening the guide clears the flag, so the guide prompt is not offered again.
        SPUtils.getInstance().putBoolean("SP_KEY_SHOW_GUIDE_DIALOG", false);
        LanguageUtil.setLanguage(this);
        binding.titleBar.hideBottomLine();
        binding.titleBar.setTitle(R.string.new_student_guide, this);
        // LinkedHashMap keeps insertion order, which fixes the tab order.
        Map<TabNameMode, Boolean> map = new LinkedHashMap<>();

        boolean earPhoneAgora = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_AI", false);
        boolean earPhoneVoice = SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_VOICE_NOTES", false);
        int projectType = SPUtils.getInstance().getInt("SP_KEY_PROJECT_TYPE", 1);
        // Project type 1, also the default, puts earphone pairing and phone headset on; any other
        // type uses the glasses entries instead.
        if (projectType == 1) {
            map.put(TabNameMode.EARPHONE_PAIR, true);
            map.put(TabNameMode.GLASSES_PAIR, false);
        } else {
            map.put(TabNameMode.GLASSES_PAIR, true);
            map.put(TabNameMode.EARPHONE_PAIR, false);
        }
        // AI dialog and voice notes appear only when their stored support flags are true; both
        // default to false.
        map.put(TabNameMode.AI_DIALOG, earPhoneAgora);
        map.put(TabNameMode.FREEDOM_TALK, true);
        map.put(TabNameMode.TRANSLATOR, true);
        if (projectType == 1) {
            map.put(TabNameMode.PHONE_HEADSET, true);
            map.put(TabNameMode.GLASSES_HEADSET, false);
        } else {
            map.put(TabNameMode.PHONE_HEADSET, false);
            map.put(TabNameMode.GLASSES_HEADSET, true);
        }
        map.put(TabNameMode.DUAL_EAR, true);
        map.put(TabNameMode.VOICE_NOTE, earPhoneVoice);

        TabNameMode[] tabNameModes = TabNameMode.getTabNameModes(map);
        // 添加标签
        for (TabNameMode tabNameMode : tabNameModes) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            TextView tabText = customView.findViewById(R.id.tab_text);

            tabText.setText(getString(tabNameMode.getDescription()));
            tab.setCustomView(customView);
            binding.tabLayout.addTab(tab);
        }

        List<TabNameMode> tabNameModeList = new ArrayList<>();
        // Example: type 2 with both feature flags false gives GLASSES_PAIR, FREEDOM_TALK,
        // TRANSLATOR, GLASSES_HEADSET, DUAL_EAR, five pages.
        for (Map.Entry<TabNameMode, Boolean> entry : map.entrySet()) {
            boolean value = entry.getValue();
            if (value) {
                TabNameMode key = entry.getKey();
                tabNameModeList.add(key);
            }
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, tabNameModeList);
        binding.viewPager.setAdapter(adapter);

        // Auto-refresh and smooth scroll are off; each tab gets the custom layout with text from
        // the page at the same position.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,false,false, (tab, position) -> {
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            TextView tabText = customView.findViewById(R.id.tab_text);
            tabText.setText(getString(tabNameModeList.get(position).getDescription()));
            tab.setCustomView(customView);
        }).attach();
    }

    @Override
    public ActivityNewStudentGuideBinding getViewBinding() {
        return ActivityNewStudentGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
