/*
 * Two work modes with protocol values 0 and 1. valueOf(int) scans values() and maps any other
 * value, such as 2, to NORMAL.
 */
package com.zenvolia.audio.constant.protocol;

/**
 * 工作模式
 */
public enum WorkMode {
    //音乐模式
    NORMAL(0),
    //游戏模式
    GAME(1);

    private final int value;

    WorkMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按协议值查找，未知的值返回 NORMAL
     */
    public static WorkMode valueOf(int value) {
        for (WorkMode item : values()) {
            if (item.value == value) return item;
        }
        return NORMAL;
    }
}
