package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.fenronix.spring.api.bean.RankTag;
import com.flyco.tablayout.GreatSlidingTabLayout;

/**
 * The rank screen's tag bar: one tab a rank tag, with no pager behind it.
 */
public class RankSlidingTabLayout extends GreatSlidingTabLayout<RankTag> {
    public RankSlidingTabLayout(Context context) {
        super(context);
    }

    public RankSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
