/*
 * Declares the typed view fields for the key setting screen on top of the data binding runtime,
 * where the other screens use plain view binding. The static methods never look views up
 * themselves: inflate passes R.layout.activity_key_setting to ViewDataBinding.inflateInternal, and
 * bind passes the view to ViewDataBinding.bind. Both return whatever binding the runtime builds
 * for that layout, cast to this type. Fields are set once in the constructor by a subclass such as
 * ActivityKeySettingBindingImpl, which resolves the views.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zenvolia.audio.R;

/**
 * Abstract; instances come from the data binding runtime, which calls a subclass constructor that
 * fills every field.
 */
public abstract class ActivityKeySettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout clTitleBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivButEar;

    @NonNull
    public final ImageView ivButEarL;

    @NonNull
    public final ImageView ivButEarR;

    @NonNull
    public final RadioButton rbBtnEarL;

    @NonNull
    public final RadioButton rbBtnEarR;

    @NonNull
    public final RadioGroup rgSelectEar;

    @NonNull
    public final ShapeLinearLayout shapeLinearLayout;

    @NonNull
    public final ShapeLinearLayout slClick;

    @NonNull
    public final ShapeLinearLayout slDoubleClick;

    @NonNull
    public final ShapeLinearLayout slLongClick;

    @NonNull
    public final ShapeLinearLayout slThreeClick;

    @NonNull
    public final TextView tvDoubleClickFun;

    @NonNull
    public final TextView tvLongPressFun;

    @NonNull
    public final TextView tvOneClickFun;

    @NonNull
    public final TextView tvThreeClickFun;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks and is handed to the
     * base class unchanged.
     */
    protected ActivityKeySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout clTitleBar, ImageView ivBack, ImageView ivButEar, ImageView ivButEarL,
            ImageView ivButEarR, RadioButton rbBtnEarL, RadioButton rbBtnEarR, RadioGroup rgSelectEar,
            ShapeLinearLayout shapeLinearLayout, ShapeLinearLayout slClick, ShapeLinearLayout slDoubleClick,
            ShapeLinearLayout slLongClick, ShapeLinearLayout slThreeClick, TextView tvDoubleClickFun,
            TextView tvLongPressFun, TextView tvOneClickFun, TextView tvThreeClickFun) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitleBar = clTitleBar;
        this.ivBack = ivBack;
        this.ivButEar = ivButEar;
        this.ivButEarL = ivButEarL;
        this.ivButEarR = ivButEarR;
        this.rbBtnEarL = rbBtnEarL;
        this.rbBtnEarR = rbBtnEarR;
        this.rgSelectEar = rgSelectEar;
        this.shapeLinearLayout = shapeLinearLayout;
        this.slClick = slClick;
        this.slDoubleClick = slDoubleClick;
        this.slLongClick = slLongClick;
        this.slThreeClick = slThreeClick;
        this.tvDoubleClickFun = tvDoubleClickFun;
        this.tvLongPressFun = tvLongPressFun;
        this.tvOneClickFun = tvOneClickFun;
        this.tvThreeClickFun = tvThreeClickFun;
    }

    @NonNull
    public static ActivityKeySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the process-wide default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityKeySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id tells the runtime which binding to create; attachToRoot is forwarded, so
        // attaching is left to the inflater here.
        return ViewDataBinding.<ActivityKeySettingBinding>inflateInternal(inflater, R.layout.activity_key_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityKeySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent and without attaching it, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityKeySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityKeySettingBinding>inflateInternal(inflater, R.layout.activity_key_setting, null, false, component);
    }

    /**
     * Unlike the other screens' bind methods, this one is not marked NonNull, and it delegates
     * with the default component.
     */
    public static ActivityKeySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityKeySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the runtime maps this layout to a subclass of this type; the layout id
        // is passed so the runtime can pick it.
        return (ActivityKeySettingBinding)bind(component, view, R.layout.activity_key_setting);
    }
}
