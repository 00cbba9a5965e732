/*
 * A template for binding-based pages. A subclass supplies getViewBinding, and onCreate then calls
 * the hooks in a fixed order, so fields are ready before views are wired and views are ready
 * before data loads.
 */
package com.velratia.sunalone.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.velratia.sunalone.R;
import com.velratia.sunalone.tools.StatusBarUtils;

/**
 * A page built on a view binding: onCreate creates the binding, then runs initVariables, sets the
 * binding's root as the content, and runs initView and initData. A page that finishes in
 * initVariables stops there.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Null until onCreate calls getViewBinding, so only the hooks that run after that call may use
     * it.
     */
    public T binding;

    public abstract T getViewBinding();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        // Runs before setContentView, so a subclass can read its intent here and call finish() to
        // abandon the page.
        initVariables();
        // Returns before setContentView, initView and initData when initVariables has finished the
        // page.
        if (isFinishing()) {
            return;
        }
        setContentView(binding.getRoot());
        initView(savedInstanceState);
        initData();
    }

    public void initVariables() {
    }

    public void initView(Bundle savedInstanceState) {
        // The Bundle form forwards to the no-argument form, so a subclass overrides whichever one
        // it needs. An override of this form that skips super never calls initView().
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Keeps the page's status_bar_height view, when it has one, below the status bar.
     */
    public void setViewMarginTop() {
        // Null when the current layout has no view with this id, which the check below treats as
        // nothing to do.
        View statusBarHeight = findViewById(R.id.status_bar_height);
        if (statusBarHeight != null) {
            StatusBarUtils.addMarginTopEqualStatusBarHeight(statusBarHeight);
        }
    }
}
