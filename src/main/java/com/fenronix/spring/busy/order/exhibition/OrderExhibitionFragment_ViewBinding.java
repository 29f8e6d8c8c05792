/*
 * Binds the five views of OrderExhibitionFragment from its inflated layout by id, and clears them
 * again on unbind. The constructor looks up each required view in source, throwing if one is
 * missing or has the wrong type, and assigns it to the matching field. unbind nulls those fields
 * and throws IllegalStateException if it is called a second time.
 */
package com.fenronix.spring.busy.order.exhibition;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment_ViewBinding;

public class OrderExhibitionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrderExhibitionFragment target64;

  public OrderExhibitionFragment_ViewBinding(OrderExhibitionFragment target64, View source) {
    super(target64, source);

    this.target64 = target64;

    target64.orderTypeTags = Utils.findRequiredViewAsType(source, R.id.order_type_tags, "field 'orderTypeTags'", SlidingTabLayout.class);
    target64.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    target64.toTopView = Utils.findRequiredView(source, R.id.to_top_view, "field 'toTopView'");
    target64.titleView = Utils.findRequiredView(source, R.id.fl_title, "field 'titleView'");
    target64.orderRootView = Utils.findRequiredView(source, R.id.fl_root_order, "field 'orderRootView'");
  }

  @Override
  public void unbind() {
    OrderExhibitionFragment target64 = this.target64;
    if (target64 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target64 = null;

    target64.orderTypeTags = null;
    target64.orderVp = null;
    target64.toTopView = null;
    target64.titleView = null;
    target64.orderRootView = null;

    // The parent's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
