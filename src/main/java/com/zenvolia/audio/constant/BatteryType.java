package com.zenvolia.audio.constant;

/**
 * 电池类型：SINGLE 单电池（无分耳电量），DOUBLE 左右耳 + 充电仓
 */
public enum BatteryType {
    SINGLE,
    DOUBLE
}
