/*
 * Describes one device by MAC, name and product id, plus a last known position kept as strings.
 * The image and icon getters resolve productId through Product.valueOf on every call rather than
 * storing drawables.
 */
package com.zenvolia.audio.data;

import com.zenvolia.audio.constant.Product;

/**
 * 设备信息
 */
public class DeviceInfo {
    private String mac;
    private String deviceName;
    /**
     * Has no setter, so it is set only by the three-argument constructor and otherwise stays 0,
     * which matches no Product.
     */
    private int productId;
    //最后位置（查找设备）
    private String latitude;
    private String longitude;
    private String location;

    public DeviceInfo() {
    }

    public DeviceInfo(String mac, String deviceName, int productId) {
        this.mac = mac;
        this.deviceName = deviceName;
        this.productId = productId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * 产品图，未知产品返回 0
     */
    public int getImageResId() {
        // Example: productId 3 resolves to A200 and returns its image, while productId 0 resolves
        // to null and returns 0.
        Product product = Product.valueOf(productId);
        return product == null ? 0 : product.getProductImage();
    }

    /**
     * 产品图标，未知产品返回 0
     */
    public int getIconResId() {
        // The same lookup as getImageResId, but returns the icon drawable. For V16 and A200 the
        // two results are equal.
        Product product = Product.valueOf(productId);
        return product == null ? 0 : product.getProductIcon();
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
