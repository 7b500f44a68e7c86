/*
 * Binds the dialog_choose_map layout: a ConstraintLayout root with six TextViews and four plain
 * Views. bind looks up all ten child views in a fixed order and builds the binding only if every
 * one is found; otherwise it throws with the resource name of the first absent id. The inflate
 * overloads inflate this layout and hand its root to bind.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolia.audio.R;

/**
 * Every field is final and set once, so a binding stays tied to the single hierarchy passed to
 * bind.
 */
public final class DialogChooseMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmap;

  @NonNull
  public final TextView tvBaiduMap;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoogleMap;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvTencentMap;

  /**
   * These four fields are typed as plain View, so any view class carrying these ids binds without
   * a cast failure.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  private DialogChooseMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmap,
      @NonNull TextView tvBaiduMap, @NonNull TextView tvCancel, @NonNull TextView tvGoogleMap,
      @NonNull TextView tvLocationName, @NonNull TextView tvTencentMap, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.tvAmap = tvAmap;
    this.tvBaiduMap = tvBaiduMap;
    this.tvCancel = tvCancel;
    this.tvGoogleMap = tvGoogleMap;
    this.tvLocationName = tvLocationName;
    this.tvTencentMap = tvTencentMap;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; with attachToRoot
    // true it would be parent.
    View root = inflater.inflate(R.layout.dialog_choose_map, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View}; throws {@link NullPointerException} if a required child view
   * is missing.
   */
  @NonNull
  public static DialogChooseMapBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; if viewLine3 is the first null, for example, id equals
    // R.id.view_line3 when control leaves the block.
    int id;
    missingId: {
      id = R.id.tv_amap;
      TextView tvAmap = ViewBindings.findChildViewById(rootView, id);
      if (tvAmap == null) {
        break missingId;
      }

      id = R.id.tv_baidu_map;
      TextView tvBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduMap == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_google_map;
      TextView tvGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleMap == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_tencent_map;
      TextView tvTencentMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTencentMap == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // All ten lookups have passed; rootView itself is cast, so the layout's root must be a
      // ConstraintLayout.
      return new DialogChooseMapBinding((ConstraintLayout) rootView, tvAmap, tvBaiduMap,
          tvCancel, tvGoogleMap, tvLocationName, tvTencentMap, viewLine1, viewLine2, viewLine3,
          viewLine4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first unresolved id is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
