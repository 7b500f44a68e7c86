/*
 * Declares EQ control. getEqInfo and setEq results come back through the listener set with
 * setEqInfoListener, saveEqData stores custom gains, and setEqCustom or setEqPreset pick a mode to
 * apply.
 */
package com.zenvolia.audio.model;

import com.zenvolia.audio.constant.CommonEqInfo;
import com.zenvolia.audio.constant.EqPreset;

public interface EqModel {
    interface IEqInfoListener {
        void onEqInfo(CommonEqInfo eqInfo);
    }

    void setEqInfoListener(IEqInfoListener listener);

    /**
     * 结果通过 setEqInfoListener 设置的回调返回
     */
    void getEqInfo();

    void setEq(int modeIndex, int[] freq, float[] gains);

    /**
     * 保存自定义 EQ（modeIndex 为 6 或 7）
     */
    void saveEqData(int modeIndex, int[] freq, float[] gains);

    void setEqCustom(int modeIndex);

    void setEqPreset(EqPreset eqPreset);

    void onClean();
}
