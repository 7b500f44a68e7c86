/*
 * Builds a dialog from the choose-map layout and anchors it to the bottom of the screen. The only
 * control wired here is the cancel text, which dismisses it. The window is made transparent so the
 * layout draws its own background, and the content behind is dimmed by half.
 */
package com.zenvolia.audio.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvolia.audio.databinding.DialogChooseMapBinding;

/**
 * 选择地图弹窗（底部）
 */
public class MapSelectDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogChooseMapBinding binding = DialogChooseMapBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.tvCancel.setOnClickListener((v) -> this.dismiss());
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // getWindow() is only styled after create(), because the builder has no window until the
        // dialog exists.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
