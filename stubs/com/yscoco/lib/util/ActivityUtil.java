// Stand-in for the maker's com.yscoco.lib.util.ActivityUtil (not served): only the member the app calls.
package com.yscoco.lib.util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {

    /**
     * 跳转到指定界面
     */
    public static void jump(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
