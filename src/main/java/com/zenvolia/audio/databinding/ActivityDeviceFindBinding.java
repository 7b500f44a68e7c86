/*
 * Holds typed references to the eleven child views of the activity_device_find layout plus its
 * ConstraintLayout root. inflate inflates the layout unattached, attaches it to the parent on
 * request and passes it to bind. bind looks the views up by id in the order the fields are
 * declared. It either builds the binding or throws a NullPointerException whose message names the
 * first id it could not find.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zenvolia.audio.R;

public final class ActivityDeviceFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding keeps only the reference; checked state and listeners belong to the view.
   */
  @NonNull
  public final CheckBox cbPlay;

  @NonNull
  public final RelativeLayout clTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final ShapeLinearLayout llDeviceFind;

  @NonNull
  public final ShapeLinearLayout llNavigation;

  /**
   * Declared as the platform android.widget.Switch, so the view under sw_near_find has to be
   * assignable to that class.
   */
  @NonNull
  public final Switch swNearFind;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityDeviceFindBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPlay,
      @NonNull RelativeLayout clTitleBar, @NonNull ImageView ivBack, @NonNull ImageView ivPosition,
      @NonNull LinearLayout llControl, @NonNull ShapeLinearLayout llDeviceFind,
      @NonNull ShapeLinearLayout llNavigation, @NonNull Switch swNearFind,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDistance, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.cbPlay = cbPlay;
    this.clTitleBar = clTitleBar;
    this.ivBack = ivBack;
    this.ivPosition = ivPosition;
    this.llControl = llControl;
    this.llDeviceFind = llDeviceFind;
    this.llNavigation = llNavigation;
    this.swNearFind = swNearFind;
    this.tvDeviceName = tvDeviceName;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_device_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so when several views are missing the message names cb_play if it is among
      // them.
      id = R.id.cb_play;
      CheckBox cbPlay = ViewBindings.findChildViewById(rootView, id);
      if (cbPlay == null) {
        break missingId;
      }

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

      id = R.id.iv_position;
      ImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_device_find;
      ShapeLinearLayout llDeviceFind = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceFind == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      ShapeLinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.sw_near_find;
      Switch swNearFind = ViewBindings.findChildViewById(rootView, id);
      if (swNearFind == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type throws
      // ClassCastException even after all lookups pass.
      return new ActivityDeviceFindBinding((ConstraintLayout) rootView, cbPlay, clTitleBar, ivBack,
          ivPosition, llControl, llDeviceFind, llNavigation, swNearFind, tvDeviceName, tvDistance,
          tvLocation);
    }
    // id still holds the value set just before the failed lookup, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
