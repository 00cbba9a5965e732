package com.velratia.sunalone.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A page built on a view binding: onCreate creates the binding, then runs initVariables, sets the
 * binding's root as the content, and runs initView and initData. A page that finishes in
 * initVariables stops there.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;

    public abstract T getViewBinding();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        initVariables();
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
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }
}
