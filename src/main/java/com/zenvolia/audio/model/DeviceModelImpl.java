/*
 * Connects one Bluetooth audio device to the app's device-model interface. Requests go out through
 * the shared RCSP controller. Answers come back either through per-request action callbacks or
 * through an event callback that turns device broadcasts, voice-mode reports, connection changes,
 * music info and custom notifications into calls on one listener field per feature. Each notify
 * helper passes a value on only when its listener is set, so values produced before registration
 * are dropped. The constructor registers with the controller, the system volume receiver and the
 * device manager, and builds a Room database on a private background thread; onClean reverses
 * these steps.
 */
package com.zenvolia.audio.model;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.room.Room;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.zenvolia.audio.constant.BatteryType;
import com.zenvolia.audio.constant.DeviceInfoType;
import com.zenvolia.audio.constant.Product;
import com.zenvolia.audio.constant.protocol.AncMode;
import com.zenvolia.audio.constant.protocol.HearingMode;
import com.zenvolia.audio.constant.protocol.LightsMode;
import com.zenvolia.audio.constant.protocol.WorkMode;
import com.zenvolia.audio.data.BatteryInfo;
import com.zenvolia.audio.data.DeviceInfo;
import com.zenvolia.audio.database.AppDatabase;
import com.zenvolia.audio.manager.DeviceManager;
import com.zenvolia.audio.manager.VolumeChangeManager;
import com.yscoco.lib.util.BluetoothUtil;
import com.yscoco.lib.util.ByteUtil;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.LogUtil;
import com.yscoco.lib.util.StringUtil;

import java.util.List;

/**
 * Keeps one listener per feature. Each listener is replaced by its setter and may stay null, in
 * which case the matching notify helper drops the value.
 */
public class DeviceModelImpl implements DeviceModel  {
    private final static String TAG = "DeviceModelImpl";

    /**
     * Most requests here go to controller.getUsingDevice(), while getConnectStatus and
     * deleteDevice look the device up by MAC instead.
     */
    private final RCSPController controller = RCSPController.getInstance();
    /**
     * Holds the last voice-mode list the device reported through onVoiceModeList, which getAncMode
     * requests. It stays null until that report arrives, and until then setAncMode does nothing.
     */
    private List<VoiceMode> mVoiceModes;

