/*
 * Sizes children along the layout's orientation by rewriting each child's layout params in place
 * before the ordinary LinearLayout measure runs. Flexible children keep their full size,
 * wrap_content children are fitted into what is left, and the other children get their maxWidth or
 * the leftover space. onMeasure picks the horizontal or vertical path. Each path calls
 * measureWrapChildren, which restores every child's saved params and refills the two shared lists.
 * It then caps, shrinks or tops up children depending on the remaining room. The maxWidth
 * attribute is the cap along whichever axis the layout runs, heights included.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenronix.spring.R;

import java.util.ArrayList;

/**
 * 按子控件的尺寸优先级分配空间的LinearLayout
 */
public class PriorityLinearLayout extends LinearLayout {
    /**
     * Non-flexible children whose size along the orientation is wrap_content. measureWrapChildren
     * rebuilds this list on every measure pass.
     */
    private ArrayList<View> wrapViews = new ArrayList<>();
    /**
     * Non-flexible children with any other size. They are sized from maxWidth or from the space
     * left over.
     */
    private ArrayList<View> shrinkableViews = new ArrayList<>();

    /**
     * 测量横向方向的尺寸
     */
    private void measureHorizontal(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner width of the row. Planning runs only for a bounded spec with at least one VISIBLE
        // child and positive room. When it is skipped, measureWrapChildren does not run, so
        // children keep whatever params the previous planned pass wrote.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int visible = getVisibleChildCount();
        if (mode != MeasureSpec.UNSPECIFIED && visible != 0 && width > 0) {
            // Also refills wrapViews and shrinkableViews, which everything below reads.
            int wrapSum = measureWrapChildren(widthMeasureSpec, heightMeasureSpec);
            if (wrapSum >= width) {
                //固定尺寸总和已经超出了父容器的宽度，wrap_content的控件直接使用最大宽度
                for (View view : wrapViews) {
                    PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                    // With the default maxWidth of 0, a wrap_content child collapses to zero width
                    // here. Its margins still count when LinearLayout measures.
                    layoutParams.width = layoutParams.maxWidth;
                }
            } else {
                //开始规划可缩小的控件
                //剩余宽度
                int remainWidth = width - wrapSum;
                // measureSum is what the wrap children want in full, and wrapMinSum is what they
                // need when each is capped at maxWidth. Both include margins, and together they
                // pick the branch below.
                int measureSum = 0;
                int wrapMinSum = 0;
                for (View view : wrapViews) {
                    PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                    // Measured at most against the whole inner width, not remainWidth, so
                    // getMeasuredWidth is the child's natural width limited only by the row.
                    view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
                    //获取wrap_content属性下尺寸，但是不能超过最大宽度
                    int wh = layoutParams.leftMargin + layoutParams.rightMargin;//宽度包含左右间距
                    measureSum += view.getMeasuredWidth() + wh;
                    wrapMinSum += Math.min(view.getMeasuredWidth(), layoutParams.maxWidth) + wh;
                }
                // Example: remainWidth 150 and one wrap child measuring 120 with maxWidth 80 and
                // no margins give wrapMinSum 80 and measureSum 120. Since 80 < 150 and 120 < 150,
                // the 30 px left over go to distributeSpace. With remainWidth 100 the child would
                // be shrunk instead, to exactly 100.
                if (wrapMinSum >= remainWidth) {
                    //空间不够，控件尺寸不超过最大宽度
                    for (View view : wrapViews) {
                        PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                        layoutParams.width = Math.min(view.getMeasuredWidth(), layoutParams.maxWidth);//实际宽度，不超过最大宽度
                    }
                } else if (measureSum < remainWidth) {
                    //空间还富裕，将剩余空间分配给需要的控件
                    if (!shrinkableViews.isEmpty()) distributeSpace(shrinkableViews, widthMeasureSpec, heightMeasureSpec, remainWidth - measureSum);
                    // Returning here skips the closing loop, so shrinkable children keep what
                    // distributeSpace gave them instead of being set to maxWidth.
                    return;
                } else if (remainWidth < measureSum && !wrapViews.isEmpty()) {
                    //按比例收缩wrap_content的控件
                    shrinkViews(wrapViews, remainWidth, measureSum);
                }
            }
            //最后进行收尾，跳过剩余等比例缩放的尺寸分配，直接满足控件最大值。
            for (View view : shrinkableViews) {
                // Reached after the cap, not-enough-space and shrink cases, and also when
                // measureSum equals remainWidth exactly. In that last case no branch matched and
                // wrap children stay wrap_content.
                PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                layoutParams.width = layoutParams.maxWidth;
                // A shrinkable child with maxWidth 0 ends with zero width and no margins, so it
                // takes no space at all.
                if (layoutParams.maxWidth <= 0) {
                    //最大宽度不大于0时，取消左右边距
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                }
            }
        }
    }

