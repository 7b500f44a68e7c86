/*
 * Immutable pair of a show flag and a DeviceInfo, both fixed at construction. The DeviceInfo is
 * held by reference.
 */
package com.zenvolia.audio.data;

/**
 * 附近设备弹窗信息：show 为是否显示弹窗
 */
public class DevicePopInfo {
    private final boolean show;
    private final DeviceInfo deviceInfo;

    public DevicePopInfo(boolean show, DeviceInfo deviceInfo) {
        this.show = show;
        this.deviceInfo = deviceInfo;
    }

    public boolean isShow() {
        return show;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
