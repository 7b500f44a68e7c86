/*
 * Builds a reusable message dialog from settings made through its setters: title, message, message
 * color, optional icon, button texts and whether the cancel button shows. onCreateDialog inflates
 * the layout, and initCommonStyle copies the current field values into it, so setters called after
 * the dialog is built do not change what is on screen. Both buttons dismiss first and then forward
 * to the optional OnDialogClick. onDestroyView resets most fields so the same instance can be
 * shown again.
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
import com.zenvolia.audio.databinding.DialogCommonBinding;
import com.yscoco.lib.util.StringUtil;

public class MsgDialogFragment extends DialogFragment {

    private String title = "";
    /**
     * Color resource id for the message text, resolved when the view is built; onDestroyView does
     * not reset it, so a custom color carries over to later showings.
     */
    private int msgColorId = R.color.text_color6;

    private String msg = "";
    /**
     * Zero means no icon; any other value is used as a drawable resource id and takes the title's
     * place.
     */
    private int iconResId;
    private boolean isShowCancel = true;
    private OnDialogClick onDialogClick;
    private String confirmText = "";
    private String cancelText = "";


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        initCommonStyle(builder);
        Dialog dialog = builder.create();
        // Outside touches do not close this dialog, so it closes through the buttons or the back
        // key while it is cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        return dialog;
    }


    private void initCommonStyle(AlertDialog.Builder builder) {
        DialogCommonBinding binding = DialogCommonBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.tvMsgTitle.setText(title);
        binding.tvMsg.setText(msg);
        binding.tvMsg.setTextColor(requireContext().getColor(msgColorId));
        // A null or empty text keeps the label defined in the layout; only non-empty values
        // replace it.
        if (!StringUtil.isNullOrEmpty(confirmText)) {
            binding.tvOk.setText(confirmText);
        }
        if (!StringUtil.isNullOrEmpty(cancelText)) {
            binding.tvCancel.setText(cancelText);
        }
        // Icon and title share the header: with an icon the title is hidden, and without one the
        // icon is hidden.
        if (iconResId != 0) {
            binding.ivMsgIcon.setVisibility(View.VISIBLE);
            binding.tvMsgTitle.setVisibility(View.GONE);
            binding.ivMsgIcon.setImageResource(iconResId);
        } else {
            binding.ivMsgIcon.setVisibility(View.GONE);
            binding.tvMsgTitle.setVisibility(View.VISIBLE);
        }

        if (isShowCancel) {
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.viewWidthLine.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
            // The divider becomes INVISIBLE rather than GONE, so it keeps its space in the layout
            // while the cancel button is removed.
            binding.viewWidthLine.setVisibility(View.INVISIBLE);
        }
        // Dismiss runs before the callback, so a callback that opens another dialog does so after
        // this one has been dismissed.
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(int colorId){
        this.msgColorId = colorId;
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

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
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
        // Clears the callback and resets the icon, the cancel flag, the title and message (each
        // set to a single space) and the confirm text (set to the ok string). cancelText and
        // msgColorId keep their values. setCancelable(true) undoes any earlier
        // setCancelable(false) for the next showing.
        onDialogClick = null;
        iconResId = 0;
        isShowCancel = true;
        title = " ";
        msg = " ";
        confirmText = getString(R.string.ok);
        setCancelable(true);
    }


}
