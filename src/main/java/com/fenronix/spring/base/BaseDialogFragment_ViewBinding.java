/*
 * Fills BaseDialogFragment's multipleStatusView, type-checked, and mContentRootView, by plain
 * findViewById, from the source view. unbind nulls both fields and clears its own target.
 * BaseDialogFragment.onDestroyView calls unbind on the Unbinder that ButterKnife.bind returned.
 */
package com.fenronix.spring.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.widget.MultipleStatusView;

public class BaseDialogFragment_ViewBinding implements Unbinder {
  private BaseDialogFragment target;

  public BaseDialogFragment_ViewBinding(BaseDialogFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findOptionalViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    // Stays null when the layout has no main_content, so isStatusViewEnabled returns true.
    target.mContentRootView = source.findViewById(R.id.main_content);
  }

  @Override
  public void unbind() {
    BaseDialogFragment target = this.target;
    // unbind() may run once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mContentRootView = null;
  }
}
