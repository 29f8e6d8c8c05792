package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * The main screen's bottom tab bar: icon and title tabs, set with setTabData, one selected at a time.
 */
public class SpecialTabLayout extends CommonTabLayout {
    public SpecialTabLayout(Context context) {
        super(context);
    }

    public SpecialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
