/*
 * Draws solid-color divider lines between RecyclerView children in a linear list. getItemOffsets
 * reserves size pixels after each child, on the right for horizontal and at the bottom otherwise.
 * onDraw paints a rectangle of the paint color into that gap, shortened at its two ends by the
 * start and end insets. Instances come only from ColorDividerBuilder, whose values are passed into
 * the private constructor at build time.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int size;
    private int startInset, endInset;
    private int orientation;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only HORIZONTAL is checked; any other orientation value gets the vertical layout. The
        // gap is added after every child, the last one included.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left, right, top, bottom;
        View child;
        final int childCount = parent.getChildCount();
        // Stops before the last child, so the gap after it stays empty; with zero or one child
        // nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                left = child.getRight();
                top = child.getTop() + startInset;
                right = left + size;
                bottom = child.getBottom() - endInset;
            } else {
                // Vertical example: a child with bottom 100, left 0 and right 300, with size 2 and
                // insets 16 and 8, gives the rectangle (16, 100, 292, 102).
                top = child.getBottom();
                bottom = top + size;
                left = child.getLeft() + startInset;
                right = child.getRight() - endInset;
            }
            c.save();
            c.drawRect(left, top, right, bottom, paint);
            c.restore();
        }
    }

    private ColorDividerDecoration(int size, int startInset, int endInset, int color, int orientation) {
        this.size = size;
        this.startInset = startInset;
        this.endInset = endInset;
        paint = new Paint();
        paint.setColor(color);
        this.orientation = orientation;
    }

    public static class ColorDividerBuilder {
        private int size;
        private Resources resources;
        private int color;
        private int orientation;
        private int startInset;
        private int endInset;

        /**
         * Defaults: 1 px thick, black, vertical, no insets.
         */
        public ColorDividerBuilder(Context context) {
            resources = context.getResources();
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1,
                    context.getResources().getDisplayMetrics());
            startInset = 0;
            endInset = 0;
            color = Color.BLACK;
            orientation = LinearLayoutManager.VERTICAL;
        }

        public ColorDividerDecoration build() {
            return new ColorDividerDecoration(size, startInset, endInset, color, orientation);
        }

        public ColorDividerBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the only conversion
         * is the int cast, which truncates: 2.7f gives 2 and 0.5f gives 0.
         */
        public ColorDividerBuilder setSize(float size) {
            this.size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size,
                    resources.getDisplayMetrics());
            return this;
        }


        public ColorDividerBuilder setSizeRes(@DimenRes int dimenRs) {
            // getDimensionPixelSize converts the dimension to pixels and rounds, giving at least 1
            // for a nonzero value.
            size = resources.getDimensionPixelSize(dimenRs);
            return this;
        }

        public ColorDividerBuilder setStartInset(float size) {
            startInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size,
                    resources.getDisplayMetrics());
            return this;
        }

        public ColorDividerBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Sets the start and end insets to the same value.
         */
        public ColorDividerBuilder setInset(float size) {
            setStartInset(size);
            setEndInset(size);
            return this;
        }

        public ColorDividerBuilder setEndInset(float size) {
            endInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size,
                    resources.getDisplayMetrics());
            return this;
        }
    }
}