    /**
     * Returns the space along the orientation that is claimed before wrap_content children are
     * fitted. A flexible child counts its fixed size, or its measured size when it is wrap_content
     * or match_parent, plus margins. Another non-wrap child counts its maxWidth plus margins when
     * maxWidth is positive. Example: a flexible 100 px child with 8 px margins on each side and a
     * non-flexible child with maxWidth 50 and no margins give 116 + 50 = 166.
     */
    private int measureWrapChildren(int widthMeasureSpec, int heightMeasureSpec) {
        //剩余宽度
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Cleared on every call so the lists hold only this pass's children, GONE ones excluded.
        wrapViews.clear();
        shrinkableViews.clear();
        int wrapSum = 0;
        int orientation = getOrientation();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                //在测量之前，我们需要为PriorityLayoutParams的成员变量去恢复状态
                layoutParams.swapLayoutState();
                // swapLayoutState has to run before isFlexible and the size reads below, because
                // those read width, height and margins that the previous pass may have
                // overwritten.
                boolean flexible = layoutParams.isFlexible();
                int wh = orientation == LinearLayout.HORIZONTAL ? layoutParams.leftMargin + layoutParams.rightMargin : layoutParams.topMargin + layoutParams.bottomMargin;//包含两侧间距
                if (flexible) {
                    if (orientation == LinearLayout.HORIZONTAL) {
                        if (layoutParams.width >= 0) {
                            wrapSum += layoutParams.width + wh;
                        } else {//wrap_content或match_parent时，需要测量一遍控件，然后获取控件实际宽度
                            // The measure result only feeds wrapSum. LinearLayout measures the
                            // child again in super.onMeasure.
                            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
                            wrapSum += view.getMeasuredWidth() + wh;//将测算出来的宽度，作为总尺寸
                        }
                    } else {
                        if (layoutParams.height >= 0) {
                            wrapSum += layoutParams.height + wh;
                        } else {//wrap_content或match_parent时，需要测量一遍控件，然后获取控件实际高度
                            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                            wrapSum += view.getMeasuredHeight() + wh;//将测算出来的高度，作为总尺寸
                        }
                    }
                } else {
                    // Only non-flexible children that are wrap_content along the orientation join
                    // wrapViews. Every other non-flexible child lands in shrinkableViews.
                    if ((orientation == LinearLayout.HORIZONTAL ? layoutParams.width : layoutParams.height) == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        //wrap_content的控件稍后再测量
                        wrapViews.add(view);
                    } else {
                        //最大宽度大于0时计入总尺寸
                        if (layoutParams.maxWidth > 0) {
                            // A shrinkable child with maxWidth 0 reserves nothing here and only
                            // gets space through distributeSpace.
                            wrapSum += layoutParams.maxWidth + wh;
                        }
                        shrinkableViews.add(view);
                    }
                }
            }
        }
        return wrapSum;
    }

    /**
     * 测量垂直方向的尺寸
     */
    private void measureVertical(int widthMeasureSpec, int heightMeasureSpec) {
        // Mirrors measureHorizontal along the height. Top and bottom margins go into the sums, and
        // maxWidth is still the cap that is read and assigned to height.
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int visible = getVisibleChildCount();
        if (mode != MeasureSpec.UNSPECIFIED && visible != 0 && height > 0) {
            int wrapSum = measureWrapChildren(widthMeasureSpec, heightMeasureSpec);
            if (wrapSum >= height) {
                //固定尺寸总和已经超出了父容器的高度，wrap_content的控件直接使用最大值
                for (View view : wrapViews) {
                    PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                    layoutParams.height = layoutParams.maxWidth;
                }
            } else {
                //开始规划可缩小的控件
                //剩余高度
                int remainHeight = height - wrapSum;
                int measureSum = 0;
                int wrapMinSum = 0;
                for (View view : wrapViews) {
                    PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                    //获取wrap_content属性下尺寸，但是不能超过最大值
                    int wh = layoutParams.topMargin + layoutParams.bottomMargin;//高度包含上下间距
                    measureSum += view.getMeasuredHeight() + wh;
                    wrapMinSum += Math.min(view.getMeasuredHeight(), layoutParams.maxWidth) + wh;
                }
                if (wrapMinSum >= remainHeight) {
                    //空间不够，控件尺寸不超过最大值
                    for (View view : wrapViews) {
                        PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                        layoutParams.height = Math.min(view.getMeasuredHeight(), layoutParams.maxWidth);//实际高度，不超过最大值
                    }
                } else if (measureSum < remainHeight) {
                    //空间还富裕，将剩余空间分配给需要的控件
                    if (!shrinkableViews.isEmpty()) distributeSpace(shrinkableViews, widthMeasureSpec, heightMeasureSpec, remainHeight - measureSum);
                    return;
                } else if (remainHeight < measureSum && !wrapViews.isEmpty()) {
                    //按比例收缩wrap_content的控件
                    shrinkViews(wrapViews, remainHeight, measureSum);
                }
            }
            //最后进行收尾，跳过剩余等比例缩放的尺寸分配，直接满足控件最大值。
            for (View view : shrinkableViews) {
                PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                layoutParams.height = layoutParams.maxWidth;
                if (layoutParams.maxWidth <= 0) {
                    //最大值不大于0时，取消上下边距
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                }
            }
        }
    }

    /**
     * Counts only VISIBLE children. INVISIBLE ones are left out here even though
     * measureWrapChildren still plans for every child that is not GONE.
     */
    private int getVisibleChildCount() {
        int childCount = getChildCount();
        int visibleCount = 0;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                visibleCount++;
            }
        }
        return visibleCount;
    }

    public PriorityLinearLayout(Context context) {
        super(context);
    }

    public PriorityLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PriorityLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes ViewGroup convert them through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added. That keeps the
        // PriorityLayoutParams casts in the measure code valid.
        return p instanceof PriorityLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new PriorityLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先按优先级调整子控件的尺寸，再交给LinearLayout测量
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            measureHorizontal(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureVertical(widthMeasureSpec, heightMeasureSpec);
        }
        // Has to come after the adjustment, since LinearLayout measures from the width, height and
        // margins just written into the children's params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 将剩下的空间分配给可缩小的控件
     *
     * @param shrinkableViews 可以分配空间的控件
     * @param remainSpace     剩余空间
     */
    protected void distributeSpace(ArrayList<View> shrinkableViews, int widthMeasureSpec, int heightMeasureSpec, int remainSpace) {
        // Walks the shrinkable children in order. Each gives back its own reserve and then takes
        // up to its measured size from the budget, and the first that does not fit gets exactly
        // what is left. Example: remainSpace 30 and a child with maxWidth 50, no margins and width
        // 100 give a budget of 80. The child measures 100, which is at least 80, so its width
        // becomes 80 and remainSpace 0.
        for (View view : shrinkableViews) {
            PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
            if (layoutParams.maxWidth > 0) {
                // Gives back what measureWrapChildren reserved for this child (maxWidth plus margins),
                // so that budget is shared out again.
                remainSpace += layoutParams.maxWidth + (getOrientation() == LinearLayout.HORIZONTAL ? layoutParams.leftMargin + layoutParams.rightMargin : layoutParams.topMargin + layoutParams.bottomMargin);
            }
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                remainSpace -= layoutParams.leftMargin + layoutParams.rightMargin;
                // Also true when the margins alone use up the budget. The child then gets zero
                // size and no margins.
                if (remainSpace <= 0) {
                    //当剩余空间为0时，取消所有边距
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.width = 0;
                    continue;
                }
                // Asks for the child's own layout width, so the measured width is what it would
                // take without this budget.
                view.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
                if (view.getMeasuredWidth() >= remainSpace) {
                    // Once the budget is 0, a later child gets only what its own positive maxWidth
                    // returns, and one with maxWidth 0 gets nothing.
                    layoutParams.width = remainSpace;
                    remainSpace = 0;
                } else {
                    // A child that fits keeps its params unchanged; only the budget shrinks.
                    remainSpace -= view.getMeasuredWidth();
                }
            } else {
                remainSpace -= layoutParams.topMargin + layoutParams.bottomMargin;
                if (remainSpace <= 0) {
                    //当剩余空间为0时，取消所有边距
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    layoutParams.height = 0;
                    continue;
                }
                view.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
                // Same trimming as the horizontal branch, applied to height.
                if (view.getMeasuredHeight() >= remainSpace) {
                    layoutParams.height = remainSpace;
                    remainSpace = 0;
                } else {
                    remainSpace -= view.getMeasuredHeight();
                }
            }
        }
    }

    /**
     * 按各控件所占的比例收缩wrap_content的控件
     *
     * @param width        可用的尺寸
     * @param specifyTotal 控件尺寸总和
     */
    protected void shrinkViews(ArrayList<View> wrapViews, int width, int specifyTotal) {
        //需要收缩的总量
        int shrinkTotal = specifyTotal - width;
        // Each child gives up a share of shrinkTotal equal to its measured size plus margins over
        // specifyTotal. Margins count toward the share but are not cut. Example: width 100 and
        // specifyTotal 150 with children of 90 + 10 margin and 50 + 0 lose 33.3 and 16.7, ending
        // at 56 and 33, which is 99 px with the margin.
        if (shrinkTotal > 0) {
            for (View view : wrapViews) {
                PriorityLayoutParams layoutParams = (PriorityLayoutParams) view.getLayoutParams();
                if (getOrientation() == LinearLayout.HORIZONTAL) {
                    float scale = 1.0f * (view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin) / specifyTotal;
                    // The int cast rounds each result down, and Math.max stops a large share from
                    // making the size negative.
                    layoutParams.width = Math.max(0, (int) (view.getMeasuredWidth() - shrinkTotal * scale));
                } else {
                    float scale = 1.0f * (view.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin) / specifyTotal;
                    layoutParams.height = Math.max(0, (int) (view.getMeasuredHeight() - shrinkTotal * scale));
                }
            }
        }
    }

    /**
     * 自定义属性，并替换默认LinearLayout的LayoutParams属性。
     */
    public static class PriorityLayoutParams extends LinearLayout.LayoutParams {
        /**
         * Read from layout_priority_flexible, false by default. isFlexible combines it with width
         * and weight.
         */
        private boolean flexible;
        /**
         * Cap in pixels along the layout's orientation, used for height in vertical layouts. It is
         * 0 when the attribute is absent and for params built by conversion.
         */
        private int maxWidth = 0;

        public PriorityLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            //获取配置属性
            TypedArray a = c.obtainStyledAttributes(attrs,
                    R.styleable.PriorityLinearLayout);
            flexible = a.getBoolean(R.styleable.PriorityLinearLayout_layout_priority_flexible, false);
            //获取控件的最大宽度
            maxWidth = a.getDimensionPixelSize(R.styleable.PriorityLinearLayout_layout_priority_max_width, 0);
            // The TypedArray is recycled only after both values have been read.
            a.recycle();
        }


        /**
         * Snapshot of the params as first seen. MIN_VALUE marks that nothing is saved yet; real
         * sizes never take that value, since match_parent and wrap_content are negative constants
         * near zero.
         */
        private int savedWidth = Integer.MIN_VALUE;
        private int savedHeight = Integer.MIN_VALUE;
        private int savedLeftMargin = 0;
        private int savedRightMargin = 0;
        private int savedTopMargin = 0;
        private int savedBottomMargin = 0;

        /**
         * The first call records width, height and margins, and every later call puts them back,
         * undoing what the previous measure pass wrote. Width and height are checked separately,
         * each saving on its own first call.
         */
        void swapLayoutState() {
            if (savedWidth == Integer.MIN_VALUE) {
                savedWidth = width;
                savedLeftMargin = leftMargin;
                savedRightMargin = rightMargin;
            } else {
                width = savedWidth;
                leftMargin = savedLeftMargin;
                rightMargin = savedRightMargin;
            }
            if (savedHeight == Integer.MIN_VALUE) {
                savedHeight = height;
                savedTopMargin = topMargin;
                savedBottomMargin = bottomMargin;
            } else {
                height = savedHeight;
                topMargin = savedTopMargin;
                bottomMargin = savedBottomMargin;
            }
        }

        /**
         * match_parent时固定参与测量；宽度为0且权重为正时不参与；其余按flexible属性决定
         */
        public boolean isFlexible() {
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                return true;
            } else if (width != 0 || weight <= 0) {
                return flexible;
            }
            return false;
        }

        public PriorityLayoutParams(ViewGroup.LayoutParams source) {
            // Converted params carry no attributes, so flexible stays false and maxWidth 0.
            super(source);
        }
    }
}
