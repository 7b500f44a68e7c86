/*
 * Contract for reading and changing device key bindings; getUiInfo returns void, so the UiInfo
 * listener is the only channel this contract offers for its data.
 */
package com.zenvolia.audio.model;

import com.zenvolia.audio.constant.protocol.DeviceSide;
import com.zenvolia.audio.constant.protocol.UiAction;
import com.zenvolia.audio.constant.protocol.UiFunction;
import com.zenvolia.audio.data.UiInfo;

public interface KeySettingModel {
    interface IDataListener<T> {
        void onResult(T data);
    }

    void setUiInfoListener(IDataListener<UiInfo> listener);

    void getUiInfo();

    void setUi(DeviceSide deviceSide, UiAction action, UiFunction function);

    void resetUi(DeviceSide deviceSide);

    void onClean();
}
