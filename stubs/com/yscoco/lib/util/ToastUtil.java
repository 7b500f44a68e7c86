// Stand-in for the maker's com.yscoco.lib.util.ToastUtil (not served): only the member the app calls.
package com.yscoco.lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
