/*
 * Light-effect modes with protocol values 0 to 2. valueOf(int) scans values() and sends any other
 * value, such as 3, to OFF.
 */
package com.zenvolia.audio.constant.protocol;

/**
 * 灯效模式
 */
public enum LightsMode {
    //关闭
    OFF(0),
    //常亮
    ON(1),
    //呼吸
    BREATHE(2);

    private final int value;

    LightsMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按协议值查找，未知的值返回 OFF
     */
    public static LightsMode valueOf(int value) {
        for (LightsMode item : values()) {
            if (item.value == value) return item;
        }
        return OFF;
    }
}
