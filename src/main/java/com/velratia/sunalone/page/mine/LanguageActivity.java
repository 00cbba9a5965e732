/*
 * Lists every AppLanguage as a selectable row. On a tap, it saves the chosen language through
 * LanguageUtil and restarts the app from SplashActivity. The adapter holds string resource ids,
 * and updateLanguage maps the tapped id back to its language code.
 */
package com.velratia.sunalone.page.mine;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.page.splash.SplashActivity;
import com.velratia.sunalone.tools.LanguageUtil;

import unnamed.ActivityLanguageBinding;
import unnamed.AppLanguage;
import unnamed.LanguageAdapter;

// 语言选择
public class LanguageActivity extends BaseActivity<ActivityLanguageBinding> {

    @Override
    public ActivityLanguageBinding getViewBinding() {
        return ActivityLanguageBinding.inflate(getLayoutInflater());
    }
    @Override
    public void initView() {
        super.initView();
        LanguageUtil.setLanguage(this);
        binding.titleBar.setTitle(R.string.text_select_language,this);
        binding.titleBar.hideBottomLine();
        // Ids are collected in enum order, so adapter position i is AppLanguage.values()[i] and
        // the click handler can index this array directly.
        int[] languageArray = new int[AppLanguage.values().length];
        for (int i = 0; i < AppLanguage.values().length; i++) {
            languageArray[i] = AppLanguage.values()[i].getStringResId();
        }
        LanguageAdapter languageAdapter = new LanguageAdapter(this);
        languageAdapter.setData(languageArray);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvLanguage.setLayoutManager(layoutManager);
        binding.rvLanguage.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener((position) -> {
            updateLanguage(languageArray[position]);
        });
    }
    private void updateLanguage(int customLanguage) {
        String languageStr = null;
        // This is a reverse lookup by resource id: the first enum constant with a matching id
        // wins, and languageStr stays null if none matches.
        for (AppLanguage language : AppLanguage.values()) {
            if (customLanguage == language.getStringResId()) {
                languageStr = language.getCode();
                break;
            }
        }
        LanguageUtil.changeLanguage(this, languageStr, "");
        // 立即应用语言修改
        recreate();
        // 重启App
        Intent intent = new Intent(LanguageActivity.this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so no screen built
        // with the old locale survives; finish then closes this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void initData() {

        super.initData();

    }
}
