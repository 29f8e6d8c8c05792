/*
 * Application base that publishes itself as a static instance, tracks activities through
 * ActivityStackManager and starts the library helpers.
 */
package com.fenronix.library.base;

import android.app.Application;

import com.fenronix.library.ActivityStackManager;

/**
 * 底层库Application类
 */
public class BApplication extends Application {

    public final String tag = getClass().getSimpleName();
    private static BApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static BApplication getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {

    }

    /**
     * 是否是开发版
     */
    public boolean isDebug() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        // The debug flag comes from isDebug(), which returns false unless a subclass overrides it.
        AppInitializer.init(this, isDebug());
    }


}
