/*
 * Gives pop-up device connections the same result callback as scanning, by extending its
 * interface.
 */
package com.zenvolia.audio.model;

public interface DevicePopModel {
    interface IResultCallBack extends DeviceScanModel.IResultCallBack {
    }
}
