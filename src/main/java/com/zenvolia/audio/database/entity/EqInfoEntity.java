/*
 * Room entity for one equalizer preset row. device_tag and custom_index together form the primary
 * key. The freq and gain lists are stored through the list converters as comma-joined text.
 */
package com.zenvolia.audio.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.List;

/**
 * 自定义 EQ，按设备（mac）和自定义序号保存
 */
@Entity(tableName = "eq_info", primaryKeys = {"device_tag", "custom_index"})
public class EqInfoEntity {
    //设备标识（mac）
    @NonNull
    @ColumnInfo(name = "device_tag")
    private String deviceTag = "";

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "is_custom")
    private boolean isCustom;

    //自定义 EQ 序号（6、7）
    @ColumnInfo(name = "custom_index")
    private int customIndex;

    //各段频率
    @ColumnInfo(name = "freq")
    private List<Integer> freq;

    //各段增益
    @ColumnInfo(name = "gain")
    private List<Float> gain;

    // The field has an initial value, so the @NonNull key column is set even before setDeviceTag
    // is called.
    @NonNull
    public String getDeviceTag() {
        return deviceTag;
    }

    public void setDeviceTag(@NonNull String deviceTag) {
        this.deviceTag = deviceTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public int getCustomIndex() {
        return customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    // The caller's list is stored as given, not copied, so later changes to that list also change
    // this entity.
    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public List<Float> getGain() {
        return gain;
    }

    public void setGain(List<Float> gain) {
        // As with freq, the list is kept by reference.
        this.gain = gain;
    }
}
