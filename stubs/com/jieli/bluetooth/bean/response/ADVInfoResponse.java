// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.response;

/**
 * 耳机的设置信息：电量和工作模式（0 普通，1 游戏）
 */
public class ADVInfoResponse {
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;
    private final int workModel;

    public ADVInfoResponse(int leftDeviceQuantity, int rightDeviceQuantity, int chargingBinQuantity, int workModel) {
        this.leftDeviceQuantity = leftDeviceQuantity;
        this.rightDeviceQuantity = rightDeviceQuantity;
        this.chargingBinQuantity = chargingBinQuantity;
        this.workModel = workModel;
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

    public int getWorkModel() {
        return workModel;
    }
}
