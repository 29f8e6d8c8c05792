/*
 * Dot indicator that marks the selected page by swapping between two shared rounded drawables, one
 * in the selected color and one in the unselected color. Construction reads XML attributes,
 * resolves missing sizes, then builds the drawables from the resolved height. setup creates one
 * fixed-size dot per page, and onPageSelected only swaps the backgrounds of the old and new dot.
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
public class CircleIndicator2 extends LinearLayout implements Indicator {

    private int margin = -1;
    private int itemWidth = -1;
    private int itemHeight = -1;
    /**
     * These colors stay in use when no attributes are given or the color attributes are missing.
     */
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;

    private GradientDrawable selectedDrawable;
    private GradientDrawable unselectedDrawable;
    /**
     * -1 until setup, so an earlier onPageSelected only highlights the new dot.
     */
    private int currentPosition = -1;


    public CircleIndicator2(Context context) {
        this(context, null);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initDefaults(context);

        // Built after initDefaults because the corner radius needs the resolved itemHeight; half
        // the height makes dots of equal width and height into circles.
        selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.RECTANGLE);
        selectedDrawable.setColor(selectedColor);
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
                currentIndicator.setBackgroundDrawable(unselectedDrawable);
            }
        }

        // An out-of-range position gives a null child and is skipped, but it still becomes
        // currentPosition.
        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundDrawable(selectedDrawable);
        }
        currentPosition = position;
    }

    private void addDot(int orientation, boolean isSelected) {
        View dot = new View(getContext());
        dot.setBackgroundDrawable(isSelected ? selectedDrawable : unselectedDrawable);
        addView(dot, itemWidth, itemHeight);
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
        // Width falls back to height, then to 5dp. Height then falls back to the already resolved
        // width, so setting only one size gives square dots; for example, a height of 12px alone
        // yields 12x12.
        itemWidth = itemWidth > 0 ? itemWidth : itemHeight > 0 ? itemHeight : defaultSize;
        itemHeight = itemHeight > 0 ? itemHeight : itemWidth > 0 ? itemWidth : defaultSize;
        // Zero is a valid margin here, unlike the sizes, which must be positive.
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
        // Any value but vertical, including a missing one, lays the dots out in a row.
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = typedArray.getInt(R.styleable.CircleIndicator_circle_indicator_gravity, -1);
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);
        typedArray.recycle();
    }


    public int dpToPx(float dp) {
        // Rounds to the nearest pixel, e.g. 5dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
