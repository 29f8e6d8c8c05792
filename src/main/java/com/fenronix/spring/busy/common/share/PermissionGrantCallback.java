/*
 * Storage-permission listener for the poster dialog's save button. Denial, rationale and filtering
 * are passed to PermissionUtils with this listener.
 */
package com.fenronix.spring.busy.common.share;

import com.fenronix.library.permission.PermissionListener;
import com.fenronix.library.permission.PermissionUtils;

import java.util.List;

public final class PermissionGrantCallback implements PermissionListener {
  public final ActivityPosterDialog.PosterBuilder builder;

  public PermissionGrantCallback(ActivityPosterDialog.PosterBuilder builder) {
    this.builder = builder;
  }

  @Override
  public boolean onDenied(List<String> deniedPermissions) {
    return PermissionUtils.onDenied(this, deniedPermissions);
  }

  /**
   * Granting every permission is the only path here that starts saving the poster images.
   */
  @Override
  public final void onAllGranted() {
    builder.startSave();
  }

  @Override
  public void showRationale(List<String> deniedPermissions) {
    PermissionUtils.showRationale(this, deniedPermissions);
  }

  @Override
  public List<String> filterPermissions(List<String> deniedPermissions) {
    return PermissionUtils.filterPermissions(this, deniedPermissions);
  }
}
