/*
 * Dot indicator whose dots all share one tinted, rounded GradientDrawable and mark the selected
 * page by opacity and horizontal stretch rather than by color. setup builds one dot per page.
 * onPageSelected animates the old dot back to half opacity and normal width while the new one
 * animates to full opacity and 1.8 times width. Size, margin, color, orientation and gravity come
 * from XML attributes, with 5dp defaults filled in after reading.
 */
package com.fenronix.library.widget.banner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import cn.fenronix.library.R;

/**
 * 轮播点
 */
public class CircleIndicator extends LinearLayout implements Indicator {

    /**
     * Reverse of animatorIn: the same alpha and scaleX animations run through ReverseInterpolator,
     * so the dot goes from full opacity and 1.8 scale back to 0.5 and 1.0.
     */
    private Animator animatorOut;
    private Animator animatorIn;
    private Animator instantAnimatorIn;
    private Animator instantAnimatorOut;

    /**
     * -1 means the attribute was not set; initDefaults replaces it with 5dp.
     */
    private int margin = -1;
    private int itemWidth = -1;
    private int itemHeight = -1;

    private GradientDrawable backgroundDrawable;
    /**
     * Index of the dot currently shown as selected, -1 before setup.
     */
    private int currentPosition = -1;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes must be read before defaults, since initDefaults fills only values that are
        // still negative.
        readAttributes(context, attrs);
        initDefaults(context);
    }

    @Override
    public void setup(int count, int selected) {
        removeAllViews();
        if (count <= 0) {
            return;
        }
        int orientation = getOrientation();

        for (int i = 0; i < count; i++) {
            // The initial look matches the animators' end points: unselected dots at 0.5 alpha,
            // the selected one stretched 1.8 times horizontally.
            boolean isSmall = selected != i;
            addDot(orientation, isSmall);
        }
        currentPosition = selected;
    }

    @Override
    public void onPageSelected(int position) {
        // Ending a running animator jumps its target to its final values before cancel, so the
        // previous dot is not left half-animated when the animators are retargeted.
        if (animatorOut.isRunning()) {
            animatorOut.end();
            animatorOut.cancel();
        }

        if (animatorIn.isRunning()) {

            animatorIn.end();
            animatorIn.cancel();
        }

        if (currentPosition >= 0) {
            // getChildAt returns null for an index out of range, so such a position changes
            // nothing visible except the stored index.
            View currentIndicator = getChildAt(currentPosition);
            if (currentIndicator != null) {
                currentIndicator.setBackgroundDrawable(backgroundDrawable);
                animatorOut.setTarget(currentIndicator);
                animatorOut.start();
            }
        }

        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundDrawable(backgroundDrawable);
            animatorIn.setTarget(selectedIndicator);
            animatorIn.start();
        }
        currentPosition = position;
    }

    private void addDot(int orientation, boolean isSmall) {
        View dot = new View(getContext());
        // Integer division: a 5dp height at density 3 is 15px, giving a 5px radius. The drawable
        // is shared, so this sets the radius for every dot.
        backgroundDrawable.setCornerRadius(itemHeight / 3);
        dot.setBackgroundDrawable(backgroundDrawable);
        addView(dot, itemWidth, itemHeight);
        LayoutParams lp = (LayoutParams) dot.getLayoutParams();
        if (orientation == HORIZONTAL) {
            lp.leftMargin = lp.rightMargin = margin;
        } else {
            lp.topMargin = lp.bottomMargin = margin;
        }
        dot.setLayoutParams(lp);

        if (isSmall) {
            dot.setAlpha(0.5f);
        } else {
            dot.setScaleX(1.8f);
        }
    }

    private void initDefaults(Context context) {
        if (itemWidth < 0) itemWidth = dpToPx(5);
        if (itemHeight < 0) itemHeight = dpToPx(5);
        if (margin < 0) margin = dpToPx(5);

        animatorIn = createAnimatorSet();
        instantAnimatorIn = createAnimatorSet();
        instantAnimatorIn.setDuration(0);

        animatorOut = createOutAnimator();
        instantAnimatorOut = createOutAnimator();
        instantAnimatorOut.setDuration(0);
    }

    private Animator createOutAnimator() {
        Animator animatorSet = createAnimatorSet();
        animatorSet.setInterpolator(new ReverseInterpolator());
        return animatorSet;
    }

    private Animator createAnimatorSet() {
        // Targets are null here and are set per dot in onPageSelected.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(null, "alpha", 0.5f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(null, "scaleX", 1.0f, 1.8f);
        AnimatorSet scaleDownSet = new AnimatorSet();
        scaleDownSet.play(alpha).with(scaleX);
        return scaleDownSet;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes only the white drawable is made; sizes stay -1 for initDefaults, and
        // orientation and gravity keep the LinearLayout defaults.
        if (attrs == null) {
            backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
            backgroundDrawable.setColor(Color.WHITE);
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_circle_indicator_width, -1);
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_circle_indicator_height, -1);
        margin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_circle_indicator_margin, -1);

        int color = typedArray.getColor(R.styleable.CircleIndicator_circle_indicator_color, Color.WHITE);
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(color);


        // Any value but vertical, including a missing attribute, gives a horizontal row.
        int orientation = typedArray.getInt(R.styleable.CircleIndicator_circle_indicator_orientation, -1);
        setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = typedArray.getInt(R.styleable.CircleIndicator_circle_indicator_gravity, -1);
        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);
        typedArray.recycle();
    }

    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float v) {
            // Maps the animation fraction 0..1 to 1..0, so an animator plays its values backward.
            return Math.abs(1.0f - v);
        }
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 5dp at density 2.75 is 13.75, plus 0.5 gives 14.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
