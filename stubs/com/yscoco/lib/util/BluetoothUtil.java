// Stand-in for the maker's com.yscoco.lib.util.BluetoothUtil (not served): only the members the app calls.
package com.yscoco.lib.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BluetoothUtil {

    /**
     * 蓝牙是否打开
     */
    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 是否是合法的蓝牙地址
     */
    public static boolean isBluetoothAddress(String mac) {
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
    }

    /**
     * 根据地址取蓝牙设备，地址不合法时返回 null
     */
    public static BluetoothDevice getBluetoothDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !isBluetoothAddress(mac)) return null;
        return adapter.getRemoteDevice(mac);
    }
}
