/*
 * Renders a horizontally scrolling strip of tabs, one inflated view per entity, and draws a
 * divider, underline and indicator (line, triangle, rounded block or drawable) beneath or over
 * them. A tap runs setCurrentTab and selectTab, which move the bound pager or notify the scroll
 * listener, then advance currentPositionOffset from 0 to 1 through the value animator, scrolling
 * and redrawing on each frame. When a pager is bound and no tap is in progress, onPageScrolled
 * supplies position and offset instead, so the indicator follows the finger.
 * calculateIndicatorRect is shared by onDraw and the scroll code and interpolates between two tabs
 * by currentPositionOffset. setupWithViewPager or setTitles must run first, because they fill
 * tabEntities and build the tab views the other methods index into.
 */
package com.flyco.tablayout;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.widget.MsgView;
import com.flyco.tablayout.widget.SlidingViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GreatSlidingTabLayout<T extends com.flyco.tablayout.listener.ITabEntity> extends HorizontalScrollView implements ValueAnimator.AnimatorUpdateListener, ViewPager.OnPageChangeListener {
    private Context context;
    private ArrayList<T> tabEntities;

    // ===========================Indicator================================
    private Rect indicatorRect = new Rect();
    /**
     * tabRect holds the horizontal bounds of the tab being moved to; its width is used to centre
     * that tab when scrolling, while indicatorRect holds the indicator's span in tabsContainer
     * coordinates.
     */
    private Rect tabRect = new Rect();
    private GradientDrawable indicatorDrawable = new GradientDrawable();
    private Path trianglePath = new Path();
    private int indicatorStyle;
    /**
     * 指示器样式
     */
    public static final int STYLE_NORMAL = 0;//正常方式
    /**
     * Values of indicatorStyle; onDraw treats any value other than triangle, block or pic as the
     * normal line style.
     */
    public static final int STYLE_TRIANGLE = 1;//三角形方式
    public static final int STYLE_BLOCK = 2;//滑块，圆角矩形方式
    public static final int STYLE_PIC = 3;//图片方式
    private int indicatorColor;
    private int indicatorMarginLeft;
    private int indicatorMarginTop;
    private int indicatorMarginRight;
    private int indicatorMarginBottom;
    /**
     * In block and pic styles a negative height means fill the view height minus the top and
     * bottom margins; onDraw then writes that computed height back here.
     */
    private float indicatorHeight;
    private float indicatorWidth;
    private float indicatorCornerRadius;
    private int indicatorGravity;
    private boolean indicatorWidthEqualTitle;
    protected float textsize;//选中时的字体大小
    /**
     * Gap between a tab edge and its title text, used to shrink the normal-style indicator to the
     * title width.
     */
    private float textOffset;
    private boolean animEnable;
    private int animDuration;

    // ===========================Underline================================
    private int underlineGravity;
    private int underlineColor;
    private float underlineHeight;
    private Drawable indicatorPic;

    // ===========================Divider================================
    private int dividerColor;
    private float dividerWidth;
    private float dividerPadding;
    private Drawable bgDrawable;

    // ===========================Tab================================
    private float tabPadding;
    private boolean tabSpaceEqual;
    private float tabWidth;
    private int tabSpace;
    private boolean snapOnTabClick;


    // ===========================Textsize================================
    private int textSelectColor;
    private int textUnselectColor;
    private int textBold;
    private boolean textAllCaps;

    /**
     * Layout inflated for every tab; it must contain tv_tab_title and may contain rtv_msg_tip and
     * iv_tab_indicator.
     */
    private int layoutId;

    // ===========================Main================================
    private LinearLayout tabsContainer;
    /**
     * Set from tabEntities in populateTabs and assumed to equal the number of children in
     * tabsContainer.
     */
    private int tabCount;
    private int currentTab;
    /**
     * Tab selected before the latest selectTab or applyCurrentTab; the click animation runs the
     * indicator from here to currentTab.
     */
    private int lastTab;
    /**
     * Fraction from 0 to 1 of the way from the start tab to the target tab; the animator sets it
     * after a tap, and onPageScrolled sets it while dragging.
     */
    private float currentPositionOffset;
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] cornerRadii = new float[8];
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Positions whose badge margins have already been set, so showMsg applies setMsgMargin only
     * once per position.
     */
    private SparseArray<Boolean> msgShown = new SparseArray<>();
    /**
     * True from selectTab until the tap animation ends; while set, pager callbacks are ignored so
     * they cannot fight the animation.
     */
    private boolean tabClickInProgress;
    /**
     * Pixels still to scroll to centre the target tab, measured from scrollXStart; both are filled
     * by getOffset.
     */
    private int scrollOffset;
    private int scrollXStart;
    /**
     * Last value passed to scrollTo, so repeated frames with the same target skip the call.
     */
    private int lastScrollX;
    /**
     * Fixed layout height read from XML, or 0 when the height is match_parent or wrap_content;
     * setMsgMargin centres badges against it.
     */
    private int layoutHeightPx;
    private SlidingViewPager viewPager;
    /**
     * When set, the next populateTabs goes back to tab 0 and scroll position 0, then clears the
     * flag.
     */
    private boolean reset;
    private ValueAnimator indicatorAnimator;
    private com.flyco.tablayout.listener.OnTabSelectListener tabSelectListener;
    private com.flyco.tablayout.listener.OnTabScrollListener tabScrollListener;

    public GreatSlidingTabLayout(Context context) {
        this(context,null,0);
    }

    public GreatSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GreatSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the container to this view's width, which the equal-weight
        // layout in addTab needs when tabs are narrower than the screen.
        this.setFillViewport(true);
        // Needed for onDraw to run, since a scroll view skips its own drawing by default.
        this.setWillNotDraw(false);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.context = context;
        initAttrs(context, attrs);

        // The raw attribute string reads "-1" or "-2" for match_parent and wrap_content, so only
        // explicit dimensions are resolved to pixels.
        String height = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        if (height != null && !height.equals(ViewGroup.LayoutParams.MATCH_PARENT+"") && !height.equals(ViewGroup.LayoutParams.WRAP_CONTENT+"")) {
            int[] systemAttrs = {android.R.attr.layout_height};
            TypedArray a = context.obtainStyledAttributes(attrs, systemAttrs);
            layoutHeightPx = a.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            a.recycle();
        }

        // Runs 0 to 1 linearly over animDuration; onAnimationUpdate copies each value into
        // currentPositionOffset.
        indicatorAnimator = ValueAnimator.ofFloat(0,1);
        indicatorAnimator.setInterpolator(new LinearInterpolator());
        indicatorAnimator.addUpdateListener(this);
        indicatorAnimator.setDuration(animDuration);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setClipChildren(false);
        tabsContainer.setClipToPadding(false);
        this.addView(tabsContainer);

         if (bgDrawable != null){
              tabsContainer.setPadding(0,this.getPaddingTop(),0,0);
         }
    }

    /**
     * Inflated tabs are inserted at the given index with layout params chosen from tabSpaceEqual,
     * tabWidth and tabSpace.
     */
    private void addTab(final int position, String title, View tabView) {
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        if (tv_tab_title != null) {
            if (title != null) tv_tab_title.setText(title);
        }

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up when the click happens instead of using the captured
                // position, so it reflects the tab's actual place in the container.
                int position = tabsContainer.indexOfChild(v);
                setCurrentTab(position);
            }
        });

        // Equal spacing gives each tab width 0 and weight 1 so the container shares its width
        // evenly; otherwise each tab wraps its content.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f) : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // A positive fixed width replaces the params above, so it overrides equal spacing.
        if (tabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT);
        }

        if (tabSpace > 0 ){
            // Only tabs after the first get the left margin, so tabSpace appears between tabs and
            // not before the first one.
            if (position > 0 ){
                  lp_tab.leftMargin = tabSpace;
            }
        }

        tabsContainer.addView(tabView, position, lp_tab);
    }

    //是否启用指示器动画
    private void startIndicatorAnim(){
        // With animation on, restarts the animator from 0; onAnimationUpdate then drives scrolling
        // and redraws. Without it, the indicator jumps straight to the target.
        if (animEnable) {
            if (indicatorAnimator.isRunning()) {
                indicatorAnimator.cancel();
            }
            indicatorAnimator.start();
        }else{
            if (viewPager == null || tabClickInProgress){
                // Offset 1 places the indicator fully on currentTab in calculateIndicatorRect and
                // completes the scroll in scrollToCurrentTab.
                currentPositionOffset = 1;
            }
            scrollToCurrentTab();
            postInvalidate();
            tabClickInProgress = false;
            // Re-enables pager swiping that selectTab disabled for the duration of the tap.
            if (viewPager != null)
                viewPager.setCanSliding(true);
        }
    }

    /**
     * Picks a start and end tab and interpolates between them by currentPositionOffset. It serves
     * onDraw, getOffset and scrollToCurrentTab.
     */
    private void calculateIndicatorRect(){
        int CurrentTabView,NextTabView;
        // After a tap, or with no pager, the move runs from lastTab (animated) or currentTab
        // (instant) to currentTab. During a drag it runs from the page under the finger to the
        // following page.
        if (viewPager == null || tabClickInProgress){
            if (animEnable){
                CurrentTabView = lastTab;
            }else{
                CurrentTabView = currentTab;
            }

            NextTabView = currentTab;
        }else{
            CurrentTabView = currentTab;
            if (snapOnTabClick){
                // With snapping on, the next tab equals the current one, so dragging does not move
                // the indicator between tabs.
                NextTabView = CurrentTabView;
            }else{
                // -1 marks the last tab, which has nothing to its right; the indicator then stays
                // on it.
                NextTabView = (CurrentTabView < tabCount - 1) ? CurrentTabView + 1 : -1;
            }
        }

        View currentTabView = tabsContainer.getChildAt(CurrentTabView);
        float currentTabLeft = currentTabView.getLeft();
        float currentTabRight = currentTabView.getRight();

        if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) { //标题宽度相等
            TextView tab_title = (TextView) currentTabView.findViewById(R.id.tv_tab_title);
            textPaint.setTextSize(this.textsize);
            // Half the empty space beside the title; for example, a 100 px tab with a 60 px title
            // gives 20.
            textOffset = (currentTabRight - currentTabLeft - textPaint.measureText(tab_title.getText().toString())) / 2;
        }

        View nextTabView = null;
        if (NextTabView >= 0) {
            //绘制下一个偏移位
            nextTabView = tabsContainer.getChildAt(NextTabView);
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();
            tabRect.left = (int) nextTabLeft;
            tabRect.right = (int) nextTabRight;

            // Linear interpolation of each edge. Current tab 100..200 and next tab 200..350 at
            // offset 0.4 give 140..260.
            currentTabLeft = currentTabLeft + currentPositionOffset * (nextTabLeft - currentTabLeft);
            currentTabRight = currentTabRight + currentPositionOffset * (nextTabRight - currentTabRight);

            if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) { //标题宽度相等
                TextView next_tab_title = (TextView) nextTabView.findViewById(R.id.tv_tab_title);
                textPaint.setTextSize(this.textsize);
                float nextTextOffset = (nextTabRight - nextTabLeft - textPaint.measureText(next_tab_title.getText().toString())) / 2;
                textOffset = textOffset + currentPositionOffset * (nextTextOffset - textOffset);
            }
        }

        indicatorRect.left = (int) currentTabLeft;
        indicatorRect.right = (int) currentTabRight;
        // While dragging, tabRect follows the interpolated indicator instead of the target tab, so
        // scrollToCurrentTab centres the moving indicator.
        if (viewPager != null && !tabClickInProgress) {
            tabRect.left = indicatorRect.left;
            tabRect.right = indicatorRect.right;
        }

        if (indicatorStyle == STYLE_NORMAL && indicatorWidthEqualTitle) { //标题宽度相等
            // Pulls both edges in by the title gap so the indicator spans only the text; both
            // edges are also shifted 1 px to the left.
            indicatorRect.left = (int) (currentTabLeft + textOffset - 1);
            indicatorRect.right = (int) (currentTabRight - textOffset - 1);
        }

        if (indicatorWidth > 0) { //指定指示器宽度
            // In the tap case nextTabView is the target tab, which is never null here, and the
            // indicator is centred using the target's width.
            if (viewPager == null || tabClickInProgress) {
                indicatorRect.left = (int) (currentTabLeft + (nextTabView.getWidth() - indicatorWidth) / 2);
            } else {
                float nextLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
                if (nextTabView != null) {
                    // Adds the distance between the two tab centres times the offset. Widths 100
                    // and 150 with tabSpace 10 and indicator width 40 start at 30 and reach 30 +
                    // 50 + 75 + 10 = 165, which centres it on the next tab.
                    nextLeft = nextLeft + currentPositionOffset * (currentTabView.getWidth() / 2 + nextTabView.getWidth() / 2 + tabSpace);
                }
                indicatorRect.left = (int) nextLeft;
            }

            indicatorRect.right = (int) (indicatorRect.left + indicatorWidth);
        }
    }

    /**
     * Records the scroll position now and how far to scroll so the current tab ends up centered.
     * That distance is the tab's left relative to this view minus half this view's width, plus half the tab's
     * width. scrollToCurrentTab adds scrollOffset × progress to scrollXStart.
     */
    private void getOffset(){
        int[] current = new int[2];
        int center;
        scrollXStart = getScrollX();
        View currentTabView = tabsContainer.getChildAt(currentTab);
        currentTabView.getLocationOnScreen(current);
        int[] self = new int[2];
        getLocationOnScreen(self);
        center = current[0] - self[0] - (getWidth() / 2);
        // Refreshes tabRect; from selectTab the tap flag is set, so its width is the target tab's
        // width.
        calculateIndicatorRect();
        int indicatorLengthCenter = (tabRect.right - tabRect.left) / 2;
        scrollOffset = center + indicatorLengthCenter ;
    }

    /**
     * Selects a tab without animation; populateTabs uses it to apply the initial selection after
     * rebuilding.
     */
    private void applyCurrentTab(int position) {
        lastTab = currentTab;
        currentTab = position;
        updateTabStates(position);

        if (viewPager != null) {
            // Jumps the pager without smooth scrolling; onPageScrolled and onPageSelected then
            // position and highlight normally.
            viewPager.setCurrentItem(position, false);
        } else {
            if (tabScrollListener != null) {
                tabScrollListener.onTabScroll(position);
            }
            // Without a pager, offset 1 puts the indicator directly on the new tab at the next
            // draw.
            currentPositionOffset = 1;
            postInvalidate();
        }

        if (tabSelectListener != null) {
            tabSelectListener.onTabSelect(position);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Several defaults depend on indicatorStyle, so the style must be read before the colour,
        // height, width and corner radius.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GreatSlidingTabLayout);
        bgDrawable = ta.getDrawable(R.styleable.GreatSlidingTabLayout_tl_bg_drawable);

        // underline
        underlineColor = ta.getColor(R.styleable.GreatSlidingTabLayout_tl_underline_color, Color.parseColor("#ffffff"));
        underlineHeight = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_underline_height, dp2px(0));
        underlineGravity = ta.getInt(R.styleable.GreatSlidingTabLayout_tl_underline_gravity, Gravity.BOTTOM);

        // indicator
        indicatorStyle = ta.getInt(R.styleable.GreatSlidingTabLayout_tl_indicator_style, STYLE_NORMAL);
        indicatorColor = ta.getColor(R.styleable.GreatSlidingTabLayout_tl_indicator_color, Color.parseColor(indicatorStyle == STYLE_BLOCK ? "#4B6A87" : "#ffffff"));
        indicatorHeight = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_indicator_height,
                dp2px(indicatorStyle == STYLE_TRIANGLE ? 4 : -1));
        indicatorPic = ta.getDrawable(R.styleable.GreatSlidingTabLayout_tl_indicator_pic);
        indicatorWidth = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_indicator_width, dp2px(indicatorStyle == STYLE_TRIANGLE ? 10 : -1));
        indicatorCornerRadius = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_indicator_corner_radius, dp2px(indicatorStyle == STYLE_BLOCK ? -1 : 0));
        indicatorMarginLeft = (int) ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_indicator_margin_left, dp2px(0));
        indicatorMarginTop = (int) ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_indicator_margin_top, 0);
        indicatorMarginRight = (int) ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_indicator_margin_right, dp2px(0));
        indicatorMarginBottom = (int) ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_indicator_margin_bottom, 0);
        indicatorGravity = ta.getInt(R.styleable.GreatSlidingTabLayout_tl_indicator_gravity, Gravity.BOTTOM);
        indicatorWidthEqualTitle = ta.getBoolean(R.styleable.GreatSlidingTabLayout_tl_indicator_width_equal_title, false);

        // divider
        dividerColor = ta.getColor(R.styleable.GreatSlidingTabLayout_tl_divider_color, Color.parseColor("#ffffff"));
        dividerWidth = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_divider_width, dp2px(0));
        dividerPadding = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_divider_padding, dp2px(12));

        // tab
        textsize = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_textsize, sp2px(14));
        // Unselected tabs default to the selected text size when no separate size is given.
        unSelectTextsize = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_unSelecttextsize, textsize);
        textSelectColor = ta.getColor(R.styleable.GreatSlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        textUnselectColor = ta.getColor(R.styleable.GreatSlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));
        textBold = ta.getInt(R.styleable.GreatSlidingTabLayout_tl_textBold, 0);
        textAllCaps = ta.getBoolean(R.styleable.GreatSlidingTabLayout_tl_textAllCaps, false);
        tabSpaceEqual = ta.getBoolean(R.styleable.GreatSlidingTabLayout_tl_tab_space_equal, false);
        tabWidth = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_tab_width, dp2px(-1));
        tabPadding = ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_tab_padding, 0);
        tabSpace = (int)ta.getDimension(R.styleable.GreatSlidingTabLayout_tl_tab_space, 0);
        // Each tab inflates this layout, falling back to the library's layout_tab.
        layoutId = ta.getResourceId(R.styleable.GreatSlidingTabLayout_tl_layout_id, R.layout.layout_tab);
        animEnable = ta.getBoolean(R.styleable.GreatSlidingTabLayout_tl_indicator_anim_enable, true);
        animDuration = ta.getInteger(R.styleable.GreatSlidingTabLayout_tl_indicator_anim_duration, 250);

        ta.recycle();

        // The picture style has nothing to draw without a drawable, so construction fails early
        // with an exception.
        if (indicatorStyle == STYLE_PIC){
            if(indicatorPic == null){
                throw new RuntimeException("Please set tl_indicator_pic");
            }
        }
    }

    /**
     * 指示器跟随手指滚动，以及容器滚动
     */
    private void scrollToCurrentTab() {
        // Nothing is scrolled before tabs exist, since the code below reads tab children.
        if (tabCount <= 0) {
            return;
        }

        int offset;
        if (viewPager == null || tabClickInProgress){
            // Tap case: linear progress from the scroll position saved by getOffset toward the
            // centred position.
            offset = (int) (scrollXStart + scrollOffset * currentPositionOffset);
        }else {
            // Drag case: the point reached inside the current tab, for example 0.5 of a 100 px tab
            // is 50.
            offset = (int) (currentPositionOffset * tabsContainer.getChildAt(currentTab).getWidth());
            int newScrollX = tabsContainer.getChildAt(currentTab).getLeft() + offset;
            // Skipped for the first tab at rest, so that case scrolls to the tab's left edge.
            // Otherwise the target is shifted back by half the view width (less left padding) and
            // forward by half the indicator. Tab left 300, offset 50, view width 400 and indicator
            // width 100 give 300 + 50 - 200 + 50 = 200.
            if (currentTab > 0 || offset > 0) {
                newScrollX -= getWidth() / 2 - getPaddingLeft();
                calculateIndicatorRect();
                newScrollX += (tabRect.right - tabRect.left)/ 2;
            }

            offset = newScrollX;
        }

        if (offset != lastScrollX) {
            lastScrollX = offset;
            // The scroll view's scrollTo clamps to the scrollable range, so targets past either
            // end stop at the edge.
            scrollTo(offset, 0);
        }
    }

    private void updateTabStates(int position) {
        // Restyles every tab, marking only the one at position as selected.
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            updateTab(tabView, i, i == position);
        }
    }

    private void refreshTabStates(){
        updateTabStates(currentTab);
    }

    /**
     * dp2px
     */
    protected int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so positive results round to nearest; 4 dp at density 2.625
        // gives 10.5 + 0.5 = 11 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * sp2px
     */
    protected int sp2px(float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    // setter and getter

    public int getDividerColor() {
        return dividerColor;
    }

    public float getDividerPadding() {
        return dividerPadding;
    }

    public float getDividerWidth() {
        return dividerWidth;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public float getIndicatorCornerRadius() {
        return indicatorCornerRadius;
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public float getIndicatorMarginBottom() {
        return indicatorMarginBottom;
    }

    public float getIndicatorMarginLeft() {
        return indicatorMarginLeft;
    }

    public float getIndicatorMarginRight() {
        return indicatorMarginRight;
    }

    public float getIndicatorMarginTop() {
        return indicatorMarginTop;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public int getTabCount() {
        return tabCount;
    }

    public float getTabPadding() {
        return tabPadding;
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public int getTextBold() {
        return textBold;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public int getTextUnselectColor() {
        return textUnselectColor;
    }

    public float getTextsize() {
        return textsize;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public float getUnderlineHeight() {
        return underlineHeight;
    }

    /**
     * Notifies the select listener first, even when there are no tabs, then starts the tap
     * animation toward position.
     */
    public void selectTab(int position){
        lastTab = currentTab;
        currentTab = position;
        if (tabSelectListener != null)
            tabSelectListener.onTabSelect(position);
        if (tabCount <= 0) {  return; }

        // Stays set until the animation ends, so the pager's own scroll callbacks are ignored
        // meanwhile, and swiping is blocked until then.
        tabClickInProgress = true;
        if (viewPager != null) {
            viewPager.setCanSliding(false);
            // Smooth paging unless snapping is on; the pager's scroll duration was matched to
            // animDuration in setupWithViewPager.
            viewPager.setCurrentItem(position, !snapOnTabClick);
        }else if (tabScrollListener != null){
            tabScrollListener.onTabScroll(position);
        }

        // Starting at 0 puts the indicator on lastTab before the animation moves it to the new
        // tab.
        currentPositionOffset = 0;
        updateTabStates(position);

        if (animEnable) {
            // Posted so getOffset reads screen positions and scroll on a later pass of the UI
            // thread instead of inside this call.
            post(new Runnable() {
                @Override
                public void run() {
                    getOffset();
                    startIndicatorAnim();
                }
            });
        } else {
            getOffset();
            startIndicatorAnim();
        }
    }

    public MsgView getMsgView(int position) {
        // Positions past the end are clamped to the last tab; negative positions are not clamped.
        if (position >= tabCount) { //如果指定位置超过标签总数，默认设到最后一个标签
            position = tabCount - 1;
        }

        View tabView = tabsContainer.getChildAt(position);
        MsgView tv_msg_tip = (MsgView) tabView.findViewById(R.id.rtv_msg_tip);
        return tv_msg_tip;
    }

    public void hideMsg(int position) {
        if (position >= tabCount) { //如果指定位置超过标签总数，默认设到最后一个标签
            position = tabCount - 1;
        }

        MsgView tv_msg_tip = (MsgView) tabsContainer.getChildAt(position).findViewById(R.id.rtv_msg_tip);
        if (tv_msg_tip != null) {
            tv_msg_tip.setVisibility(GONE);
        }
    }

    public void populateTabs() {
        // Rebuilds all tab views from tabEntities, which must already be set.
        tabsContainer.removeAllViews();

        tabCount = tabEntities.size();
        View tabView;
        for (int i = 0; i < tabCount; i++) {
            tabView = inflate(context, layoutId, null);
            // Applies tabPadding on both sides and keeps the layout's own vertical padding.
            tabView.setPadding((int)tabPadding,tabView.getPaddingTop(),(int)tabPadding,tabView.getPaddingBottom());
            String title = tabEntities.get(i).getTabTitle();
            addTab(i, title, tabView);
        }

        // A reset returns to tab 0; otherwise the current tab is kept unless it no longer exists.
        if (reset) {
            reset = false;
            currentTab = 0;
            scrollTo(0, 0);
        } else {
            if (currentTab > tabCount - 1)
                currentTab = 0;
        }

        // Applies the selection, which also styles every tab and notifies the listeners.
        applyCurrentTab(currentTab);
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= tabCount) { //如果指定位置超过标签总数，默认设到最后一个标签
            position = tabCount - 1;
        }

        View tabView = tabsContainer.getChildAt(position);
        MsgView tv_msg_tip = (MsgView) tabView.findViewById(R.id.rtv_msg_tip);

        if (tv_msg_tip != null) {
            TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            textPaint.setTextSize(this.textsize);


            float textWidth = textPaint.measureText(tab_title.getText().toString());
            float textHeight = textPaint.descent() - textPaint.ascent();
            MarginLayoutParams lp = (MarginLayoutParams) tv_msg_tip.getLayoutParams();
            // With a non-negative tab width the badge starts at the right edge of the centred
            // title, for example 100/2 + 40/2 = 70; otherwise it starts after left padding plus
            // title width. The leftPadding dp is then added.
            float leftOff = tabWidth >= 0 ? (tabWidth / 2) + (textWidth / 2) : tabPadding + textWidth;
            lp.leftMargin = (int) (leftOff + dp2px(leftPadding));

            // With a known fixed height the badge top aligns with the centred title's top, for
            // example (120 - 40)/2 = 40, then moves up by bottomPadding dp; otherwise 0.
            lp.topMargin = layoutHeightPx > 0 ? (int) (layoutHeightPx - textHeight) / 2 - dp2px(bottomPadding) : 0;

            tv_msg_tip.setLayoutParams(lp);
        }
    }

    /**
     * Each animation frame moves the indicator and scroll by the new fraction and redraws.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentPositionOffset = (float)animation.getAnimatedValue();
        scrollToCurrentTab();
        invalidate();
        // The final frame delivers exactly 1. With a pager the tap ends here: the flag clears, the
        // offset returns to 0 for drag interpolation, and swiping is allowed again.
        if (currentPositionOffset == 1.0f && viewPager != null){
            tabClickInProgress = false;
            currentPositionOffset = 0.0f;
            viewPager.setCanSliding(true);
        }
    }

    /**
     * Draw order is background, dividers, underline, then the indicator, so the indicator paints
     * over the others.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount <= 0) {
            return;
        }

        int mHeight = getHeight();
        if (bgDrawable != null) {
            // The background fills the area between top and bottom padding.
            bgDrawable.setBounds(0, getPaddingTop(), getWidth(), mHeight - getPaddingBottom());
            bgDrawable.draw(canvas);
        }

        int paddingLeft = getPaddingLeft();

        // draw divider
        if (dividerWidth > 0) {
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            // One divider at the right edge of every tab except the last, inset dividerPadding
            // from top and bottom; paddingLeft is added because tabs sit inside the left padding.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(paddingLeft + tab.getRight(), dividerPadding, paddingLeft + tab.getRight(), mHeight - dividerPadding, dividerPaint);
            }
        }

        // draw underline
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);
            if (underlineGravity == Gravity.BOTTOM) {
                canvas.drawRect(0, mHeight - underlineHeight, getWidth(), mHeight, underlinePaint);
            } else {
                canvas.drawRect(0, 0, getWidth(), underlineHeight, underlinePaint);
            }
        }

        // Recomputes the indicator span for the current state before any style draws it.
        calculateIndicatorRect();
        if (indicatorStyle == STYLE_PIC){
            if (indicatorHeight < 0) {
                indicatorHeight = mHeight - indicatorMarginTop - indicatorMarginBottom;
            }

            // The picture spans the indicator span inset by the side margins, from the top margin
            // down by indicatorHeight.
            indicatorPic.setBounds(getPaddingLeft() + indicatorMarginLeft + indicatorRect.left, indicatorMarginTop, getPaddingLeft() + indicatorRect.right - indicatorMarginRight, (int) (indicatorMarginTop + indicatorHeight));
            indicatorPic.draw(canvas);
        } else if (indicatorStyle == STYLE_TRIANGLE) {//绘制三角形
            if (indicatorHeight > 0) {
                indicatorPaint.setColor(indicatorColor);
                trianglePath.reset();
                // Triangle with its base on the bottom edge across the indicator span and its apex
                // indicatorHeight above the middle.
                trianglePath.moveTo(paddingLeft + indicatorRect.left, mHeight);
                trianglePath.lineTo(paddingLeft + indicatorRect.left / 2 + indicatorRect.right / 2, mHeight - indicatorHeight);
                trianglePath.lineTo(paddingLeft + indicatorRect.right, mHeight);
                trianglePath.close();
                canvas.drawPath(trianglePath, indicatorPaint);
            }
        }  else if (indicatorStyle == STYLE_BLOCK) {//绘制圆角矩行
            if (indicatorHeight < 0) {
                indicatorHeight = mHeight - indicatorMarginTop - indicatorMarginBottom;
            }

            // A negative radius, or one larger than half the height, becomes half the height,
            // which gives fully rounded ends.
            if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                indicatorCornerRadius = indicatorHeight / 2;
            }

            //启用动画或只有一个标签时四个角都是圆角，否则按标签位置单独设置圆角
            if (animEnable || tabCount == 1) {
                cornerRadii[0] = indicatorCornerRadius; //左上角圆角半径
                cornerRadii[1] = indicatorCornerRadius;
                cornerRadii[2] = indicatorCornerRadius; //右上角圆角半径
                cornerRadii[3] = indicatorCornerRadius;
                cornerRadii[4] = indicatorCornerRadius;//右下角圆角半径
                cornerRadii[5] = indicatorCornerRadius;
                cornerRadii[6] = indicatorCornerRadius;//左下角圆角半径
                cornerRadii[7] = indicatorCornerRadius;
            }else {
                if (currentTab == 0) {
                    cornerRadii[0] = indicatorCornerRadius; //左上角圆角半径
                    cornerRadii[1] = indicatorCornerRadius;
                    cornerRadii[2] = 0; //右上角圆角半径
                    cornerRadii[3] = 0;
                    cornerRadii[4] = 0;//右下角圆角半径
                    cornerRadii[5] = 0;
                    cornerRadii[6] = indicatorCornerRadius;//左下角圆角半径
                    cornerRadii[7] = indicatorCornerRadius;
                }else if (currentTab == tabCount -1) {
                    cornerRadii[0] = 0; //左上角圆角半径
                    cornerRadii[1] = 0;
                    cornerRadii[2] = indicatorCornerRadius; //右上角圆角半径
                    cornerRadii[3] = indicatorCornerRadius;
                    cornerRadii[4] = indicatorCornerRadius;//右下角圆角半径
                    cornerRadii[5] = indicatorCornerRadius;
                    cornerRadii[6] = 0;//左下角圆角半径
                    cornerRadii[7] = 0;
                } else {
                    cornerRadii[0] = 0; //左上角圆角半径
                    cornerRadii[1] = 0;
                    cornerRadii[2] = 0; //右上角圆角半径
                    cornerRadii[3] = 0;
                    cornerRadii[4] = 0;//右下角圆角半径
                    cornerRadii[5] = 0;
                    cornerRadii[6] = 0;//左下角圆角半径
                    cornerRadii[7] = 0;
                }
            }

            if (indicatorHeight > 0) {
                indicatorDrawable.setColor(indicatorColor);
                indicatorDrawable.setBounds(paddingLeft + indicatorMarginLeft + indicatorRect.left, indicatorMarginTop,
                        paddingLeft + indicatorRect.right - indicatorMarginRight, (int) (indicatorMarginTop + indicatorHeight));
                indicatorDrawable.setCornerRadii(cornerRadii);
                indicatorDrawable.draw(canvas);
            }
        }  else { // 绘制正常形状的指示器
            if (indicatorHeight > 0) {
                indicatorDrawable.setColor(indicatorColor);
                if (indicatorGravity == Gravity.BOTTOM) {
                    // Bottom gravity anchors the bar above the bottom margin; any other gravity
                    // anchors it below the top margin.
                    indicatorDrawable.setBounds(paddingLeft + indicatorMarginLeft + indicatorRect.left,
                            mHeight - (int) indicatorHeight - indicatorMarginBottom,
                            paddingLeft + indicatorRect.right - indicatorMarginRight,
                            mHeight - indicatorMarginBottom);
                } else {
                    indicatorDrawable.setBounds(paddingLeft + indicatorMarginLeft + indicatorRect.left,
                            indicatorMarginTop,
                            paddingLeft + indicatorRect.right - indicatorMarginRight,
                            (int) indicatorHeight + indicatorMarginTop);
                }

                indicatorDrawable.setCornerRadius(indicatorCornerRadius);
                indicatorDrawable.draw(canvas);
            }
        }
    }


    /**
     * 更新标签
     */
    public void updateTab(View tabView, int position, boolean isSelect) {
        // A subclass returning true from interceptTabUpdate takes over styling, and the defaults
        // below are skipped.
        if (interceptTabUpdate(tabView,isSelect,this.tabEntities.get(position))) return;

        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);

        if (tv_tab_title != null) {
            tv_tab_title.setSelected(isSelect);
            tv_tab_title.setTextColor(isSelect ? textSelectColor : textUnselectColor);
            // Size is given in raw pixels because textsize and unSelectTextsize are already
            // converted.
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,isSelect ? textsize : unSelectTextsize);

            // textBold 0 never bolds, 1 bolds only the selected tab, and 2 bolds every tab; other
            // values leave the paint unchanged.
            if (textBold == 1) {
                tv_tab_title.getPaint().setFakeBoldText(isSelect);
            } else if (textBold == 2) {
                tv_tab_title.getPaint().setFakeBoldText(true);
            } else if (textBold == 0) {
                tv_tab_title.getPaint().setFakeBoldText(false);
            }

            if (textAllCaps) {
                // Replaces the stored text with its upper-case form, so the change persists even
                // if the flag is later cleared.
                tv_tab_title.setText(tv_tab_title.getText().toString().toUpperCase());
            }
        }

        // Optional indicator view inside the tab layout; when selected, its width follows
        // indicatorWidth or the measured title width, and it is hidden on other tabs.
        View indicator_tab = tabView.findViewById(R.id.iv_tab_indicator);
        if (indicator_tab != null){
            if (isSelect){
                ViewGroup.LayoutParams lp =  indicator_tab.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams((LayoutParams.WRAP_CONTENT), (LayoutParams.WRAP_CONTENT));
                }
                if (indicatorWidth > 0) {
                    lp.width = (int) indicatorWidth;
                }else if (indicatorWidthEqualTitle && tv_tab_title != null) {
                    lp.width = (int) tv_tab_title.getPaint().measureText(tv_tab_title.getText().toString());
                }
                indicator_tab.setLayoutParams(lp);
            }

            indicator_tab.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Subclass hook, called for each tab restyle with the tab's entity; the default returns false
     * and keeps the standard styling.
     */
    public boolean interceptTabUpdate(View tabView, boolean isSelect ,T model){
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /**
         * position:当前View的位置
         * positionOffset:当前View的偏移量比例.[0,1)
         * positionOffsetPixels:当前View的偏移量距离.
         */
        if (!tabClickInProgress){
            // Ignored during a tap so the animation stays in control; otherwise the drag position
            // and fraction drive the scroll and indicator directly.
            currentTab = position;
            currentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only swipes update the highlight here; a tap already restyled the tabs in selectTab.
     */
    @Override
    public void onPageSelected(int position) {
        if (!tabClickInProgress)
            updateTabStates(position);
    }


    /**
     * Reads the Bundle written by onSaveInstanceState and unwraps the parent state before passing
     * it on.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Applied now only when tabs already exist; otherwise populateTabs later keeps this
            // restored index unless reset is set or it is out of range.
            if (currentTab != 0 && tabsContainer.getChildCount() > 0) {
                updateTabStates(currentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The keys must match those read in onRestoreInstanceState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }


    public <F extends Fragment> void setupWithFragments(SlidingViewPager vpager, FragmentManager fm, List<F> fragments, List<T> tabEntities) {
        // Wraps the fragments in an adapter on the pager, then binds tabs the same way as
        // setupWithViewPager.
        TabFragmentAdapter<F> adapter = new TabFragmentAdapter<F>(fm,fragments);
        vpager.setAdapter(adapter);
        setupWithViewPager(vpager,tabEntities);
    }

    public void setupWithViewPager(SlidingViewPager vpager, List<T> tabEntities) {
        // Copies the entities so later changes to the caller's list do not alter the tabs.
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        } else {
            this.tabEntities = new ArrayList<T>();
            this.tabEntities.addAll(tabEntities);
        }

        if (vpager == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }

        this.viewPager = vpager;
        // Removing before adding keeps repeated setup calls from registering this listener twice.
        vpager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        // Matches the pager's page-change duration to the indicator animation, so both finish
        // together after a tap.
        setViewPagerScroller(vpager,animDuration);
        this.populateTabs();
    }

    /**
     * ViewPager滑动速率
     */
    public void setViewPagerScroller(ViewPager viewPager,int duration) {
        // Replaces the pager's private scroller through reflection with a linear, fixed-duration
        // scroller. If the field cannot be found or set, the error is printed and the default
        // scroller stays.
        Field mScroller = null;
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new LinearInterpolator());
            mScroller.set(viewPager, scroller);
            scroller.setDuration(duration);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDot(int position) {
        if (position >= tabCount) {
            position = tabCount - 1;
        }
        // Shows the badge with a count of 0, using the same clamping and first-time margin setup
        // as showMsg.
        showMsg(position, 0);
    }

    /**
     * 未选中时的字体大小
     */
    protected float unSelectTextsize;

    /**
     * Tapping the already selected tab only reports a reselect and starts no animation.
     */
    public void setCurrentTab(int index) {
        if (this.currentTab != index) {
            selectTab(index);
        } else {
            if (tabSelectListener != null) {
                tabSelectListener.onTabReselect(index);
            }
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(float dividerPadding) {
        // Setters taking float sizes expect dp (sp for text size) and store pixels.
        this.dividerPadding = dp2px(dividerPadding);
        invalidate();
    }

    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = dp2px(dividerWidth);
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = dp2px(indicatorCornerRadius);
        invalidate();
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = dp2px(indicatorHeight);
        invalidate();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = dp2px(indicatorWidth);
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    public void setOnTabSelectListener(com.flyco.tablayout.listener.OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    public void setTabPadding(float tabPadding) {
        // Affects only tabs built by the next populateTabs; existing tabs keep their padding.
        this.tabPadding = dp2px(tabPadding);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        // Clears the fixed width, because a positive tabWidth overrides the equal weights in
        // addTab; takes effect on the next populateTabs.
        tabWidth = 0;
    }

    public void setTabWidth(float tabWidth) {
        this.tabWidth = dp2px(tabWidth);
        // A fixed width and equal spacing exclude each other; used from the next populateTabs.
        this.tabSpaceEqual = false;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        // Text setters restyle existing tabs right away through the current selection.
        refreshTabStates();
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        refreshTabStates();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        refreshTabStates();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        refreshTabStates();
    }

    public void setTextsize(float textsize) {
        this.textsize = sp2px(textsize);
        refreshTabStates();
    }

    /**
     * Replaces the entities in place and rebuilds the tabs; the pager binding is left as it is.
     */
    public void setTitles(List<T> titles) {
        if (tabEntities == null) {
            tabEntities = new ArrayList<T>();
        } else {
            tabEntities.clear();
        }
        tabEntities.addAll(titles);
        this.populateTabs();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineGravity(int underlineGravity) {
        this.underlineGravity = underlineGravity;
        invalidate();
    }

    public void setUnderlineHeight(float underlineHeight) {
        this.underlineHeight = dp2px(underlineHeight);
        invalidate();
    }

    public void showMsg(int position, int num) {
        if (position >= tabCount) { //如果指定位置超过标签总数，默认设到最后一个标签
            position = tabCount - 1;
        }

        View tabView = tabsContainer.getChildAt(position);
        MsgView tv_msg_tip = (MsgView) tabView.findViewById(R.id.rtv_msg_tip);
        if (tv_msg_tip != null) {
            // The badge content is refreshed on every call, but margins are set only the first
            // time a position shows a badge.
            com.flyco.tablayout.utils.UnreadMsgUtils.show(tv_msg_tip,num);

            if (msgShown.get(position) != null && msgShown.get(position)) { return;}

            setMsgMargin(position, 4, 2);
            msgShown.put(position, true);
        }
    }


    /**
     * Pager adapter over a fixed list of fragments, handing them out by position.
     */
    public static class TabFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {
        private List<F> fragments;

        /**
         * The literal 1 is the flag asking FragmentPagerAdapter to resume only the current
         * fragment; the suppression covers passing it as a plain number.
         */
        @SuppressLint("WrongConstant")
        public TabFragmentAdapter(FragmentManager fm, List<F> fragments) {
            super(fm, 1);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        /**
         * -2 is POSITION_NONE, so after notifyDataSetChanged the pager treats every item as
         * changed and asks for it again.
         */
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }
}
