/*
 * Implements a pull-to-refresh header whose only visible effect is the height of an empty white
 * child, driven through the IRefreshHeader callbacks. onMove grows or shrinks that height as the
 * finger drags and switches the state between 0 and 1 around refreshThreshold. onRelease decides
 * whether a refresh starts and animates the height to refreshThreshold or to 0. onRefreshing holds
 * the header open, and refreshComplete sets state 3, then onReset collapses it and returns the
 * state to 0. Every height change goes through setVisibleHeight, which writes the child's layout
 * height.
 */
package com.fenronix.spring.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * Pull-to-refresh header with no visible content; only the height of the empty contentView
 * changes. States used here: 0 collapsed or below the threshold, 1 dragged past refreshThreshold,
 * 2 held open at refreshThreshold, 3 set by refreshComplete() before collapsing.
 */
public class EmptyRefreshHeader extends LinearLayout implements IRefreshHeader {

    private LinearLayout contentView;
    /**
     * Current state, 0 to 3 as listed above; setState ignores a value equal to the current one.
     */
    private int state = 0;
    /**
     * Height in pixels the header must be dragged past to start a refresh, and the height it is
     * held at while refreshing; starts at 100 and setMeasuredHeightOff shifts it.
     */
    public int refreshThreshold;

    public EmptyRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public EmptyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);
        contentView = new LinearLayout(getContext());
        setBackgroundColor(Color.WHITE);
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        addView(contentView, contentParams);
        // Bottom gravity keeps the child against the header's bottom edge as its height changes.
        setGravity(Gravity.BOTTOM);
        // measure first（测量）
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        refreshThreshold = 100;
    }

    /**
     * 动画显示View取高过度
     */
    private void animateVisibleHeight(int visibleHeight) {
        // create anim.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), visibleHeight);
        // Animates from the current visible height to the target over 300 ms, passing each
        // intermediate value to setVisibleHeight; going from 150 to 100, the child shrinks frame
        // by frame.
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void onReset() {
        animateVisibleHeight(0);
        // The state returns to 0 only 500 ms later, after the 300 ms collapse animation has had
        // time to end.
        new Handler().postDelayed(() -> setState(0), 500);
    }

    @Override
    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        return lp.height;
    }

    @Override
    public void onMove(float delta, float dragRate) {
        // A closed header ignores an upward drag; otherwise delta is added to the height, so 90 +
        // 20 = 110 exceeds a threshold of 100 and sets state 1. States 2 and 3 are never changed
        // by dragging.
        if (getVisibleHeight() > 0 || delta > 0) { // 是下拉状态，或者手指向下移动
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= 1) {// 不是刷新状态
                if (getVisibleHeight() > refreshThreshold) {
                    prepareRefresh();
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public boolean onRelease() {
        int visibleHeight = getVisibleHeight();
        boolean isOnRefresh = false;
        // A refresh starts only when the header is released past the threshold while not yet
        // refreshing, and setState(2) also animates to refreshThreshold. With threshold 100, a
        // height of 150 in state 1 gives state 2, a settle back to 100 and true. A height of 60 in
        // state 0 animates to 0 and returns false.
        if (getVisibleHeight() > refreshThreshold && state < 2) {
            setState(2);
            isOnRefresh = true;
        }
        if (state == 2 && visibleHeight > refreshThreshold) {
            animateVisibleHeight(refreshThreshold);
        }
        if (state != 2) {// 不是正在刷新状态
            animateVisibleHeight(0);
        }
        if (state == 2) {// 正在刷新状态
            animateVisibleHeight(refreshThreshold);
        }
        return isOnRefresh;
    }

    public int getVisibleWidth() {
        return 0;
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public void onRefreshing() {
        setState(2);
    }

    @Override
    public void refreshComplete() {
        setState(3);
        // Collapses after 200 ms, and onReset() then resets the state to 0 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onReset();
            }
        }, 200);
    }

    @Override
    public void setMeasuredHeightOff(int offset) {
        // Adds offset to the threshold, so later drags and the refreshing height both use the
        // shifted value.
        refreshThreshold += offset;
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        if (state == 2) {// 显示进度
            animateVisibleHeight(refreshThreshold);
        }
        this.state = state;
    }

    /**
     * 设置显示高度
     */
    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, so dragging up past closed leaves the child at zero
        // height.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = height;
        contentView.setLayoutParams(lp);
    }

    public int getState() {
        return state;
    }

    public void prepareRefresh() {
        setState(1);
    }

}
