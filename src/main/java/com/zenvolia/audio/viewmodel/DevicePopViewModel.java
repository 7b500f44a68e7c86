/*
 * Keeps one scan callback on the shared RCSP controller and turns each discovery into a visible
 * pop-up record, unless an earlier check rejects the mac. Blocks live only in this ViewModel's
 * memory as expiry times on the elapsed-realtime clock, and are dropped lazily when next checked.
 * Scanning is stopped when the ViewModel is cleared.
 */
package com.zenvolia.audio.viewmodel;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnScanCallback;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.DevicePopInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.model.DevicePopModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 附近设备弹窗：扫描到既未连接、也未保存、也未被拉黑的设备时弹出
 */
public class DevicePopViewModel extends ViewModel {
    private final RCSPController controller = RCSPController.getInstance();
    private MutableLiveData<DevicePopInfo> devicePopInfoLiveData;
    //拉黑的设备：mac -> 到期时间（SystemClock.elapsedRealtime）
    private final Map<String, Long> blockMap = new HashMap<>();

    /**
     * Each discovery posts a new DevicePopInfo, so a device found again is posted again until it
     * is connecting, connected, saved or blocked.
     */
    private final OnScanCallback scanCallback = new OnScanCallback() {
        @Override
        public void onDiscovery(BluetoothDevice device, String name, int pid) {
            String mac = device.getAddress();
            if (isInnerConnect(mac) || isAlreadyInDeviceList(mac) || isBlocked(mac)) return;
            getDevicePopInfoLiveData().postValue(new DevicePopInfo(true, new DeviceInfo(mac, name, pid)));
        }
    };

    /**
     * 弹窗开关
     */
    public static boolean isDevicePopupOn() {
        // Always returns true, so this check never turns the pop-up off.
        return true;
    }

    public MutableLiveData<DevicePopInfo> getDevicePopInfoLiveData() {
        if (devicePopInfoLiveData == null) devicePopInfoLiveData = new MutableLiveData<>();
        return devicePopInfoLiveData;
    }

    public void startScan() {
        controller.stopScan(scanCallback);
        controller.startScan(scanCallback);
    }

    public void stopScan() {
        controller.stopScan(scanCallback);
    }

    /**
     * 本应用正在连接或已连接该设备
     */
    public boolean isInnerConnect(String mac) {
        return DeviceManager.getInstance().isConnecting(mac) || DeviceManager.getInstance().isConnected(mac);
    }

    public boolean isAlreadyInDeviceList(String mac) {
        return DeviceManager.getInstance().getDeviceInfo(mac) != null;
    }

    /**
     * 拉黑设备 millis 毫秒
     */
    public void addDeviceToBlock(String mac, long millis) {
        // elapsedRealtime is not moved by wall-clock changes. For example, blocking for 60000 ms
        // at 5000 ms uptime lasts until 65000. A second call for the same mac replaces the earlier
        // expiry.
        blockMap.put(mac, SystemClock.elapsedRealtime() + millis);
    }

    private boolean isBlocked(String mac) {
        Long expiry = blockMap.get(mac);
        if (expiry == null) return false;
        // Only times strictly before the expiry count as blocked. At or after it, the entry is
        // removed so stale macs do not accumulate.
        if (SystemClock.elapsedRealtime() < expiry) return true;
        blockMap.remove(mac);
        return false;
    }

    public void connectDevice(String mac, DevicePopModel.IResultCallBack callBack) {
        DeviceManager.getInstance().connectDevice(mac, callBack);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopScan();
    }
}
