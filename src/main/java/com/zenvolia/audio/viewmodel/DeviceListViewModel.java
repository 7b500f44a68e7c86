/*
 * Asks the model for the saved devices and tags each with its live connection state from
 * DeviceManager. It then orders them and posts the list to a lazily created LiveData. Deleting
 * goes through DeviceManager and then reloads, and the model is released when the ViewModel is
 * cleared.
 */
package com.zenvolia.audio.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.model.DeviceListModel;
import com.zenvolia.audio.model.DeviceListModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的已保存设备列表（已连接的排在前面，当前的设备在最前）
 */
public class DeviceListViewModel extends ViewModel {
    private final DeviceListModel model = new DeviceListModelImpl();
    private MutableLiveData<List<DeviceListItem>> deviceListLiveData;

    public MutableLiveData<List<DeviceListItem>> getDeviceListLiveData() {
        if (deviceListLiveData == null) deviceListLiveData = new MutableLiveData<>();
        return deviceListLiveData;
    }

    public void getDeviceList() {
        model.getDeviceInfoList(list -> {
            List<DeviceListItem> connectedItems = new ArrayList<>();
            List<DeviceListItem> otherItems = new ArrayList<>();
            for (DeviceInfo deviceInfo : list) {
                DeviceListItem item = new DeviceListItem(deviceInfo);
                item.setConnected(DeviceManager.getInstance().isConnected(deviceInfo.getMac()));
                if (item.isConnected()) {
                    //当前的设备排在已连接的最前面
                    boolean current = deviceInfo.getMac().equals(DeviceManager.getInstance().getCurrentMac());
                    // Only the current device goes to index 0; other connected devices are
                    // appended in arrival order. For example, connected A, then current B, then
                    // connected C: [A], then [B, A], then [B, A, C].
                    connectedItems.add(current ? 0 : connectedItems.size(), item);
                } else {
                    otherItems.add(item);
                }
            }
            //已连接的在前
            connectedItems.addAll(otherItems);
            // postValue lets the model's callback deliver from any thread; observers receive the
            // list on the main thread.
            getDeviceListLiveData().postValue(connectedItems);
        });
    }

    /**
     * 从已保存列表中删除，已连接时断开，然后刷新列表
     */
    public void deleteDevice(String mac) {
        // Connection state is read separately from the saved list, so a connected device is still
        // disconnected after it has been removed.
        DeviceManager.getInstance().removeDevice(mac);
        if (DeviceManager.getInstance().isConnected(mac)) {
            DeviceManager.getInstance().disconnectDevice(mac);
        }
        getDeviceList();
    }

    public void connectDevice(String mac, DeviceListModel.IConnectCallBack connectCallBack) {
        model.connectDevice(mac, connectCallBack);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        model.onClean();
    }
}
