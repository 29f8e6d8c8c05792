/*
 * Attaches MainActivity's pager and tab bar from the inflated layout and detaches them again. The
 * constructor lets the parent binding run first and then looks up each view by id, cast to its
 * field's type. unbind clears the fields before handing over to the parent unbind.
 */
package com.fenronix.spring.busy;

import android.view.View;

import butterknife.internal.Utils;

import com.fenronix.library.widget.NOScrollViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.SpecialTabLayout;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout.
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", NOScrollViewPager.class);
    target.mainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mainTabLayout'", SpecialTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewpager = null;
    target.mainTabLayout = null;

    super.unbind();
  }
}
