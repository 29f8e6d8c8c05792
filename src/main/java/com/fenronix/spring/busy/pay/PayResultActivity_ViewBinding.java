/*
 * Connects PayResultActivity to its layout. It looks up the result tip text view and wires the
 * order-list and home buttons to onViewClicked through debouncing click listeners. It keeps the
 * target and both button views so that unbind can detach the listeners and drop every reference
 * before the base class unbinds.
 */
package com.fenronix.spring.busy.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class PayResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayResultActivity target;

  private View orderListView;

  private View homeView;

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with the quoted field or method name if the id is missing from the layout.
    target.payresultTip = Utils.findRequiredViewAsType(source, R.id.payresult_tip, "field 'payresultTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payresult_order_list, "method 'onViewClicked'");
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.payresult_home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payresultTip = null;

    orderListView.setOnClickListener(null);
    orderListView = null;
    homeView.setOnClickListener(null);
    homeView = null;

    super.unbind();
  }
}
