/*
 * Holds the fallback answers that PermissionListener's default methods forward to: a denial counts
 * as not handled, a permanent denial asks for the route to settings, no rationale is shown and
 * every denied permission is kept.
 */
package com.fenronix.library.permission;

import java.util.List;

/**
 * The default answers of {@link PermissionListener}, for listeners that forward to them.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean onDenied(PermissionListener listener, List<String> deniedPermissions) {
        return false;
    }

    public static boolean onPermanentlyDenied(PermissionListener listener, List<String> permanentDenied) {
        return true;
    }

    public static void showRationale(PermissionListener listener, List<String> deniedPermissions) {
    }

    public static List<String> filterPermissions(PermissionListener listener, List<String> deniedPermissions) {
        return deniedPermissions;
    }
}
