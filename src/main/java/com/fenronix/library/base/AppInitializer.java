/*
 * Configures the shared helpers at startup: logging follows the debug flag, and the preference and
 * toast helpers receive the application.
 */
package com.fenronix.library.base;

import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;

/**
 * 初始化底层库工具类
 */
public class AppInitializer {

    public static void init(BApplication application, boolean isDebug) {
        LogUtils.setEnabled(isDebug);
        SpUtils.init(application);
        ToastUtils.init(application);
    }

}
