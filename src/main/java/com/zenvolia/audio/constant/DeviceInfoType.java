package com.zenvolia.audio.constant;

/**
 * 设备信息变化的类型
 */
public enum DeviceInfoType {
    //设备名称
    NAME
}
