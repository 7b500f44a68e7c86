// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描结果：附近的耳机（名称、产品号 pid），在主线程回调
 */
public interface OnScanCallback {
    void onDiscovery(BluetoothDevice device, String name, int pid);
}
