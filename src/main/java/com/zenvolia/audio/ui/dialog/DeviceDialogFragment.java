/*
 * Asks whether to connect to a nearby device and reports connect, cancel or timeout to one
 * listener, passing the same DevicePopInfo. A 10 second timer on the main thread starts when the
 * dialog is built. Pressing a button, a back-key cancel, or destroying the view removes the timer.
 */
package com.zenvolia.audio.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.DevicePopInfo;
import com.zenvolia.audio.databinding.DialogDeviceBinding;

/**
 * 附近设备弹窗：连接、取消，超时未操作自动关闭。devicePopInfo 和回调要在 show 之前设置。
 */
public class DeviceDialogFragment extends DialogFragment {

    //超时时间
    private static final long OVER_TIME = 10 * 1000;
    /**
     * A main-looper handler makes the timeout and its dismiss run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DevicePopInfo devicePopInfo;
    private OnDialogClick onDialogClick;

    private final Runnable overTimeTask = () -> {
        // 页面可能已在后台，允许状态丢失
        dismissAllowingStateLoss();
        if (onDialogClick == null) return;
        // dismissAllowingStateLoss does not call onCancel, so the listener hears overTime and not
        // also onCancel.
        onDialogClick.overTime(devicePopInfo);
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogDeviceBinding binding = DialogDeviceBinding.inflate(requireActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        // With no info set, the title and image keep the layout's defaults, and callbacks receive
        // null.
        DeviceInfo deviceInfo = devicePopInfo == null ? null : devicePopInfo.getDeviceInfo();
        if (deviceInfo != null) {
            binding.tvTitle.setText(deviceInfo.getDeviceName());
            binding.ivDevice.setImageResource(deviceInfo.getImageResId());
        }
        // 先关闭弹窗再回调
        binding.tvConnect.setOnClickListener(v -> {
            // The timer is removed first so it cannot fire overTime after the user has already
            // chosen.
            handler.removeCallbacks(overTimeTask);
            this.dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onClickConnect(devicePopInfo);
        });
        binding.tvCancel.setOnClickListener(v -> {
            handler.removeCallbacks(overTimeTask);
            // dismiss does not trigger onCancel, so the cancel button reports onCancel only once,
            // here.
            this.dismiss();
            if (onDialogClick == null) return;
            onDialogClick.onCancel(devicePopInfo);
        });
        Dialog dialog = builder.create();
        // Outside taps do nothing. Only the back key reaches onCancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        // Removing before posting keeps a re-created dialog from leaving two timers queued.
        // OVER_TIME is 10 * 1000 = 10000 ms.
        handler.removeCallbacks(overTimeTask);
        handler.postDelayed(overTimeTask, OVER_TIME);
        return dialog;
    }

    /**
     * 返回键关闭等同于取消
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        handler.removeCallbacks(overTimeTask);
        if (onDialogClick == null) return;
        onDialogClick.onCancel(devicePopInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending timeout from dismissing the dialog or calling back after the view is
        // gone.
        handler.removeCallbacks(overTimeTask);
    }

    public void setDevicePopInfo(DevicePopInfo devicePopInfo) {
        this.devicePopInfo = devicePopInfo;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onClickConnect(DevicePopInfo devicePopInfo);

        void onCancel(DevicePopInfo devicePopInfo);

        void overTime(DevicePopInfo devicePopInfo);
    }
}
