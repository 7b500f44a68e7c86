// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout (AndroidPicker
// wheelpicker, not served): one platform NumberPicker showing the items' toString().
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * AndroidPicker's OptionWheelLayout draws its own wheel view, but here child 0 is a platform
 * NumberPicker, and the tests read getValue and getDisplayedValues from it.
 */
public class OptionWheelLayout extends LinearLayout {

    private final NumberPicker wheel;
    private final List<Object> data = new ArrayList<>();
    private int defaultPosition;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<?> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // 先清空显示值再改范围，避免越界
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, this.data.size() - 1));
        if (!this.data.isEmpty()) {
            String[] values = new String[this.data.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = String.valueOf(this.data.get(i));
            }
            wheel.setDisplayedValues(values);
        }
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(defaultPosition);
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        wheel.setValue(position);
    }

    public int getSelectedPosition() {
        return wheel.getValue();
    }
}
