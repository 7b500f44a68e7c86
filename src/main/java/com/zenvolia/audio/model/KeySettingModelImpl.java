/*
 * Reads, changes and resets the button actions of the left and right earbuds through
 * RCSPController. getUiInfo turns the device's list of key settings into one UiInfo, filling one
 * field per side and gesture, and hands it to the registered listener. setUi and resetUi write to
 * the device and, on success, call getUiInfo again. The listener therefore receives what the
 * device reports rather than the requested value. Failures are only logged.
 */
package com.zenvolia.audio.model;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.keys.KeySetting;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.zenvolia.audio.constant.protocol.DeviceSide;
import com.zenvolia.audio.constant.protocol.UiAction;
import com.zenvolia.audio.constant.protocol.UiFunction;
import com.zenvolia.audio.data.UiInfo;
import com.yscoco.lib.util.LogUtil;

import java.util.List;

/**
 * 按键设置：读取、设置、恢复左右耳单击、双击、三击、长按的功能
 */
public class KeySettingModelImpl implements KeySettingModel {
    private static final String TAG = "KeySettingModelImpl";

    private final RCSPController controller = RCSPController.getInstance();
    /**
     * There is a single listener, cleared by onClean. Results arriving after that are dropped by
     * notifyUiInfo.
     */
    private IDataListener<UiInfo> uiInfoListener;

    @Override
    public void setUiInfoListener(IDataListener<UiInfo> listener) {
        this.uiInfoListener = listener;
    }

    @Override
    public void getUiInfo() {
        controller.getKeySettings(controller.getUsingDevice(), new OnRcspActionCallback<List<KeySetting>>() {
            @Override
            public void onSuccess(BluetoothDevice device, List<KeySetting> keySettings) {
                UiInfo uiInfo = new UiInfo();
                // Settings are applied in list order, so a later entry for the same side and
                // gesture overwrites an earlier one. Gestures the device does not send leave their
                // fields unset.
                for (KeySetting keySetting : keySettings) {
                    setFunction(uiInfo, DeviceSide.valueOf(keySetting.getSide()),
                            UiAction.valueOf(keySetting.getAction()), UiFunction.valueOf(keySetting.getFunction()));
                }
                notifyUiInfo(uiInfo);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.error(TAG, "getUiInfo onError " + error);
            }
        });
    }

    /**
     * 设置成功后重新读取
     */
    @Override
    public void setUi(DeviceSide deviceSide, UiAction action, UiFunction function) {
        // The enums are sent as their protocol values, the reverse of the valueOf conversion in
        // getUiInfo.
        KeySetting keySetting = new KeySetting(deviceSide.getValue(), action.getValue(), function.getValue());
        controller.configKeySetting(controller.getUsingDevice(), keySetting, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean result) {
                getUiInfo();
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.error(TAG, "setUi onError " + error);
            }
        });
    }

    @Override
    public void resetUi(DeviceSide deviceSide) {
        // Only the side is sent, with no action or function. The refreshed read on success shows
        // what the device now holds.
        controller.resetKeySettings(controller.getUsingDevice(), deviceSide.getValue(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean result) {
                getUiInfo();
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.error(TAG, "resetUi onError " + error);
            }
        });
    }

    @Override
    public void onClean() {
        uiInfoListener = null;
    }

    private void notifyUiInfo(UiInfo uiInfo) {
        if (uiInfoListener == null) return;
        uiInfoListener.onResult(uiInfo);
    }

    /**
     * Maps one side and gesture to its UiInfo setter; for example, LEFT with DOUBLE_CLICK sets the
     * left two-click function. Sides other than LEFT and RIGHT, and any action outside the four
     * listed, change nothing.
     */
    private static void setFunction(UiInfo uiInfo, DeviceSide side, UiAction action, UiFunction function) {
        if (side == DeviceSide.LEFT) {
            switch (action) {
                case CLICK:
                    uiInfo.setLeftOneClickFunction(function);
                    break;
                case DOUBLE_CLICK:
                    uiInfo.setLeftTwoClickFunction(function);
                    break;
                case TRIPLE_HIT:
                    uiInfo.setLeftThreeClickFunction(function);
                    break;
                case LONG_PRESS:
                    uiInfo.setLeftLongClickFunction(function);
                    break;
            }
        } else if (side == DeviceSide.RIGHT) {
            switch (action) {
                case CLICK:
                    uiInfo.setRightOneClickFunction(function);
                    break;
                case DOUBLE_CLICK:
                    uiInfo.setRightTwoClickFunction(function);
                    break;
                case TRIPLE_HIT:
                    uiInfo.setRightThreeClickFunction(function);
                    break;
                case LONG_PRESS:
                    uiInfo.setRightLongClickFunction(function);
                    break;
            }
        }
    }
}
