// Stand-in for LRecyclerView 1.5's ArrowRefreshHeader (com.github.jdsjlzx, library not served).
package com.github.jdsjlzx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;

/**
 * Header whose visible height follows the drag. Past its content height a release starts the
 * refresh; the arrow gives way to a progress wheel while refreshing.
 */
public class ArrowRefreshHeader extends LinearLayout implements IRefreshHeader {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final LinearLayout mContainer;
    private final ImageView mArrowImageView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private int mState = STATE_NORMAL;
    private int mProgressStyle;
    /** Height the drag must pass for a release to refresh. */
    public int mMeasuredHeight;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.CENTER);
        mArrowImageView = new ImageView(context);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        mStatusTextView = new TextView(context);
        mStatusTextView.setText("下拉刷新");
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        mContainer.addView(mArrowImageView, new LayoutParams(size, size));
        mContainer.addView(mProgressBar, new LayoutParams(size, size));
        mContainer.addView(mStatusTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mMeasuredHeight = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    /** The progress style asked for; the header draws one plain progress wheel whatever it is. */
    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public int getState() {
        return mState;
    }

    private void setState(int state) {
        if (state == mState) {
            return;
        }
        boolean refreshing = state == STATE_REFRESHING;
        mArrowImageView.setVisibility(refreshing || state == STATE_DONE ? GONE : VISIBLE);
        mProgressBar.setVisibility(refreshing ? VISIBLE : GONE);
        if (state == STATE_NORMAL) {
            mStatusTextView.setText("下拉刷新");
            // The arrow snaps to its new angle here; the library animates the turn.
            mArrowImageView.setRotation(0);
        } else if (state == STATE_RELEASE_TO_REFRESH) {
            mStatusTextView.setText("释放立即刷新");
            mArrowImageView.setRotation(180);
        } else if (refreshing) {
            mStatusTextView.setText("正在刷新...");
        } else {
            mStatusTextView.setText("刷新完成");
        }
        mState = state;
    }

    @Override
    public void onReset() {
        setState(STATE_NORMAL);
        smoothScrollTo(0);
    }

    @Override
    public void onRefreshing() {
        setState(STATE_REFRESHING);
        smoothScrollTo(mMeasuredHeight);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight((int) offSet + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean onRelease() {
        boolean isOnRefresh = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        postDelayed(this::onReset, 200);
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = Math.max(0, height);
        mContainer.setLayoutParams(lp);
    }

    @Override
    public void setMeasuredHeightOff(int offset) {
        mMeasuredHeight += offset;
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        animator.start();
    }
}
