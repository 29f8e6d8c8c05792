/*
 * Indicator built from ImageViews that show one drawable for the selected page and another for the
 * rest. setup stores the count and creates the dots, and onPageSelected maps a page to a dot
 * modulo that count.
 */
package com.fenronix.library.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenronix.library.R;

/**
 * 轮播点
 */
public class DefaultIndicator extends LinearLayout implements Indicator {
    private int count;
    private int currentIndex;

    public DefaultIndicator(Context context) {
        super(context);
    }

    public DefaultIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setup(int count, int selected) {
        this.count = count;
        this.currentIndex = selected;
        removeAllViews();
        // With zero or one page no dots are added, so a single banner shows no indicator.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                if (i == selected) {
                    imageView.setImageResource(R.drawable.dot1);
                } else {
                    imageView.setImageResource(R.drawable.dot2);
                }
                if (i != 0) {
                    // A padding of 8 raw pixels, not dp, spaces each dot after the first.
                    imageView.setPadding(8, 0, 0, 0);
                }
                addView(imageView);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 dots, position 7 maps to dot 1; reselecting the current dot returns early.
        int index = position % count;
        if (currentIndex == index) return;
        if (currentIndex != index && currentIndex < count) {
            ((ImageView) getChildAt(currentIndex)).setImageResource(R.drawable.dot2);
        }
        ((ImageView) getChildAt(index)).setImageResource(R.drawable.dot1);
        // The stored index is what the next call restores to the unselected drawable.
        currentIndex = index;
    }
}
