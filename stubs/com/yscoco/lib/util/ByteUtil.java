// Stand-in for the maker's com.yscoco.lib.util.ByteUtil (not served): only the member the app calls.
package com.yscoco.lib.util;

public class ByteUtil {

    /**
     * 字节数组转十六进制字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
