/*
 * Holds typed references to the views of the activity_more_setting layout: a LinearLayout root, a
 * RelativeLayout, an ImageView, five ShapeLinearLayouts and two TextViews. Instances come only
 * from bind, which a caller reaches either directly on an already inflated hierarchy or through
 * the inflate overloads. bind checks the required views in a fixed order and throws on the first
 * one it cannot find, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zenvolia.audio.R;

public final class ActivityMoreSettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeLinearLayout llAboutUs;

  @NonNull
  public final ShapeLinearLayout llDeviceFind;

  @NonNull
  public final ShapeLinearLayout llLanguage;

  @NonNull
  public final ShapeLinearLayout llPrivacyPolicy;

  @NonNull
  public final ShapeLinearLayout llUserAgreement;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ActivityMoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clTitleBar, @NonNull ImageView ivBack,
      @NonNull ShapeLinearLayout llAboutUs, @NonNull ShapeLinearLayout llDeviceFind,
      @NonNull ShapeLinearLayout llLanguage, @NonNull ShapeLinearLayout llPrivacyPolicy,
      @NonNull ShapeLinearLayout llUserAgreement, @NonNull TextView tvAppVersion,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivBack = ivBack;
    this.llAboutUs = llAboutUs;
    this.llDeviceFind = llDeviceFind;
    this.llLanguage = llLanguage;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreement = llUserAgreement;
    this.tvAppVersion = tvAppVersion;
    this.tvLanguage = tvLanguage;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this generated binding class for the given
   * {@link android.view.LayoutInflater} associated with your {@code Activity}'s layout.
   *
   * Equivalent call to {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this generated binding class.
   *
   * @param parent The {@link android.view.ViewGroup} the inflated hierarchy is added to
   *               when {@code attachToParent} is true.
   */
  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, because with true LayoutInflater returns parent instead of
    // the new root, and bind would then search and cast the wrong view; passing parent still gives
    // the root layout params built from it.
    View root = inflater.inflate(R.layout.activity_more_setting, parent, false);
    // Attaching is done here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new instance of this generated binding class.
   *
   * @return A new instance of the generated binding class.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ActivityMoreSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id of the
    // view that was not found.
    int id;
    // Each lookup sets id first and breaks out on null; the checks run in field order, so if
    // several views are absent only the first, such as cl_title_bar before iv_back, is reported.
    missingId: {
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

      id = R.id.ll_about_us;
      ShapeLinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_device_find;
      ShapeLinearLayout llDeviceFind = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceFind == null) {
        break missingId;
      }

      id = R.id.ll_language;
      ShapeLinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      ShapeLinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      ShapeLinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityMoreSettingBinding((LinearLayout) rootView, clTitleBar, ivBack,
          llAboutUs, llDeviceFind, llLanguage, llPrivacyPolicy, llUserAgreement, tvAppVersion,
          tvLanguage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
