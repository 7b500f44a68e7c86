/*
 * Shows the saved device list as data-bound rows and reports taps and long presses on a row to
 * separately set listeners. Rows are matched by MAC address and redrawn only when the name,
 * product image or connection state changes. The list comparison runs on the thread that submits
 * the list.
 */
package com.zenvolia.audio.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.databinding.ItemDeviceInfoBinding;

/**
 * 首页已添加设备列表（item_device_info）
 */
public class DeviceListAdapter extends ListAdapter<DeviceListItem, DeviceListAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public DeviceListAdapter() {
        // 设备很少，直接在调用线程比较新旧列表
        super(new AsyncDifferConfig.Builder<>(DIFF_CALLBACK)
                .setBackgroundThreadExecutor(Runnable::run)
                .build());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDeviceInfoBinding binding = ItemDeviceInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder(binding);
        // Listeners are attached once per holder and look up the position at click time, because a
        // recycled holder shows different items over time.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION happens while the row is being removed or before the adapter's changes
            // are laid out, so such taps are ignored.
            if (position == RecyclerView.NO_POSITION || onItemClickListener == null) return;
            onItemClickListener.onClick(getItem(position));
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // Returning false when there is no listener leaves the long press unconsumed.
            // Returning true marks it handled.
            if (position == RecyclerView.NO_POSITION || onItemLongClickListener == null) return false;
            onItemLongClickListener.onLongClick(getItem(position));
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.setDeviceInfo(getItem(position));
        // Binds immediately so the row shows the new item in this frame, instead of after the next
        // pending binding pass.
        holder.binding.executePendingBindings();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onClick(DeviceListItem deviceListItem);
    }

    public interface OnItemLongClickListener {
        void onLongClick(DeviceListItem deviceListItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemDeviceInfoBinding binding;

        ViewHolder(ItemDeviceInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static final DiffUtil.ItemCallback<DeviceListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<DeviceListItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull DeviceListItem oldItem, @NonNull DeviceListItem newItem) {
            // The same MAC means the same device, even if its name or state changed.
            return TextUtils.equals(oldItem.getMac(), newItem.getMac());
        }

        @Override
        public boolean areContentsTheSame(@NonNull DeviceListItem oldItem, @NonNull DeviceListItem newItem) {
            // A change to any other field of DeviceListItem will not redraw the row, since only
            // these three are compared.
            return TextUtils.equals(oldItem.getDeviceName(), newItem.getDeviceName())
                    && oldItem.getProductImageResId() == newItem.getProductImageResId()
                    && oldItem.isConnected() == newItem.isConnected();
        }
    };
}
