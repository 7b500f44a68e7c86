/*
 * Connects the firmware update screen to OtaModel. The cloud version LiveData is created with its
 * model listener on first use and filled after getCloudUpgradeInfo gets a reply. startOta wraps
 * the caller's callback so it can keep an isUpgrading flag. isReadyUpgrade compares the last
 * posted cloud version with the device's version to decide if an update is offered.
 */
package com.zenvolia.audio.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.zenvolia.audio.model.OtaModel;
import com.zenvolia.audio.model.OtaModelImpl;
import com.yscoco.lib.util.VersionUtil;

public class OtaViewModel extends ViewModel {
    private MutableLiveData<String> cloudFirmwareVersionLiveData;
    private final OtaModel otaModel = new OtaModelImpl();
    /**
     * True from onStartOTA until stop, cancel or error. It is not reset by onNeedReconnect or
     * onProgress.
     */
    private boolean isUpgrading = false;

    public MutableLiveData<String> getCloudFirmwareVersionLiveData() {
        if (cloudFirmwareVersionLiveData == null) {
            cloudFirmwareVersionLiveData = new MutableLiveData<>();
            otaModel.setUpgradableVersionListener(cloudFirmwareVersion -> cloudFirmwareVersionLiveData.postValue(cloudFirmwareVersion));
        }
        return cloudFirmwareVersionLiveData;
    }

    public void getCloudUpgradeInfo() {
        otaModel.getCloudUpgradeInfo();
    }

    public String getVersionName() {
        return otaModel.getVersionName();
    }

    public String getDeviceName() {
        return otaModel.getDeviceName();
    }

    public int getDeviceImageRes() {
        return otaModel.getDeviceImageRes();
    }

    public void startOta(IUpgradeCallback iUpgradeCallback) {
        otaModel.startOta(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                iUpgradeCallback.onStartOTA();
                // The flag is set after the caller's onStartOTA returns, so isUpgrading() still
                // reads false inside that callback. The other three handlers likewise clear it
                // only after forwarding.
                isUpgrading = true;
            }

            @Override
            public void onNeedReconnect(String address, boolean isNewReconnectWay) {
                iUpgradeCallback.onNeedReconnect(address, isNewReconnectWay);
            }

            @Override
            public void onProgress(int type, float progress) {
                iUpgradeCallback.onProgress(type, progress);
            }

            @Override
            public void onStopOTA() {
                iUpgradeCallback.onStopOTA();
                isUpgrading = false;
            }

            @Override
            public void onCancelOTA() {
                iUpgradeCallback.onCancelOTA();
                isUpgrading = false;
            }

            @Override
            public void onError(BaseError baseError) {
                iUpgradeCallback.onError(baseError);
                isUpgrading = false;
            }
        });
    }

    public void cancelOta() {
        otaModel.cancelOta();
    }

    public boolean isUpgrading() {
        return isUpgrading;
    }

    public boolean isReadyUpgrade() {
        // This call registers the listener if it is not yet set. getValue returns only what has
        // already been delivered, so a version just posted with postValue may not be visible yet.
        String cloudFirmwareVersion = getCloudFirmwareVersionLiveData().getValue();
        String firmwareVersion = getVersionName();
        // True only when both strings pass isValidVersion and compareVersions gives a positive
        // result for cloud against device. Example: cloud 1.2.0 against device 1.1.5 offers the
        // update, while equal versions do not.
        if ((VersionUtil.isValidVersion(firmwareVersion) && VersionUtil.isValidVersion(cloudFirmwareVersion) && VersionUtil.compareVersions(cloudFirmwareVersion, firmwareVersion) > 0)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Hands clean-up to OtaModel when the ViewModel is destroyed.
        otaModel.onClean();
    }
}
