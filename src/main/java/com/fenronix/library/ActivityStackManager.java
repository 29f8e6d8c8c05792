/*
 * Tracks the app's activities through lifecycle callbacks: each created activity is appended to
 * one shared list and removed again when it is destroyed, so the list holds the living ones in
 * creation order. Only the create and destroy callbacks act; the others are empty. The single
 * instance has to be registered before the first activity is created, or activities created
 * earlier are missing from both the count and the search.
 */
package com.fenronix.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's living activities, oldest first; BApplication registers it.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public int getActivityCount() {
        return activities.size();
    }

    /**
     * Whether the app's main screen (an activity named MainActivity) is alive under the others.
     */
    public boolean hasMainActivity() {
        for (Activity activity : activities) {
            // Only the simple name is compared, so a class called MainActivity in any package
            // counts as the main screen.
            if ("MainActivity".equals(activity.getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
