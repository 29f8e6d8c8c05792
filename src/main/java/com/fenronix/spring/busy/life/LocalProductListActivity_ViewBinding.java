/*
 * Attaches the activity's four views: each one is looked up by id in the source view and stored in
 * the matching field, and a required view missing from the layout raises an error that names its
 * field. unbind clears those fields and then calls the base unbind.
 */
package com.fenronix.spring.busy.life;

import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class LocalProductListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocalProductListActivity target;

  public LocalProductListActivity_ViewBinding(LocalProductListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.localLifeImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.local_life_image_view, "field 'localLifeImageView'", ImageView.class);
    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", GreatSlidingTabLayout.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SlidingViewPager.class);
    target.toTopView = butterknife.internal.Utils.findRequiredView(source, R.id.to_top_view, "field 'toTopView'");
  }

  @Override
  public void unbind() {
    LocalProductListActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localLifeImageView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toTopView = null;

    super.unbind();
  }
}
