/*
 * Links a CloseCover to its inflated view. The constructor looks up iv_close, stores it in
 * mCloseIcon and sends its debounced clicks to onViewClick, and unbind() undoes both, after which
 * the binder can't be reused.
 */
package com.fenronix.spring.widget.player.cover;

import android.view.View;
import android.widget.ImageView;

import com.fenronix.spring.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CloseCover_ViewBinding implements Unbinder {
  private CloseCover target;

  private View closeIconView;

  public CloseCover_ViewBinding(final CloseCover target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIcon' and method 'onViewClick'");
    target.mCloseIcon = Utils.castView(view, R.id.iv_close, "field 'mCloseIcon'", ImageView.class);
    // Kept apart from the target field so unbind() can still detach the listener after clearing
    // mCloseIcon.
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CloseCover target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCloseIcon = null;

    closeIconView.setOnClickListener(null);
    closeIconView = null;
  }
}
