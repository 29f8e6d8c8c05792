/*
 * Places children left to right and wraps them onto a new line when the next one would pass the
 * right padding, with itemSpacing between neighbours and lineSpacing between lines. onMeasure
 * measures each visible child and runs the wrapping to find the widest line and the lowest bottom.
 * onLayout repeats the same wrapping with the final width to place children, mirroring positions
 * for right-to-left layouts. In single-line mode both passes stop at the first child that does not
 * fit.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.fenronix.spring.R;

public class FlowLayout extends ViewGroup {

    /**
     * Gap in pixels between lines, read from flow_line_spacing; 0 if absent.
     */
    private int lineSpacing;
    /**
     * Horizontal gap in pixels between adjacent children on one line, read from flow_item_spacing;
     * 0 if absent.
     */
    private int itemSpacing;
    private boolean singleLine = false; // 只绘制一行

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyledAttributes(context, attrs);
    }

    /**
     * EXACTLY keeps the spec size, AT_MOST takes the smaller of content and spec, and UNSPECIFIED
     * uses the content size.
     */
    private static int resolveMeasuredSize(int assetMeasurement, int realMeasurement, int measureSpecMode) {
        switch (measureSpecMode) {
            case MeasureSpec.EXACTLY:
                return assetMeasurement;
            case MeasureSpec.AT_MOST:
                return Math.min(realMeasurement, assetMeasurement);
            case MeasureSpec.UNSPECIFIED:
            default:
                return realMeasurement;
        }
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_flow_line_spacing, 0);
        itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_flow_item_spacing, 0);
        singleLine = a.getBoolean(R.styleable.FlowLayout_flow_single_line, false);
        a.recycle();
    }


    /**
     * onMeasure and onLayout both read the mode through this method, so a subclass override
     * changes measuring and placing together.
     */
    protected boolean isSingleLine() {
        return singleLine;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        boolean reverse = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        final int paddingStart = reverse ? getPaddingRight() : getPaddingLeft();
        final int paddingEnd = reverse ? getPaddingLeft() : getPaddingRight();
        int paddingTop = getPaddingTop();
        int currentX = paddingStart;
        int currentY = paddingTop;
        // lowest bottom of the children laid out so far, next line starts below it
        int lastBottom = paddingTop;
        int maxWidth = r - l - paddingEnd;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = null;
            int marginLeft = 0;
            int marginRight = 0;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) child.getLayoutParams();
                marginLeft = MarginLayoutParamsCompat.getMarginStart(lp);
                marginRight = MarginLayoutParamsCompat.getMarginEnd(lp);
            }
            // A child wraps when its right edge would pass maxWidth. With maxWidth 300, currentX
            // 250 and a 60-wide child, 310 > 300, so it moves to a new line at lastBottom +
            // lineSpacing.
            int futureX = currentX + marginLeft + child.getMeasuredWidth();
            if (futureX > maxWidth) {
                if (isSingleLine()) {
                    // Returns without placing this child or any later one.
                    return;
                }
                currentX = paddingStart;
                currentY = lastBottom + lineSpacing;
            }
            int left = currentX + marginLeft;
            int right = left + child.getMeasuredWidth();
            int top = currentY;
            int bottom = currentY + child.getMeasuredHeight();
            lastBottom = Math.max(lastBottom, bottom);
            if (reverse) {
                // In RTL the box is reflected about maxWidth: left 20 and right 80 with maxWidth
                // 300 become 220 to 280.
                child.layout(maxWidth-right, top, maxWidth-currentX - marginLeft, bottom);
            } else {
                child.layout(left, top, right, bottom);
            }
            // Advances past the child, both margins and itemSpacing; from 20, a 60-wide child with
            // zero margins and spacing 8 moves currentX to 88.
            currentX += marginLeft + marginRight + child.getMeasuredWidth() + itemSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int assetWidthSize;
        int currentX;
        int currentY;
        int maxLineX;
        // AT_MOST and EXACTLY widths bound the lines, while an UNSPECIFIED width gives a
        // near-infinite limit, so every child stays on one line.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            assetWidthSize = widthSize;
        } else {
            assetWidthSize = Integer.MAX_VALUE;
        }
        currentX = getPaddingLeft();
        currentY = getPaddingTop();
        maxLineX = 0;
        int maxHeight = currentY;
        final int horizontalPaddingEnd = getPaddingRight();
        final int widthLimit = assetWidthSize - horizontalPaddingEnd;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild passes the parent specs with this layout's padding taken off, but not
            // the child's margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int marginLeft = 0;
            int marginRight = 0;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                marginLeft += lp.leftMargin;
                marginRight += lp.rightMargin;
            }
            int left = currentX + marginLeft;
            int futureR = left + child.getMeasuredWidth();
            if (futureR > widthLimit) {
                if (isSingleLine()) {
                    break;
                }
                currentX = getPaddingLeft();
                // A wrapped line starts lineSpacing below the lowest bottom so far, so one tall
                // child on the previous line pushes the whole next line down.
                currentY = maxHeight + lineSpacing;
            }
            int right = currentX + marginLeft + child.getMeasuredWidth();
            int bottom = currentY + child.getMeasuredHeight();
            currentX = right + itemSpacing + marginRight;
            maxLineX = Math.max(maxLineX, right);
            // maxHeight holds the lowest bottom of the placed children; the next line starts
            // lineSpacing below it.
            maxHeight = Math.max(maxHeight, bottom);
        }
        int measuredHeight = maxHeight + getPaddingBottom();
        // Width is the rightmost child edge plus right padding and height is the lowest bottom
        // plus bottom padding, each resolved against its spec.
        setMeasuredDimension(resolveMeasuredSize(widthSize, maxLineX + horizontalPaddingEnd, widthMode), resolveMeasuredSize(heightSize, measuredHeight, heightMode));
    }

    /**
     * These setters do not request a new layout; a changed value takes effect on the next measure
     * and layout pass.
     */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
