/*
 * Contract for reading, renaming and listening for a device name, with results delivered through
 * generic callbacks.
 */
package com.zenvolia.audio.model;

public interface DeviceRenameModel {
    interface IDataCallback<T> {
        void onResult(T data);
    }
    void getDeviceName();
    void setDeviceName(String name, IDataCallback<Boolean> callback);
    void setDeviceNameListener(IDataCallback<String> callback);
    void onClean();
}
