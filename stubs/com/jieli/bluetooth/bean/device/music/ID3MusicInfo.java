// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.device.music;

/**
 * 播放状态
 */
public class ID3MusicInfo {
    private final boolean playStatus;

    public ID3MusicInfo(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public boolean isPlayStatus() {
        return playStatus;
    }
}
