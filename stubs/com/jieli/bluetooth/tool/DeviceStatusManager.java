// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.Earbud;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

public class DeviceStatusManager {
    private static final DeviceStatusManager INSTANCE = new DeviceStatusManager();

    private DeviceStatusManager() {
    }

    public static DeviceStatusManager getInstance() {
        return INSTANCE;
    }

    /**
     * 已连接耳机的信息，未连接时返回 null；版本名为 "V." + 固件版本
     */
    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        if (!RCSPController.getInstance().isDeviceConnected(device)) return null;
        Earbud earbud = Earbud.find(device.getAddress());
        if (earbud == null) return null;
        synchronized (earbud) {
            return new TargetInfoResponse(earbud.name, earbud.pid, Earbud.VERSION_PREFIX + earbud.firmwareVersion, 0);
        }
    }
}
