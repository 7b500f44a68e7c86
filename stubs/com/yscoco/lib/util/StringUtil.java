// Stand-in for the maker's com.yscoco.lib.util.StringUtil (not served): only the member the app calls.
package com.yscoco.lib.util;

public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
