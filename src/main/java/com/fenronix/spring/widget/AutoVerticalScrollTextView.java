/*
 * Cycles a list of strings or styled strings through a TextSwitcher, one line at a time, with a
 * vertical slide. setTextStillTime creates the Handler whose message 0 shows the next entry and
 * re-posts itself after the given delay, so it must run before startScroll. setTextList or
 * setTextBuilderList fill the content and reset the index, and setAnimTime sets the slide.
 * Detaching pauses a pending loop and attaching resumes it, and a tap on the shown line reports
 * the current entry's position to the listener.
 */
package com.fenronix.spring.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

// 自定义复杂的TextView控件，为了达到上下翻页功能
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    private float textSize = 14f;// 默认字体大小
    private int padding = 5;// 默认间隔大小
    private int textColor = Color.BLACK;// 默认字体颜色
    /**
     * Created only in setTextStillTime; startScroll uses it directly, while the attach and detach
     * hooks check it for null first.
     */
    private Handler scrollHandler;
    /**
     * Set on detach when a tick was pending, so the loop resumes once the view is attached again.
     */
    private boolean resumeOnAttach;
    private ArrayList<String> textList;
    private ArrayList<SpannableStringBuilder> textBuilderList;
    /**
     * Counts shown entries without wrapping; -1 means nothing has been shown since the last list
     * change, and the modulo on use maps the count into the list, e.g. 7 with 3 entries shows
     * entry 1.
     */
    private int currentIndex = -1;
    private OnItemClickListener itemClickListener;

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();
        textBuilderList = new ArrayList<>();
        // setFactory calls makeView to create the two TextView children that the switcher
        // alternates between.
        setFactory(this);
    }

    // 启动循环任务
    public void startScroll() {
        //  先取消发送
        scrollHandler.removeMessages(0);
        // 再发送, 形成循环任务
        scrollHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach && scrollHandler != null) {
            resumeOnAttach = false;
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a pending tick marks the view for resumption, so a loop that was never started
        // stays stopped after reattaching.
        if (scrollHandler != null && scrollHandler.hasMessages(0)) {
            resumeOnAttach = true;
            scrollHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * TextSwitcher至少包含有两个子View，并且必须是TextView
     */
    @Override
    public View makeView() {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setMaxLines(1);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setClickable(true);
        // Both child views share this listener; it reports currentIndex modulo the list size, i.e.
        // the position of the entry set most recently, and stays silent before the first tick.
        tv.setOnClickListener(v -> {
            if (null != itemClickListener && textList.size() > 0 && currentIndex != -1) {
                itemClickListener.onItemClick(currentIndex % textList.size());
            }
            if (null != itemClickListener && textBuilderList.size() > 0 && currentIndex != -1) {
                itemClickListener.onItemClick(currentIndex % textBuilderList.size());
            }
        });
        return tv;
    }

    // 设置轮询时间控制
    @SuppressLint("HandlerLeak")
    public void setTextStillTime(final long time) {
        scrollHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (textList.size() > 0) {
                            currentIndex++;
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        if (textBuilderList.size() > 0) {
                            currentIndex++;
                            setText(textBuilderList.get(currentIndex % textBuilderList.size()));
                        }
                        // Re-posting after each tick keeps the loop going until message 0 is
                        // removed by detach, startScroll or message 1.
                        scrollHandler.sendEmptyMessageDelayed(0, time);
                        break;
                    case 1:
                        scrollHandler.removeMessages(0);
                        break;
                }
            }

        };
    }

    // 设置动画显示时间控制
    public void setAnimTime(long durTime) {
        // The slide distance in pixels uses the same number as the duration in milliseconds: 500
        // moves the new text up from 500px below over 500ms, while the old text leaves 500px
        // upward.
        Animation in = new TranslateAnimation(0, 0, durTime, 0);
        in.setDuration(durTime);
        in.setInterpolator(new AccelerateInterpolator());

        Animation out = new TranslateAnimation(0, 0, 0, -durTime);
        out.setDuration(durTime);
        out.setInterpolator(new AccelerateInterpolator());

        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTextBuilderList(ArrayList<SpannableStringBuilder> textBuilderList) {
        // The entries are copied into the view's own list, so later changes to the caller's list
        // do not reach it; the index restarts, so the next tick shows entry 0.
        this.textBuilderList.clear();
        this.textBuilderList.addAll(textBuilderList);
        this.currentIndex = -1;
    }

    public void setTextList(ArrayList<String> contentList) {
        this.textList.clear();
        this.textList.addAll(contentList);
        this.currentIndex = -1;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
