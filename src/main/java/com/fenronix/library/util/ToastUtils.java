/*
 * Shows short toasts with the application context saved by init, which has to run first; until
 * then every show call does nothing.
 */
package com.fenronix.library.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Shows a short toast; empty text shows nothing.
     */
    public static void show(CharSequence msg) {
        if (appContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
