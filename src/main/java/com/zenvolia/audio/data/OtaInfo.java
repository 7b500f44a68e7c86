/*
 * Mutable pair of a firmware version and a file address, both plain strings set through setters.
 * Each is null until set, and neither is parsed or validated here.
 */
package com.zenvolia.audio.data;

/**
 * 云端可升级的固件信息
 */
public class OtaInfo {
    //可升级的版本
    private String upgradableVersion;
    //固件文件地址
    private String firmwareFileUrl;

    public String getUpgradableVersion() {
        return upgradableVersion;
    }

    public void setUpgradableVersion(String upgradableVersion) {
        this.upgradableVersion = upgradableVersion;
    }

    public String getFirmwareFileUrl() {
        return firmwareFileUrl;
    }

    public void setFirmwareFileUrl(String firmwareFileUrl) {
        this.firmwareFileUrl = firmwareFileUrl;
    }
}
