/*
 * Reads and sets the music stream volume as a 0-100 percentage. While its receiver is registered,
 * it forwards system volume-change broadcasts for the music stream to one listener. The
 * isRegistered flag makes repeated register or unregister calls return early.
 */
package com.zenvolia.audio.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 媒体音量：读取、设置（百分比 0-100）和变化监听
 */
public class VolumeChangeManager {
    /**
     * The system sends this action string when a stream's volume changes; it is registered as a
     * literal.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        /**
         * type 为音量变化的音频流类型
         */
        void onVolumeChange(int type);
    }

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener volumeChangeListener;
    private boolean isRegistered = false;

    private final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!VOLUME_CHANGED_ACTION.equals(intent.getAction())) return;
            int type = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
            // Only STREAM_MUSIC changes reach the listener, so the type it receives is always that
            // stream; a broadcast without the extra reads as -1 and is dropped.
            if (type != AudioManager.STREAM_MUSIC) return;
            // The listener is read once into a local, so a concurrent
            // setVolumeChangeListener(null) cannot clear it between the check and the call.
            VolumeChangeListener listener = volumeChangeListener;
            if (listener != null) listener.onVolumeChange(type);
        }
    };

    public VolumeChangeManager(Context context) {
        // Uses the application context when one exists, so the receiver is not tied to an
        // activity; otherwise the given context is used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void registerReceiver() {
        if (isRegistered) return;
        isRegistered = true;
        context.registerReceiver(volumeReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (!isRegistered) return;
        isRegistered = false;
        context.unregisterReceiver(volumeReceiver);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.volumeChangeListener = listener;
    }

    /**
     * 设置媒体音量，percent 为 0-100
     */
    public void setVolumePercent(int percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // percent is clamped to 0-100, then scaled and rounded. With a max of 15, 50% gives 750 /
        // 100f = 7.5, which rounds to 8.
        int value = Math.round(Math.max(0, Math.min(100, percent)) * max / 100f);
        // Flags of 0 change the volume without showing the system volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

    /**
     * 当前媒体音量的百分比 0-100
     */
    public int getVolumePercent() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (max <= 0) return 0;
        // Reverse mapping: level 8 of 15 gives round(53.33) = 53, so reading back after setting
        // 50% returns 53.
        return Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
    }

    public boolean isMusicActive() {
        return audioManager.isMusicActive();
    }
}
