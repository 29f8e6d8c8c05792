/*
 * Binds an ErrorCover's inflated view: tv_info goes to mInfo, and tv_retry goes to mRetry with its
 * debounced clicks forwarded to onViewClick. unbind() clears both fields and the listener,
 * throwing if run twice.
 */
package com.fenronix.spring.widget.player.cover;

import android.view.View;
import android.widget.TextView;

import com.fenronix.spring.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ErrorCover_ViewBinding implements Unbinder {
  private ErrorCover target;

  private View retryView;

  public ErrorCover_ViewBinding(final ErrorCover target, View source) {
    this.target = target;

    View view;
    // Throws, naming mInfo, if tv_info is missing or not a TextView.
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", TextView.class);
    // The retry view is kept separately so unbind() can still detach its listener after mRetry is
    // nulled.
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorCover target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mInfo = null;
    target.mRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
