/*
 * Base for fragments built on view binding. The binding is created in onCreateView, the three init
 * hooks run in order each time a view is created, and lazyInit runs once on the first onResume.
 * The binding is cleared when the view is destroyed, so it must not be used after that.
 */
package com.zenvolia.audio.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment 基类: onViewCreated 中依次 initView、initData、initListener；第一次 onResume 时 lazyInit
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected String TAG = getClass().getSimpleName();
    //视图销毁后为 null
    protected VB binding;
    //是否已执行懒加载
    private boolean isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewPager2 只让当前页进入 RESUMED，所以第一次显示时才懒加载
        if (!isLoaded) {
            isLoaded = true;
            lazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view be collected while the fragment lives on, such as
        // in the back stack.
        binding = null;
    }

    protected abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void lazyInit();
}
