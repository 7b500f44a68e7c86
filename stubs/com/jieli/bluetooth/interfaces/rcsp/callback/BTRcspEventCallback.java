// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;

import java.util.List;

/**
 * 耳机事件，在主线程回调；子类只重写需要的方法
 */
public class BTRcspEventCallback {

    /**
     * 连接状态：1 已连接，0 已断开
     */
    public void onConnection(BluetoothDevice device, int status) {
    }

    /**
     * 电量广播
     */
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
    }

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
    }

    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo musicInfo) {
    }

    /**
     * 耳机主动发来的命令（自定义命令 id 0xFF）
     */
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }
}
