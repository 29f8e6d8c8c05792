/*
 * Connects MessageActivity's tab layout and pager fields to their views after the base binding
 * runs, and clears them again on unbind.
 */
package com.fenronix.spring.busy.mine.message;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SimpleSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        super(target, source);
        this.target = target;
        // A missing view or one of the wrong type fails here instead of later as a null field.
        target.messageTabLayout = Utils.findRequiredViewAsType(source, R.id.message_tab_layout, "field 'messageTabLayout'", SimpleSlidingTabLayout.class);
        target.slidingViewPager = Utils.findRequiredViewAsType(source, R.id.sliding_view_pager, "field 'slidingViewPager'", SlidingViewPager.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call; the base unbind runs
        // last.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.messageTabLayout = null;
            target.slidingViewPager = null;
            super.unbind();
        }
    }
}
