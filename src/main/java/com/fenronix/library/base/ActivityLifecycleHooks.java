/*
 * Seven static hooks, one per activity lifecycle event, each taking a root
 * ActivityLifecycleListener and the activity, plus a Bundle for the create and save-state events.
 * Every body is empty, so a call returns at once and nothing reaches the listener.
 */
package com.fenronix.library.base;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLifecycleHooks {

    public static void dispatchCreated(ActivityLifecycleListener rootLifecycle, Activity activity, Bundle savedInstanceState) {
    }

    public static void dispatchStarted(ActivityLifecycleListener rootLifecycle, Activity activity) {
    }

    public static void dispatchResumed(ActivityLifecycleListener rootLifecycle, Activity activity) {
    }

    public static void dispatchPaused(ActivityLifecycleListener rootLifecycle, Activity activity) {
    }

    public static void dispatchSaveInstanceState(ActivityLifecycleListener rootLifecycle, Activity activity, Bundle savedInstanceState) {
    }

    public static void dispatchStopped(ActivityLifecycleListener rootLifecycle, Activity activity) {
    }

    public static void dispatchDestroyed(ActivityLifecycleListener rootLifecycle, Activity activity) {
    }


}
