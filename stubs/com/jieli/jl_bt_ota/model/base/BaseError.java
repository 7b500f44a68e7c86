// Stand-in for the earbuds OTA SDK (com.jieli.jl_bt_ota, not served): a plain stand-in,
// written from the app's calls only.
package com.jieli.jl_bt_ota.model.base;

/**
 * 升级错误
 */
public class BaseError {
    private int code;
    private String message;

    public BaseError() {
    }

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", message='" + message + "'}";
    }
}
