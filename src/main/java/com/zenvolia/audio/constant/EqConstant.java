/*
 * Holds one shared table of ten ascending band frequencies.
 */
package com.zenvolia.audio.constant;

public class EqConstant {
    //10 段 EQ 的中心频率（Hz）
    public static final int[] DEFAULT_FREQ = new int[]{31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
}
