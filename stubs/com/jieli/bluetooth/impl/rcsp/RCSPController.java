// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.keys.KeySetting;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnScanCallback;
import com.jieli.bluetooth.tool.DeviceStatusManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 耳机控制：扫描、连接、断开，以及向已连接的耳机发送的各项操作。
 * 所有结果和事件都投递到主线程（new Handler(Looper.getMainLooper()).post）。
 * 操作的对象未连接时回调 onError / onErrCode。
 */
public class RCSPController {
    //连接状态
    private static final int STATUS_DISCONNECTED = 0;
    private static final int STATUS_CONNECTED = 1;
    //错误码
    private static final int ERR_NOT_CONNECTED = 1;
    private static final int ERR_NOT_FOUND = 2;
    private static final int ERR_BAD_PARAM = 3;
    //自定义命令的数据类型
    private static final byte TYPE_LIGHTS = 0x01;
    private static final byte TYPE_TIMER = 0x02;
    private static final byte TYPE_HEARING = 0x04;

    private static final RCSPController INSTANCE = new RCSPController();

    private final List<BTRcspEventCallback> eventCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnScanCallback> scanCallbacks = new CopyOnWriteArrayList<>();
    //已连接的耳机（按连接顺序），最后连接的为正在使用的耳机
    private final Set<String> connectedMacs = new LinkedHashSet<>();

    private RCSPController() {
    }

    public static RCSPController getInstance() {
        return INSTANCE;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !eventCallbacks.contains(callback)) eventCallbacks.add(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        eventCallbacks.remove(callback);
    }

    // ---------------- 扫描、连接 ----------------

    /**
     * 开始扫描：读取附近的耳机，逐个回调给 callback（直到 stopScan）
     */
    public void startScan(OnScanCallback callback) {
        if (callback == null) return;
        if (!scanCallbacks.contains(callback)) scanCallbacks.add(callback);
        // The nearby earbuds come from the zenvolia.earbuds system property, read through
        // Earbud.nearby, not from a Bluetooth scan as in the SDK.
        for (Earbud earbud : Earbud.nearby()) {
            BluetoothDevice device = toDevice(earbud.mac);
            if (device == null) continue;
            String name;
            synchronized (earbud) {
                name = earbud.name;
            }
            post(() -> {
                if (scanCallbacks.contains(callback)) callback.onDiscovery(device, name, earbud.pid);
            });
        }
    }

    public void stopScan(OnScanCallback callback) {
        scanCallbacks.remove(callback);
    }

