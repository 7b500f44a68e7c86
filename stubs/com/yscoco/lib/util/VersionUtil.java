// Stand-in for the maker's com.yscoco.lib.util.VersionUtil (not served): only the members the app calls.
package com.yscoco.lib.util;

public class VersionUtil {

    /**
     * 是否是数字点分格式的版本号，例如 1.0.2
     */
    public static boolean isValidVersion(String version) {
        return version != null && version.matches("\\d+(\\.\\d+)*");
    }

    /**
     * 逐段按数字比较，a 比 b 新时返回大于 0，相同返回 0，否则小于 0
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int len = Math.max(pa.length, pb.length);
        for (int i = 0; i < len; i++) {
            long va = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if (va != vb) return va > vb ? 1 : -1;
        }
        return 0;
    }
}
