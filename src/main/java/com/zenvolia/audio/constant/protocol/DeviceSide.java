/*
 * Maps earbud side to protocol values 1 to 3. valueOf scans values() and, for example, returns ALL
 * for 0 rather than null.
 */
package com.zenvolia.audio.constant.protocol;

/**
 * 耳机侧：左耳、右耳、双耳
 */
public enum DeviceSide {
    LEFT(1),
    RIGHT(2),
    ALL(3);

    private final int value;

    DeviceSide(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按协议值查找，未知的值返回 ALL
     */
    public static DeviceSide valueOf(int value) {
        for (DeviceSide item : values()) {
            if (item.value == value) return item;
        }
        return ALL;
    }
}
