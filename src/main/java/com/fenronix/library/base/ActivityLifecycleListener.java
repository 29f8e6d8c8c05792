/*
 * Declares the activity lifecycle callbacks the library works with, as the type
 * ActivityLifecycleHooks takes as its root listener. Because it extends
 * Application.ActivityLifecycleCallbacks, an implementation can be passed straight to
 * Application.registerActivityLifecycleCallbacks.
 */
package com.fenronix.library.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Each of the seven framework callbacks is redeclared abstract here, so an implementing class must
 * give a body for every one, including create and save-state, which also receive a Bundle.
 */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
    /**
     * 同{@link Application.ActivityLifecycleCallbacks#onActivityCreated(Activity, Bundle)}
     */
    @Override
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    /**
     * 同{@link Application.ActivityLifecycleCallbacks#onActivityStarted(Activity)}
     */
    @Override
    void onActivityStarted(Activity activity);

    /**
     * 同{@link Application.ActivityLifecycleCallbacks#onActivityResumed(Activity)}
     */
    @Override
    void onActivityResumed(Activity activity);

    /**
     * 同{@link Application.ActivityLifecycleCallbacks#onActivityPaused(Activity)}
     */
    @Override
    void onActivityPaused(Activity activity);

    /**
     * 同{@link Application.ActivityLifecycleCallbacks#onActivityStopped(Activity)}
     */
    @Override
    void onActivityStopped(Activity activity);

    /**
     * 同{@link Application.ActivityLifecycleCallbacks#onActivitySaveInstanceState(Activity, Bundle)}
     */
    @Override
    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    /**
     * 同{@link Application.ActivityLifecycleCallbacks#onActivityDestroyed(Activity)}
     */
    @Override
    void onActivityDestroyed(Activity activity);
}
