/*
 * Connects the device screen to DeviceModel and OtaModel. Each LiveData getter creates its
 * LiveData on first call and registers a model listener that posts into it. The matching request
 * methods return nothing, and their replies reach the UI through those listeners. The ViewModel
 * also runs a delayed "stop music" timer through WorkManager, keeping its start time and length in
 * SpUtil so the remaining seconds outlive this instance. It also throttles ANC mode changes to one
 * every two seconds.
 */
package com.zenvolia.audio.viewmodel;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.zenvolia.audio.constant.Product;
import com.zenvolia.audio.constant.protocol.AncMode;
import com.zenvolia.audio.constant.protocol.HearingMode;
import com.zenvolia.audio.constant.protocol.LightsMode;
import com.zenvolia.audio.constant.protocol.WorkMode;
import com.zenvolia.audio.data.BatteryInfo;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.model.DeviceModel;
import com.zenvolia.audio.model.DeviceModelImpl;
import com.zenvolia.audio.model.DeviceRenameModel;
import com.zenvolia.audio.model.OtaModel;
import com.zenvolia.audio.model.OtaModelImpl;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.SpUtil;

import java.util.concurrent.TimeUnit;

public class DeviceViewModel extends ViewModel {
    /**
     * Unlike ancClickAcceptedLiveData, each of these LiveData fields stays null until its getter
     * first runs, and that same call also registers the model listener.
     */
    private MutableLiveData<Boolean> rebootLiveData;
    private MutableLiveData<byte[]> timingModeLiveData;
    private MutableLiveData<LightsMode> lightsModeLiveData;
    private MutableLiveData<HearingMode> hearingModeLiveData;
    private MutableLiveData<AncMode> ancModeLiveData;
    private MutableLiveData<Long> durationLiveData;
    private MutableLiveData<BatteryInfo> batteryLiveData;
    private MutableLiveData<Boolean> connectStateLiveData;
    private MutableLiveData<String> deviceNameLiveData;
    private final DeviceModel model = new DeviceModelImpl();
    private final OtaModel otaModel = new OtaModelImpl();
    private MutableLiveData<WorkMode> workModeLiveData;
    private MutableLiveData<Boolean> ancClickAcceptedLiveData = new MutableLiveData<>();
    /**
     * Value of SystemClock.elapsedRealtime() when the last ANC change was accepted. Starting at 0
     * lets the first click through once the device has been up for more than two seconds.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCleared() {
        super.onCleared();
        // Passes clean-up to the model when the ViewModel is destroyed.
        model.onClean();
    }

    public MutableLiveData<Boolean> getConnectStateLiveData() {
        if (connectStateLiveData == null) {
            connectStateLiveData = new MutableLiveData<>();
            // postValue is used so the listener may fire off the main thread, and LiveData
            // delivers the value on the main thread.
            model.setConnectStatusListener(connectState -> connectStateLiveData.postValue(connectState));
        }
        return connectStateLiveData;
    }

    public MutableLiveData<Boolean> getRebootLiveData() {
        if (rebootLiveData == null) {
            rebootLiveData = new MutableLiveData<>();
            model.setRebootDeviceListener(isSuccess -> rebootLiveData.postValue(isSuccess));
        }
        return rebootLiveData;
    }

    public String getVersionName() {
        return otaModel.getVersionName().isEmpty() ? "" : otaModel.getVersionName();
    }

    /**
     * WorkManager builds this worker by reflection, so it must stay a public static class with
     * this constructor.
     */
    public static class StopMusicWorker extends Worker {
        public StopMusicWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public Result doWork() {
            // 抢占音频焦点，让正在播放的音乐暂停
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // The null listener means no focus-change callback is registered. The result of the
            // focus request is ignored, and the work reports success either way.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            return Result.success();
        }
    }

