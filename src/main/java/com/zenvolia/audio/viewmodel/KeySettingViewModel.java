/*
 * Backs the key (tap) settings screen. The first call to getUiInfoLiveData registers a
 * KeySettingModel listener and then requests the current key mapping. Writes and resets go
 * straight to the model. Connection state is tracked through a DeviceManager event listener
 * filtered to the current MAC, added on the first connect-state getter call and removed in
 * onCleared. It also maps each UiFunction to the string resource the screen shows for it.
 */
package com.zenvolia.audio.viewmodel;

import android.bluetooth.BluetoothProfile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvolia.audio.R;
import com.zenvolia.audio.constant.DeviceInfoType;
import com.zenvolia.audio.constant.protocol.DeviceSide;
import com.zenvolia.audio.constant.protocol.UiAction;
import com.zenvolia.audio.constant.protocol.UiFunction;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.data.UiInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.model.KeySettingModel;
import com.zenvolia.audio.model.KeySettingModelImpl;

import java.util.List;

public class KeySettingViewModel extends ViewModel {
    /**
     * Held only for the screen to read back. setUi takes its own side argument and does not use
     * this field.
     */
    private DeviceSide deviceSide;
    private MutableLiveData<UiInfo> uiInfoLiveData;
    private MutableLiveData<Boolean> connectStateLiveData;
    private final KeySettingModel keySettingModel = new KeySettingModelImpl();

    DeviceManager.IDeviceEventListener deviceEventListener = new DeviceManager.IDeviceEventListener() {
        @Override
        public void onDeviceListChange(List<DeviceInfo> deviceInfoList) {

        }

        @Override
        public void onDeviceInfoChange(DeviceInfoType type, DeviceInfo deviceInfo) {

        }

        @Override
        public void onConnectionChange(DeviceInfo deviceInfo, int status) {
            // Only events for the currently selected MAC are used. The event's MAC must not be
            // null, since equals is called on it.
            if (deviceInfo.getMac().equals(DeviceManager.getInstance().getCurrentMac())) {
                if (status == BluetoothProfile.STATE_CONNECTED) {
                    // The LiveData already exists at this point, because the listener is
                    // registered only when it is created.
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
        // Removal runs even if the listener was never added.
        DeviceManager.getInstance().removeDeviceEventListener(deviceEventListener);
    }

    public MutableLiveData<Boolean> getConnectStateLiveData() {
        if (connectStateLiveData == null) {
            connectStateLiveData = new MutableLiveData<>();
            DeviceManager.getInstance().addDeviceEventListener(deviceEventListener);
        }
        return connectStateLiveData;
    }

    public MutableLiveData<UiInfo> getUiInfoLiveData() {
        if (uiInfoLiveData == null) {
            uiInfoLiveData = new MutableLiveData<>();
            keySettingModel.setUiInfoListener(uiInfo -> uiInfoLiveData.postValue(uiInfo));
            // Registering the listener before requesting makes sure the first reply is posted to
            // this LiveData.
            getUIInfo();
        }
        return uiInfoLiveData;
    }

    public DeviceSide getDeviceSide() {
        return deviceSide;
    }

    public void setDeviceSide(DeviceSide deviceSide) {
        this.deviceSide = deviceSide;
    }

    public void getUIInfo() {
        keySettingModel.getUiInfo();
    }

    public void setUi(DeviceSide deviceSide, UiAction uiAction, UiFunction uiFunction) {
        keySettingModel.setUi(deviceSide, uiAction, uiFunction);
    }

    public void resetUi() {
        // Both earbuds are reset, left first, then right, as two separate model calls.
        keySettingModel.resetUi(DeviceSide.LEFT);
        keySettingModel.resetUi(DeviceSide.RIGHT);
    }

    /**
     * Returns a string resource id, not text. A null function is shown as "none", the same as
     * NONE.
     */
    public int getUiFunctionString(UiFunction uiFunction) {
        if (uiFunction == null) {
            return R.string.none;
        }
        switch (uiFunction) {
            case NONE:
                return R.string.none;
            case PREVIOUS_SONG:
                return R.string.previous_song;
            case NEXT_SONG:
                return R.string.next_song;
            case ANSWER:
                return R.string.answer;
            case HANG_UP:
                return R.string.hang_up;
            case CALLBACK:
                return R.string.callback;
            case VOICE_ASSISTANT:
                return R.string.voice_assistant;
            case INCREASE_VOLUME:
                return R.string.increase_volume;
            case DECREASE_VOLUME:
                return R.string.decrease_volume;
            case PLAY_OR_PAUSE:
                return R.string.play_or_pause;
            case WORK_MODE:
                return R.string.work_mode_switch;
            case ANC_SWITCH:
                return R.string.anc_switch;
            default:
                // Any UiFunction constant not listed above ends here and throws, so each new
                // constant needs its own case.
                throw new IncompatibleClassChangeError();
        }
    }
}
