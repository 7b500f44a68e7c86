/*
 * Contract for listing saved devices and connecting to one; IConnectCallBack reuses the scan
 * model's success and failure callbacks.
 */
package com.zenvolia.audio.model;

import com.zenvolia.audio.data.DeviceInfo;

import java.util.List;

public interface DeviceListModel {
    interface IGetDeviceCallBack {
        void getDeviceInfoList(List<DeviceInfo> list);
    }

    interface IConnectCallBack extends DeviceScanModel.IResultCallBack {
    }

    /**
     * 获取已保存的设备列表
     */
    void getDeviceInfoList(IGetDeviceCallBack callBack);

    void connectDevice(String mac, IConnectCallBack callBack);

    void onClean();
}
