package com.zenvolia.audio.model;

public interface DevicePopModel {
    interface IResultCallBack {
        void onSuccess();
        void onFail();
    }
}
