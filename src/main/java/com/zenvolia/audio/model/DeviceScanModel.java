/*
 * Contract for BLE scanning with device-list updates, connecting by MAC with success or failure
 * callbacks, filtering by PID, and a cleanup hook.
 */
package com.zenvolia.audio.model;

import com.zenvolia.audio.data.DeviceInfo;

import java.util.List;

public interface DeviceScanModel {
    interface IDeviceListChangeCallback {
        void onDeviceListChange(List<DeviceInfo> deviceList);
    }

    interface IResultCallBack {
        void onSuccess();
        void onFail();
    }

    void startBleScan(IDeviceListChangeCallback callback);
    void stopBleScan();
    void connectDevice(String mac, IResultCallBack callBack);
    void setPidFilter(int pid);
    void onClean();
}
