// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.response;

/**
 * 已连接耳机的信息：名称、产品号 pid、版本名（如 "V.1.0.0"）、通话状态（1 通话中）
 */
public class TargetInfoResponse {
    private final String name;
    private final int pid;
    private final String versionName;
    private final int phoneStatus;

    public TargetInfoResponse(String name, int pid, String versionName, int phoneStatus) {
        this.name = name;
        this.pid = pid;
        this.versionName = versionName;
        this.phoneStatus = phoneStatus;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getPhoneStatus() {
        return phoneStatus;
    }
}
