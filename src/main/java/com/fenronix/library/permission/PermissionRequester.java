package com.fenronix.library.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * One permission request: asks through RxPermissions and sorts the answer into granted, denied
 * (may be asked again) and permanently denied.
 */
public abstract class PermissionRequester {
    protected final RxPermissions rxPermissions;

    public PermissionRequester(RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
    }

    public void request(String... permissions) {
        rxPermissions.request(permissions, denied -> {
            if (denied.isEmpty()) {
                onGranted();
                return;
            }
            List<String> permanent = new ArrayList<>();
            for (String permission : denied) {
                if (rxPermissions.isPermanentlyDenied(permission)) {
                    permanent.add(permission);
                }
            }
            boolean handled = permanent.isEmpty() ? onRationale(denied) : onPermanentlyDenied(permanent);
            if (!handled) {
                onDenied(denied);
            }
        });
    }

    public abstract void onGranted();

    public void onDenied(List<String> deniedPermissions) {
    }

    /**
     * @return whether the denial was handled, so onDenied is skipped
     */
    public boolean onRationale(List<String> deniedPermissions) {
        return false;
    }

    /**
     * @return whether the denial was handled, so onDenied is skipped
     */
    public boolean onPermanentlyDenied(List<String> permanentDenied) {
        return false;
    }
}
