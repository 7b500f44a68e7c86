/*
 * Shows scanned devices as data-bound rows and reports a selection to one listener. In add mode
 * each row has a visible connect button that triggers the listener, as the row itself does. In
 * find mode the button is hidden and only the row is tappable. Rows are matched by MAC and redrawn
 * when the name or product image changes.
 */
package com.zenvolia.audio.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.databinding.ItemDeviceScannedBinding;

/**
 * 扫描到的设备列表（item_device_scanned）。
 * isFind 为 false（添加设备）时显示“连接”按钮 flDeviceScan；为 true（查找设备里选择设备）时隐藏按钮，点整项选择。
 */
public class DeviceScanListAdapter extends ListAdapter<DeviceListItem, DeviceScanListAdapter.ViewHolder> {

    /**
     * This is fixed per adapter, so button visibility is set once when each holder is created and
     * never in onBindViewHolder.
     */
    private final boolean isFind;
    private OnItemClickListener onItemClickListener;

    public DeviceScanListAdapter(boolean isFind) {
        // 设备很少，直接在调用线程比较新旧列表
        super(new AsyncDifferConfig.Builder<>(DIFF_CALLBACK)
                .setBackgroundThreadExecutor(Runnable::run)
                .build());
        this.isFind = isFind;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDeviceScannedBinding binding = ItemDeviceScannedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(binding);
        binding.flDeviceScan.setVisibility(isFind ? View.GONE : View.VISIBLE);
        // One listener is shared by the row and the button, so both paths select the same item,
        // looked up by its current position at tap time.
        View.OnClickListener clickListener = v -> {
            int position = holder.getBindingAdapterPosition();
            // Taps on a row being removed report NO_POSITION and are dropped, as are taps when no
            // listener is set.
            if (position == RecyclerView.NO_POSITION || onItemClickListener == null) return;
            onItemClickListener.onItemClick(getItem(position));
        };
        //点击整项或“连接”按钮
        holder.itemView.setOnClickListener(clickListener);
        binding.flDeviceScan.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setDeviceInfo(getItem(position));
        holder.binding.executePendingBindings();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DeviceListItem deviceListItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDeviceScannedBinding binding;

        ViewHolder(ItemDeviceScannedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static final DiffUtil.ItemCallback<DeviceListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<DeviceListItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull DeviceListItem oldItem, @NonNull DeviceListItem newItem) {
            // Identity is the MAC, so a device rediscovered with a new name updates its row in
            // place.
            return TextUtils.equals(oldItem.getMac(), newItem.getMac());
        }

        @Override
        public boolean areContentsTheSame(@NonNull DeviceListItem oldItem, @NonNull DeviceListItem newItem) {
            // Connection state is not compared here, unlike in DeviceListAdapter, so a change in
            // it alone does not redraw the row.
            return TextUtils.equals(oldItem.getDeviceName(), newItem.getDeviceName())
                    && oldItem.getProductImageResId() == newItem.getProductImageResId();
        }
    };
}
