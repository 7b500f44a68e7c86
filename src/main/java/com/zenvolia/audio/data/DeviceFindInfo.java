package com.zenvolia.audio.data;

/**
 * 查找设备的状态信息
 */
public class DeviceFindInfo {
}
