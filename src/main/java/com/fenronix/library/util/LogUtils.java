/*
 * Thin wrapper over android.util.Log that prefixes each tag with "wd-" and turns any message into
 * text with String.valueOf.
 */
package com.fenronix.library.util;

import android.util.Log;

public class LogUtils {
    /**
     * Gates debug only; error and info always log.
     */
    private static boolean enabled = false;

    /**
     * 是否开启打印日志,默认是关闭的
     *
     * @param enabled
     */
    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void debug(String tag, Object obj) {
        if (enabled) {
            Log.d("wd-" + tag, String.valueOf(obj));
        }
    }

    public static void error(String tag, Object msg) {
        //不管是否开启调试模式,都打印错误信息
        Log.e("wd-" + tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i("wd-" + tag, String.valueOf(msg));
    }

}
