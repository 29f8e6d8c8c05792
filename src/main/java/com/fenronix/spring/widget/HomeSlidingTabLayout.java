/*
 * Tab strip over HomeTagBean items. On each tab update it loads the selected or unselected icon
 * into the tab's iv_indicator view and copies the selection onto the tab view.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomeTagBean;

public class HomeSlidingTabLayout extends GreatSlidingTabLayout<HomeTagBean> {
    public HomeSlidingTabLayout(Context context) {
        super(context);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean interceptTabUpdate(View tabView, boolean isSelected, HomeTagBean data) {
        ImageView imageView = tabView.findViewById(R.id.iv_indicator);
        if (imageView != null) {
            ImageLoader.load(getContext(), imageView, isSelected ? data.getSelectedIcon() : data.getUnselectedIcon());
        }
        // The tab view's selected state is set even when it has no indicator, so state-based
        // drawables and colors inside it follow the selection; returns false in every case.
        tabView.setSelected(isSelected);
        return false;
    }
}
