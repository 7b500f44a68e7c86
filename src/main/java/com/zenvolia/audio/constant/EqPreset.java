package com.zenvolia.audio.constant;

/**
 * EQ 预设，index 0..5；自定义 EQ 使用 6 和 7。
 * gains 为 10 段增益（dB，-10..+10），与 EqConstant.DEFAULT_FREQ 一一对应
 */
public enum EqPreset {
    //自然
    NATURE(0, new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    //流行
    POP_MUSIC(1, new float[]{-1, 0, 2, 4, 5, 4, 2, 0, -1, -1}),
    //乡村
    COUNTRY_MUSIC(2, new float[]{2, 3, 2, 0, -1, 0, 2, 3, 3, 2}),
    //爵士
    JAZZ(3, new float[]{3, 2, 1, 2, -1, -1, 0, 1, 2, 3}),
    //慢歌
    SLOW_SONG(4, new float[]{2, 3, 2, 1, 0, -1, -2, -2, -3, -3}),
    //古典
    CLASSIC(5, new float[]{4, 3, 2, 1, -1, -1, 0, 2, 3, 4});

    private final int index;
    private final float[] gains;

    EqPreset(int index, float[] gains) {
        this.index = index;
        this.gains = gains;
    }

    public int getIndex() {
        return index;
    }

    public float[] getGains() {
        return gains;
    }
}
