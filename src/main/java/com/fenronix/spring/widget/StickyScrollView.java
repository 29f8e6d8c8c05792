/*
 * A ScrollView that sizes its content for page-by-page display. On every layout it sets the first
 * two children of its single child container to the viewport height. Its touch handlers return
 * false, so ScrollView's own drag and fling handling does not run. Instead, computeScroll moves
 * the view from a Scroller and reports pageIndex to the OnPageChangeListener when a scroll
 * finishes while a page change is pending.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Scroller;

public class StickyScrollView extends ScrollView {

    public static final String TAG = StickyScrollView.class.getSimpleName();

    private int viewportHeight;

    private View header;
    private int headerHeight;

    private ViewGroup container;

    private Scroller scroller;


    private int pageIndex;
    private boolean pageChangePending;

    private OnPageChangeListener pageChangeListener;

    public interface OnPageChangeListener {
        void onPageChanged(int page);
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        scroller = new Scroller(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        int mTouchSlop = configuration.getScaledTouchSlop();

    }

    /**
     * Never intercepts, so child views get every touch event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Returning false without calling super skips ScrollView's dragging, so this view does not
     * scroll from touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Runs on each animation frame. While computeScrollOffset() reports progress, the view jumps
     * to the Scroller's position, and postInvalidate() schedules the next frame. The listener
     * fires on the frame where the Scroller reports it has finished.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null) {
            return;
        }

        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            if (scroller.isFinished()) {
                if (pageChangeListener != null && pageChangePending) {
                    pageChangeListener.onPageChanged(pageIndex);
                }
            }
        }
    }

    /**
     * Precondition: child 0 must be a ViewGroup with at least two children, or the cast or the
     * getChildAt calls fail. viewportHeight is this view's own measured height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewportHeight = getMeasuredHeight();

        container = (ViewGroup) getChildAt(0);
        header = container.getChildAt(0);
        ViewGroup.LayoutParams headerLayoutParams = header.getLayoutParams();
        // A changed height has the container ask for a new layout, run at the end of this pass, so
        // both children are re-measured at the viewport height. headerHeight still reads this
        // pass's measured height.
        boolean heightChanged = headerLayoutParams.height != viewportHeight;
        headerLayoutParams.height = viewportHeight;
        headerHeight = header.getMeasuredHeight();

        // The second child gets the same height. requestLayout runs only when either height
        // actually changed, so the follow-up pass, where both already match, does not loop.
        View controller = container.getChildAt(1);
        ViewGroup.LayoutParams controllerLayoutParams = controller.getLayoutParams();
        heightChanged |= controllerLayoutParams.height != viewportHeight;
        controllerLayoutParams.height = viewportHeight;
        if (heightChanged) {
            container.requestLayout();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
