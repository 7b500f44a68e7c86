package com.zenvolia.audio.constant.protocol;

/**
 * 查找设备的响铃状态
 */
public enum DeviceFindState {
    //停止响铃
    STOP,
    //响铃
    RING
}
