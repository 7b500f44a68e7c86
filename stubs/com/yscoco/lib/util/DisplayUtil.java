// Stand-in for the maker's com.yscoco.lib.util.DisplayUtil (not served): only the members the app calls.
package com.yscoco.lib.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static float spToPx(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
