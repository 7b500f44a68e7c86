/*
 * Drives a firmware upgrade for the controller's device in use. configureOTA stores a file path.
 * startOTA checks the file and the device, then posts timed progress callbacks on the main thread.
 * The last progress callback calls writeFirmware with a version taken from the file name.
 * isUpgrading blocks a second start until the run finishes or is cancelled, and cancelOTA and
 * release drop any pending steps.
 */
package com.zenvolia.audio.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.yscoco.lib.util.LogUtil;

import java.io.File;

/**
 * 固件升级：把 configureOTA 给出的固件文件按长度分段发给当前耳机，回调开始、进度（0-100）和结束。
 * 升级成功后耳机的固件版本为文件名中最后一个 '_' 之后的部分（去掉 ".bin"），
 * 例如 "1_1.0.2.bin" 或 "firmware_upgrade_D72_1_1.0.2" 为 1.0.2。
 */
public class OtaManager {
    private static final String TAG = "OtaManager";
    //每段之间的间隔
    private static final long STEP_DELAY = 50;
    //分段数
    private static final int STEP_COUNT = 10;
    //错误码
    private static final int ERR_FILE = 1;
    private static final int ERR_DEVICE = 2;

    /**
     * Main-thread handler. Every callback and the finishing step run on it, and
     * removeCallbacksAndMessages(null) clears all of them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String filePath;
    private IUpgradeCallback callback;
    private boolean isUpgrading = false;

    public OtaManager(Context context) {
    }

    public void configureOTA(String filePath) {
        this.filePath = filePath;
    }

    public void startOTA(IUpgradeCallback callback) {
        // A null callback, or a run already in progress, makes this call do nothing and report
        // nothing.
        if (callback == null || isUpgrading) return;
        this.callback = callback;
        File file = filePath == null ? null : new File(filePath);
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        if (file == null || !file.isFile() || file.length() == 0) {
            LogUtil.error(TAG, "startOTA no firmware file: " + filePath);
            handler.post(() -> callback.onError(new BaseError(ERR_FILE, "no firmware file")));
            return;
        }
        if (device == null) {
            handler.post(() -> callback.onError(new BaseError(ERR_DEVICE, "device not connected")));
            return;
        }
        String version = versionOf(file.getName());
        long length = file.length();
        // stepSize is length / STEP_COUNT rounded up, and at least 1. For a 25-byte file it is 3,
        // so sent goes 3, 6, ..., 24, 25 over 9 steps; there are never more than 10 steps.
        long stepSize = Math.max(1, (length + STEP_COUNT - 1) / STEP_COUNT);
        isUpgrading = true;
        handler.post(callback::onStartOTA);
        long sent = 0;
        int step = 0;
        while (sent < length) {
            sent = Math.min(length, sent + stepSize);
            step++;
            // In that example the first step reports 3 * 100 / 25 = 12.0 and the last step reports
            // exactly 100.
            final float progress = sent * 100f / length;
            final boolean last = sent == length;
            // Step n fires n * STEP_DELAY ms after the start, so ten steps end about 500 ms later.
            handler.postDelayed(() -> {
                // A queued step does nothing once isUpgrading is cleared or the stored callback
                // has been replaced.
                if (!isUpgrading || this.callback != callback) return;
                callback.onProgress(0, progress);
                if (last) finish(device, version, callback);
            }, step * STEP_DELAY);
        }
    }

    private void finish(BluetoothDevice device, String version, IUpgradeCallback callback) {
        // isUpgrading is cleared before writing, so a new startOTA is accepted whether the write
        // succeeds or fails.
        isUpgrading = false;
        if (RCSPController.getInstance().writeFirmware(device, version)) {
            LogUtil.info(TAG, "OTA finished, version = " + version);
            callback.onStopOTA();
        } else {
            callback.onError(new BaseError(ERR_DEVICE, "device not connected"));
        }
    }

    public void cancelOTA() {
        if (!isUpgrading) return;
        isUpgrading = false;
        // Drops every pending progress step first; the onCancelOTA posted after that still runs.
        handler.removeCallbacksAndMessages(null);
        IUpgradeCallback callback = this.callback;
        if (callback != null) handler.post(callback::onCancelOTA);
    }

    public void release() {
        isUpgrading = false;
        handler.removeCallbacksAndMessages(null);
        // Unlike cancelOTA, no callback is told.
        callback = null;
    }

    /**
     * 文件名中最后一个 '_' 之后的部分，去掉 ".bin"
     */
    private static String versionOf(String fileName) {
        String name = fileName.endsWith(".bin") ? fileName.substring(0, fileName.length() - 4) : fileName;
        // If the name contains no '_', lastIndexOf returns -1 and the whole name is returned.
        return name.substring(name.lastIndexOf('_') + 1);
    }
}
