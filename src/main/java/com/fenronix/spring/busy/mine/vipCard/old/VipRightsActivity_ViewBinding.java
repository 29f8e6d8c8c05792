package com.fenronix.spring.busy.mine.vipCard.old;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.IconSlidingTabLayout;

/**
 * Binds the tab layout and pager of VipRightsActivity. Each field set here is nulled again in unbind().
 */
public class VipRightsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VipRightsActivity target;

    public VipRightsActivity_ViewBinding(VipRightsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rightsSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.rights_sliding_tab_layout, "field 'rightsSlidingTabLayout'", IconSlidingTabLayout.class);
        target.rightsViewpager = Utils.findRequiredViewAsType(source, R.id.rights_viewpager, "field 'rightsViewpager'", ViewPager.class);
    }

    /**
     * target is cleared first, so a second call throws IllegalStateException. super.unbind() runs last.
     */
    @Override
    public void unbind() {
        VipRightsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rightsSlidingTabLayout = null;
        target.rightsViewpager = null;

        super.unbind();
    }
}
