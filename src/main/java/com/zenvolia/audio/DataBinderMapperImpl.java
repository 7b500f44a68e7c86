/*
 * Turns a layout resource id plus an inflated view into the matching generated binding for the
 * four data-binding layouts of this module. getDataBinder maps the resource id to a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string, then constructs the
 * *BindingImpl. getLayoutId does the reverse, from tag string to resource id, using
 * InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through InnerBrLookup.
 * collectDependencies hands the base adapters mapper to the merged mapper, which consults both.
 */
package com.zenvolia.audio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvolia.audio.databinding.ActivityKeySettingBindingImpl;
import com.zenvolia.audio.databinding.ItemDeviceFindBindingImpl;
import com.zenvolia.audio.databinding.ItemDeviceInfoBindingImpl;
import com.zenvolia.audio.databinding.ItemDeviceScannedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the app module, in the shape the data-binding compiler generates: maps the
 * four data-binding layouts to their *BindingImpl classes after checking the root tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
     * mean the layout is not one of this module's.
     */
    private static final int LAYOUT_ACTIVITYKEYSETTING = 1;

    private static final int LAYOUT_ITEMDEVICEFIND = 2;

    private static final int LAYOUT_ITEMDEVICEINFO = 3;

    private static final int LAYOUT_ITEMDEVICESCANNED = 4;

    /**
     * Filled once in the static block below and only read afterwards, by getDataBinder.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_key_setting, LAYOUT_ACTIVITYKEYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_find, LAYOUT_ITEMDEVICEFIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info, LAYOUT_ITEMDEVICEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_scanned, LAYOUT_ITEMDEVICESCANNED);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_device_info gives 3. A layout id from another module gives the
        // default 0 and falls through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag throws rather than returning null, because the layout id did belong to
            // this module.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYKEYSETTING: {
                    // Only the exact _0 tag string is accepted. Any other tag throws
                    // IllegalArgumentException naming the value received.
                    if ("layout/activity_key_setting_0".equals(tag)) {
                        return new ActivityKeySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_key_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDEVICEFIND: {
                    if ("layout/item_device_find_0".equals(tag)) {
                        return new ItemDeviceFindBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_find is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDEVICEINFO: {
                    if ("layout/item_device_info_0".equals(tag)) {
                        return new ItemDeviceInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_info is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDEVICESCANNED: {
                    if ("layout/item_device_scanned_0".equals(tag)) {
                        return new ItemDeviceScannedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_device_scanned is invalid. Received: " + tag);
                }
            }
        }
        // null means this mapper does not know the layout, which leaves it to the other mappers in
        // the merged set.
        return null;
    }

    /**
     * Always returns null, whatever views or layoutId are passed.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No merge layouts in this module.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reverse of the tag checks in getDataBinder. For example, "layout/item_device_find_0"
        // yields R.layout.item_device_find, and an unknown tag yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 and 1 come back as null, since SparseArray.get without a default
        // returns null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "deviceInfo");
        }
    }

    /**
     * These tag strings must stay in step with those checked in getDataBinder. Otherwise a layout
     * would resolve by tag but fail to bind, or the reverse.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/activity_key_setting_0", R.layout.activity_key_setting);
            sKeys.put("layout/item_device_find_0", R.layout.item_device_find);
            sKeys.put("layout/item_device_info_0", R.layout.item_device_info);
            sKeys.put("layout/item_device_scanned_0", R.layout.item_device_scanned);
        }
    }
}
