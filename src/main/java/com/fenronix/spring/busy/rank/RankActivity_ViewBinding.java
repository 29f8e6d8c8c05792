/*
 * Binds RankActivity's five annotated fields to their views after the superclass binding has run,
 * and nulls them again in unbind before delegating upward. The target reference is the only state
 * kept. It guards against unbinding twice.
 */
package com.fenronix.spring.busy.rank;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity_ViewBinding;
import com.fenronix.spring.widget.RankSlidingTabLayout;

public class RankActivity_ViewBinding extends BaseSwipeBackRefreshListActivity_ViewBinding {
    private RankActivity target;

    public RankActivity_ViewBinding(RankActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", RankSlidingTabLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_lout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        // This field is a plain View, so no cast check is applied.
        target.titleBgView = Utils.findRequiredView(source, R.id.title_bg, "field 'titleBgView'");
    }

    @Override
    public void unbind() {
        RankActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.toolbarLayout = null;
        target.titleShare = null;
        target.appBarLayout = null;
        target.titleBgView = null;

        // This class clears its own fields first and then lets the superclass clear the inherited
        // ones.
        super.unbind();
    }
}
