/*
 * Connects the EQ screen to EqModel and DeviceManager. The first call to getEqInfoLiveData
 * registers the model listener and then requests the current EQ. Connection state comes from a
 * DeviceManager event listener that acts only on the current MAC. That listener is added on the
 * first connect-state getter call and removed in onCleared. Every EQ write pairs the caller's
 * gains with EqConstant.DEFAULT_FREQ.
 */
package com.zenvolia.audio.viewmodel;

import android.bluetooth.BluetoothProfile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvolia.audio.constant.CommonEqInfo;
import com.zenvolia.audio.constant.DeviceInfoType;
import com.zenvolia.audio.constant.EqConstant;
import com.zenvolia.audio.constant.EqPreset;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.model.EqModel;
import com.zenvolia.audio.model.EqModelImpl;

import java.util.List;

public class EqViewModel extends ViewModel {
    private MutableLiveData<CommonEqInfo> eqInfoLiveData;
    private MutableLiveData<Boolean> connectStateLiveData;
    private final EqModel model = new EqModelImpl();

    /**
     * Of the three events, only connection changes are handled. States other than connected and
     * disconnected post nothing.
     */
    DeviceManager.IDeviceEventListener deviceEventListener = new DeviceManager.IDeviceEventListener() {
        @Override
        public void onDeviceListChange(List<DeviceInfo> deviceInfoList) {
        }

        @Override
        public void onDeviceInfoChange(DeviceInfoType type, DeviceInfo deviceInfo) {
        }

        @Override
        public void onConnectionChange(DeviceInfo deviceInfo, int status) {
            // Events for any device other than the current MAC are ignored. equals is called on
            // the event's MAC, so that MAC must not be null.
            if (deviceInfo.getMac().equals(DeviceManager.getInstance().getCurrentMac())) {
                if (status == BluetoothProfile.STATE_CONNECTED) {
                    // This getter is reached only after the LiveData exists, because the listener
                    // is registered inside it, so no second registration happens here.
                    getConnectStateLiveData().postValue(true);
                } else if (status == BluetoothProfile.STATE_DISCONNECTED) {
                    getConnectStateLiveData().postValue(false);
                }
            }
        }
    };

    @Override
    protected void onCleared() {
        super.onCleared();
        model.onClean();
        // Removal runs even if getConnectStateLiveData was never called and the listener was never
        // added.
        DeviceManager.getInstance().removeDeviceEventListener(deviceEventListener);
    }

    public MutableLiveData<Boolean> getConnectStateLiveData() {
        if (connectStateLiveData == null) {
            connectStateLiveData = new MutableLiveData<>();
            DeviceManager.getInstance().addDeviceEventListener(deviceEventListener);
        }
        return connectStateLiveData;
    }

    public MutableLiveData<CommonEqInfo> getEqInfoLiveData() {
        if (eqInfoLiveData == null) {
            eqInfoLiveData = new MutableLiveData<>();
            model.setEqInfoListener(eqInfo -> eqInfoLiveData.postValue(eqInfo));
            // The listener is set before the request so the reply to this first query is not
            // missed.
            getEqInfo();
        }
        return eqInfoLiveData;
    }

    private void getEqInfo() {
        model.getEqInfo();
    }

    public void setEq(int modeIndex, float[] gains) {
        // Gains are always paired with EqConstant.DEFAULT_FREQ; callers pass only the gains.
        model.setEq(modeIndex, EqConstant.DEFAULT_FREQ, gains);
    }

    public void saveEqData(int modeIndex, float[] gains) {
        // Uses the same fixed frequency table as setEq. The gains array is expected to line up
        // with it.
        model.saveEqData(modeIndex, EqConstant.DEFAULT_FREQ, gains);
    }

    public void setEqCustom(int modeIndex) {
        model.setEqCustom(modeIndex);
    }

    public void setEqPreset(EqPreset eqPreset) {
        model.setEqPreset(eqPreset);
    }
}
