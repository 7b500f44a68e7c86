/*
 * Key gestures with protocol values 1 to 4. valueOf(int) scans values(), and a value outside that
 * range, such as 0, becomes CLICK rather than null.
 */
package com.zenvolia.audio.constant.protocol;

/**
 * 按键操作
 */
public enum UiAction {
    //单击
    CLICK(1),
    //双击
    DOUBLE_CLICK(2),
    //三击
    TRIPLE_HIT(3),
    //长按
    LONG_PRESS(4);

    private final int value;

    UiAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按协议值查找，未知的值返回 CLICK
     */
    public static UiAction valueOf(int value) {
        for (UiAction item : values()) {
            if (item.value == value) return item;
        }
        return CLICK;
    }
}
