package com.fenronix.spring;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread, shared by the screens that post delayed work.
 */
public class UiHandlerHolder {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
