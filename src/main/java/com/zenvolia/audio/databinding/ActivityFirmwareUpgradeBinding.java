/*
 * Binds the firmware upgrade screen's nine required children to typed fields on a ConstraintLayout
 * root. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind
 * searches for each child by id in a fixed order and only builds the object when every search
 * succeeds. The first missing id ends in a NullPointerException that carries that id's resource
 * name.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenvolia.audio.R;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a RelativeLayout, so a title bar of another type under cl_title_bar fails with a
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final RelativeLayout clTitleBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDeviceImg;

    @NonNull
    public final LinearLayout llUpgradeInfo;

    @NonNull
    public final LinearProgressIndicator piUpgrade;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvFirmwareVersion;

    @NonNull
    public final TextView tvUpgrade;

    @NonNull
    public final TextView tvUpgradeTip;

    /**
     * Private; bind is the only caller, and it passes only non-null views.
     */
    private ActivityFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout clTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivDeviceImg,
            @NonNull LinearLayout llUpgradeInfo, @NonNull LinearProgressIndicator piUpgrade,
            @NonNull TextView tvDeviceName, @NonNull TextView tvFirmwareVersion, @NonNull TextView tvUpgrade,
            @NonNull TextView tvUpgradeTip) {
        this.rootView = rootView;
        this.clTitleBar = clTitleBar;
        this.ivBack = ivBack;
        this.ivDeviceImg = ivDeviceImg;
        this.llUpgradeInfo = llUpgradeInfo;
        this.piUpgrade = piUpgrade;
        this.tvDeviceName = tvDeviceName;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvUpgrade = tvUpgrade;
        this.tvUpgradeTip = tvUpgradeTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root keeps default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; the parent only lends layout params here, so
        // the returned root is the layout itself and not the parent.
        View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is assigned before each search so that, after any break, it names exactly the view
        // that was not found.
        missingId: {
            // Search order sets which name is reported: with iv_back and tv_upgrade both absent,
            // the error names iv_back.
            id = R.id.cl_title_bar;
            RelativeLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_device_img;
            ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceImg == null) {
                break missingId;
            }

            id = R.id.ll_upgrade_info;
            LinearLayout llUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUpgradeInfo == null) {
                break missingId;
            }

            id = R.id.pi_upgrade;
            LinearProgressIndicator piUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (piUpgrade == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_firmware_version;
            TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_tip;
            TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeTip == null) {
                break missingId;
            }

            // The root is cast only after all lookups, so a wrong root type shows up as a
            // ClassCastException only when every child exists.
            return new ActivityFirmwareUpgradeBinding((ConstraintLayout) rootView, clTitleBar, ivBack, ivDeviceImg,
                    llUpgradeInfo, piUpgrade, tvDeviceName, tvFirmwareVersion, tvUpgrade, tvUpgradeTip);
        }
        // Resolves the number to a readable resource name so the exception message identifies the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
