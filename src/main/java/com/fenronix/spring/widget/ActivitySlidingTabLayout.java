/*
 * Specializes GreatSlidingTabLayout for ActivityType tabs, passing the three standard view
 * constructors straight to it and letting each tab view carry its own selected state.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.fenronix.spring.api.bean.ActivityType;

public class ActivitySlidingTabLayout extends GreatSlidingTabLayout<ActivityType> {


    public ActivitySlidingTabLayout(Context context) {
        super(context);
    }

    public ActivitySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivitySlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only marks the tab view as selected, so state-based drawables and colors react, and returns
     * false, unlike CommentTabLayout, which styles its title itself and returns true.
     */
    @Override
    public boolean interceptTabUpdate(View tabView, boolean isSelect, ActivityType tabEntity) {
        tabView.setSelected(isSelect);
        return false;
    }

}
