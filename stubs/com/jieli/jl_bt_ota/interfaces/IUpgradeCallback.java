// Stand-in for the earbuds OTA SDK (com.jieli.jl_bt_ota, not served): a plain stand-in,
// written from the app's calls only.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * 升级过程回调
 */
public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean isNewReconnectWay);

    /**
     * type 为升级阶段，progress 为百分比（0-100）
     */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
