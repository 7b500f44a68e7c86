package com.zenvolia.audio.constant.protocol;

/**
 * 按键功能
 */
public enum UiFunction {
    //无
    NONE(0),
    //上一曲
    PREVIOUS_SONG(1),
    //下一曲
    NEXT_SONG(2),
    //接听
    ANSWER(3),
    //挂断
    HANG_UP(4),
    //回拨
    CALLBACK(5),
    //语音助手
    VOICE_ASSISTANT(6),
    //音量+
    INCREASE_VOLUME(7),
    //音量-
    DECREASE_VOLUME(8),
    //播放/暂停
    PLAY_OR_PAUSE(9),
    //工作模式切换
    WORK_MODE(10),
    //降噪切换
    ANC_SWITCH(11);

    private final int value;

    UiFunction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 按协议值查找，未知的值返回 NONE
     */
    public static UiFunction valueOf(int value) {
        for (UiFunction item : values()) {
            if (item.value == value) return item;
        }
        return NONE;
    }
}
