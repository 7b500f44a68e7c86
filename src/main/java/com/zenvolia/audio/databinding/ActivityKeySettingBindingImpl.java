/*
 * Supplies the concrete binding for the key setting screen by turning a flat array of views into
 * the typed fields of its parent class. mapBindings walks the tree once and fills 18 slots: slot 0
 * is the ConstraintLayout root, and slots 1 to 17 follow the id table built in the static block.
 * The private constructor casts each slot to its field type. A dirty-flag word, guarded by the
 * object's lock, tracks pending rebinds, but executeBindings only clears it, because nothing is
 * bound to data.
 */
package com.zenvolia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.zenvolia.audio.R;

public class ActivityKeySettingBindingImpl extends ActivityKeySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array, so changing an index here must match
     * the casts in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seventeen ids plus the root in slot 0 give the 18 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.shapeLinearLayout, 3);
        sViewsWithIds.put(R.id.rg_select_ear, 4);
        sViewsWithIds.put(R.id.rb_btn_ear_l, 5);
        sViewsWithIds.put(R.id.rb_btn_ear_r, 6);
        sViewsWithIds.put(R.id.iv_but_ear_l, 7);
        sViewsWithIds.put(R.id.iv_but_ear, 8);
        sViewsWithIds.put(R.id.iv_but_ear_r, 9);
        sViewsWithIds.put(R.id.sl_click, 10);
        sViewsWithIds.put(R.id.tv_one_click_fun, 11);
        sViewsWithIds.put(R.id.sl_double_click, 12);
        sViewsWithIds.put(R.id.tv_double_click_fun, 13);
        sViewsWithIds.put(R.id.sl_three_click, 14);
        sViewsWithIds.put(R.id.tv_three_click_fun, 15);
        sViewsWithIds.put(R.id.sl_long_click, 16);
        sViewsWithIds.put(R.id.tv_long_press_fun, 17);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityKeySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so every slot is filled before any
        // cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityKeySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: ivButEar is slot 8 but comes before ivButEarL in
        // slot 7, so each cast must use the index from the table and not the argument position.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[4]
            , (ShapeLinearLayout) bindings[3]
            , (ShapeLinearLayout) bindings[10]
            , (ShapeLinearLayout) bindings[12]
            , (ShapeLinearLayout) bindings[16]
            , (ShapeLinearLayout) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            );
        // Slot 0 is always the root, kept here because it has no public field in the parent class.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared just above, before setRootTag is applied to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit, so hasPendingBindings reports true until executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; the read is done under the same lock that writers
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id and value without storing them and always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since zero local fields were registered with the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all flags without touching any view; there is no data to push.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs after super returns but before the constructor body, so invalidateAll
     * in the constructor overwrites this value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
