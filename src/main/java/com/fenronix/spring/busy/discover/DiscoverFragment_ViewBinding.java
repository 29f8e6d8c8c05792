/*
 * Butter Knife binding for DiscoverFragment: the constructor fills the fragment's tab strip, pager
 * and to-top view from the layout, and unbind nulls them again.
 */
package com.fenronix.spring.busy.discover;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment_ViewBinding;

public class DiscoverFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    super(target, source);

    this.target = target;

    // The findRequired lookups throw if a view is missing, and the AsType ones also throw on a
    // wrong class, so the layout must contain all three ids.
    target.orderTypeTags = Utils.findRequiredViewAsType(source, R.id.order_type_tags, "field 'orderTypeTags'", GreatSlidingTabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", SlidingViewPager.class);
    target.toTopView = Utils.findRequiredView(source, R.id.toTopView, "field 'toTopView'");
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind call throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTypeTags = null;
    target.orderVp = null;
    target.toTopView = null;

    super.unbind();
  }
}
