// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.device.eq;

/**
 * 耳机的 EQ：mode 为模式序号，freqs 为各段频率（Hz），gains 为各段增益（dB）
 */
public class EqInfo {
    private final int mode;
    private final int[] freqs;
    private final float[] gains;

    public EqInfo(int mode, int[] freqs, float[] gains) {
        this.mode = mode;
        this.freqs = freqs;
        this.gains = gains;
    }

    public int getMode() {
        return mode;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public float[] getGains() {
        return gains;
    }
}
