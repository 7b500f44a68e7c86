/*
 * Contract exposing the firmware version string plus a cleanup hook.
 */
package com.zenvolia.audio.model;

public interface DeviceSettingsModel {
    interface IDataCallback<T> {
        void onResult(T data);
    }

    // Firmware
    String getFirmwareVersion();

    void onClean();

}
