/*
 * Contract for firmware upgrades: version and device queries, a cloud version lookup whose result
 * only reaches the String callback, and start, cancel and cleanup of the upgrade.
 */
package com.zenvolia.audio.model;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;

public interface OtaModel {
    interface IDataCallBack<T> {
        void onResult(T data);
    }

    String getVersionName();

    void setUpgradableVersionListener(IDataCallBack<String> callBack);

    void getCloudUpgradeInfo();

    String getDeviceName();

    int getDeviceImageRes();

    void startOta(IUpgradeCallback callback);

    void cancelOta();

    void onClean();

}
