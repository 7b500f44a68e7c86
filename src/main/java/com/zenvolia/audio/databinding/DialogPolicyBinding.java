/*
 * Exposes the views of the dialog_policy layout, a LinearLayout root with agree, disagree, tip and
 * privacy-policy texts, as final fields. inflate creates the tree and sends it through bind, which
 * resolves the four children in order and either returns a complete binding or throws with the
 * resource name of the first child it could not find.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolia.audio.R;

public final class DialogPolicyBinding implements ViewBinding {
  /**
   * Here the root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvPolicyTip;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private DialogPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView btAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvPolicyTip,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.tvDisagree = tvDisagree;
    this.tvPolicyTip = tvPolicyTip;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the addView below performs the attach
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id on the missing view; if only
    // tv_privacy_policy is absent, three lookups succeed and the message names that ID.
    missingId: {
      id = R.id.bt_agree;
      TextView btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_policy_tip;
      TextView tvPolicyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTip == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new DialogPolicyBinding((LinearLayout) rootView, btAgree, tvDisagree, tvPolicyTip,
          tvPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
