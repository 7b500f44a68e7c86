/*
 * Shows scanned devices in a dialog list and passes the MAC of the tapped entry to a
 * caller-supplied callback. The caller must call setListData and setOnDialogClick before the
 * dialog is built, because onCreateDialog reads the list once to fill the adapter. Tapping an item
 * does not dismiss the dialog; closing it is left to the callback or to an outside tap.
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

import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.databinding.DialogSelectDeviceBinding;
import com.zenvolia.audio.ui.adapter.DeviceScanListAdapter;

import java.util.List;

public class DeviceSelectDialogFragment extends DialogFragment {
    private static final String TAG = "DeviceSelectDialogFragment";
    /**
     * Handed unchanged to the adapter when the dialog is built; a later setListData call is not
     * submitted to a dialog already showing.
     */
    private List<DeviceListItem> listData;
    private OnDialogClick onDialogClick;
    private DeviceScanListAdapter adapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        DialogSelectDeviceBinding binding = DialogSelectDeviceBinding.inflate(requireActivity().getLayoutInflater());
        adapter = new DeviceScanListAdapter(true);
        binding.rvDeviceList.setAdapter(adapter);
        binding.rvDeviceList.setHasFixedSize(true);
        adapter.submitList(listData);
        // Only the item's MAC leaves the dialog, and onDialogClick is read at tap time, so it must
        // be set before the user can tap.
        adapter.setOnItemClickListener(item -> {
            onDialogClick.onItemClick(item.getMac());
        });
        builder.setView(binding.getRoot());
        Dialog dialog = builder.create();
        // An outside tap cancels the dialog without calling onDialogClick.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.5f);
        return dialog;
    }

    public void setListData(List<DeviceListItem> listData) {
        this.listData = listData;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        void onItemClick(String mac);
    }

}
