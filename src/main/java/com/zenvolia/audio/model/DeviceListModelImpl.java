/*
 * Hands listing and connecting to the DeviceManager singleton and holds no state of its own.
 */
package com.zenvolia.audio.model;

import com.zenvolia.audio.manager.DeviceManager;

/**
 * 已保存的设备列表和连接
 */
public class DeviceListModelImpl implements DeviceListModel {

    @Override
    public void getDeviceInfoList(IGetDeviceCallBack callBack) {
        if (callBack == null) return;
        // The callback runs at once on the calling thread, with a newly parsed list.
        callBack.getDeviceInfoList(DeviceManager.getInstance().getDeviceInfoList());
    }

    @Override
    public void connectDevice(String mac, IConnectCallBack callBack) {
        // DeviceManager registers its event callback, records the mac while the connection is in
        // progress, and saves the device on success.
        DeviceManager.getInstance().connectDevice(mac, callBack);
    }

    /**
     * Nothing to release, since no state is held.
     */
    @Override
    public void onClean() {
    }
}
