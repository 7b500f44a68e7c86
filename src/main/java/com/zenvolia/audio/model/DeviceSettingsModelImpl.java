/*
 * Reads the firmware version of the device in use from the SDK's cached target info and strips its
 * leading segment.
 */
package com.zenvolia.audio.model;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.yscoco.lib.util.LogUtil;

public class DeviceSettingsModelImpl implements DeviceSettingsModel {
    public static final String TAG = "DeviceSettingsModelImpl";

    private final RCSPController controller = RCSPController.getInstance();

    @Override
    public String getFirmwareVersion() {
        TargetInfoResponse response = DeviceStatusManager.getInstance().getDeviceInfo(controller.getUsingDevice());
        // With no cached info the result is an empty string, but a missing version name gives a
        // single space.
        if (response == null) return "";
        String version = response.getVersionName();
        LogUtil.info(TAG, "getFirmwareVersion = " + version);
        if (version == null) return " ";
        // Everything up to the first dot is dropped, so "V1.2.3" becomes "2.3"; with no dot,
        // indexOf gives -1 and the whole string is kept.
        return version.substring(version.indexOf(".") + 1);
    }

    @Override
    public void onClean() {
    }

}