    public void stopMusicDelay(long delaySeconds) {
        OneTimeWorkRequest stopMusicWorkRequest = new OneTimeWorkRequest.Builder(StopMusicWorker.class).setInitialDelay(delaySeconds, TimeUnit.SECONDS).build();
        // The unique name with REPLACE means a new call drops any timer still pending and starts
        // the delay over.
        WorkManager.getInstance(ContextUtil.getAppContext()).enqueueUniqueWork(DeviceViewModel.class.getSimpleName(), ExistingWorkPolicy.REPLACE, stopMusicWorkRequest);
        // Start time is stored in epoch seconds, matching the units used by fetchDuration and
        // checkDuration.
        saveDuration(System.currentTimeMillis() / 1000, delaySeconds);
    }

    public void cancelStopMusicTask() {
        // cancelAllWork cancels every WorkManager job of the app, not only the unique stop-music
        // request. The stored pair is then reset to zeros.
        WorkManager.getInstance(ContextUtil.getAppContext()).cancelAllWork();
        saveDuration(0, 0);
    }

    /**
     * Both values are stored as strings and read back with Long.parseLong. Posting right after
     * saving keeps the LiveData in step with what was stored.
     */
    private void saveDuration(long startTime, long duration) {
        SpUtil.getInstance().putString("STOP_PLAY_START_TIME", String.valueOf(startTime));
        SpUtil.getInstance().putString("STOP_PLAY_DURATION", String.valueOf(duration));
        fetchDuration();
    }

    public void fetchDuration() {
        long startTime = Long.parseLong(SpUtil.getInstance().getString("STOP_PLAY_START_TIME", String.valueOf(0)));
        long duration = Long.parseLong(SpUtil.getInstance().getString("STOP_PLAY_DURATION", String.valueOf(0)));
        // Example: start 1000, duration 600, now 1100 gives 500 seconds left. After the deadline,
        // or after a reset to 0 and 0, this value is zero or below.
        long remainingTime = (startTime + duration) - System.currentTimeMillis() / 1000;
        // Remaining time can only exceed duration when the current time is earlier than the stored
        // start, for example after the wall clock was moved back. Zero is posted in that case.
        if (remainingTime > duration) {
            getDurationLiveData().postValue(0L);
        } else {
            getDurationLiveData().postValue(remainingTime);
        }
    }

    public MutableLiveData<Long> getDurationLiveData() {
        if (durationLiveData == null) {
            // The field is assigned before checkDuration runs. checkDuration can call
            // saveDuration, which calls fetchDuration, which calls this getter again, so the
            // non-null field ends that chain instead of starting it over.
            durationLiveData = new MutableLiveData<>();
            checkDuration();
            fetchDuration();
        }
        return durationLiveData;
    }

    public void checkDuration() {
        long startTime = Long.parseLong(SpUtil.getInstance().getString("STOP_PLAY_START_TIME", String.valueOf(0)));
        long duration = Long.parseLong(SpUtil.getInstance().getString("STOP_PLAY_DURATION", String.valueOf(0)));
        long currentTime = System.currentTimeMillis() / 1000;
        // Example: start 1000, duration 600, now 1700 gives 700 > 600, so the expired timer is
        // reset to zeros. A stored 0 and 0 also meets this test and is rewritten as zeros.
        if (currentTime - startTime > duration) {
            saveDuration(0, 0);
        }
    }

    public MutableLiveData<String> getDeviceNameLiveData() {
        if (deviceNameLiveData == null) {
            deviceNameLiveData = new MutableLiveData<>();
            model.setDeviceNameListener(deviceName -> deviceNameLiveData.postValue(deviceName));
        }
        return deviceNameLiveData;
    }

    public MutableLiveData<BatteryInfo> getBatteryLiveData() {
        if (batteryLiveData == null) {
            batteryLiveData = new MutableLiveData<>();
            model.setBatteryListener(batteryInfo -> batteryLiveData.postValue(batteryInfo));
        }
        return batteryLiveData;
    }

    public MutableLiveData<AncMode> getAncModeLiveData() {
        if (ancModeLiveData == null) {
            ancModeLiveData = new MutableLiveData<>();
            model.setAncModeListener(ancMode -> ancModeLiveData.postValue(ancMode));
        }
        return ancModeLiveData;
    }

