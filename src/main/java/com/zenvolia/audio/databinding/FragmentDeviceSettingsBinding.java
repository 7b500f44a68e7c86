/*
 * Binds the twelve required child views of the fragment_device_settings layout under a
 * ConstraintLayout root: seven ShapeLinearLayout rows, one Switch and four TextViews. The inflate
 * methods build the view tree from the layout resource and pass its root to bind, which can also
 * be called on an existing root. bind checks the ids in declaration order and constructs the
 * binding only if all of them are present. Otherwise it throws a NullPointerException naming the
 * first missing id. The references are final once the private constructor has stored them.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zenvolia.audio.R;

public final class FragmentDeviceSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the view passed in to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeLinearLayout comes from the com.hjq.shape library. The view with id sl_device_reset must
   * be that class or a subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final ShapeLinearLayout slDeviceReset;

  @NonNull
  public final ShapeLinearLayout slEditName;

  @NonNull
  public final ShapeLinearLayout slKeySetting;

  @NonNull
  public final ShapeLinearLayout slModeSelect;

  @NonNull
  public final ShapeLinearLayout slPowerOff;

  @NonNull
  public final ShapeLinearLayout slUpdate;

  @NonNull
  public final ShapeLinearLayout slUserGuide;

  /**
   * Typed as the framework android.widget.Switch, so the view with id sw_auto_pop must be
   * compatible with that class.
   */
  @NonNull
  public final Switch swAutoPop;

  @NonNull
  public final TextView tvCloseTime;

  /**
   * Resolved from R.id.tv_device_name inside this layout's tree. FragmentDeviceHomeBinding uses
   * the same id name, but each binding only sees the views under its own root.
   */
  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvMode;

  /**
   * Private; only bind calls it, after every argument has been checked against null.
   */
  private FragmentDeviceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout slDeviceReset, @NonNull ShapeLinearLayout slEditName,
      @NonNull ShapeLinearLayout slKeySetting, @NonNull ShapeLinearLayout slModeSelect,
      @NonNull ShapeLinearLayout slPowerOff, @NonNull ShapeLinearLayout slUpdate,
      @NonNull ShapeLinearLayout slUserGuide, @NonNull Switch swAutoPop,
      @NonNull TextView tvCloseTime, @NonNull TextView tvDeviceName,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.slDeviceReset = slDeviceReset;
    this.slEditName = slEditName;
    this.slKeySetting = slKeySetting;
    this.slModeSelect = slModeSelect;
    this.slPowerOff = slPowerOff;
    this.slUpdate = slUpdate;
    this.slUserGuide = slUserGuide;
    this.swAutoPop = swAutoPop;
    this.tvCloseTime = tvCloseTime;
    this.tvDeviceName = tvDeviceName;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent. parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_device_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // A failed lookup breaks out with id set to the id just checked. Only the return at the end of
    // the block skips the throw.
    missingId: {
      // Checked first, so sl_device_reset is the name reported whenever it is among the missing
      // views.
      id = R.id.sl_device_reset;
      ShapeLinearLayout slDeviceReset = ViewBindings.findChildViewById(rootView, id);
      if (slDeviceReset == null) {
        break missingId;
      }

      id = R.id.sl_edit_name;
      ShapeLinearLayout slEditName = ViewBindings.findChildViewById(rootView, id);
      if (slEditName == null) {
        break missingId;
      }

      id = R.id.sl_key_setting;
      ShapeLinearLayout slKeySetting = ViewBindings.findChildViewById(rootView, id);
      if (slKeySetting == null) {
        break missingId;
      }

      id = R.id.sl_mode_select;
      ShapeLinearLayout slModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (slModeSelect == null) {
        break missingId;
      }

      id = R.id.sl_power_off;
      ShapeLinearLayout slPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (slPowerOff == null) {
        break missingId;
      }

      id = R.id.sl_update;
      ShapeLinearLayout slUpdate = ViewBindings.findChildViewById(rootView, id);
      if (slUpdate == null) {
        break missingId;
      }

      id = R.id.sl_user_guide;
      ShapeLinearLayout slUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (slUserGuide == null) {
        break missingId;
      }

      // Read as android.widget.Switch. A different widget class with this id causes a
      // ClassCastException here rather than the missing-view exception.
      id = R.id.sw_auto_pop;
      Switch swAutoPop = ViewBindings.findChildViewById(rootView, id);
      if (swAutoPop == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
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

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null. The cast fails if the root given to
      // bind is not a ConstraintLayout.
      return new FragmentDeviceSettingsBinding((ConstraintLayout) rootView, slDeviceReset, slEditName,
          slKeySetting, slModeSelect, slPowerOff, slUpdate, slUserGuide, swAutoPop, tvCloseTime,
          tvDeviceName, tvFirmwareVersion, tvMode);
    }
    // For example "com.zenvolia.audio:id/tv_mode" when tv_mode is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
