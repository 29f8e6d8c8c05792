/*
 * Reports each scroll offset change and each finger down or lift to one optional listener, and can
 * scroll the focused view above the soft keyboard through KeyboardHelper. The scroll and touch
 * paths share the listener field; when it is null, both pass events straight to NestedScrollView.
 */
package com.fenronix.library.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.fenronix.library.util.KeyboardHelper;

/**
 * A scroll view that reports its scrolling to one listener and can keep the focused field above
 * the soft keyboard.
 */
public class AScrollView extends NestedScrollView {
    /**
     * States given to onScrollStateChanged: touch scroll on finger down, idle on lift or cancel.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;

    public interface ScrollChangeListener {
        void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        /**
         * Forwards to ScrollChangeHelper, so a listener need implement only onScrollChanged.
         */
        default void onScrollStateChanged(int state) {
            ScrollChangeHelper.onScrollStateChanged(this, state);
        }
    }

    /**
     * Replaced by each setter call; null stops all reports.
     */
    private ScrollChangeListener scrollChangeListener;

    public AScrollView(Context context) {
        super(context);
    }

    public AScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollChangeListener != null) {
            int action = ev.getActionMasked();
            // Only the first finger reports; moves and extra pointers report nothing.
            if (action == MotionEvent.ACTION_DOWN) {
                scrollChangeListener.onScrollStateChanged(SCROLL_STATE_TOUCH_SCROLL);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollChangeListener.onScrollStateChanged(SCROLL_STATE_IDLE);
            }
        }
        // Reporting never consumes the event; the superclass still scrolls.
        return super.onTouchEvent(ev);
    }

    /**
     * When the keyboard opens, scrolls so that the focused view ends extraSpace pixels above it.
     */
    public void attachKeyboard(Activity activity, int extraSpace) {
        KeyboardHelper.register(activity, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
            }

            @Override
            public void onKeyboardShow(int keyboardHeight) {
                View focused = activity.getCurrentFocus();
                if (focused == null) {
                    return;
                }
                Rect visible = new Rect();
                getWindowVisibleDisplayFrame(visible);
                int[] location = new int[2];
                focused.getLocationInWindow(location);
                // Pixels by which the focused view's bottom plus extraSpace reaches below the
                // visible frame: bottom at 1500, extraSpace 20 and visible bottom 1200 give 320 to
                // scroll.
                int overlap = location[1] + focused.getHeight() + extraSpace - visible.bottom;
                // Zero or less means the view already sits above the keyboard, so nothing scrolls.
                if (overlap > 0) {
                    smoothScrollBy(0, overlap);
                }
            }
        });
    }
}
