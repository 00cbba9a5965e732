/*
 * Offers three theme choices in a list and applies the picked one to the whole app. The choice is
 * stored in SPUtils under THEMES_NEW and set as AppCompatDelegate's default night mode, and then
 * the app restarts from SplashActivity. themeValues serves both as the adapter data and as the
 * lookup table for clicks.
 */
package com.velratia.sunalone.page.mine;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.page.splash.SplashActivity;
import com.velratia.sunalone.tools.SPUtils;

import unnamed.ActivityThemeBinding;
import unnamed.ThemeAdapter;

public class ThemeActivity extends BaseActivity<ActivityThemeBinding> {


    // 主题选择
    public int[] themeValues = {
            R.string.is_follow_system,
            R.string.theme_light,
            R.string.theme_dark
    };

    @Override
    public ActivityThemeBinding getViewBinding() {
        return ActivityThemeBinding.inflate(getLayoutInflater());
    }


    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.title_theme,this);
        binding.titleBar.hideBottomLine();
        ThemeAdapter themeAdapter = new ThemeAdapter(this);
        // The adapter gets resource ids, so a click position indexes themeValues to recover the
        // chosen id.
        themeAdapter.setData(themeValues);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvTheme.setLayoutManager(layoutManager);
        binding.rvTheme.setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener((position) -> {
            updateTheme(themeValues[position]);
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Any id other than theme_light or theme_dark, including is_follow_system, falls into the
     * follow-system branch and stores "isFollowSys".
     */
    private void updateTheme(int customTheme) {
        if (customTheme == R.string.theme_light) {
            SPUtils.getInstance().putString("THEMES_NEW","light");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (customTheme == R.string.theme_dark) {
            SPUtils.getInstance().putString("THEMES_NEW","dark");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            SPUtils.getInstance().putString("THEMES_NEW","isFollowSys");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        // 立即应用主题修改
        recreate();
        // 重启App
        Intent intent = new Intent(ThemeActivity.this, SplashActivity.class);
        // Clearing the task leaves SplashActivity as the only screen, so every later screen is
        // created under the new night mode.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
    }
}
