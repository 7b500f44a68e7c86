/*
 * Holds typed references to the 26 required child views of the fragment_bottom_sheet layout, whose
 * root is a ConstraintLayout. Callers get an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind. They can also call bind directly on a root they
 * already have. bind looks up each child id in a fixed order and builds the binding from all of
 * them, or throws a NullPointerException that names the first id it could not find. All references
 * are final and are set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolia.audio.R;

public final class FragmentBottomSheetBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException once every child
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cl_light is the first id bind checks, so when it is absent the exception names cl_light no
   * matter which other views are also missing.
   */
  @NonNull
  public final ConstraintLayout clLight;

  @NonNull
  public final FrameLayout flCloseDialog;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLightsIc;

  @NonNull
  public final ImageView ivSpace1;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Despite the tv prefix this is an ImageView, the type bind assigns it to, so TextView methods
   * such as setText are not available on it.
   */
  @NonNull
  public final ImageView tvBreathe;

  @NonNull
  public final TextView tvBreatheTitle;

  /**
   * A TextView, unlike ivLightsIc, which is an ImageView.
   */
  @NonNull
  public final TextView tvFixedIc;

  @NonNull
  public final TextView tvFixedTitle;

  @NonNull
  public final TextView tvHeadIc;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * An ImageView, as are tvLightsOften, tvPresetClose, tvPresetOpen and tvPresetPop. Each of these
   * sits beside a TextView field of the same name ending in Title.
   */
  @NonNull
  public final ImageView tvLightsClose;

  @NonNull
  public final TextView tvLightsCloseTitle;

  @NonNull
  public final ImageView tvLightsOften;

  @NonNull
  public final TextView tvLightsOftenTitle;

  @NonNull
  public final ImageView tvPresetClose;

  @NonNull
  public final TextView tvPresetCloseTitle;

  @NonNull
  public final ImageView tvPresetOpen;

  @NonNull
  public final TextView tvPresetOpenTitle;

  @NonNull
  public final ImageView tvPresetPop;

  @NonNull
  public final TextView tvPresetPopTitle;

  @NonNull
  public final TextView tvSpaceClose;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor stores the references and does no checking of its own.
   */
  private FragmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLight, @NonNull FrameLayout flCloseDialog,
      @NonNull ImageView imageView2, @NonNull ImageView ivClose, @NonNull ImageView ivLightsIc,
      @NonNull ImageView ivSpace1, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull ImageView tvBreathe,
      @NonNull TextView tvBreatheTitle, @NonNull TextView tvFixedIc, @NonNull TextView tvFixedTitle,
      @NonNull TextView tvHeadIc, @NonNull TextView tvHeadTitle, @NonNull ImageView tvLightsClose,
      @NonNull TextView tvLightsCloseTitle, @NonNull ImageView tvLightsOften,
      @NonNull TextView tvLightsOftenTitle, @NonNull ImageView tvPresetClose,
      @NonNull TextView tvPresetCloseTitle, @NonNull ImageView tvPresetOpen,
      @NonNull TextView tvPresetOpenTitle, @NonNull ImageView tvPresetPop,
      @NonNull TextView tvPresetPopTitle, @NonNull TextView tvSpaceClose) {
    this.rootView = rootView;
    this.clLight = clLight;
    this.flCloseDialog = flCloseDialog;
    this.imageView2 = imageView2;
    this.ivClose = ivClose;
    this.ivLightsIc = ivLightsIc;
    this.ivSpace1 = ivSpace1;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvBreathe = tvBreathe;
    this.tvBreatheTitle = tvBreatheTitle;
    this.tvFixedIc = tvFixedIc;
    this.tvFixedTitle = tvFixedTitle;
    this.tvHeadIc = tvHeadIc;
    this.tvHeadTitle = tvHeadTitle;
    this.tvLightsClose = tvLightsClose;
    this.tvLightsCloseTitle = tvLightsCloseTitle;
    this.tvLightsOften = tvLightsOften;
    this.tvLightsOftenTitle = tvLightsOftenTitle;
    this.tvPresetClose = tvPresetClose;
    this.tvPresetCloseTitle = tvPresetCloseTitle;
    this.tvPresetOpen = tvPresetOpen;
    this.tvPresetOpenTitle = tvPresetOpenTitle;
    this.tvPresetPop = tvPresetPop;
    this.tvPresetPopTitle = tvPresetPopTitle;
    this.tvSpaceClose = tvSpaceClose;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to ConstraintLayout. After inflate,
   * this is the view a caller adds to a container or uses as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView is called on parent, so a non-null parent is needed in
   * that case.
   */
  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that LayoutInflater returns the inflated root rather than
    // parent, which is the view bind needs. parent is still passed so the root receives layout
    // params generated by it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned view as the layout root while still
      // honouring the caller's request to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, but every one of the 26 lookups must succeed, so a layout
   * variant lacking any of these ids cannot be bound.
   */
  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    // Each failed lookup jumps past the end of this block with id still holding the id being
    // checked. Only the return inside the block avoids the throw below.
    missingId: {
      id = R.id.cl_light;
      // findChildViewById searches beneath rootView, and its result is assigned to the declared
      // type. A view that has this id but a different class therefore fails with a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clLight = ViewBindings.findChildViewById(rootView, id);
      if (clLight == null) {
        break missingId;
      }

      id = R.id.fl_close_dialog;
      FrameLayout flCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (flCloseDialog == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_lights_ic;
      ImageView ivLightsIc = ViewBindings.findChildViewById(rootView, id);
      if (ivLightsIc == null) {
        break missingId;
      }

      id = R.id.iv_space_1;
      ImageView ivSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace1 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Read into an ImageView, so the view with id tv_breathe must be an ImageView or a subclass
      // of it.
      id = R.id.tv_breathe;
      ImageView tvBreathe = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathe == null) {
        break missingId;
      }

      id = R.id.tv_breathe_title;
      TextView tvBreatheTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheTitle == null) {
        break missingId;
      }

      id = R.id.tv_fixed_ic;
      TextView tvFixedIc = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedIc == null) {
        break missingId;
      }

      id = R.id.tv_fixed_title;
      TextView tvFixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedTitle == null) {
        break missingId;
      }

      id = R.id.tv_head_ic;
      TextView tvHeadIc = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadIc == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_lights_close;
      ImageView tvLightsClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLightsClose == null) {
        break missingId;
      }

      id = R.id.tv_lights_close_title;
      TextView tvLightsCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightsCloseTitle == null) {
        break missingId;
      }

      id = R.id.tv_lights_often;
      ImageView tvLightsOften = ViewBindings.findChildViewById(rootView, id);
      if (tvLightsOften == null) {
        break missingId;
      }

      id = R.id.tv_lights_often_title;
      TextView tvLightsOftenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightsOftenTitle == null) {
        break missingId;
      }

      id = R.id.tv_preset_close;
      ImageView tvPresetClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetClose == null) {
        break missingId;
      }

      id = R.id.tv_preset_close_title;
      TextView tvPresetCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetCloseTitle == null) {
        break missingId;
      }

      id = R.id.tv_preset_open;
      ImageView tvPresetOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetOpen == null) {
        break missingId;
      }

      id = R.id.tv_preset_open_title;
      TextView tvPresetOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_preset_pop;
      ImageView tvPresetPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetPop == null) {
        break missingId;
      }

      id = R.id.tv_preset_pop_title;
      TextView tvPresetPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetPopTitle == null) {
        break missingId;
      }

      id = R.id.tv_space_close;
      TextView tvSpaceClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceClose == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast requires the root passed to
      // bind to be a ConstraintLayout.
      return new FragmentBottomSheetBinding((ConstraintLayout) rootView, clLight, flCloseDialog,
          imageView2, ivClose, ivLightsIc, ivSpace1, textView7, textView8, textView9, tvBreathe,
          tvBreatheTitle, tvFixedIc, tvFixedTitle, tvHeadIc, tvHeadTitle, tvLightsClose,
          tvLightsCloseTitle, tvLightsOften, tvLightsOftenTitle, tvPresetClose, tvPresetCloseTitle,
          tvPresetOpen, tvPresetOpenTitle, tvPresetPop, tvPresetPopTitle, tvSpaceClose);
    }
    // Yields the full resource name, for example "com.zenvolia.audio:id/cl_light" when cl_light is
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
