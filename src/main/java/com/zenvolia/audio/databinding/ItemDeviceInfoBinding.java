/*
 * Provides the typed view holder for the item_device_info row layout: final references to its
 * device image and two text views, plus a bindable DeviceListItem that the implementing subclass
 * writes into them. The inflate overloads create a new row through
 * ViewDataBinding.inflateInternal, and bind adopts a view that is already inflated. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolia.audio.R;
import com.zenvolia.audio.data.DeviceListItem;

public abstract class ItemDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMac;

  /**
   * null until setDeviceInfo first stores an item. getDeviceInfo returns this field as it stands.
   */
  @Bindable
  protected DeviceListItem mDeviceInfo;

  protected ItemDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, TextView tvDeviceName, TextView tvMac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvMac = tvMac;
  }

  /**
   * Left abstract because the implementing subclass must also mark the binding dirty and request a
   * rebind when the item changes.
   */
  public abstract void setDeviceInfo(@Nullable DeviceListItem deviceInfo);

  @Nullable
  public DeviceListItem getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot controls whether the inflated row joins root at once.
    return ViewDataBinding.<ItemDeviceInfoBinding>inflateInternal(inflater, R.layout.item_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the row is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemDeviceInfoBinding>inflateInternal(inflater, R.layout.item_device_info, null, false, component);
  }

  public static ItemDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from item_device_info.
    return (ItemDeviceInfoBinding)bind(component, view, R.layout.item_device_info);
  }
}
