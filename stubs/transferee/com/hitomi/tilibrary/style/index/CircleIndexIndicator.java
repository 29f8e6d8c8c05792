// Stand-in for Transferee's CircleIndexIndicator: one dot a page under the pages, the current one white.
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.style.IIndexIndicator;

public class CircleIndexIndicator implements IIndexIndicator {
    @Override
    public void attach(FrameLayout parent, ViewPager viewPager) {
        final LinearLayout dots = new LinearLayout(parent.getContext());
        int size = (int) (6 * parent.getResources().getDisplayMetrics().density);
        int total = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < total; i++) {
            View dot = new View(parent.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, size * 3);
            dots.addView(dot, lp);
        }
        parent.addView(dots, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        select(dots, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(dots, position);
            }
        });
    }

    private static void select(LinearLayout dots, int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(d);
        }
    }
}
