/*
 * Inflates a single-wheel picker and fills it from the held list and starting index. On confirm it
 * reports the chosen index and its text to an optional listener. Dismissing by a touch outside
 * reports nothing.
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

import com.zenvolia.audio.databinding.DialogPickerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮选择弹窗。数据和默认位置在创建弹窗时读取，要在 show 之前设置；监听在点击确定时读取。
 */
public class PickerDialogFragment extends DialogFragment {

    /**
     * Never null, because setData replaces a null argument with an empty list. The caller's list
     * is kept as given, so later changes to it reach the bounds check in the click handler.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Only values from 0 to size-1 are passed to the wheel. Anything else leaves the wheel at its
     * own first entry.
     */
    private int defaultPosition = 0;
    private OnSelectedListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogPickerBinding binding = DialogPickerBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        binding.wheelOption.setData(data);
        // 当前值不在列表里时（-1）保持第一项
        if (defaultPosition >= 0 && defaultPosition < data.size()) {
            binding.wheelOption.setDefaultPosition(defaultPosition);
        }
        // 先关闭弹窗再回调
        binding.tvOk.setOnClickListener((v) -> {
            this.dismiss();
            if (listener == null) return;
            int position = binding.wheelOption.getSelectedPosition();
            // The wheel's index is checked against the list once more, so an empty list, where no
            // index fits, returns here without calling the listener.
            if (position < 0 || position >= data.size()) return;
            listener.onSelected(position, data.get(position));
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        return dialog;
    }

    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public void setSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(int position, String data);
    }
}
