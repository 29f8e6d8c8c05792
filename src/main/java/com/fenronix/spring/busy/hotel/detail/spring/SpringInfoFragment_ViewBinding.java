/*
 * Binds the four views that SpringInfoFragment uses from its inflated layout, and clears them
 * again on unbind. The constructor lets the base binding run first. findRequiredViewAsType throws
 * if a view is missing or has the wrong type, so a layout without these ids fails at binding time.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.flyco.tablayout.ASlidingTabLayout;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseDialogFragment_ViewBinding;

public class SpringInfoFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private SpringInfoFragment target;

  public SpringInfoFragment_ViewBinding(SpringInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.productDismiss = Utils.findRequiredViewAsType(source, R.id.product_dismiss, "field 'productDismiss'", RelativeLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.scrolllayout = Utils.findRequiredViewAsType(source, R.id.scrolllayout, "field 'scrolllayout'", PullScrollLayout.class);
    target.aSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.aSlidingTabLayout, "field 'aSlidingTabLayout'", ASlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    SpringInfoFragment target = this.target;
    // A second unbind throws. The fragment's fields are cleared before the base binding releases
    // its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productDismiss = null;
    target.rlv = null;
    target.scrolllayout = null;
    target.aSlidingTabLayout = null;

    super.unbind();
  }
}
