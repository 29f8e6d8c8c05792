/*
 * Generated-style binder for BaseFragment: the constructor finds the required multiple_status_view
 * child of the inflated root and assigns it to the fragment, and unbind nulls it again.
 */
package com.fenronix.spring.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.widget.MultipleStatusView;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
  }
}
