/*
 * Wraps a DeviceInfo for one list row. The image resource is copied from it once at construction
 * and can be overridden later, while MAC and name are read through to the wrapped object on each
 * call.
 */
package com.zenvolia.audio.data;

/**
 * 设备列表项
 */
public class DeviceListItem {
    private final DeviceInfo deviceInfo;
    private int productImageResId;
    private boolean connected;

    public DeviceListItem(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // deviceInfo must be non-null, since it is dereferenced here.
        this.productImageResId = deviceInfo.getImageResId();
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getMac() {
        return deviceInfo.getMac();
    }

    public String getDeviceName() {
        return deviceInfo.getDeviceName();
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    public void setProductImageResId(int productImageResId) {
        this.productImageResId = productImageResId;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
