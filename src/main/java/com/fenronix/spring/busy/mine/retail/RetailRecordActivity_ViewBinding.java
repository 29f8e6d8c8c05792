/*
 * Looks up the tab layout and the pager by id in the source view, assigns them to the activity's
 * fields, and clears them again on unbind.
 */
package com.fenronix.spring.busy.mine.retail;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class RetailRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RetailRecordActivity target;

    public RetailRecordActivity_ViewBinding(RetailRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing view, or one of another type, makes the lookup throw with the field named in
        // the message.
        target.greatSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'greatSlidingTabLayout'", GreatSlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.divide_viewpager, "field 'viewPager'", SlidingViewPager.class);
    }

    @Override
    public void unbind() {
        RetailRecordActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.greatSlidingTabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
