/*
 * Converts dp and sp to pixels and reads screen, status bar and view sizes. The overloads without
 * a context use the system Resources' display metrics, the others the given context's, which
 * differ when the app overrides its configuration. View sizes fall back to an unconstrained
 * measure when the view has no laid out size yet.
 */
package com.fenronix.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such system dimen exists, and the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The laid out height, or the height the view asks for when it has not been laid out yet.
     */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        measure(view);
        return view.getMeasuredHeight();
    }

    public static int getViewWidth(View view) {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        measure(view);
        return view.getMeasuredWidth();
    }

    private static void measure(View view) {
        // An unspecified spec sets no limit, so the view measures at the size its content asks
        // for; this replaces the view's measured size until the next layout pass.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    /**
     * The view's top inside its outermost parent: the sum of the tops up the parent chain.
     */
    public static int getOffsetTop(View view) {
        int top = 0;
        while (view != null) {
            top += view.getTop();
            // The loop stops at the root view, whose parent is a ViewParent but not a View. Only
            // getTop values are summed, so scroll positions and translations do not enter it; for
            // example, tops of 10, 40 and 0 give 50.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return top;
    }
}
