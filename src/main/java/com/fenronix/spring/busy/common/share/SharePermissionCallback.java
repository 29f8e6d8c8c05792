/*
 * Permission listener for the share sheet's more button. A full grant calls back into the
 * builder's shareMore, while denial, rationale and filtering are delegated to PermissionUtils with
 * this listener passed along.
 */
package com.fenronix.spring.busy.common.share;

import com.fenronix.library.permission.PermissionListener;
import com.fenronix.library.permission.PermissionUtils;

import java.util.List;

public final class SharePermissionCallback implements PermissionListener {
    /**
     * Kept so the grant callback can reach the builder that opened the request.
     */
    public final ShareDialog.ShareDialogBuilder builder;

    public SharePermissionCallback(ShareDialog.ShareDialogBuilder shareDialogBuilder) {
        builder = shareDialogBuilder;
    }

    @Override
    public boolean onDenied(List<String> list) {
        return PermissionUtils.onDenied(this, list);
    }

    @Override
    public final void onAllGranted() {
        this.builder.shareMore();
    }

    @Override
    public void showRationale(List<String> list) {
        PermissionUtils.showRationale(this, list);
    }

    @Override
    public List<String> filterPermissions(List<String> list) {
        return PermissionUtils.filterPermissions(this, list);
    }
}
