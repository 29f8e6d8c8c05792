package com.fenronix.library;

/**
 * Whether the splash screen has already led into the app in this process.
 */
public class AppLaunchState {
    private static final AppLaunchState INSTANCE = new AppLaunchState();
    private boolean launched;

    public static AppLaunchState getInstance() {
        return INSTANCE;
    }

    public boolean isLaunched() {
        return launched;
    }

    public void setLaunched(boolean launched) {
        this.launched = launched;
    }

    public void reset() {
        launched = false;
    }
}
