/*
 * Fills the activity's tab layout and pager fields from the inflated view and clears them on
 * unbind. Each lookup fails at bind time if the view is absent or of the wrong type. target is
 * kept only so that unbind can null the fields.
 */
package com.fenronix.spring.busy.mine.retail.list;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class OrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.orderTypeTags = Utils.findRequiredViewAsType(
        source,
        2131363762,
        "field 'orderTypeTags'",
        GreatSlidingTabLayout.class
    );
    target.viewPager = Utils.findRequiredViewAsType(
        source,
        2131364695,
        "field 'viewPager'",
        SlidingViewPager.class
    );
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTypeTags = null;
    target.viewPager = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
