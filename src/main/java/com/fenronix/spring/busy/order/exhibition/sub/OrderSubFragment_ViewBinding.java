/*
 * Wires OrderSubFragment's views after the base binding: it sets loginView and sends
 * tv_login_order clicks to onViewClicked through a debouncing listener, and unbind clears both.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment_ViewBinding;

public class OrderSubFragment_ViewBinding extends BaseRefreshListXLazyLoadFragment_ViewBinding {
  private OrderSubFragment target;

  private View loginOrderView;

  public OrderSubFragment_ViewBinding(final OrderSubFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the inflated layout, so the layout must
    // contain both loginView and tv_login_order.
    target.loginView = Utils.findRequiredView(source, R.id.loginView, "field 'loginView'");
    view = Utils.findRequiredView(source, R.id.tv_login_order, "method 'onViewClicked'");
    loginOrderView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // opens the login screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSubFragment target = this.target;
    // unbind works only once and a second call throws; it clears the fragment field and the click
    // listener before the base class unbinds its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;

    loginOrderView.setOnClickListener(null);
    loginOrderView = null;

    super.unbind();
  }
}