    //    IDataCallback<Boolean> 代表设备是否重启成功
    private IDataCallback<Boolean> rebootDeviceCallback;
    //    IDataCallback<Boolean> 中的Boolean值为true时，表示已连接
    private IDataCallback<Boolean> connectStateCallback;
    //    IDataCallback<String> 回调设备名称
    private IDataCallback<String> deviceNameCallback;
    //    IDataCallback<BatteryInfo> 回调电池电量（含充电仓） 注意！部分产品没有充电仓
    private IDataCallback<BatteryInfo> batteryCallback;
    //    IDataCallback<AncMode> 回调当前降噪模式
    private IDataCallback<AncMode> ancModeCallback;
    //    IDataCallback<WorkMode> 回调当前工作模式
    private IDataCallback<WorkMode> workModeCallback;
    //    IDataCallback<byte[]> 回调定时关机模式,长度为2,byte[0]:timingTimeHour 定时关机时间小时 byte[1]:timingTimeMinute 定时关机时间分钟
    private IDataCallback<byte[]> timingCallback;
    //    IDataCallback<LightsMode> 回调灯效模式
    private IDataCallback<LightsMode> lightsModeCallback;
    //    IDataCallback<HearingMode> 回调听力保护模式
    private IDataCallback<HearingMode> hearingModeCallback;
    //    IDataCallback<Integer> 回调当前音量 大小为当前音量的百分比 0-100
    private IDataCallback<Integer> volumeCallback;
    //    IDataCallback<Boolean> 当前播放状态 true为播放，false为暂停
    private IDataCallback<Boolean> playStateCallback;
    /**
     * Is built by a task posted to the handler thread, so it is null until that task runs. Every
     * use here is posted to the same single-threaded handler, so each use runs after the build.
     */
    private AppDatabase database;
    /**
     * Handles events pushed by the device. getAncMode and getPlayState only log or ignore their
     * action results, so the values they ask for reach the listeners through this callback.
     */
    private final BTRcspEventCallback btRcspEventCallback = new BTRcspEventCallback() {

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg devBroadcastMsg) {

            super.onDeviceBroadcast(device, devBroadcastMsg);
            // The broadcast carries left, right and charging-bin levels, and they are copied as
            // given.
            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.setLeftBattery(devBroadcastMsg.getLeftDeviceQuantity());
            batteryInfo.setRightBattery(devBroadcastMsg.getRightDeviceQuantity());
            batteryInfo.setCaseBattery(devBroadcastMsg.getChargingBinQuantity());
            Product product = DeviceManager.getInstance().getCurrentProduct();
            // For products with SINGLE battery type, the left level is also reported as the case
            // level and overwrites the bin value; for example, left 80 and bin 0 give case 80.
            if (product != null && product.getBatteryType() == BatteryType.SINGLE){
                batteryInfo.setCaseBattery(devBroadcastMsg.getLeftDeviceQuantity());
            }
            notifyBatteryInfo(batteryInfo);

        }
        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
            LogUtil.info(TAG,"onCurrentVoiceMode "+voiceMode);
            // The device's raw mode number is mapped through AncMode.valueOf before the listener
            // is told.
            notifyAncMode(AncMode.valueOf(voiceMode.getMode()));
        }

        @Override
        public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
            super.onVoiceModeList(device, voiceModes);
            // Cached for setAncMode, which matches the requested mode against this list by number.
            mVoiceModes = voiceModes;
            LogUtil.info(TAG,"VoiceModeList = "+mVoiceModes);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {

            super.onConnection(device, status);

            LogUtil.info(TAG, "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
            // Status 0 or 2 is reported as disconnected and 1 or 4 as connected. Any other value
            // notifies nothing, so the listener keeps its last state.
            switch (status) {
                case 0:
                case 2:
                    notifyConnectState(false);
                    break;
                case 1:
                case 4:
                    notifyConnectState(true);
                    break;
            }

        }

        @Override
        public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo id3MusicInfo) {
//            用于监听设备播放状态
            super.onID3MusicInfo(device, id3MusicInfo);
            // This is the only path that reaches the play-state listener; playOrPause and
            // getPlayState ignore their own replies.
            notifyPlayState(id3MusicInfo.isPlayStatus());
        }

        @Override
        public void onDeviceCommand(BluetoothDevice btDevice, CommandBase command) {
            super.onDeviceCommand(btDevice, command);
            Log.i(TAG, "onDeviceCommand: "+command.getId());
            // Id 0xff carries custom data; id 0xC4 triggers a fresh work-mode query, whose result
            // reaches the listener through getWorkMode. Other ids are only logged.
            if (command.getId() == 0xff){
//                自定义通知
                CustomCmd customCmd = (CustomCmd) command;
                CustomParam param = customCmd.getParam();
                // A custom command without a parameter has nothing to parse. It is still
                // acknowledged with an empty payload and status 0 when its type is 0x02.
                if (param == null){
                    if (command.getType() == 0x02) {
                        customCmd.setParam(new CustomParam(new byte[0]));
                        customCmd.setStatus(0);
                        controller.sendRcspResponse(btDevice, customCmd);
                    }
                    return;
                }
                byte[] data = param.getData();
                LogUtil.info(TAG, String.format("deviceMac = %s onDeviceCommand data = %s",
                        btDevice.getAddress(),
                        ByteUtil.bytesToHexString(data)));

                // Type 0x02 commands get the same empty status-0 reply before the payload is
                // parsed; other types get no reply.
                if (command.getType() == 0x02) {
                    customCmd.setParam(new CustomParam(new byte[0]));
                    customCmd.setStatus(0);
                    controller.sendRcspResponse(btDevice, customCmd);
                }
                // The parsed payload may notify the lights, timing or hearing listener.
                dealCustomData(data);
            } else  if (command.getId() == 0xC4){
//                切换工作模式
                getWorkMode();
            }
        }


    };
    /**
     * A volume change of any type re-reads the percentage and pushes it to the volume listener.
     */
    private final VolumeChangeManager.VolumeChangeListener volumeChangeListener = type -> notifyVolume();

    private final DeviceManager.IDeviceEventListener deviceEventListener = new DeviceManager.IDeviceEventListener() {
        @Override
        public void onDeviceListChange(List<DeviceInfo> list) {

        }

        @Override
        public void onDeviceInfoChange(DeviceInfoType type, DeviceInfo deviceInfo) {
            // Whatever field changed, the name held in the passed DeviceInfo is sent to the name
            // listener.
            notifyDeviceName(deviceInfo.getDeviceName());
        }

        @Override
        public void onConnectionChange(DeviceInfo deviceInfo, int status) {
//            设备为D72时，主动发送一次设备名称更新
            if (deviceInfo.getProductId() == Product.D72.getProductId()){
                // For D72 devices the product's fixed name is sent on every connection change,
                // whatever the status value.
                notifyDeviceName(Product.D72.getProductName());
            }
        }
    };
    /**
     * Runs the database build, the EQ deletions and the close in posting order.
     */
    private final HandlerThread handlerThread = new HandlerThread("DeviceModelImpl");
    private final VolumeChangeManager volumeChangeManager;
    /**
     * Bound to the handler thread's looper, so posted tasks never run on the caller's thread.
     */
    private final Handler handler;

    /**
     * Registers all listeners, then starts the background thread and posts the database build to
     * it.
     */
    public DeviceModelImpl() {
        controller.addBTRcspEventCallback(btRcspEventCallback);
        volumeChangeManager = new VolumeChangeManager(ContextUtil.getAppContext());
        volumeChangeManager.registerReceiver();
        volumeChangeManager.setVolumeChangeListener(volumeChangeListener);
        DeviceManager.getInstance().addDeviceEventListener(deviceEventListener);
        // start() must come before getLooper(), which waits until the thread has created its
        // looper.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Posting the build keeps database setup off the constructing thread. Later tasks posted
        // to this handler queue behind it.
        handler.post(() -> database = Room.databaseBuilder(ContextUtil.getAppContext(),
                AppDatabase.class, "app_database").build());
    }

    @Override
    public void onClean() {
        // Removes each registration made in the constructor. The close is posted before
        // quitSafely, which still runs tasks already queued (the build, any EQ deletes and this
        // close) but rejects later posts.
        controller.removeBTRcspEventCallback(btRcspEventCallback);
        volumeChangeManager.unregisterReceiver();
        volumeChangeManager.setVolumeChangeListener(null);
        handler.post(() -> database.close());
        handlerThread.quitSafely();
        DeviceManager.getInstance().removeDeviceEventListener(deviceEventListener);
    }

    @Override
    public void getConnectStatus() {
        // Looks up the device from DeviceManager's current MAC rather than the controller's device
        // in use. The result goes to the connection listener and is not returned.
        BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(DeviceManager.getInstance().getCurrentMac());
        boolean status = controller.isDeviceConnected(bluetoothDevice);
        LogUtil.info(TAG,"getConnectStatus = " + status);
        notifyConnectState(status);
    }

    @Override
    public void setConnectStatusListener(IDataCallback<Boolean> callback) {
        this.connectStateCallback = callback;
    }

    @Override
    public void getDeviceName() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDeviceInfo();
        // When no device is current, nothing is notified.
        if (deviceInfo == null) return;
        notifyDeviceName(deviceInfo.getDeviceName());
    }

    @Override
    public void setDeviceName(String deviceName, DeviceRenameModel.IDataCallback<Boolean> callback) {
        // Without a callback the rename request is never sent.
        if (callback == null) return;
        // Rejects null or empty names and names over 32 bytes in Android's default UTF-8 encoding.
        // For example, 11 Chinese characters take 3 bytes each, making 33 bytes, so they fail
        // although the string has only 11 chars.
        if (StringUtil.isNullOrEmpty(deviceName) || deviceName.getBytes().length > 32) {
            callback.onResult(false);
            return;
        }
        controller.configDeviceName(controller.getUsingDevice(), deviceName, new OnRcspActionCallback<Integer>() {

            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Integer integer) {
                LogUtil.info(TAG,"configDeviceName onSuccess = " + integer);
                // The caller hears of success before the name is saved in DeviceManager. The save
                // is skipped when no device is current, and the name listener is not notified
                // here.
                callback.onResult(true);
                DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDeviceInfo();
                if (deviceInfo != null){
                    DeviceManager.getInstance().saveDeviceName(deviceInfo.getMac(), deviceName);
                }

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                callback.onResult(false);
            }
        });

    }

    @Override
    public void setDeviceNameListener(IDataCallback<String> callback) {
        this.deviceNameCallback = callback;
    }

    @Override
    public void getBattery() {

        // Reads ADV info synchronously. When it is null, no battery value is sent.
        ADVInfoResponse advInfo = controller.getADVInfo(controller.getUsingDevice());
        if (advInfo == null) {
            return;
        }
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.setLeftBattery(advInfo.getLeftDeviceQuantity());
        batteryInfo.setRightBattery(advInfo.getRightDeviceQuantity());
        batteryInfo.setCaseBattery(advInfo.getChargingBinQuantity());
        Product product = DeviceManager.getInstance().getCurrentProduct();
        // Uses the same SINGLE rule as onDeviceBroadcast, so both sources report the case level
        // the same way.
        if (product != null && product.getBatteryType() == BatteryType.SINGLE){
            batteryInfo.setCaseBattery(advInfo.getLeftDeviceQuantity());
        }
        notifyBatteryInfo(batteryInfo);
    }

    @Override
    public void setBatteryListener(IDataCallback<BatteryInfo> callback) {
        this.batteryCallback = callback;
    }

    @Override
    public void getAncMode() {
        // Sends two requests back to back. Their callbacks only log; the list arrives in
        // onVoiceModeList and the current mode in onCurrentVoiceMode.
        controller.getAllVoiceModes(controller.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                LogUtil.info(TAG,"getAllVoiceModes onSuccess");
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                LogUtil.error(TAG,"getAllVoiceModes onError "+baseError);
            }
        });
        controller.getCurrentVoiceMode(controller.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                LogUtil.info(TAG,"getCurrentVoiceMode onSuccess");
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                LogUtil.error(TAG,"getCurrentVoiceMode onError "+baseError);
            }
        });
    }

    @Override
    public void setAncMode(AncMode ancMode) {
        VoiceMode voiceMode = null;
        // Without the cached list, no request is sent and no listener fires.
        if (mVoiceModes == null) return;
        // Matches by raw mode number. If several entries share the number, the last match is used;
        // if none matches, nothing is sent.
        for (VoiceMode mode : mVoiceModes) {
            if (mode.getMode() == ancMode.getValue()){
                voiceMode = mode;
            }
        }
        if (voiceMode == null){
            return;
        }

//        获取当前连接的设备，并设置降噪模式
        controller.setCurrentVoiceMode(controller.getUsingDevice(), voiceMode, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                LogUtil.info(TAG,"setCurrentVoiceMode onSuccess");
                // The listener hears of the new mode only after the device confirms it; a failure
                // is only logged.
                notifyAncMode(ancMode);
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                LogUtil.error(TAG,"setCurrentVoiceMode onError "+baseError);
            }
        });

    }

    @Override
    public void setAncModeListener(IDataCallback<AncMode> callback) {
        this.ancModeCallback = callback;
    }

    @Override
    public void getWorkMode() {
        // Requests settings info with argument 32 and reads the work mode from the response.
        // Errors are dropped without logging.
        controller.getDeviceSettingsInfo(controller.getUsingDevice(), 32, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, ADVInfoResponse advInfoResponse) {
                int model = advInfoResponse.getWorkModel();
                LogUtil.info(TAG,"getWorkMode = " + model);
                // The raw number is mapped through WorkMode.valueOf before it is sent to the
                // listener.
                notifyWorkMode(WorkMode.valueOf(model));
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
            }
        });
    }
    @Override
    public void getLightsMode() {
        // Sends a custom command with an empty payload. Values reach the listeners only when the
        // device pushes custom data that dealCustomData parses, never through this request's
        // reply.
        sendCustomCmd(new byte[0]);
    }
    @Override
    public void getTimingMode() {
        // Sends the same empty-payload custom command as getLightsMode.
        sendCustomCmd(new byte[0]);
    }

    @Override
    public void getDeviceResetMode() {
        // Sends the same empty-payload custom command as getLightsMode.
        sendCustomCmd(new byte[0]);
    }

    @Override
    public void getHearingMode() {
        // Sends the same empty-payload custom command as getLightsMode.
        sendCustomCmd(new byte[0]);
    }
    @Override
    public void setLightsMode(LightsMode lightsMode) {
        // Builds the payload [0x01, mode value], the type byte dealCustomData reads as a lights
        // report. The cast keeps only the low 8 bits of the value.
        byte[] param = new byte[2];
        param[0] = 0x01;
        param[1] = (byte) lightsMode.getValue();
        sendCustomCmd(param);
    }
    @Override
    public void setHearingModeListener(IDataCallback<HearingMode> callback) {
        this.hearingModeCallback = callback;
    }
    @Override
    public void setHearingMode(HearingMode hearingMode) {
        // Builds the payload [0x04, mode value], matching the hearing type in dealCustomData. The
        // value is cut to one byte.
        byte[] param = new byte[2];
        param[0] = 0x04;
        param[1] = (byte) hearingMode.getValue();
        sendCustomCmd(param);
    }

    @Override
    public void setLightsModeListener(IDataCallback<LightsMode> callback) {
        this.lightsModeCallback = callback;
    }

    @Override
    public void rebootDevice() {
        // Both outcomes are passed to the reboot listener, with true for success and false for
        // error.
        controller.rebootDevice(controller.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                LogUtil.info(TAG,"rebootDevice onSuccess");
                notifyRebootDevice(true);
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                LogUtil.info(TAG,"rebootDevice onError");
                notifyRebootDevice(false);
            }
        });
    }

    @Override
    public void resetEqData() {
        // Does nothing unless DeviceManager's current MAC is a valid Bluetooth address.
        String currentMac = DeviceManager.getInstance().getCurrentMac();
        if (!BluetoothUtil.isBluetoothAddress(currentMac)) return;
        // The DAO calls run on the handler thread because Room rejects queries on the main thread.
        // The MAC is captured before posting, so switching device afterwards does not change which
        // rows are removed.
        handler.post(()->{
            if (database.eqInfoDao() == null) return;
            // Removes the stored EQ entries 6 and 7 for this MAC, each only if it exists. Each
            // entry is looked up again to get the row passed to removeEqInfo.
            if (database.eqInfoDao().getEqInfo(currentMac, 6) != null)
                database.eqInfoDao().removeEqInfo(database.eqInfoDao().getEqInfo(currentMac, 6));
            if (database.eqInfoDao().getEqInfo(currentMac, 7) == null) return;
            database.eqInfoDao().removeEqInfo(database.eqInfoDao().getEqInfo(currentMac, 7));

        });
    }

    @Override
    public void setWorkMode(WorkMode workMode) {
        // Writes the mode as one byte under setting argument 5. The listener is notified only
        // after the device accepts it; errors are only logged.
        controller.modifyDeviceSettingsInfo(controller.getUsingDevice(), 5, new byte[]{(byte) workMode.getValue()}, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Integer integer) {
                LogUtil.info(TAG,"setWorkMode onSuccess");
                notifyWorkMode(workMode);
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                LogUtil.info(TAG,"setWorkMode onError "+baseError);
            }
        });
    }

    @Override
    public void setWorkModeListener(IDataCallback<WorkMode> callback) {
        this.workModeCallback = callback;
    }

    @Override
    public void setTimingModeListener(IDataCallback<byte[]> callback) {
        this.timingCallback = callback;
    }

    @Override
    public void setTimingMode(byte[] param) {
        // The caller's bytes become the whole custom payload without checks. dealCustomData reads
        // a timing report as [0x02, hour, minute].
        sendCustomCmd(param);
    }

    @Override
    public void getVolume() {
        // Reads the current system volume percentage and pushes it to the listener instead of
        // returning it.
        notifyVolume();
    }

    @Override
    public void setVolume(int volume) {
        // Changes the phone's media volume through VolumeChangeManager, not through a device
        // command.
        volumeChangeManager.setVolumePercent(volume);
    }

    @Override
    public void setVolumeListener(IDataCallback<Integer> callback) {
        this.volumeCallback = callback;
    }

    @Override
    public void playOrPause() {
        LogUtil.info(TAG,"musicPlayOrPause");
        // Both outcomes of the reply are ignored; any new play state arrives later through
        // onID3MusicInfo.
        controller.iD3MusicPlayOrPause(controller.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
            }
        });
    }

    @Override
    public void previousSong() {

        // Both outcomes of the reply are ignored.
        controller.iD3MusicPlayPrev(controller.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
            }
        });
    }

    @Override
    public void nextSong() {
        // The outcome is only logged.
        controller.iD3MusicPlayNext(controller.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                LogUtil.info(TAG,"nextSong "+aBoolean);

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                LogUtil.info(TAG,"nextSong "+baseError);
            }
        });
    }

    @Override
    public void getPlayState() {
        // Asks the device for ID3 info. The play state reaches the listener only through
        // onID3MusicInfo.
        controller.getID3MusicInfo(controller.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
            }
        });
    }

    @Override
    public void setPlayStateListener(IDataCallback<Boolean> callback) {
        this.playStateCallback = callback;
    }

    @Override
    public boolean isDeviceCall() {
        // Only phone status 1 counts as a call. Without device info the answer is false.
        if (controller.getDeviceInfo() != null){
            int status = controller.getDeviceInfo().getPhoneStatus();
            return status == 1;
        }
        return false;
    }

    @Override
    public boolean isMusicActive() {
        // Reports the phone's audio state from VolumeChangeManager, not the device's state.
        return volumeChangeManager.isMusicActive();
    }

    @Override
    public void deleteDevice(String mac) {
        // Removes the stored record first, then disconnects the Bluetooth device with that MAC.
        DeviceManager.getInstance().removeDevice(mac);
        controller.disconnectDevice(BluetoothUtil.getBluetoothDevice(mac));
    }

    @Override
    public void setRebootDeviceListener(IDataCallback<Boolean> callback) {
        this.rebootDeviceCallback = callback;
    }

    /**
     * Each notify helper checks its own listener for null, so callers may fire them before
     * anything is registered.
     */
    private void notifyRebootDevice(boolean isSuccess) {
        if (rebootDeviceCallback == null) return;
        rebootDeviceCallback.onResult(isSuccess);
    }


    private void notifyConnectState(boolean status) {
        if (connectStateCallback == null) return;
        LogUtil.info(TAG,"notifyConnectState "+status);
        connectStateCallback.onResult(status);
    }

    private void notifyDeviceName(String deviceName) {
        if (deviceNameCallback == null) return;
        deviceNameCallback.onResult(deviceName);
    }

    private void notifyBatteryInfo(BatteryInfo batteryInfo) {
        if (batteryCallback == null) return;
        batteryCallback.onResult(batteryInfo);
    }

    private void notifyAncMode(AncMode ancMode) {
        if (ancModeCallback == null) return;
        ancModeCallback.onResult(ancMode);
    }

    private void notifyWorkMode(WorkMode workMode) {
        if (workModeCallback == null) return;
        workModeCallback.onResult(workMode);
    }

    private void notifyTimingMode(byte[] param) {
        if (timingCallback == null) return;
        timingCallback.onResult(param);
    }

    private void notifyLightsMode(LightsMode lightsMode) {
        if (lightsModeCallback == null) return;
        lightsModeCallback.onResult(lightsMode);
    }

    private void notifyHearingMode(HearingMode hearingMode) {
        if (hearingModeCallback == null) return;
        hearingModeCallback.onResult(hearingMode);
    }

    private void notifyVolume() {
        if (volumeCallback == null) return;
        // Reads the percentage at notify time, so both getVolume and change events send the
        // current value.
        volumeCallback.onResult(volumeChangeManager.getVolumePercent());
    }
    private void notifyPlayState(boolean status) {
        if (playStateCallback == null) return;
        playStateCallback.onResult(status);
    }

    private void dealCustomData(byte[] data) {
        // Ignores payloads shorter than two bytes.
        if (data == null) return;
        if (data.length < 2) return;
        // Byte 0 picks the report type: 0x01 is lights, 0x02 is timing and 0x04 is hearing. Any
        // other type is ignored.
        byte type = data[0];
        if (type == 0x01){
//            灯效
            LightsMode lightsMode = LightsMode.valueOf(data[1]);
            notifyLightsMode(lightsMode);
        }else if (type == 0x02){
//            定时关机
            if (data.length < 3) return;
            // Timing needs a third byte. For example, [0x02, 0x01, 0x1E] sends {0x01, 0x1E}, while
            // [0x02, 0x01] is dropped.
            byte[] timing = new byte[]{data[1], data[2]};
            notifyTimingMode(timing);
        }else  if (type == 0x04){
//            听力
            HearingMode hearingMode = HearingMode.valueOf(data[1]);
            notifyHearingMode(hearingMode);
        }
    }
    /**
     * Wraps the payload in a custom command and sends it to the controller's device in use.
     */
    private void sendCustomCmd(byte[] param){
        CommandBase commandBase = CommandBuilder.buildCustomCmd(param);

        controller.sendRcspCommand(controller.getUsingDevice(), commandBase, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {

                // A non-zero reply status becomes a BaseError with code 12296 and opcode 0xFF,
                // which onErrCode only logs. On status 0 the reply is acknowledged with an empty
                // payload and status 0, and its data is not parsed.
                if (cmd.getStatus() != 0) {
                    BaseError baseError = new BaseError(12296, "Device response an bad status : " + cmd.getStatus());
                    baseError.setOpCode(0xFF);
                    onErrCode(device, baseError);
                    return;
                }

                ((CustomCmd)cmd).setParam(new CustomParam(new byte[0]));
                cmd.setStatus(0);
                controller.sendRcspResponse(device, cmd);
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                Log.i(TAG, "onErrCode: "+error.toString());
            }
        });
    }
}
