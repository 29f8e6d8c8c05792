/*
 * Dot indicator in which the selected dot is a wider pill in the selected color and every other
 * dot is a circle in the unselected color. setup creates the dots at those sizes. onPageSelected
 * shrinks the previous dot's width back to itemHeight, widens the new one to itemWidth, swaps
 * their drawables and requests one layout pass. Sizes, margin, colors, orientation and gravity
 * come from XML attributes, with missing sizes resolved from each other or set to 5dp.
 */
package com.fenronix.library.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenronix.library.R;

/**
 * 轮播点
 */
public class CircleIndicator3 extends LinearLayout implements Indicator {

    private int margin = -1;
    /**
     * Width of the selected dot only; unselected dots use itemHeight for both sides.
     */
    private int itemWidth = -1;
    private int itemHeight = -1;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;

    private GradientDrawable selectedDrawable;
    private GradientDrawable unselectedDrawable;
    private int currentPosition = -1;


    public CircleIndicator3(Context context) {
        this(context, null);
    }

    public CircleIndicator3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initDefaults(context);

        selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setColor(selectedColor);
        // Half the height rounds the ends, so with a 15px width and 6px height the selected dot is
        // a 15x6 pill and the others are 6x6 circles.
        selectedDrawable.setCornerRadius(itemHeight / 2);

        unselectedDrawable = new GradientDrawable();
        unselectedDrawable.setShape(GradientDrawable.RECTANGLE);
        unselectedDrawable.setColor(unselectedColor);
        unselectedDrawable.setCornerRadius(itemHeight / 2);
    }

    @Override
    public void setup(int count, int selected) {
        removeAllViews();
        if (count <= 0) {
            return;
        }
        int orientation = getOrientation();

        for (int i = 0; i < count; i++) {
            addDot(orientation, selected == i);
        }
        currentPosition = selected;
    }

    @Override
    public void onPageSelected(int position) {
        if (currentPosition >= 0) {
            View currentIndicator = getChildAt(currentPosition);
            if (currentIndicator != null) {
                // Layout params are changed in place; the new width takes effect at the
                // requestLayout below, which covers both dots in one pass.
                currentIndicator.getLayoutParams().width = itemHeight;
                currentIndicator.setBackgroundDrawable(unselectedDrawable);
            }
        }

        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.getLayoutParams().width = itemWidth;
            selectedIndicator.setBackgroundDrawable(selectedDrawable);
        }
        currentPosition = position;
        // Needed because editing width on existing layout params does not by itself trigger a new
        // layout.
        requestLayout();
    }

    private void addDot(int orientation, boolean isSelected) {
        View dot = new View(getContext());
        // Only the selected dot gets the wide itemWidth; all others start square at itemHeight by
        // itemHeight.
        if (isSelected) {
            dot.setBackgroundDrawable(selectedDrawable);
            addView(dot, itemWidth, itemHeight);
        } else {
            dot.setBackgroundDrawable(unselectedDrawable);
            addView(dot, itemHeight, itemHeight);
        }
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        if (orientation == HORIZONTAL) {
            lp.leftMargin = lp.rightMargin = margin;
        } else {
            lp.topMargin = lp.bottomMargin = margin;
        }
        dot.setLayoutParams(lp);
    }

    private void initDefaults(Context context) {
        int defaultSize = dpToPx(5);
        // If only the height is given, the width equals it, so selected and unselected dots have
        // the same size and differ only in color.
        itemWidth = itemWidth > 0 ? itemWidth : itemHeight > 0 ? itemHeight : defaultSize;
        itemHeight = itemHeight > 0 ? itemHeight : itemWidth > 0 ? itemWidth : defaultSize;
        // Zero is accepted as a margin; only a missing (negative) value falls back to 5dp.
        margin = margin >= 0 ? margin : defaultSize;
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            // Without attributes, sizes stay -1 for initDefaults, colors keep their field
            // defaults, and orientation and gravity keep the LinearLayout defaults.
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_circle_indicator_width, -1);
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_circle_indicator_height, -1);
        margin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_circle_indicator_margin, -1);

        selectedColor = typedArray.getColor(R.styleable.CircleIndicator_circle_indicator_color, Color.WHITE);
        unselectedColor = typedArray.getColor(R.styleable.CircleIndicator_circle_indicator_color2, Color.GRAY);

        int orientation = typedArray.getInt(R.styleable.CircleIndicator_circle_indicator_orientation, -1);
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = typedArray.getInt(R.styleable.CircleIndicator_circle_indicator_gravity, -1);
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);
        typedArray.recycle();
    }


    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 5dp at density 2.75 is 13.75, plus 0.5 gives 14.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
