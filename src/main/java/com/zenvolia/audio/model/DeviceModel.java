/*
 * Declares the device-control contract. Most get calls are requests whose answers arrive later
 * through the callback registered with the matching set...Listener method, and set calls send a
 * new value to the device. IDataCallback carries each answer, and onClean releases what an
 * implementation holds. A listener should be registered before its get call, or the answer has
 * nowhere to go. isDeviceCall and isMusicActive instead return their answer at once.
 */
package com.zenvolia.audio.model;

import com.zenvolia.audio.constant.protocol.AncMode;
import com.zenvolia.audio.constant.protocol.HearingMode;
import com.zenvolia.audio.constant.protocol.LightsMode;
import com.zenvolia.audio.constant.protocol.WorkMode;
import com.zenvolia.audio.data.BatteryInfo;

public interface DeviceModel {
    interface IDataCallback<T> {
        void onResult(T data);
    }

    void onClean();

    void getConnectStatus();

    void setConnectStatusListener(IDataCallback<Boolean> callback);

    /**
     * 结果通过 setDeviceNameListener 设置的回调返回
     */
    void getDeviceName();

    /**
     * Rename reports its outcome through a callback type declared in DeviceRenameModel. That
     * callback is passed with each call rather than registered ahead of time.
     */
    void setDeviceName(String deviceName, DeviceRenameModel.IDataCallback<Boolean> callback);

    void setDeviceNameListener(IDataCallback<String> callback);

    void getBattery();

    void setBatteryListener(IDataCallback<BatteryInfo> callback);

    void getAncMode();

    void setAncMode(AncMode ancMode);

    void setAncModeListener(IDataCallback<AncMode> callback);

    void getWorkMode();

    void getLightsMode();

    void getTimingMode();

    //恢复出厂设置
    void getDeviceResetMode();

    void getHearingMode();

    void setLightsMode(LightsMode lightsMode);

    void setHearingModeListener(IDataCallback<HearingMode> callback);

    void setHearingMode(HearingMode hearingMode);

    void setLightsModeListener(IDataCallback<LightsMode> callback);

    void rebootDevice();

    void resetEqData();

    void setWorkMode(WorkMode workMode);

    void setWorkModeListener(IDataCallback<WorkMode> callback);

    /**
     * Timing mode is carried as raw bytes, both in this listener and in setTimingMode, with no
     * typed wrapper.
     */
    void setTimingModeListener(IDataCallback<byte[]> callback);

    void setTimingMode(byte[] param);

    void getVolume();

    void setVolume(int volume);

    void setVolumeListener(IDataCallback<Integer> callback);

    void playOrPause();

    void previousSong();

    void nextSong();

    void getPlayState();

    void setPlayStateListener(IDataCallback<Boolean> callback);

    boolean isDeviceCall();

    boolean isMusicActive();

    void deleteDevice(String mac);

    void setRebootDeviceListener(IDataCallback<Boolean> callback);
}
