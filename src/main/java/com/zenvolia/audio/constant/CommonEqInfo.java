/*
 * Immutable pair of an EQ slot index and its gain array. The array is stored by reference, not
 * copied.
 */
package com.zenvolia.audio.constant;

/**
 * 当前 EQ：index 为预设（0..5）或自定义（6、7）序号，gain 为各段增益
 */
public class CommonEqInfo {
    private final int index;
    private final float[] gain;

    public CommonEqInfo(int index, float[] gain) {
        this.index = index;
        this.gain = gain;
    }

    public int getIndex() {
        return index;
    }

    public float[] getGain() {
        return gain;
    }
}
