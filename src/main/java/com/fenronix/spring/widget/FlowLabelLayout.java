/*
 * Places children left to right and wraps them onto new lines, and can also show or hide a tvValue
 * label inside each child. onMeasure decides for each visible child whether its label shows, which
 * happens only with showDividerLine on and the child not first on its line. It then measures the
 * child and marks a line break by tagging it with R.id.tvValue. onLayout repeats the placement,
 * starting a new line on that tag or on width overflow, so onMeasure must run before onLayout for
 * the tags to be current. In single-line mode placement stops at the first child that does not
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

public class FlowLabelLayout extends ViewGroup {

    /**
     * Vertical gap in pixels between lines; itemSpacing is the horizontal gap between neighbours
     * on a line. Both are read from XML and default to 0.
     */
    private int lineSpacing;
    private int itemSpacing;

    private boolean singleLine; // 只绘制一行
    private boolean showDividerLine; // 画分割线

    public FlowLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLabelLayout(Context context) {
        this(context, null);
    }

    public FlowLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyledAttributes(context, attrs);
    }

    /**
     * Showing a label also sets the label's own right margin to itemSpacing when its params
     * support margins. Hiding uses GONE, so the label takes no space when the child is measured
     * again.
     */
    private void updateChildVisibility(View child, boolean visible) {
        if (child == null) {
            return;
        }
        if (visible) {
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                marginParams.rightMargin = itemSpacing;
            }
            child.setVisibility(VISIBLE);
        } else {
            child.setVisibility(GONE);
        }
    }

    /**
     * Picks the final size from a spec: EXACTLY keeps the spec size, AT_MOST takes the smaller of
     * content and spec (spec 300 and content 250 give 250), and UNSPECIFIED uses the content size.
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
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLabelLayout, 0, 0);
        lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLabelLayout_flow_line_spacing, 0);
        itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLabelLayout_flow_item_spacing, 0);
        singleLine = a.getBoolean(R.styleable.FlowLabelLayout_flow_single_line, false);
        showDividerLine = a.getBoolean(R.styleable.FlowLabelLayout_flow_show_divider_line, false);
        a.recycle();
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
        // In RTL, children are mirrored about maxWidth.
        boolean reverse = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        final int paddingStart = reverse ? getPaddingRight() : getPaddingLeft();
        final int paddingEnd = reverse ? getPaddingLeft() : getPaddingRight();
        int paddingTop = getPaddingTop();
        int currentX = paddingStart;
        int currentY = paddingTop;
        // lowest bottom of the children laid out, next line starts below it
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
            int futureX = currentX + marginLeft + child.getMeasuredWidth();
            Object tag = child.getTag();
            // A non-null tag, set by onMeasure, forces a new line even if the child would fit
            // here, so placement matches the line breaks onMeasure chose when it remeasured the
            // child without its label.
            if (futureX > maxWidth || tag != null) {
                // In single-line mode this child and all later ones are not positioned in this
                // pass.
                if (singleLine) {
                    break;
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
                // Mirrors the left-to-right box about maxWidth: with maxWidth 300, a child at
                // 20..80 is placed at 220..280.
                child.layout(maxWidth - right, top, maxWidth - currentX - marginLeft, bottom);
            } else {
                child.layout(left, top, right, bottom);
            }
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
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            assetWidthSize = widthSize;
        } else {
            // With an UNSPECIFIED width the limit is effectively unbounded, so no child wraps.
            assetWidthSize = Integer.MAX_VALUE;
        }
        currentX = getPaddingLeft();
        currentY = getPaddingTop();
        maxLineX = 0;
        int maxHeight = currentY;
        final int horizontalPaddingEnd = getPaddingRight();
        final int widthLimit = assetWidthSize - horizontalPaddingEnd;
        for (int i = 0; i < getChildCount(); i++) {
            boolean labelShown = false;
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final View labelView = child.findViewById(R.id.tvValue);
            // The label shows only with divider lines on and the child not at a line start;
            // currentX equals the left padding only at the start of a line.
            if (showDividerLine && currentX != getPaddingLeft()) {
                labelShown = true;
            }
            if (labelShown) {
                updateChildVisibility(labelView,true);
            }else{
                if (labelView != null) {
                    labelView.setVisibility(GONE);
                }
            }
            // The child is measured after its label's visibility is set, so the label's space is
            // counted only when it shows.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int marginLeft = 0;
            int marginRight = 0;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                marginLeft += lp.leftMargin;
                marginRight += lp.rightMargin;
            }
            // Clears any previous line-break marker. The view tag of every measured child is
            // overwritten here, so children cannot keep tags of their own.
            child.setTag(null);
            int left = currentX + marginLeft;

            if (left + child.getMeasuredWidth() > widthLimit) {
                if (singleLine) {
                    break;
                }
                // marks the child as starting a new line for onLayout
                child.setTag(R.id.tvValue);
                int wrappedTop = maxHeight;
                currentX = getPaddingLeft();
                currentY = wrappedTop + lineSpacing;
                // A wrapped child now starts a line, so its label is hidden and the child is
                // measured again. The position computed below uses that new measured width.
                if (labelShown) {
                    updateChildVisibility(labelView, false);
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
            }
            int right = currentX + marginLeft + child.getMeasuredWidth();
            int bottom = currentY + child.getMeasuredHeight();
            // The next child starts itemSpacing plus this child's right margin after its right
            // edge; maxLineX tracks the farthest right edge across all lines.
            currentX = right + itemSpacing + marginRight;
            maxLineX = Math.max(maxLineX, right);
            // maxHeight holds the lowest bottom of the placed children; the next line starts
            // lineSpacing below it.
            maxHeight = Math.max(maxHeight, bottom);
        }
        int measuredHeight = maxHeight + getPaddingBottom();
        // Width comes from the farthest line end plus right padding, and height from the lowest
        // bottom plus bottom padding, each resolved against its spec.
        setMeasuredDimension(resolveMeasuredSize(widthSize, maxLineX + horizontalPaddingEnd, widthMode), resolveMeasuredSize(heightSize, measuredHeight, heightMode));
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setShowDividerLine(boolean showDividerLine) {
        this.showDividerLine = showDividerLine;
    }
}
