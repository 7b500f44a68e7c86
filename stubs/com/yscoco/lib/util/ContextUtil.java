// Stand-in for the maker's com.yscoco.lib.util.ContextUtil (not served): holds the application
// context; App.onCreate calls init(this).
package com.yscoco.lib.util;

import android.content.Context;

public class ContextUtil {

    private static Context appContext;

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
