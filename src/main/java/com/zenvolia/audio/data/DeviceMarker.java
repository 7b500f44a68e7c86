/*
 * Mutable marker for one device on a map: MAC, name, numeric coordinates and an image resource,
 * all filled through setters. mac is the only field with a getter.
 */
package com.zenvolia.audio.data;

/**
 * 地图上的设备标记
 */
public class DeviceMarker {
    private String mac;
    private String deviceName;
    private double latitude;
    private double longitude;
    private int imageResId;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
