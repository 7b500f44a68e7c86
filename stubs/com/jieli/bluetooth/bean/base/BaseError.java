// Stand-in for the earbuds SDK (com.jieli.bluetooth, not served): a plain stand-in for the earbuds,
// written from the app's calls only.
package com.jieli.bluetooth.bean.base;

/**
 * 错误信息
 */
public class BaseError {
    private final int code;
    private final String message;
    private int opCode;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", opCode=" + opCode + ", message='" + message + "'}";
    }
}
