/*
 * Fills the scanned-device row from a DeviceListItem, writing its image resource id, device name
 * and MAC into three views. It also maps two more views by id that it never writes. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings swaps those bits out
 * under the lock and performs the writes. Bit 0x1 marks a new item and 0x2 a full refresh.
 */
package com.zenvolia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvolia.audio.R;
import com.zenvolia.audio.data.DeviceListItem;

public class ItemDeviceScannedBindingImpl extends ItemDeviceScannedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry ids but no binding tags, so they are located by id and placed in slots
        // 4 and 5 of the mapping array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_device_scan, 4);
        sViewsWithIds.put(R.id.tv_on_device, 5);
    }

    public ItemDeviceScannedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root frame layout, 1 to 3 are the tagged image and texts, and 4 and
        // 5 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDeviceScannedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: flDeviceScan takes slot 4, flFind takes the root in slot
        // 0, and tvOnDevice takes slot 5.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Only the four tagged views have tags to clear. The two views found by id are left
        // untouched.
        this.flFind.setTag(null);
        this.ivDevice.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvMac.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings writes the image and both texts even if no item is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 bit, which is harmless since 0x2 alone passes the 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the deviceInfo variable
        if (1 == variableId) {
            // Throws ClassCastException for another type. null is allowed and empties the bound
            // views on rebind.
            setDeviceInfo((DeviceListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceInfo(@Nullable DeviceListItem DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 1 are told before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags inside the lock lets a change made during the writes set a fresh
            // bit and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deviceInfoProductImageResId = 0;
        java.lang.String deviceInfoMac = null;
        DeviceListItem deviceInfo = mDeviceInfo;
        java.lang.String deviceInfoDeviceName = null;

        // Example: the flags read 0x1 after setDeviceInfo, and 0x1 & 0x3 = 1, so the item's values
        // are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, resource id 0 and null texts are written, blanking the three
                // bound views.
                if (deviceInfo != null) {
                    // read deviceInfo.productImageResId
                    deviceInfoProductImageResId = deviceInfo.getProductImageResId();
                    // read deviceInfo.mac
                    deviceInfoMac = deviceInfo.getMac();
                    // read deviceInfo.deviceName
                    deviceInfoDeviceName = deviceInfo.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivDevice.setImageResource(deviceInfoProductImageResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, deviceInfoDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMac, deviceInfoMac);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
