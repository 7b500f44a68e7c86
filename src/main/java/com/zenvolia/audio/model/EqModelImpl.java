/*
 * Sends EQ settings to the current device through RCSPController and stores custom gains in a Room
 * database that is only touched on a private HandlerThread. Database reads and writes are posted
 * to that thread's handler, so they run in order after the constructor's build step. setEqCustom
 * loads saved gains there and then calls setEq. Each successful read or write reports the
 * resulting mode and gains to the single listener. onClean drops the listener, closes the database
 * on the worker and ends the thread.
 */
package com.zenvolia.audio.model;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.room.Room;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.zenvolia.audio.constant.CommonEqInfo;
import com.zenvolia.audio.constant.EqConstant;
import com.zenvolia.audio.constant.EqPreset;
import com.zenvolia.audio.database.AppDatabase;
import com.zenvolia.audio.database.entity.EqInfoEntity;
import com.zenvolia.audio.manager.DeviceManager;
import com.yscoco.lib.util.ContextUtil;
import com.yscoco.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * EQ：预设和自定义（6、7）发送给耳机，自定义增益按设备保存在数据库（eq_info）
 */
public class EqModelImpl implements EqModel {
    private static final String TAG = "EqModelImpl";

    private final RCSPController controller = RCSPController.getInstance();
    private IEqInfoListener eqInfoListener;
    private AppDatabase database;
    /**
     * This is a single worker thread, so database work runs one task at a time in posting order.
     */
    private final HandlerThread handlerThread = new HandlerThread("EqModelImpl");
    private final Handler handler;

    public EqModelImpl() {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Building the database on the worker keeps disk work off the caller. Later posts run
        // after this one, so they see a non-null database.
        handler.post(() -> database = Room.databaseBuilder(ContextUtil.getAppContext(),
                AppDatabase.class, "app_database").build());
    }

    @Override
    public void setEqInfoListener(IEqInfoListener listener) {
        this.eqInfoListener = listener;
    }

    @Override
    public void getEqInfo() {
        controller.getEqInfo(controller.getUsingDevice(), new OnRcspActionCallback<EqInfo>() {
            @Override
            public void onSuccess(BluetoothDevice device, EqInfo eqInfo) {
                // Only the mode and gains are passed on. Errors are only logged, and the listener
                // is not called.
                notifyEqInfo(new CommonEqInfo(eqInfo.getMode(), eqInfo.getGains()));
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.error(TAG, "getEqInfo onError " + error);
            }
        });
    }

    @Override
    public void setEq(int modeIndex, int[] freq, float[] gains) {
        controller.configEqInfo(controller.getUsingDevice(), new EqInfo(modeIndex, freq, gains), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean result) {
                // Reports the requested values once the device accepts them, not a fresh read from
                // the device.
                notifyEqInfo(new CommonEqInfo(modeIndex, gains));
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.error(TAG, "setEq onError " + error);
            }
        });
    }

    @Override
    public void saveEqData(int modeIndex, int[] freq, float[] gains) {
        // The MAC is read on the calling thread at call time. The row therefore belongs to the
        // device that was current when the save was asked, even if it changes before the task
        // runs.
        String mac = DeviceManager.getInstance().getCurrentMac();
        handler.post(() -> {
            EqInfoEntity entity = new EqInfoEntity();
            entity.setDeviceTag(mac);
            entity.setName("custom" + modeIndex);
            entity.setCustom(true);
            entity.setCustomIndex(modeIndex);
            List<Integer> freqList = new ArrayList<>();
            for (int f : freq) {
                freqList.add(f);
            }
            List<Float> gainList = new ArrayList<>();
            for (float g : gains) {
                gainList.add(g);
            }
            entity.setFreq(freqList);
            entity.setGain(gainList);
            database.eqInfoDao().addEqInfo(entity);
        });
    }

    /**
     * 读取保存的自定义增益（没有时全为 0）发送给耳机
     */
    @Override
    public void setEqCustom(int modeIndex) {
        String mac = DeviceManager.getInstance().getCurrentMac();
        handler.post(() -> {
            // Gains start at 0 for every band. With 10 bands and 8 saved gains, the last two stay
            // 0, and saved gains past the band count are ignored.
            float[] gains = new float[EqConstant.DEFAULT_FREQ.length];
            EqInfoEntity entity = database.eqInfoDao().getEqInfo(mac, modeIndex);
            if (entity != null && entity.getGain() != null) {
                List<Float> gainList = entity.getGain();
                for (int i = 0; i < gains.length && i < gainList.size(); i++) {
                    gains[i] = gainList.get(i);
                }
            }
            setEq(modeIndex, EqConstant.DEFAULT_FREQ, gains);
        });
    }

    @Override
    public void setEqPreset(EqPreset eqPreset) {
        setEq(eqPreset.getIndex(), EqConstant.DEFAULT_FREQ, eqPreset.getGains());
    }

    @Override
    public void onClean() {
        eqInfoListener = null;
        handler.post(() -> {
            if (database != null) database.close();
        });
        // quitSafely still runs messages already queued, so the close posted above runs before the
        // thread ends.
        handlerThread.quitSafely();
    }

    private void notifyEqInfo(CommonEqInfo eqInfo) {
        if (eqInfoListener == null) return;
        eqInfoListener.onEqInfo(eqInfo);
    }
}
