/*
 * Binds the home screen's device list, title bar and empty-state views to typed fields. The root
 * is cast to ConstraintLayout up front and also serves as the clHome field; the remaining six
 * children are looked up by id in order. inflate builds the tree, optionally attaches it, and
 * delegates to bind. Any missing child ends the lookups with a NullPointerException naming it.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolia.audio.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root, because bind passes the cast root for both rootView and clHome.
     */
    @NonNull
    public final ConstraintLayout clHome;

    @NonNull
    public final ConstraintLayout clTitleBar;

    /**
     * Typed as a FrameLayout despite the iv prefix, so the view under iv_no_device must be a
     * FrameLayout or the assignment fails with a ClassCastException.
     */
    @NonNull
    public final FrameLayout ivNoDevice;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final LinearLayout llAddDevice;

    @NonNull
    public final RecyclerView rvDeviceList;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHome,
            @NonNull ConstraintLayout clTitleBar, @NonNull FrameLayout ivNoDevice, @NonNull ImageView ivSetting,
            @NonNull LinearLayout llAddDevice, @NonNull RecyclerView rvDeviceList, @NonNull TextView textView,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.clHome = clHome;
        this.clTitleBar = clTitleBar;
        this.ivNoDevice = ivNoDevice;
        this.ivSetting = ivSetting;
        this.llAddDevice = llAddDevice;
        this.rvDeviceList = rvDeviceList;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // Attaching with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
     * ClassCastException even if children are also missing.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        ConstraintLayout clHome = (ConstraintLayout) rootView;

        // Holds the id of the current lookup so the error path can name the one that failed.
        int id;
        missingId: {
            id = R.id.cl_title_bar;
            ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_no_device;
            FrameLayout ivNoDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivNoDevice == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_add_device;
            LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (llAddDevice == null) {
                break missingId;
            }

            id = R.id.rv_device_list;
            RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceList == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // clHome is passed twice on purpose: once as the root returned by getRoot and once as
            // the public clHome field.
            return new ActivityHomeBinding(clHome, clHome, clTitleBar, ivNoDevice, ivSetting, llAddDevice, rvDeviceList,
                    textView, textView2);
        }
        // Reached only through a break, when id names the first absent child, for example
        // com.zenvolia.audio:id/rv_device_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
