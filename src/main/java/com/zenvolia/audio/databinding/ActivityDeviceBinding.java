/*
 * Holds typed references to the views of the activity_device layout, including a nested
 * FragmentBottomSheetBinding for the view with id il_open. inflate inflates the layout unattached,
 * attaches it on request and passes it to bind. bind checks the children in a fixed order and
 * throws a NullPointerException naming the first id not found. The root is cast to
 * ConstraintLayout and also stored as clContent, so both fields refer to the same view.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zenvolia.audio.R;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, not a separate child; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RelativeLayout clTitleBar;

  @NonNull
  public final FrameLayout flOpenDialog;

  /**
   * Binding of the view found under il_open, built with FragmentBottomSheetBinding.bind, so the
   * views inside it are reached through this field.
   */
  @NonNull
  public final FragmentBottomSheetBinding ilOpen;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOpenDialog;

  @NonNull
  public final RadioButton rbBtn1;

  @NonNull
  public final RadioButton rbBtn2;

  @NonNull
  public final RadioButton rbBtn3;

  @NonNull
  public final RadioGroup rgSelect;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final ViewPager2 vpDevice;

  private ActivityDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RelativeLayout clTitleBar,
      @NonNull FrameLayout flOpenDialog, @NonNull FragmentBottomSheetBinding ilOpen,
      @NonNull ImageView ivBack, @NonNull ImageView ivOpenDialog, @NonNull RadioButton rbBtn1,
      @NonNull RadioButton rbBtn2, @NonNull RadioButton rbBtn3, @NonNull RadioGroup rgSelect,
      @NonNull ShapeLinearLayout shapeLinearLayout, @NonNull ViewPager2 vpDevice) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clTitleBar = clTitleBar;
    this.flOpenDialog = flOpenDialog;
    this.ilOpen = ilOpen;
    this.ivBack = ivBack;
    this.ivOpenDialog = ivOpenDialog;
    this.rbBtn1 = rbBtn1;
    this.rbBtn2 = rbBtn2;
    this.rbBtn3 = rbBtn3;
    this.rgSelect = rgSelect;
    this.shapeLinearLayout = shapeLinearLayout;
    this.vpDevice = vpDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards means parent only supplies layout parameters
    // here; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is taken as clContent with no lookup, so it can never be the missing id; a
      // root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_title_bar;
      RelativeLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_open_dialog;
      FrameLayout flOpenDialog = ViewBindings.findChildViewById(rootView, id);
      if (flOpenDialog == null) {
        break missingId;
      }

      id = R.id.il_open;
      // Looked up as a plain View because the binding stores a wrapper around it rather than the
      // view itself.
      View ilOpen = ViewBindings.findChildViewById(rootView, id);
      if (ilOpen == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything FragmentBottomSheetBinding.bind throws ends
      // this method before iv_back is checked.
      FragmentBottomSheetBinding binding_ilOpen = FragmentBottomSheetBinding.bind(ilOpen);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_open_dialog;
      ImageView ivOpenDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenDialog == null) {
        break missingId;
      }

      id = R.id.rb_btn_1;
      RadioButton rbBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rbBtn1 == null) {
        break missingId;
      }

      id = R.id.rb_btn_2;
      RadioButton rbBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rbBtn2 == null) {
        break missingId;
      }

      id = R.id.rb_btn_3;
      RadioButton rbBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (rbBtn3 == null) {
        break missingId;
      }

      id = R.id.rg_select;
      RadioGroup rgSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgSelect == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout;
      ShapeLinearLayout shapeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout == null) {
        break missingId;
      }

      id = R.id.vp_device;
      ViewPager2 vpDevice = ViewBindings.findChildViewById(rootView, id);
      if (vpDevice == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no public field is null.
      return new ActivityDeviceBinding((ConstraintLayout) rootView, clContent, clTitleBar,
          flOpenDialog, binding_ilOpen, ivBack, ivOpenDialog, rbBtn1, rbBtn2, rbBtn3, rgSelect,
          shapeLinearLayout, vpDevice);
    }
    // The numeric id left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
