/*
 * Two-state hearing mode with protocol values 0 and 1. The reverse lookup scans values(), so 2
 * comes back as OFF.
 */
package com.zenvolia.audio.constant.protocol;

/**
 * 听力模式
 */
public enum HearingMode {
    OFF(0),
    ON(1);

    private final int value;

    HearingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按协议值查找，未知的值返回 OFF
     */
    public static HearingMode valueOf(int value) {
        for (HearingMode item : values()) {
            if (item.value == value) return item;
        }
        return OFF;
    }
}
