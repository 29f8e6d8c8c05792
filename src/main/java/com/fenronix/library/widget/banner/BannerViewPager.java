/*
 * Auto-advancing ViewPager for a BannerAdapter. setBanner installs the adapter, sets up the
 * optional indicator and, for looping adapters, starts a timer. The timer is a Handler message
 * that is posted again after each page step. The page-change listener pauses the timer while the
 * user drags and restarts it once scrolling settles. Selected positions are reduced modulo the
 * adapter's real item count before they reach the indicator, since a looping adapter reports ten
 * times that many pages.
 */
package com.fenronix.library.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * An image card carousel, support for custom indicators and adapters
 */

public class BannerViewPager extends ViewPager {
    private boolean autoPlay;
    /**
     * Delay in milliseconds between automatic page steps; it is read each time a message is
     * posted, so a change applies from the next step.
     */
    private int delayMills = 3000;
    private Indicator indicator;
    private BannerAdapter<?> adapter;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * set adapter & indicator
     *
     * @param adapter   the banner adapter, null stops the carousel
     * @param indicator is null will not use
     */
    public void setBanner(BannerAdapter<?> adapter, Indicator indicator) {
        super.setAdapter(adapter);
        this.indicator = indicator;
        // Clearing pending messages and removing the listener first keeps repeated calls from
        // stacking timers or registering the listener twice.
        handler.removeCallbacksAndMessages(null);
        removeOnPageChangeListener(pageChangeListener);
        this.adapter = adapter;
        if (adapter != null) {
            if (indicator != null) {
                int count = adapter.getRealCount();
                // Raising an empty count to 1 avoids a modulo by zero; with 3 items and current
                // item 4, the indicator starts on dot 1.
                if (count < 1) count = 1;
                indicator.setup(count, getCurrentItem() % count);
            }
            // Only looping adapters auto-play. startAutoPlay on a non-looping adapter posts a
            // message that handleMessage ignores because isAutoPlay is false, so nothing is posted
            // again.
            autoPlay = adapter.isLoop();
            if (autoPlay) {
                startAutoPlay();
            }
            addOnPageChangeListener(pageChangeListener);
        } else {
            autoPlay = false;
        }
    }

    /**
     * Start the carousel
     */
    public void startAutoPlay() {
        handler.removeCallbacksAndMessages(null);
        sendDelayedMessage();
    }

    /**
     * Stop the carousel
     */
    public void stopAutoPlay() {
        handler.removeCallbacksAndMessages(null);
    }

    private void sendDelayedMessage() {
        handler.sendEmptyMessageDelayed(9472393, delayMills);
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 9472393 && isAutoPlay()) {
                int i = getCurrentItem();
                // With 3 looping items getCount is 30, so pages 0 to 28 step forward with
                // animation and page 29 jumps back to 0 without one; a null adapter simply
                // advances.
                if (adapter == null || i < adapter.getCount() - 1) {
                    setCurrentItem(i + 1, true);
                } else {
                    setCurrentItem(0, false);
                }
                // Posting again here keeps the carousel running, since each message schedules the
                // next.
                sendDelayedMessage();
            }
            return false;
        }
    });

    final SimpleOnPageChangeListener pageChangeListener = new SimpleOnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            // A drag or settle clears the timer; returning to idle restarts it with a full delay
            // instead of firing the old message.
            if (state == ViewPager.SCROLL_STATE_IDLE && isAutoPlay()) {
                startAutoPlay();
            } else {
                handler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (indicator != null) {
                int count = 0;
                if (adapter != null) count = adapter.getRealCount();
                if (count < 1) count = 1;
                indicator.onPageSelected(position % count);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Pending messages are dropped so no page step runs on a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setDelayMills(int delayMills) {
        this.delayMills = delayMills;
    }

    /**
     * 控制viewpager滚动速度
     *
     * @param duration 翻页滚动的时长 毫秒
     */
    public void setViewPagerScrollSpeed(int duration) {
        try {
            // Replaces ViewPager's private scroller through reflection so every page scroll uses
            // the fixed duration; if the field is missing or cannot be set, the exception is
            // printed and the default scroller stays.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            final FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new LinearInterpolator());
            scrollerField.set(this, scroller);
            scroller.setScrollDuration(duration);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
