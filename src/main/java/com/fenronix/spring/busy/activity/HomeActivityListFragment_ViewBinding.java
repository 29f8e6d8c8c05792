/*
 * Attaches the three title bar views of HomeActivityListFragment after the parent binding has run,
 * looking up each by id and casting it to its field's type. unbind nulls these fields before
 * calling the parent unbind, so the fragment keeps no references to views from a destroyed layout.
 */
package com.fenronix.spring.busy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment_ViewBinding;

public class HomeActivityListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeActivityListFragment target;

  public HomeActivityListFragment_ViewBinding(HomeActivityListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.titleBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_root_view, "field 'titleRootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivityListFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.titleRootView = null;

    super.unbind();
  }
}
