/*
 * Holds the key assignments for eight slots, four gestures on each of the left and right sides.
 * Each slot is a UiFunction that is read and written independently through its own getter and
 * setter. The class also carries the full list of functions a slot may take, built once per
 * instance from UiFunction.values().
 */
package com.zenvolia.audio.data;

import com.zenvolia.audio.constant.protocol.UiFunction;

import java.util.Arrays;
import java.util.List;

/**
 * 按键设置：左右耳单击、双击、三击、长按对应的功能
 */
public class UiInfo {
    /**
     * All eight slots start null rather than NONE until a setter runs, so readers must handle
     * null.
     */
    private UiFunction leftOneClickFunction;
    private UiFunction leftTwoClickFunction;
    private UiFunction leftThreeClickFunction;
    private UiFunction leftLongClickFunction;
    private UiFunction rightOneClickFunction;
    private UiFunction rightTwoClickFunction;
    private UiFunction rightThreeClickFunction;
    private UiFunction rightLongClickFunction;
    //可选的功能列表
    private final List<UiFunction> uiFunctionList = Arrays.asList(UiFunction.values());

    public UiFunction getLeftOneClickFunction() {
        return leftOneClickFunction;
    }

    public void setLeftOneClickFunction(UiFunction leftOneClickFunction) {
        this.leftOneClickFunction = leftOneClickFunction;
    }

    public UiFunction getLeftTwoClickFunction() {
        return leftTwoClickFunction;
    }

    public void setLeftTwoClickFunction(UiFunction leftTwoClickFunction) {
        this.leftTwoClickFunction = leftTwoClickFunction;
    }

    public UiFunction getLeftThreeClickFunction() {
        return leftThreeClickFunction;
    }

    public void setLeftThreeClickFunction(UiFunction leftThreeClickFunction) {
        this.leftThreeClickFunction = leftThreeClickFunction;
    }

    public UiFunction getLeftLongClickFunction() {
        return leftLongClickFunction;
    }

    public void setLeftLongClickFunction(UiFunction leftLongClickFunction) {
        this.leftLongClickFunction = leftLongClickFunction;
    }

    public UiFunction getRightOneClickFunction() {
        return rightOneClickFunction;
    }

    public void setRightOneClickFunction(UiFunction rightOneClickFunction) {
        this.rightOneClickFunction = rightOneClickFunction;
    }

    public UiFunction getRightTwoClickFunction() {
        return rightTwoClickFunction;
    }

    public void setRightTwoClickFunction(UiFunction rightTwoClickFunction) {
        this.rightTwoClickFunction = rightTwoClickFunction;
    }

    public UiFunction getRightThreeClickFunction() {
        return rightThreeClickFunction;
    }

    public void setRightThreeClickFunction(UiFunction rightThreeClickFunction) {
        this.rightThreeClickFunction = rightThreeClickFunction;
    }

    public UiFunction getRightLongClickFunction() {
        return rightLongClickFunction;
    }

    public void setRightLongClickFunction(UiFunction rightLongClickFunction) {
        this.rightLongClickFunction = rightLongClickFunction;
    }

    /**
     * Returns the fixed-size list from Arrays.asList, in declaration order from NONE to
     * ANC_SWITCH. add and remove throw UnsupportedOperationException. set works, but changes only
     * this instance's list, because values() returns a fresh array each time.
     */
    public List<UiFunction> getUiFunctionList() {
        return uiFunctionList;
    }
}
