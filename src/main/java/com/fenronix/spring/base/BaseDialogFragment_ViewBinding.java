package com.fenronix.spring.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.fenronix.spring.R;
import com.fenronix.spring.widget.MultipleStatusView;

/**
 * Binds BaseDialogFragment views. mContentRootView stays null without main_content, which
 * isStatusViewEnabled treats as enabled.
 */
public class BaseDialogFragment_ViewBinding implements Unbinder {
  private BaseDialogFragment target;

  public BaseDialogFragment_ViewBinding(BaseDialogFragment target, View source) {
    this.target = target;

    target.multipleStatusView = c_2.b(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mContentRootView = source.findViewById(R.id.main_content);
  }

  @Override
  public void a() {
    BaseDialogFragment target = this.target;
    // a() may run once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mContentRootView = null;
  }
}
