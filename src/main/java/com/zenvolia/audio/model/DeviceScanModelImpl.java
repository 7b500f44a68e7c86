/*
 * Runs a Bluetooth scan through the shared RCSPController and keeps each discovered device keyed
 * by address. It pushes a filtered copy of the list to one registered callback on every discovery
 * or filter change. startBleScan sets the callback and restarts the scan, onClean stops it and
 * drops the callback, and connecting is handed to DeviceManager.
 */
package com.zenvolia.audio.model;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnScanCallback;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.manager.DeviceManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描附近的耳机；pid 过滤（0 为不过滤）作用于每次更新；连接成功的设备由 DeviceManager 保存
 */
public class DeviceScanModelImpl implements DeviceScanModel {

    private final RCSPController controller = RCSPController.getInstance();
    //扫描到的设备，按发现顺序
    private final Map<String, DeviceInfo> scannedDevices = new LinkedHashMap<>();
    private IDeviceListChangeCallback deviceListChangeCallback;
    private int pidFilter = 0;

    private final OnScanCallback scanCallback = new OnScanCallback() {
        @Override
        public void onDiscovery(BluetoothDevice device, String name, int pid) {
            // A device seen again overwrites its entry by address, but LinkedHashMap keeps it at
            // its first position, so the list order does not jump.
            scannedDevices.put(device.getAddress(), new DeviceInfo(device.getAddress(), name, pid));
            notifyDeviceList();
        }
    };

    @Override
    public void startBleScan(IDeviceListChangeCallback callback) {
        this.deviceListChangeCallback = callback;
        // Stopping before clearing keeps the previous scan from adding old results to the freshly
        // cleared map.
        controller.stopScan(scanCallback);
        scannedDevices.clear();
        controller.startScan(scanCallback);
    }

    @Override
    public void stopBleScan() {
        controller.stopScan(scanCallback);
    }

    @Override
    public void connectDevice(String mac, IResultCallBack callBack) {
        DeviceManager.getInstance().connectDevice(mac, callBack);
    }

    @Override
    public void setPidFilter(int pid) {
        this.pidFilter = pid;
        // Re-sends the list right away so the new filter shows without waiting for the next
        // discovery.
        if (!scannedDevices.isEmpty()) notifyDeviceList();
    }

    @Override
    public void onClean() {
        stopBleScan();
        deviceListChangeCallback = null;
    }

    private void notifyDeviceList() {
        if (deviceListChangeCallback == null) return;
        List<DeviceInfo> list = new ArrayList<>();
        for (DeviceInfo deviceInfo : scannedDevices.values()) {
            // pid 0 passes everything. With a filter of 5, a device reporting product id 5 is kept
            // and one reporting 3 is dropped.
            if (pidFilter == 0 || deviceInfo.getProductId() == pidFilter) {
                list.add(deviceInfo);
            }
        }
        deviceListChangeCallback.onDeviceListChange(list);
    }
}
