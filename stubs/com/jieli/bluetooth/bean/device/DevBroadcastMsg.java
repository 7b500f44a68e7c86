// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.device;

/**
 * 耳机广播的电量（左耳、右耳、充电仓，0-100）
 */
public class DevBroadcastMsg {
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;

    public DevBroadcastMsg(int leftDeviceQuantity, int rightDeviceQuantity, int chargingBinQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
        this.rightDeviceQuantity = rightDeviceQuantity;
        this.chargingBinQuantity = chargingBinQuantity;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }
}
