/*
 * Runs a BLE scan through the scan model and publishes the devices found as list items carrying
 * their icon resources. Every call to getDeviceListLiveData starts another scan with a new
 * callback, and each scan update replaces the whole list. Connect and PID filter requests go
 * straight to the model, which is released in onCleared.
 */
package com.zenvolia.audio.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.model.DeviceScanModel;
import com.zenvolia.audio.model.DeviceScanModelImpl;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanViewModel extends ViewModel {
    private final DeviceScanModel model;
    private MutableLiveData<List<DeviceListItem>> deviceListLiveData;

    public DeviceScanViewModel() {
        model = new DeviceScanModelImpl();
    }

    public MutableLiveData<List<DeviceListItem>> getDeviceListLiveData() {
        if (deviceListLiveData == null) deviceListLiveData = new MutableLiveData<>();
        startScan();
        return deviceListLiveData;
    }

    /**
     * The callback uses postValue, so it may run on any thread. The field is set before startScan
     * runs, so it is not null here.
     */
    private void startScan() {
        model.startBleScan(new DeviceScanModel.IDeviceListChangeCallback() {
            @Override
            public void onDeviceListChange(List<DeviceInfo> deviceList) {
                List<DeviceListItem> items = new ArrayList<>();
                for (DeviceInfo deviceInfo : deviceList) {
                    DeviceListItem item = new DeviceListItem(deviceInfo);
                    // Uses the scanned device's icon as the product image.
                    item.setProductImageResId(deviceInfo.getIconResId());
                    items.add(item);
                }
                deviceListLiveData.postValue(items);
            }
        });

    }
    public void connectDevice(String mac, DeviceScanModel.IResultCallBack connectCallBack) {
        model.connectDevice(mac, connectCallBack);
    }

    /**
     * Passes the product ID filter to the scan model, which decides how it narrows the results.
     */
    public void setPidFilter(int pid) {
        model.setPidFilter(pid);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        model.onClean();
    }
}
