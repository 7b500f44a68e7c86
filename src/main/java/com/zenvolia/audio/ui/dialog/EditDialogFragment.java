/*
 * Shows a titled text field filled with the previous input and returns the edited text on OK, or a
 * cancel, to one listener. Title and text are copied into the views only when the dialog is built,
 * so later setter calls do not change a dialog already shown.
 */
package com.zenvolia.audio.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvolia.audio.databinding.DialogCommonEditBinding;

/**
 * 输入框弹窗。标题和上次的输入在创建弹窗时读取，要在 show 之前设置。
 */
public class EditDialogFragment extends DialogFragment {

    private String title = "";
    /**
     * Never null after setLastEditText, so setText and the cursor placement always get at least an
     * empty string.
     */
    private String lastEditText = "";
    private OnDialogClick onDialogClick;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogCommonEditBinding binding = DialogCommonEditBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.tvMsgTitle.setText(title);
        binding.tvMsg.setText(lastEditText);
        // 光标放到末尾
        binding.tvMsg.setSelection(binding.tvMsg.getText().length());
        // 先关闭弹窗再回调
        binding.tvOk.setOnClickListener((v) -> {
            // The text is read before dismiss, while the view still holds it.
            String editStr = binding.tvMsg.getText().toString();
            this.dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onConfirm(editStr);
        });
        binding.tvCancel.setOnClickListener((v) -> {
            this.dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel();
        });
        Dialog dialog = builder.create();
        // Outside taps do not close the dialog. The back key still can, and it then calls neither
        // onConfirm nor onCancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        return dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLastEditText(String lastEditText) {
        // 可能为 null
        this.lastEditText = lastEditText == null ? "" : lastEditText;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onConfirm(String editStr);

        void onCancel();
    }
}
