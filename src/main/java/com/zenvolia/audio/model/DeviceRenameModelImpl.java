/*
 * Renames the connected device through the RCSP controller and reports its current name to a
 * listener. getDeviceName sends the cached DeviceInfo name to the callback stored by
 * setDeviceNameListener, so that listener must be set first. setDeviceName checks the name, sends
 * it to the device in use and, on success, saves it under the device's MAC.
 */
package com.zenvolia.audio.model;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.StringUtil;

public class DeviceRenameModelImpl implements DeviceRenameModel {

    private static final String TAG = "DeviceRenameModelImpl";

    private final RCSPController controller = RCSPController.getInstance();
    /**
     * Receives names from getDeviceName and stays null until setDeviceNameListener is called.
     */
    private IDataCallback<String> deviceNameCallback;

    @Override
    public void getDeviceName() {
        DeviceInfo info = DeviceManager.getInstance().getCurrentDeviceInfo();
        // With no current device, no callback fires at all, not even with an empty name.
        if (info == null){
            return;
        }
        notifyDeviceName(info.getDeviceName());
    }

    @Override
    public void setDeviceName(String newDeviceName, IDataCallback<Boolean> callback) {
        // Without a callback the rename is skipped, since there is nowhere to report the outcome.
        if (callback == null) return;
        // Reject empty names and names longer than 32 bytes
        if (StringUtil.isNullOrEmpty(newDeviceName)
                || newDeviceName.getBytes().length > 32) {
            // The limit counts bytes in the platform default charset, not characters: eleven
            // three-byte characters make 33 bytes and are rejected.
            callback.onResult(false);
            return;
        }
        controller.configDeviceName(controller.getUsingDevice(), newDeviceName, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer message) {
                LogUtil.info(TAG, "configDeviceName onSuccess = "+message);
                // The caller hears success before the name is saved locally, and the save is
                // skipped if there is no current DeviceInfo.
                callback.onResult(true);
                DeviceInfo info = DeviceManager.getInstance().getCurrentDeviceInfo();
                if (info!=null){
                    DeviceManager.getInstance().saveDeviceName(info.getMac(),newDeviceName);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                callback.onResult(false);
            }
        });
    }

    @Override
    public void setDeviceNameListener(IDataCallback<String> callback) {
        this.deviceNameCallback = callback;
    }

    private void notifyDeviceName(String deviceName) {
        if (deviceNameCallback == null) return;
        deviceNameCallback.onResult(deviceName);
    }

    @Override
    public void onClean() {
    }
}
