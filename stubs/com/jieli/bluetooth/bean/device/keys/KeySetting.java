// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.device.keys;

/**
 * 一个按键设置：side 耳机侧（1 左，2 右），action 操作（1 单击，2 双击，3 三击，4 长按），function 功能号
 */
public class KeySetting {
    private final int side;
    private final int action;
    private final int function;

    public KeySetting(int side, int action, int function) {
        this.side = side;
        this.action = action;
        this.function = function;
    }

    public int getSide() {
        return side;
    }

    public int getAction() {
        return action;
    }

    public int getFunction() {
        return function;
    }
}
