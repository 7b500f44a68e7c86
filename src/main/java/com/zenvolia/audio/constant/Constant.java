/*
 * Holds two permission arrays. The second repeats both location permissions of the first and adds
 * BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
 */
package com.zenvolia.audio.constant;

import android.Manifest;

public class Constant {
    //扫描设备需要的权限（Android 12 以下）
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    //扫描设备需要的权限（Android 12 及以上）
    public static String[] PERMISSIONS_V31 = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
