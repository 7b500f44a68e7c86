/*
 * Binds the ten required child views of the fragment_device_home layout, whose root is a
 * LinearLayout. inflate inflates the layout and hands its root to bind. bind finds each id in a
 * fixed order, then builds the binding through the private constructor, or throws a
 * NullPointerException naming the first id it did not find. The fields are final and do not change
 * after construction.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolia.audio.R;

public final class FragmentDeviceHomeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout. Because bind casts to that type, whatever view is passed to bind must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Looked up by the id linearLayout; it is a separate field from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llHeadAll;

  /**
   * The binding only exposes this SeekBar and sets no listener, range or progress on it.
   */
  @NonNull
  public final SeekBar skViewAll;

  @NonNull
  public final TextView tvAllBattery;

  @NonNull
  public final TextView tvBatteryCase;

  @NonNull
  public final TextView tvBatteryLeft;

  @NonNull
  public final TextView tvBatteryRight;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitle;

  private FragmentDeviceHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceImage, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llHeadAll, @NonNull SeekBar skViewAll, @NonNull TextView tvAllBattery,
      @NonNull TextView tvBatteryCase, @NonNull TextView tvBatteryLeft,
      @NonNull TextView tvBatteryRight, @NonNull TextView tvDeviceName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.linearLayout = linearLayout;
    this.llHeadAll = llHeadAll;
    this.skViewAll = skViewAll;
    this.tvAllBattery = tvAllBattery;
    this.tvBatteryCase = tvBatteryCase;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvDeviceName = tvDeviceName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root that bind needs. Passing parent
    // still gives that root layout params from the container.
    View root = inflater.inflate(R.layout.fragment_device_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // On a missing view the break leaves id at that view's id, which the code after the block
    // turns into the error message.
    missingId: {
      // iv_device_image is checked first, so if several views are missing the message names
      // iv_device_image.
      id = R.id.iv_device_image;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_head_all;
      LinearLayout llHeadAll = ViewBindings.findChildViewById(rootView, id);
      if (llHeadAll == null) {
        break missingId;
      }

      id = R.id.sk_view_all;
      SeekBar skViewAll = ViewBindings.findChildViewById(rootView, id);
      if (skViewAll == null) {
        break missingId;
      }

      id = R.id.tv_all_battery;
      TextView tvAllBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_case;
      TextView tvBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCase == null) {
        break missingId;
      }

      id = R.id.tv_battery_left;
      TextView tvBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeft == null) {
        break missingId;
      }

      id = R.id.tv_battery_right;
      TextView tvBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRight == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new FragmentDeviceHomeBinding((LinearLayout) rootView, ivDeviceImage, linearLayout,
          llHeadAll, skViewAll, tvAllBattery, tvBatteryCase, tvBatteryLeft, tvBatteryRight,
          tvDeviceName, tvTitle);
    }
    // For example "com.zenvolia.audio:id/tv_title" when tv_title is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix with the resource name of the missing id appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
