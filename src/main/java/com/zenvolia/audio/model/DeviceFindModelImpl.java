/*
 * Implements device finding through RCSPController, always on the device currently in use.
 */
package com.zenvolia.audio.model;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.zenvolia.audio.constant.protocol.DeviceFindState;
import com.zenvolia.audio.constant.protocol.DeviceSide;
import com.zenvolia.audio.data.DeviceFindInfo;

/**
 * 查找设备：让耳机响铃或停止
 */
public class DeviceFindModelImpl implements DeviceFindModel {

    private final RCSPController controller = RCSPController.getInstance();
    private IDeviceFindInfoListener deviceFindInfoListener;

    @Override
    public void setDeviceFindInfoListener(IDeviceFindInfoListener listener) {
        this.deviceFindInfoListener = listener;
    }

    @Override
    public void getDeviceFindInfo() {
        // Without a listener the request is dropped. With one, a new DeviceFindInfo is delivered
        // at once on the calling thread.
        if (deviceFindInfoListener == null) return;
        deviceFindInfoListener.onPostDeviceFind(new DeviceFindInfo());
    }

    @Override
    public void setDeviceFindRing(DeviceSide deviceSide, DeviceFindState state, IResultCallback callback) {
        // Any state other than RING is sent as stop ringing.
        boolean ring = state == DeviceFindState.RING;
        // The side's protocol value and the ring flag go to the controller, and the result arrives
        // later in one of the two callbacks below.
        controller.configFindDevice(controller.getUsingDevice(), deviceSide.getValue(), ring, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean result) {
                // A null callback is allowed; the result is then ignored.
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                if (callback != null) callback.onFail();
            }
        });
    }
}
