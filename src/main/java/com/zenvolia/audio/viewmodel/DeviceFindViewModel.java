/*
 * Feeds a device-finding screen through LiveData: a saved-device list with connected devices
 * first, find-ring status from the find model, the selected device, and its stored coordinates.
 * Most getters create their LiveData on first use, but getDeviceFindInfoLiveData also registers a
 * listener and asks the model for fresh status on every call. The selected device is published
 * with postValue, so getDeviceLocation and getDeviceLocationText read it through getValue and see
 * the old value until the post has been delivered.
 */
package com.zenvolia.audio.viewmodel;

import android.bluetooth.BluetoothDevice;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.zenvolia.audio.constant.protocol.DeviceFindState;
import com.zenvolia.audio.constant.protocol.DeviceSide;
import com.zenvolia.audio.data.DeviceFindInfo;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.DeviceListItem;
import com.zenvolia.audio.data.DeviceMarker;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.model.DeviceFindModel;
import com.zenvolia.audio.model.DeviceFindModelImpl;
import com.zenvolia.audio.model.DeviceListModel;
import com.zenvolia.audio.model.DeviceListModelImpl;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DeviceFindViewModel extends ViewModel {
    private static final String TAG = "DeviceFindViewModel";

    private final DeviceListModel deviceListModel = new DeviceListModelImpl();
    private final DeviceFindModel model;

    private MutableLiveData<List<DeviceListItem>> deviceListLiveData;
    private MutableLiveData<DeviceFindInfo> deviceFindInfoLiveData;
    private MutableLiveData<Pair<Double, Double>> userLocationLiveData;
    private MutableLiveData<Float> directLiveData;
    /**
     * Created up front, unlike the other LiveData fields, so setCurrentDevice and the location
     * getters can use it without a null check.
     */
    private MutableLiveData<DeviceInfo> currentDeviceLiveData = new MutableLiveData<>();

    public DeviceFindViewModel() {
        this.model = new DeviceFindModelImpl();
    }

    public MutableLiveData<List<DeviceListItem>> getDeviceListLiveData() {
        if (deviceListLiveData == null) deviceListLiveData = new MutableLiveData<>();
        return deviceListLiveData;
    }
    /**
     * Asynchronous: nothing is returned, and each result replaces the whole list in
     * deviceListLiveData.
     */
    public void getDeviceList() {
        deviceListModel.getDeviceInfoList(new DeviceListModel.IGetDeviceCallBack() {
            @Override
            public void getDeviceInfoList(List<DeviceInfo> list) {
                List<DeviceListItem> items = new ArrayList<>();
                for (DeviceInfo info : list) {
                    items.add(new DeviceListItem(info));
                }
                // Connected devices first
                List<DeviceListItem> sortedItems = items.stream().sorted((a, b) -> (b.isConnected() ? 1 : 0) - (a.isConnected() ? 1 : 0)).collect(Collectors.toList());
                // postValue lets the callback run on any thread.
                getDeviceListLiveData().postValue(sortedItems);
            }
        });
    }

    public MutableLiveData<DeviceFindInfo> getDeviceFindInfoLiveData() {
        if (deviceFindInfoLiveData == null) deviceFindInfoLiveData = new MutableLiveData<>();
        model.setDeviceFindInfoListener(new DeviceFindModel.IDeviceFindInfoListener() {
            @Override
            public void onPostDeviceFind(DeviceFindInfo deviceFindInfo) {
                deviceFindInfoLiveData.postValue(deviceFindInfo);
            }
        });
        model.getDeviceFindInfo();
        return deviceFindInfoLiveData;
    }

    public MutableLiveData<Pair<Double, Double>> getUserLocationLiveData() {
        if (userLocationLiveData == null) userLocationLiveData = new MutableLiveData<>();
        return userLocationLiveData;
    }

    public MutableLiveData<Float> getDirectLiveData() {
        if (directLiveData == null) directLiveData = new MutableLiveData<>();
        return directLiveData;
    }

    public MutableLiveData<DeviceInfo> getCurrentDeviceLiveData() {
        return currentDeviceLiveData;
    }

    public void setCurrentDevice(String mac) {
        DeviceInfo lastDeviceInfo = DeviceManager.getInstance().getDeviceInfo(mac);
        // An unknown MAC leaves the current device as it was instead of clearing it.
        if (lastDeviceInfo == null) return;
        currentDeviceLiveData.postValue(lastDeviceInfo);
    }

    public void saveDevice(DeviceInfo deviceInfo) {
        DeviceManager.getInstance().saveDevice(deviceInfo);
    }

    /**
     * Returns null if no device has been delivered yet or its coordinates are missing.
     */
    public Pair<Double, Double> getDeviceLocation() {
        return getPositionPair(currentDeviceLiveData.getValue());
    }

    private static Pair<Double, Double> getPositionPair(DeviceInfo currentDevice) {
        if (currentDevice == null) return null;
        String latitude = currentDevice.getLatitude();
        String longitude = currentDevice.getLongitude();
        // Both strings must be present. The text then goes to Double.parseDouble, which throws on
        // non-numeric input. For "22.5" and "113.9" the result is Pair(22.5, 113.9), with latitude
        // as first.
        if (StringUtil.isNullOrEmpty(longitude) || StringUtil.isNullOrEmpty(latitude))
            return null;
        double latitudeInfo = Double.parseDouble(latitude);
        double longitudeInfo = Double.parseDouble(longitude);
        return new Pair<>(latitudeInfo, longitudeInfo);
    }

    public String getDeviceLocationText() {
        return getLocationString(currentDeviceLiveData.getValue());
    }
    /**
     * With no device this returns a single space rather than null; otherwise it returns whatever
     * getLocation holds.
     */
    private static String getLocationString(DeviceInfo currentDevice) {
        if (currentDevice == null) {
            return " ";
        }
        return currentDevice.getLocation();
    }

    /**
     * A linear scan over every saved device. Devices without usable coordinates are skipped, so a
     * known MAC with no stored location still gives null. mac must not be null, since equals is
     * called on it.
     */
    public DeviceMarker getDeviceMarker(String mac) {
        List<DeviceInfo> list = DeviceManager.getInstance().getDeviceInfoList();
        for (DeviceInfo deviceInfo : list) {
            DeviceMarker marker = getDeviceMarker(deviceInfo);
            if (marker == null) continue;
            if (mac.equals(marker.getMac())) return marker;
        }
        return null;
    }

    private static DeviceMarker getDeviceMarker(DeviceInfo deviceInfo) {
        if (deviceInfo == null) return null;
        DeviceMarker marker = new DeviceMarker();
        Pair<Double, Double> location = getPositionPair(deviceInfo);
        // The marker is returned only when both coordinates parse; otherwise the caller gets null.
        if (location == null) return null;
        marker.setDeviceName(deviceInfo.getDeviceName());
        marker.setLatitude(location.first);
        marker.setLongitude(location.second);
        marker.setImageResId(deviceInfo.getImageResId());
        marker.setMac(deviceInfo.getMac());
        return marker;
    }

    /**
     * Rings or stops both sides at once. Status is fetched again on success and on failure, so the
     * find-info LiveData shows the device's actual state either way.
     */
    public void setDeviceFindRing(DeviceFindState state) {
        model.setDeviceFindRing(DeviceSide.ALL, state, new DeviceFindModel.IResultCallback() {
            @Override
            public void onSuccess() {
                model.getDeviceFindInfo();
            }

            @Override
            public void onFail() {
                model.getDeviceFindInfo();
            }
        });
    }

    public boolean isDeviceConnected() {
        // Checks the device manager's current MAC, which may differ from the device held in
        // currentDeviceLiveData.
        String mac = DeviceManager.getInstance().getCurrentMac();
        BluetoothDevice device = BluetoothUtil.getBluetoothDevice(mac);
        return RCSPController.getInstance().isDeviceConnected(device);
    }
    public boolean isDeviceConnected(String mac) {
        BluetoothDevice device = BluetoothUtil.getBluetoothDevice(mac);
        return RCSPController.getInstance().isDeviceConnected(device);
    }

    public void connectDevice(String mac, DeviceListModel.IConnectCallBack connectCallBack) {
        deviceListModel.connectDevice(mac, connectCallBack);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the list model used by getDeviceList and connectDevice.
        deviceListModel.onClean();
    }
}
