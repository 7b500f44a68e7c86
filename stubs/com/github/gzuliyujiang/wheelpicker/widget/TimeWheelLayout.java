// Stand-in for com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout (AndroidPicker wheelpicker,
// not served): hour, minute and second wheels on the platform NumberPicker, each followed by a label.
// setRange limits the whole time; when both ends have second 0 the range is minute-precise, so the
// second wheel is hidden and the selected second is 0. Styling the NumberPicker cannot show (curtain,
// atmospheric, bold, visible item count, unselected text) is left out.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

import java.util.Locale;

public class TimeWheelLayout extends LinearLayout {

    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker secondWheel;
    private final TextView hourLabelView;
    private final TextView minuteLabelView;
    private final TextView secondLabelView;

    private TimeEntity startValue = TimeEntity.target(0, 0, 0);
    private TimeEntity endValue = TimeEntity.target(23, 59, 59);

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = createWheel(context);
        hourLabelView = createLabel(context);
        minuteWheel = createWheel(context);
        minuteLabelView = createLabel(context);
        secondWheel = createWheel(context);
        secondLabelView = createLabel(context);
        hourWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        minuteWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        setRange(startValue, endValue);
    }

    private NumberPicker createWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(value -> String.format(Locale.ENGLISH, "%02d", value));
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    private TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    public void setTimeLabel(String hour, String minute, String second) {
        hourLabelView.setText(hour);
        minuteLabelView.setText(minute);
        secondLabelView.setText(second);
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }

    /**
     * 设置可选范围，当前值会被限制在范围内
     */
    public void setRange(TimeEntity start, TimeEntity end) {
        startValue = start == null ? TimeEntity.target(0, 0, 0) : start;
        endValue = end == null ? TimeEntity.target(23, 59, 59) : end;
        int secondVisibility = startValue.getSecond() == 0 && endValue.getSecond() == 0 ? GONE : VISIBLE;
        secondWheel.setVisibility(secondVisibility);
        secondLabelView.setVisibility(secondVisibility);
        setValues(getSelectedHour(), getSelectedMinute(), getSelectedSecond());
    }

    /**
     * 设置默认选中的时间，超出范围时取最近的边界
     */
    public void setDefaultValue(TimeEntity time) {
        if (time == null) return;
        setValues(time.getHour(), time.getMinute(), time.getSecond());
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public int getSelectedSecond() {
        return secondWheel.getVisibility() == View.VISIBLE ? secondWheel.getValue() : 0;
    }

    private void setValues(int hour, int minute, int second) {
        int value = toSeconds(hour, minute, second);
        value = Math.max(toSeconds(startValue), Math.min(toSeconds(endValue), value));
        hourWheel.setMinValue(0);
        hourWheel.setMaxValue(23);
        minuteWheel.setMinValue(0);
        minuteWheel.setMaxValue(59);
        secondWheel.setMinValue(0);
        secondWheel.setMaxValue(59);
        hourWheel.setValue(value / 3600);
        minuteWheel.setValue(value / 60 % 60);
        secondWheel.setValue(value % 60);
        updateRanges();
    }

    /**
     * 按当前选中的时和分更新各滚轮的范围
     */
    private void updateRanges() {
        setWheelRange(hourWheel, startValue.getHour(), endValue.getHour());
        int hour = hourWheel.getValue();
        int minMinute = hour == startValue.getHour() ? startValue.getMinute() : 0;
        int maxMinute = hour == endValue.getHour() ? endValue.getMinute() : 59;
        setWheelRange(minuteWheel, minMinute, maxMinute);
        int minute = minuteWheel.getValue();
        int minSecond = hour == startValue.getHour() && minute == startValue.getMinute() ? startValue.getSecond() : 0;
        int maxSecond = hour == endValue.getHour() && minute == endValue.getMinute() ? endValue.getSecond() : 59;
        if (secondWheel.getVisibility() != View.VISIBLE) {
            minSecond = 0;
            maxSecond = 0;
        }
        setWheelRange(secondWheel, minSecond, maxSecond);
    }

    private static void setWheelRange(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        max = Math.max(min, max);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(max - min + 1 > 3);
    }

    private static int toSeconds(TimeEntity time) {
        return toSeconds(time.getHour(), time.getMinute(), time.getSecond());
    }

    private static int toSeconds(int hour, int minute, int second) {
        return hour * 3600 + minute * 60 + second;
    }

    /**
     * Only false has an effect, and only on Android 10 and later, where it sets the divider height
     * to 0; true changes nothing here, while AndroidPicker shows or hides its own indicator lines.
     */
    public void setIndicatorEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !enabled) {
            hourWheel.setSelectionDividerHeight(0);
            minuteWheel.setSelectionDividerHeight(0);
            secondWheel.setSelectionDividerHeight(0);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
    }

    public void setAtmosphericEnabled(boolean enabled) {
    }

    public void setCurtainColor(int color) {
    }

    public void setCurtainRadius(float radius) {
    }

    public void setCurtainCorner(int corner) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setSelectedTextBold(boolean bold) {
    }

    /**
     * NumberPicker.setTextColor colours every number on a wheel, not only the selected one as
     * AndroidPicker does, and below Android 10 this call does nothing.
     */
    public void setSelectedTextColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hourWheel.setTextColor(color);
            minuteWheel.setTextColor(color);
            secondWheel.setTextColor(color);
        }
    }

    public void setTextColor(int color) {
    }

    /**
     * NumberPicker 只有一个字号，用选中项的字号（像素）
     */
    public void setSelectedTextSize(float size) {
        // Below Android 10, or with a size of 0 or less, this call leaves the text size unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && size > 0) {
            hourWheel.setTextSize(size);
            minuteWheel.setTextSize(size);
            secondWheel.setTextSize(size);
        }
    }

    public void setTextSize(float size) {
    }
}
