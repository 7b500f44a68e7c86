/*
 * Enumerates the supported products, each with a numeric id, display name, image and icon
 * drawables, key-setting support and battery layout. valueOf(int) maps an id back to its constant
 * by scanning values() in declaration order.
 */
package com.zenvolia.audio.constant;

import com.zenvolia.audio.R;

/**
 * 支持的产品
 */
public enum Product {
    D72(1, "D72", R.drawable.image_product_d72, R.drawable.ic_product_d72, true, BatteryType.DOUBLE),
    /**
     * V16 and A200 pass the same drawable as both image and icon.
     */
    V16(2, "V16", R.drawable.image_product_v16, R.drawable.image_product_v16, true, BatteryType.DOUBLE),
    /**
     * A200 is the only product without key-setting support and the only one with a SINGLE battery.
     */
    A200(3, "A200", R.drawable.image_product_a200, R.drawable.image_product_a200, false, BatteryType.SINGLE);

    private final int productId;
    private final String productName;
    //产品图
    private final int productImage;
    //扫描列表中的图标
    private final int productIcon;
    //是否支持按键设置
    private final boolean supportKeySet;
    private final BatteryType batteryType;

    Product(int productId, String productName, int productImage, int productIcon, boolean supportKeySet, BatteryType batteryType) {
        this.productId = productId;
        this.productName = productName;
        this.productImage = productImage;
        this.productIcon = productIcon;
        this.supportKeySet = supportKeySet;
        this.batteryType = batteryType;
    }

    /**
     * 根据 productId 查找产品，未知的 id 返回 null
     */
    public static Product valueOf(int productId) {
        // Overloads the generated valueOf(String). For example, 2 returns V16 and 0 returns null,
        // so callers must check for null.
        for (Product product : values()) {
            if (product.productId == productId) return product;
        }
        return null;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductImage() {
        return productImage;
    }

    public int getProductIcon() {
        return productIcon;
    }

    public boolean isSupportKeySet() {
        return supportKeySet;
    }

    public BatteryType getBatteryType() {
        return batteryType;
    }
}
