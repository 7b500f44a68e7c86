// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.parameter;

/**
 * 自定义命令的数据
 */
public class CustomParam {
    private final byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
