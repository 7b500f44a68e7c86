/*
 * Builds a reusable confirm dialog with a title that always shows, a message, an optional icon
 * shown together with the title, and confirm and cancel labels whose text and colors can be
 * changed. Setters only fill fields. onCreateDialog inflates the layout, and initCommonStyle
 * copies those fields into it once, so values set after the dialog is built are not shown. Each
 * button dismisses and then notifies the optional OnDialogClick. onDestroyView restores most
 * defaults so the instance can be reused.
 */
package com.zenvolia.audio.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvolia.audio.R;
import com.zenvolia.audio.databinding.DialogCommonTitleIconBinding;
import com.yscoco.lib.util.StringUtil;

public class MsgTitleIconDialogFragment extends DialogFragment {

    private String title = "";
    private String msg = "";
    private int iconResId;
    private boolean isShowCancel = true;
    private OnDialogClick onDialogClick;
    private String confirmText = "";
    private String cancelText = "";
    /**
     * Color resource ids for the confirm and cancel labels, resolved through getContext() when the
     * view is built; onDestroyView leaves both as set, so custom colors carry over to later
     * showings.
     */
    private int colorIdOk = R.color.text_color;
    private int colorIdCancel = R.color.hint_text_color;


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        initCommonStyle(builder);
        Dialog dialog = builder.create();
        // Outside touches are ignored; the buttons, or the back key while cancelable, close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        return dialog;
    }


    private void initCommonStyle(AlertDialog.Builder builder) {
        DialogCommonTitleIconBinding binding = DialogCommonTitleIconBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.tvMsgTitle.setText(title);
        binding.tvMsg.setText(msg);
        // Colors are applied before any custom text, and a null or empty text leaves the layout's
        // own label in place.
        binding.tvCancel.setTextColor(getContext().getColor(colorIdCancel));
        binding.tvOk.setTextColor(getContext().getColor(colorIdOk));
        if (!StringUtil.isNullOrEmpty(confirmText)) {
            binding.tvOk.setText(confirmText);
        }
        if (!StringUtil.isNullOrEmpty(cancelText)) {
            binding.tvCancel.setText(cancelText);
        }
        // Unlike MsgDialogFragment, the title stays visible in both branches: a nonzero id only
        // adds the icon, and zero hides the icon view.
        if (iconResId != 0) {
            binding.ivMsgIcon.setVisibility(View.VISIBLE);
            binding.ivMsgIcon.setImageResource(iconResId);
        } else {
            binding.ivMsgIcon.setVisibility(View.GONE);
        }

        if (isShowCancel) {
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.viewWidthLine.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
            // The divider goes INVISIBLE rather than GONE, so its space stays in the layout while
            // the cancel button disappears.
            binding.viewWidthLine.setVisibility(View.INVISIBLE);
        }
        // Dismiss comes first, then the callback, which may be null and is then skipped.
        binding.tvOk.setOnClickListener((v) -> {
            this.dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onConfirm();
        });
        binding.tvCancel.setOnClickListener((v) -> {
            this.dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel();
        });
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setColorIdOk(int colorIdOk) {
        this.colorIdOk = colorIdOk;
    }

    public void setColorIdCancel(int colorIdCancel) {
        this.colorIdCancel = colorIdCancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIconResId(int resId) {
        this.iconResId = resId;
    }

    public void setShowCancel(boolean showCancel) {
        this.isShowCancel = showCancel;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onConfirm();

        void onCancel();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the callback, icon, cancel flag, title and message (each set to a single space)
        // and the confirm text (set to the ok string). cancelText and both label colors are kept.
        // setCancelable(true) reverses an earlier setCancelable(false) before the next showing.
        onDialogClick = null;
        iconResId = 0;
        isShowCancel = true;
        title = " ";
        msg = " ";
        confirmText = getString(R.string.ok);
        setCancelable(true);
    }


}
