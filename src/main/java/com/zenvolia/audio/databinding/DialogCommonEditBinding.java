/*
 * Binds the dialog_common_edit layout: a ConstraintLayout root with a nested ConstraintLayout, an
 * EditText, three TextViews and two plain Views. bind finds these seven views in field order and
 * throws on the first one absent, naming it by resource name. Both inflate overloads inflate this
 * layout and pass its root to bind.
 */
package com.zenvolia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolia.audio.R;

public final class DialogCommonEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout msgHeaderContainer;

  @NonNull
  public final TextView tvCancel;

  /**
   * Declared as EditText, so the view with id tv_msg in this layout must be an EditText or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvMsg;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View viewHeightLine;

  @NonNull
  public final View viewWidthLine;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private DialogCommonEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout msgHeaderContainer, @NonNull TextView tvCancel,
      @NonNull EditText tvMsg, @NonNull TextView tvMsgTitle, @NonNull TextView tvOk,
      @NonNull View viewHeightLine, @NonNull View viewWidthLine) {
    this.rootView = rootView;
    this.msgHeaderContainer = msgHeaderContainer;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvMsgTitle = tvMsgTitle;
    this.tvOk = tvOk;
    this.viewHeightLine = viewHeightLine;
    this.viewWidthLine = viewWidthLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_common_edit, parent, false);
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
  public static DialogCommonEditBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on break, it holds the id that returned null.
    int id;
    missingId: {
      id = R.id.msg_header_container;
      ConstraintLayout msgHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      EditText tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.view_height_line;
      View viewHeightLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHeightLine == null) {
        break missingId;
      }

      id = R.id.view_width_line;
      View viewWidthLine = ViewBindings.findChildViewById(rootView, id);
      if (viewWidthLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView must be a ConstraintLayout for this
      // cast.
      return new DialogCommonEditBinding((ConstraintLayout) rootView, msgHeaderContainer,
          tvCancel, tvMsg, tvMsgTitle, tvOk, viewHeightLine, viewWidthLine);
    }
    // For example, if view_width_line is the only absent view, the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
