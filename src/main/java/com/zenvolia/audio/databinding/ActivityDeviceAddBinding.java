/*
 * Holds typed references to the views of the activity_device_add layout. inflate inflates the
 * layout unattached, adds it to the parent on request, then hands it to bind. bind looks up six
 * children by id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find. The root is cast to ConstraintLayout, so the layout's
 * root has to be one.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvolia.audio.R;

public final class ActivityDeviceAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitleBar;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView ivScanDevice;

  @NonNull
  public final RecyclerView rvScanDeviceList;

  @NonNull
  public final TextView tvScanningDevice;

  private ActivityDeviceAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitleBar, @NonNull ImageView imageView3,
      @NonNull ImageView ivBack, @NonNull LottieAnimationView ivScanDevice,
      @NonNull RecyclerView rvScanDeviceList, @NonNull TextView tvScanningDevice) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.imageView3 = imageView3;
    this.ivBack = ivBack;
    this.ivScanDevice = ivScanDevice;
    this.rvScanDeviceList = rvScanDeviceList;
    this.tvScanningDevice = tvScanningDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets parent supply layout parameters while
    // attaching is done here; attachToParent true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_title_bar;
      RelativeLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan_device;
      LottieAnimationView ivScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivScanDevice == null) {
        break missingId;
      }

      id = R.id.rv_scan_device_list;
      RecyclerView rvScanDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvScanDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_scanning_device;
      TextView tvScanningDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningDevice == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so no public field of the binding holds
      // null.
      return new ActivityDeviceAddBinding((ConstraintLayout) rootView, clTitleBar, imageView3,
          ivBack, ivScanDevice, rvScanDeviceList, tvScanningDevice);
    }
    // getResourceName gives the id's full package:type/name form for the message, so the text
    // shows a name such as iv_back rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
