/*
 * Provides the typed view holder for the item_device_scanned row layout: final references to two
 * frame layouts, a device image and three text views, plus a bindable DeviceListItem. Only the
 * image, the device name and the MAC text are filled from that item by the implementing subclass.
 * The other views are exposed so callers can set them up directly. The inflate overloads create a
 * new row through ViewDataBinding.inflateInternal, and bind adopts one that is already inflated.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvolia.audio.R;
import com.zenvolia.audio.data.DeviceListItem;

public abstract class ItemDeviceScannedBinding extends ViewDataBinding {
  /**
   * Found by id rather than by a binding tag, and never written from mDeviceInfo.
   */
  @NonNull
  public final FrameLayout flDeviceScan;

  /**
   * Holds the row's root view, since the implementing subclass passes mapping slot 0 here.
   */
  @NonNull
  public final FrameLayout flFind;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMac;

  /**
   * Like flDeviceScan, found by id and left for callers to set.
   */
  @NonNull
  public final TextView tvOnDevice;

  /**
   * null until setDeviceInfo stores an item, and returned as is by getDeviceInfo.
   */
  @Bindable
  protected DeviceListItem mDeviceInfo;

  protected ItemDeviceScannedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDeviceScan, FrameLayout flFind, ImageView ivDevice, TextView tvDeviceName,
      TextView tvMac, TextView tvOnDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDeviceScan = flDeviceScan;
    this.flFind = flFind;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvMac = tvMac;
    this.tvOnDevice = tvOnDevice;
  }

  /**
   * The implementing subclass stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setDeviceInfo(@Nullable DeviceListItem deviceInfo);

  @Nullable
  public DeviceListItem getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static ItemDeviceScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is nullable, and attachToRoot decides whether the row is added to it now.
    return ViewDataBinding.<ItemDeviceScannedBinding>inflateInternal(inflater, R.layout.item_device_scanned, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceScannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached.
    return ViewDataBinding.<ItemDeviceScannedBinding>inflateInternal(inflater, R.layout.item_device_scanned, null, false, component);
  }

  public static ItemDeviceScannedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceScannedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_device_scanned for this cast to hold.
    return (ItemDeviceScannedBinding)bind(component, view, R.layout.item_device_scanned);
  }
}