    public MutableLiveData<HearingMode> getHearingModeLiveData() {
        if (hearingModeLiveData == null) {
            hearingModeLiveData = new MutableLiveData<>();
            model.setHearingModeListener(hearingMode -> hearingModeLiveData.postValue(hearingMode));
        }
        return hearingModeLiveData;
    }

    public MutableLiveData<WorkMode> getWorkModeLiveData() {
        if (workModeLiveData == null) {
            workModeLiveData = new MutableLiveData<>();
            model.setWorkModeListener(workMode -> workModeLiveData.postValue(workMode));
        }
        return workModeLiveData;
    }

    public MutableLiveData<byte[]> getTimingModeLiveData() {
        if (timingModeLiveData == null) {
            timingModeLiveData = new MutableLiveData<>();
            model.setTimingModeListener(timingMode -> timingModeLiveData.postValue(timingMode));
        }
        return timingModeLiveData;
    }

    public MutableLiveData<LightsMode> getLightsModeLiveData() {
        if (lightsModeLiveData == null) {
            lightsModeLiveData = new MutableLiveData<>();
            model.setLightsModeListener(lightsMode -> lightsModeLiveData.postValue(lightsMode));
        }
        return lightsModeLiveData;
    }

    public void deleteDevice(String mac) {
        model.deleteDevice(mac);
    }

    public void getConnectStatus() {
        model.getConnectStatus();
    }

    public void getDeviceName() {
        model.getDeviceName();
    }

    public boolean isDeviceConnected() {
        // Asks RCSPController directly about the device at the current MAC, without going through
        // the model.
        return RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getBluetoothDevice(DeviceManager.getInstance().getCurrentMac()));
    }

    public void getBattery() {
        model.getBattery();
    }

    public void getAncMode() {
        model.getAncMode();
    }

    public MutableLiveData<Boolean> getAncClickAcceptedLiveData() {
        // Created eagerly, so observers can attach before any click. It reports whether the last
        // setAncMode call was sent or dropped.
        return ancClickAcceptedLiveData;
    }

    public void setAncMode(AncMode ancMode) {
        // Ignore clicks that come within 2 seconds of the last accepted one
        long clickTime = SystemClock.elapsedRealtime();
        if (clickTime - lastClickTime > 2000) {
            lastClickTime = clickTime;
            model.setAncMode(ancMode);
            // setValue, not postValue, so setAncMode must be called on the main thread.
            ancClickAcceptedLiveData.setValue(true);
        } else {
            ancClickAcceptedLiveData.setValue(false);
        }
    }

    public void getWorkMode() {
        model.getWorkMode();
    }

    public void getTimingMode() {
        model.getTimingMode();
    }

    public void setHearingMode(HearingMode hearingMode) {
        model.setHearingMode(hearingMode);
    }

    public void getHearingMode() {
        model.getHearingMode();
    }

    public void setWorkMode(WorkMode workMode) {
        model.setWorkMode(workMode);
    }

    public void getLightsMode() {
        model.getLightsMode();
    }

    public void getDeviceResetMode() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDeviceInfo();
        if (deviceInfo != null) {
            // Before a reset, a D72 or V16 device gets its product's default name saved under its
            // MAC. Other products keep the stored name.
            if (deviceInfo.getProductId() == Product.D72.getProductId()) {
                DeviceManager.getInstance().saveDeviceName(deviceInfo.getMac(), Product.D72.getProductName());
            }
            if (deviceInfo.getProductId() == Product.V16.getProductId()) {
                DeviceManager.getInstance().saveDeviceName(deviceInfo.getMac(), Product.V16.getProductName());
            }
        }
        // Local EQ data is reset before the device reset request is sent.
        model.resetEqData();
        model.getDeviceResetMode();
    }

    public void rebootDevice() {
        model.rebootDevice();
    }

    public void setLightsMode(LightsMode lightsMode) {
        model.setLightsMode(lightsMode);
    }

    public void setTimingMode(byte[] mode) {
        model.setTimingMode(mode);
    }

    public void editDeviceName(String deviceName, DeviceRenameModel.IDataCallback<Boolean> iDataCallback) {
        // The rename result comes back through the callback, not through deviceNameLiveData.
        model.setDeviceName(deviceName, iDataCallback);
    }
}
