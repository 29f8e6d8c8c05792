/*
 * Looks up tab_layout and viewPager for CommonInfoActivity, and throws if either id is missing or
 * the view has the wrong type. unbind clears both fields before the base unbind.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class CommonInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonInfoActivity target;

  public CommonInfoActivity_ViewBinding(CommonInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", GreatSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", SlidingViewPager.class);
  }

  @Override
  public void unbind() {
    CommonInfoActivity target = this.target;
    if (target == null) {
      // Calling unbind a second time throws, because the target was already set to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
