/*
 * Mutable holder of three battery levels (left, right and case), read and written through plain
 * getters and setters with no range check. Each level stays 0 until its setter runs.
 */
package com.zenvolia.audio.data;

/**
 * 电量信息（百分比），部分产品没有充电仓
 */
public class BatteryInfo {
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }
}
