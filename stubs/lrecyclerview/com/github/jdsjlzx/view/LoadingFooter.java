// Stand-in for LRecyclerView 1.5's LoadingFooter (com.github.jdsjlzx, library not served).
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Last row of an LRecyclerView: shows loading, "no more", or a tap-to-retry after an error. */
public class LoadingFooter extends LinearLayout {
    public enum State {
        Normal,
        NoMore,
        Loading,
        NetWorkError
    }

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    private State mState = State.Normal;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(size, size));
        mTextView = new TextView(context);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        mProgressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        if (state == State.Loading) {
            mTextView.setText("正在加载...");
        } else if (state == State.NoMore) {
            mTextView.setText("已经全部加载完毕");
        } else if (state == State.NetWorkError) {
            mTextView.setText("网络不给力，点击重试");
        } else {
            mTextView.setText("");
        }
    }
}
