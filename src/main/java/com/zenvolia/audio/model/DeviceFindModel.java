/*
 * Contract for finding an earbud. A listener receives find-state info, and setDeviceFindRing
 * starts or stops ringing on one side and reports success or failure.
 */
package com.zenvolia.audio.model;

import com.zenvolia.audio.constant.protocol.DeviceFindState;
import com.zenvolia.audio.constant.protocol.DeviceSide;
import com.zenvolia.audio.data.DeviceFindInfo;

public interface DeviceFindModel {
    interface IDeviceFindInfoListener {
        void onPostDeviceFind(DeviceFindInfo deviceFindInfo);
    }

    interface IResultCallback {
        void onSuccess();
        void onFail();
    }

    void setDeviceFindInfoListener(IDeviceFindInfoListener listener);

    /**
     * 结果通过 setDeviceFindInfoListener 设置的回调返回
     */
    void getDeviceFindInfo();

    void setDeviceFindRing(DeviceSide deviceSide, DeviceFindState state, IResultCallback callback);
}
