/*
 * Shows an hour-and-minute wheel picker in a dialog and reports the chosen time, or a cancel, to
 * an OnSelectedListener. onCreateDialog inflates the layout, styles and bounds the picker through
 * initPickerStyle and setRange, then wires the two buttons, each of which dismisses before
 * notifying. The listener is read at tap time, so it can be set any time before a button is
 * pressed.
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

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.zenvolia.audio.R;
import com.zenvolia.audio.databinding.DialogTimePickerBinding;
import com.yscoco.lib.util.DisplayUtil;

public class TimePickerDialogFragment extends DialogFragment {

    private static final String TAG = "TimePickerDialogFragment";
    /**
     * Stays null until a non-null listener is passed; until then the buttons only dismiss.
     */
    private OnSelectedListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogTimePickerBinding binding = DialogTimePickerBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        initPickerStyle(binding.timePicker);
        binding.tvOk.setOnClickListener((v) -> {
            this.dismiss();
            if (listener == null) return;
            // Reads the wheel's current values at tap time; the second is passed along as the
            // picker reports it, though both range bounds fix it at 0.
            listener.onSelected(binding.timePicker.getSelectedHour(),
                    binding.timePicker.getSelectedMinute(),
                    binding.timePicker.getSelectedSecond());
        });
        binding.tvCancel.setOnClickListener((v) -> {
            this.dismiss();
            if (listener == null) return;
            listener.onCancel();
        });
        Dialog dialog = builder.create();
        // An outside tap closes the dialog without calling onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        return dialog;
    }

    private void initPickerStyle(TimeWheelLayout timePicker) {
        // The empty third label leaves the seconds column unlabeled.
        timePicker.setTimeLabel(getString(R.string.hour),getString(R.string.minute),"");
        // 8 dp converted to pixels for the current screen density; it pads both sides of the hour
        // label but only the left side of the minute label.
        int padding = DisplayUtil.dpToPx(requireContext(), 8);
        setRange(timePicker);
        timePicker.setDefaultValue(new TimeEntity());
        timePicker.getHourLabelView().setPadding(padding,0, padding,0);
        timePicker.getMinuteLabelView().setPadding(padding,0, 0,0);
        timePicker.setIndicatorEnabled(false);
        timePicker.setCurtainEnabled(true);
        timePicker.setAtmosphericEnabled(true);
        timePicker.setCurtainColor(getContext().getColor(R.color.picker_selected_item_bg_color));
        timePicker.setCurtainRadius(DisplayUtil.dpToPx(getContext(), 5));
        timePicker.setCurtainCorner(1);
        // Three visible rows place the selected row in the middle, with one neighbor above and one
        // below.
        timePicker.setVisibleItemCount(3);
        timePicker.setSelectedTextBold(true);
        timePicker.setSelectedTextColor(getContext().getColor(R.color.text_color));
        timePicker.setTextColor(getContext().getColor(R.color.text_color));

        // Selected text at 18 sp stands out against 15 sp for the other rows.
        timePicker.setSelectedTextSize(DisplayUtil.spToPx(getContext(), 18));
        timePicker.setTextSize(DisplayUtil.spToPx(getContext(), 15));
    }

    private void setRange(TimeWheelLayout timePicker) {
        // Bounds run from 0 h 1 min 0 s to 23 h 59 min 0 s, so the earliest choice is one minute
        // and 0 h 0 min lies outside the range.
        timePicker.setRange(TimeEntity.target(0, 1, 0), TimeEntity.target(23, 59, 0));
    }

    public void setSelectedListener(OnSelectedListener listener) {
        // A null argument is ignored and leaves any earlier listener in place.
        if (listener == null) return;
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(int hour, int minute, int second);

        void onCancel();
    }
}
