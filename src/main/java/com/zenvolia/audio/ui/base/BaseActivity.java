/*
 * Base for screens built on view binding. It applies the saved language to the context, inflates
 * the subclass's binding, sets it as the content view, and then calls initView, initData and
 * initListener in that order. It also tracks whether the screen is in the foreground.
 */
package com.zenvolia.audio.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.yscoco.lib.util.MultiLanguageUtils;
import com.yscoco.lib.util.SpUtil;

/**
 * Activity 基类: onCreate 中依次 getViewBinding、setContentView、initView、initData、initListener
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Uses the runtime subclass name, so logs from each screen carry their own tag.
     */
    protected String TAG = getClass().getSimpleName();
    protected VB binding;
    //本地存储
    public SpUtil spModel = SpUtil.getInstance();
    //界面是否在前台（onResume 到 onPause 之间）
    protected boolean isVisible = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 使用保存的语言
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        // binding is set here before the init hooks run, so they can rely on it being non-null.
        setContentView(binding.getRoot());
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    protected abstract VB getViewBinding();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