    /**
     * 连接耳机：不在附近时回调 onError；成功后回调 onSuccess，再通知 onConnection(device, 1)，然后广播电量
     */
    public void connectDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        if (device == null) {
            post(() -> callback.onError(null, new BaseError(ERR_NOT_FOUND, "no device")));
            return;
        }
        String mac = device.getAddress();
        if (isDeviceConnected(device)) {
            //已连接：成为正在使用的耳机
            synchronized (connectedMacs) {
                connectedMacs.remove(mac);
                connectedMacs.add(mac);
            }
            post(() -> callback.onSuccess(device, true));
            return;
        }
        Earbud earbud = Earbud.findNearby(mac);
        if (earbud == null) {
            post(() -> callback.onError(device, new BaseError(ERR_NOT_FOUND, "device not nearby: " + mac)));
            return;
        }
        // Connecting only records the mac and posts the events; unlike the SDK, no Bluetooth link
        // to the earbuds is opened.
        post(() -> {
            synchronized (connectedMacs) {
                connectedMacs.remove(mac);
                connectedMacs.add(mac);
            }
            callback.onSuccess(device, true);
            for (BTRcspEventCallback eventCallback : eventCallbacks) {
                eventCallback.onConnection(device, STATUS_CONNECTED);
            }
            DevBroadcastMsg msg;
            synchronized (earbud) {
                msg = new DevBroadcastMsg(earbud.leftBattery, earbud.rightBattery, earbud.caseBattery);
            }
            post(() -> {
                if (!isDeviceConnected(device)) return;
                for (BTRcspEventCallback eventCallback : eventCallbacks) {
                    eventCallback.onDeviceBroadcast(device, msg);
                }
            });
        });
    }

    /**
     * 断开耳机：已连接时通知 onConnection(device, 0)
     */
    public void disconnectDevice(BluetoothDevice device) {
        if (device == null) return;
        String mac = device.getAddress();
        boolean removed;
        synchronized (connectedMacs) {
            removed = connectedMacs.remove(mac);
        }
        if (!removed) return;
        post(() -> {
            for (BTRcspEventCallback eventCallback : eventCallbacks) {
                eventCallback.onConnection(device, STATUS_DISCONNECTED);
            }
        });
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        if (device == null) return false;
        synchronized (connectedMacs) {
            return connectedMacs.contains(device.getAddress());
        }
    }

    /**
     * 正在使用的耳机（最后连接且仍连接的），没有时返回 null
     */
    public BluetoothDevice getUsingDevice() {
        String mac = null;
        synchronized (connectedMacs) {
            for (String connected : connectedMacs) {
                mac = connected;
            }
        }
        return mac == null ? null : toDevice(mac);
    }

    /**
     * 正在使用的耳机的信息，没有时返回 null
     */
    public TargetInfoResponse getDeviceInfo() {
        BluetoothDevice device = getUsingDevice();
        return device == null ? null : DeviceStatusManager.getInstance().getDeviceInfo(device);
    }

    // ---------------- 设备信息 ----------------

    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Integer> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        synchronized (earbud) {
            earbud.name = name;
        }
        post(() -> callback.onSuccess(device, 0));
    }

    /**
     * 电量和工作模式，未连接时返回 null
     */
    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        Earbud earbud = connected(device);
        if (earbud == null) return null;
        return advInfo(earbud);
    }

    /**
     * 读取设置信息（电量和工作模式，mask 不区分）
     */
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        ADVInfoResponse response = advInfo(earbud);
        post(() -> callback.onSuccess(device, response));
    }

    /**
     * 修改设置：只支持 id 5（工作模式，data[0] 为 0 普通 / 1 游戏）
     */
    public void modifyDeviceSettingsInfo(BluetoothDevice device, int id, byte[] data, OnRcspActionCallback<Integer> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        if (id != 5 || data == null || data.length < 1) {
            post(() -> callback.onError(device, new BaseError(ERR_BAD_PARAM, "unsupported setting " + id)));
            return;
        }
        synchronized (earbud) {
            earbud.workMode = data[0] & 0xFF;
        }
        post(() -> callback.onSuccess(device, 0));
    }

    /**
     * 重启：耳机应答成功，连接保持
     */
    public void rebootDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        if (connected(device) == null) {
            postNotConnected(device, callback);
            return;
        }
        post(() -> callback.onSuccess(device, true));
    }

    // ---------------- 声音模式 ----------------

    /**
     * 回调 onSuccess 后通知 onVoiceModeList
     */
    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        List<VoiceMode> modes = new ArrayList<>();
        for (int mode : earbud.voiceModes) {
            modes.add(new VoiceMode(mode));
        }
        post(() -> {
            callback.onSuccess(device, true);
            for (BTRcspEventCallback eventCallback : eventCallbacks) {
                eventCallback.onVoiceModeList(device, modes);
            }
        });
    }

    /**
     * 回调 onSuccess 后通知 onCurrentVoiceMode
     */
    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        int mode;
        synchronized (earbud) {
            mode = earbud.voiceMode;
        }
        postVoiceMode(device, mode, callback);
    }

    /**
     * 耳机不支持的模式回调 onError；成功后通知 onCurrentVoiceMode
     */
    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode, OnRcspActionCallback<Boolean> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        boolean supported = false;
        for (int mode : earbud.voiceModes) {
            if (voiceMode != null && mode == voiceMode.getMode()) supported = true;
        }
        if (!supported) {
            post(() -> callback.onError(device, new BaseError(ERR_BAD_PARAM, "unsupported voice mode")));
            return;
        }
        synchronized (earbud) {
            earbud.voiceMode = voiceMode.getMode();
        }
        postVoiceMode(device, voiceMode.getMode(), callback);
    }

    private void postVoiceMode(BluetoothDevice device, int mode, OnRcspActionCallback<Boolean> callback) {
        post(() -> {
            callback.onSuccess(device, true);
            for (BTRcspEventCallback eventCallback : eventCallbacks) {
                eventCallback.onCurrentVoiceMode(device, new VoiceMode(mode));
            }
        });
    }

    // ---------------- 音乐 ----------------

    public void iD3MusicPlayOrPause(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        answer(device, callback);
    }

    public void iD3MusicPlayPrev(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        answer(device, callback);
    }

    public void iD3MusicPlayNext(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        answer(device, callback);
    }

    public void getID3MusicInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        answer(device, callback);
    }

    // ---------------- 自定义命令 ----------------

    /**
     * 发送命令。自定义命令的数据为 [type, value...]：0x01 灯效，0x02 定时关机（分钟，大端两字节；报告剩余的分钟），0x04 听力。
     * 耳机先回复（status 0），设置命令改变状态后以设备命令（type 0x00 通知）报告新值；
     * 空数据时报告当前的灯效、定时和听力（三条设备命令）。
     */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            post(() -> callback.onErrCode(device, new BaseError(ERR_NOT_CONNECTED, "device not connected")));
            return;
        }
        if (!(command instanceof CustomCmd)) {
            post(() -> callback.onErrCode(device, new BaseError(ERR_BAD_PARAM, "unsupported command")));
            return;
        }
        CustomParam param = ((CustomCmd) command).getParam();
        byte[] data = param == null || param.getData() == null ? new byte[0] : param.getData().clone();
        List<byte[]> reports = new ArrayList<>();
        synchronized (earbud) {
            if (data.length == 0) {
                reports.add(new byte[]{TYPE_LIGHTS, (byte) earbud.lights});
                int left = earbud.timerMinutesLeft();
                reports.add(new byte[]{TYPE_TIMER, (byte) (left >> 8), (byte) left});
                reports.add(new byte[]{TYPE_HEARING, (byte) earbud.hearing});
            } else if (data[0] == TYPE_LIGHTS && data.length >= 2) {
                earbud.lights = data[1] & 0xFF;
                reports.add(new byte[]{TYPE_LIGHTS, (byte) earbud.lights});
            } else if (data[0] == TYPE_TIMER && data.length >= 3) {
                earbud.setTimer(((data[1] & 0xFF) << 8) | (data[2] & 0xFF));
                reports.add(new byte[]{TYPE_TIMER, (byte) (earbud.timerMinutes >> 8), (byte) earbud.timerMinutes});
            } else if (data[0] == TYPE_HEARING && data.length >= 2) {
                earbud.hearing = data[1] & 0xFF;
                reports.add(new byte[]{TYPE_HEARING, (byte) earbud.hearing});
            }
        }
        command.setStatus(0);
        post(() -> {
            callback.onCommandResponse(device, command);
            for (byte[] report : reports) {
                CustomCmd deviceCmd = new CustomCmd(0x00, new CustomParam(report));
                for (BTRcspEventCallback eventCallback : eventCallbacks) {
                    eventCallback.onDeviceCommand(device, deviceCmd);
                }
            }
        });
    }

    /**
     * 回复耳机的命令：耳机只接收
     */
    public void sendRcspResponse(BluetoothDevice device, CommandBase command) {
    }

    // ---------------- EQ ----------------

    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<EqInfo> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        EqInfo eqInfo;
        synchronized (earbud) {
            eqInfo = new EqInfo(earbud.eqMode, earbud.eqFreqs.clone(), earbud.eqGains.clone());
        }
        post(() -> callback.onSuccess(device, eqInfo));
    }

    /**
     * 设置 EQ 模式和各段增益
     */
    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        if (eqInfo == null || eqInfo.getGains() == null) {
            post(() -> callback.onError(device, new BaseError(ERR_BAD_PARAM, "no eq gains")));
            return;
        }
        synchronized (earbud) {
            earbud.eqMode = eqInfo.getMode();
            earbud.eqGains = eqInfo.getGains().clone();
            if (eqInfo.getFreqs() != null) earbud.eqFreqs = eqInfo.getFreqs().clone();
        }
        post(() -> callback.onSuccess(device, true));
    }

    // ---------------- 按键 ----------------

    /**
     * 两耳全部按键设置
     */
    public void getKeySettings(BluetoothDevice device, OnRcspActionCallback<List<KeySetting>> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        List<KeySetting> list = new ArrayList<>();
        synchronized (earbud) {
            for (Map.Entry<Integer, Integer> entry : earbud.keys.entrySet()) {
                list.add(new KeySetting(entry.getKey() / 10, entry.getKey() % 10, entry.getValue()));
            }
        }
        post(() -> callback.onSuccess(device, list));
    }

    /**
     * 设置一个按键（side 1 左 / 2 右，action 1..4）
     */
    public void configKeySetting(BluetoothDevice device, KeySetting keySetting, OnRcspActionCallback<Boolean> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        if (keySetting == null || keySetting.getSide() < 1 || keySetting.getSide() > 2
                || keySetting.getAction() < 1 || keySetting.getAction() > 4) {
            post(() -> callback.onError(device, new BaseError(ERR_BAD_PARAM, "bad key setting")));
            return;
        }
        synchronized (earbud) {
            earbud.keys.put(keySetting.getSide() * 10 + keySetting.getAction(), keySetting.getFunction());
        }
        post(() -> callback.onSuccess(device, true));
    }

    /**
     * 恢复一侧（1 左 / 2 右）的默认按键
     */
    public void resetKeySettings(BluetoothDevice device, int side, OnRcspActionCallback<Boolean> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        if (side < 1 || side > 2) {
            post(() -> callback.onError(device, new BaseError(ERR_BAD_PARAM, "bad side " + side)));
            return;
        }
        synchronized (earbud) {
            earbud.resetKeys(side);
        }
        post(() -> callback.onSuccess(device, true));
    }

    // ---------------- 查找设备 ----------------

    /**
     * 查找耳机：ring 为 true 时响铃，false 时停止（side 不区分）
     */
    public void configFindDevice(BluetoothDevice device, int side, boolean ring, OnRcspActionCallback<Boolean> callback) {
        Earbud earbud = connected(device);
        if (earbud == null) {
            postNotConnected(device, callback);
            return;
        }
        synchronized (earbud) {
            earbud.ringing = ring;
        }
        post(() -> callback.onSuccess(device, true));
    }

    // ---------------- 固件 ----------------

    /**
     * 耳机接收完固件后以新的固件版本（例如 1.0.2）运行；未连接时返回 false
     */
    public boolean writeFirmware(BluetoothDevice device, String firmwareVersion) {
        Earbud earbud = connected(device);
        if (earbud == null || firmwareVersion == null || firmwareVersion.isEmpty()) return false;
        synchronized (earbud) {
            earbud.firmwareVersion = firmwareVersion;
        }
        return true;
    }

    // ---------------- 内部 ----------------

    private Earbud connected(BluetoothDevice device) {
        if (!isDeviceConnected(device)) return null;
        return Earbud.find(device.getAddress());
    }

    private ADVInfoResponse advInfo(Earbud earbud) {
        synchronized (earbud) {
            return new ADVInfoResponse(earbud.leftBattery, earbud.rightBattery, earbud.caseBattery, earbud.workMode);
        }
    }

    private void answer(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        if (connected(device) == null) {
            postNotConnected(device, callback);
            return;
        }
        post(() -> callback.onSuccess(device, true));
    }

    private <T> void postNotConnected(BluetoothDevice device, OnRcspActionCallback<T> callback) {
        post(() -> callback.onError(device, new BaseError(ERR_NOT_CONNECTED, "device not connected")));
    }

    private static BluetoothDevice toDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return null;
        return adapter.getRemoteDevice(mac);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
