/*
 * Connects RealOrderFragment's five annotated view fields to the views under the given root, and
 * clears them again. The constructor runs the base binding and then fills the fields; unbind nulls
 * the same fields before handing over to the base unbind, so the two methods must list the same
 * fields.
 */
package com.fenronix.spring.busy.order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment_ViewBinding;

public class RealOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RealOrderFragment target;

  @UiThread
  public RealOrderFragment_ViewBinding(RealOrderFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from the layout; the
    // typed form also checks the view's class.
    target.orderTypeTags = Utils.findRequiredViewAsType(source, R.id.order_type_tags, "field 'orderTypeTags'", SlidingTabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
    target.toTopView = Utils.findRequiredView(source, R.id.tv_to_top, "field 'toTopView'");
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.orderRootView = Utils.findRequiredView(source, R.id.order_root_view, "field 'orderRootView'");
  }

  @Override
  public void unbind() {
    RealOrderFragment target = this.target;
    // A second unbind is rejected, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTypeTags = null;
    target.orderVp = null;
    target.toTopView = null;
    target.titleView = null;
    target.orderRootView = null;

    super.unbind();
  }
}
