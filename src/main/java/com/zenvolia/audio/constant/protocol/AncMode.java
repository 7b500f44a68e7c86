/*
 * Maps noise-control modes to protocol values 0 to 2 and back. The reverse lookup scans values(),
 * so for example 7 yields OFF.
 */
package com.zenvolia.audio.constant.protocol;

/**
 * 降噪模式
 */
public enum AncMode {
    //关闭
    OFF(0),
    //降噪
    ANC(1),
    //通透
    PASS(2);

    private final int value;

    AncMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按协议值查找，未知的值返回 OFF
     */
    public static AncMode valueOf(int value) {
        for (AncMode item : values()) {
            if (item.value == value) return item;
        }
        return OFF;
    }
}
