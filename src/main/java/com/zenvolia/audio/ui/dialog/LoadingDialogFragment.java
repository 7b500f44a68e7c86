/*
 * Shows a dimmed dialog with a transparent background and an endlessly spinning icon that the user
 * cannot dismiss, so only the caller's dismiss closes it.
 */
package com.zenvolia.audio.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvolia.audio.databinding.DialogLoadingBinding;

/**
 * 加载中弹窗，不可取消，由调用方 dismiss
 */
public class LoadingDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        // 加载图标旋转
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The pivot is at 0.5 of the icon's own width and height, so it spins about its centre. It
        // makes one full turn every 1000 ms, at constant speed because of the linear interpolator.
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        binding.ivLoading.startAnimation(rotate);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims what lies behind to half strength, and the transparent window background lets the
        // layout's own shape show.
        dialog.getWindow().setDimAmount(0.5f);
        // 返回键和点击外部都不能关闭
        setCancelable(false);
        return dialog;
    }
}
