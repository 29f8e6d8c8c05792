package com.fenronix.library.base;

import com.fenronix.library.utils.LogUtils;
import com.fenronix.library.utils.SpUtils;
import com.fenronix.library.utils.ToastUtils;

/**
 * 初始化底层库工具类
 */
public class AppInitializer {

    /**
     * Called from BApplication.onCreate; the debug flag is passed to logging first.
     */
    public static void init(BApplication application, boolean isDebug) {
        LogUtils.setDebug(isDebug);
        SpUtils.init(application);
        ToastUtils.init(application);
    }

}
