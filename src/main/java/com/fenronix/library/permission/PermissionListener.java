package com.fenronix.library.permission;

import java.util.List;

/**
 * The answer to a permission request: all granted, or some denied.
 */
public interface PermissionListener {
    void onAllGranted();

    /**
     * @return whether the denial was handled here
     */
    default boolean onDenied(List<String> deniedPermissions) {
        return PermissionUtils.onDenied(this, deniedPermissions);
    }

    /**
     * @return whether the caller should offer the way to the app's settings
     */
    default boolean onPermanentlyDenied(List<String> permanentDenied) {
        return PermissionUtils.onPermanentlyDenied(this, permanentDenied);
    }

    default void showRationale(List<String> deniedPermissions) {
        PermissionUtils.showRationale(this, deniedPermissions);
    }

    /**
     * The denied permissions that matter to this listener.
     */
    default List<String> filterPermissions(List<String> deniedPermissions) {
        return PermissionUtils.filterPermissions(this, deniedPermissions);
    }
}
