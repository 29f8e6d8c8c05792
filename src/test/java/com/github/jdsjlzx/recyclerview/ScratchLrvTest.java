package com.github.jdsjlzx.recyclerview;

import static org.junit.Assert.*;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.jdsjlzx.view.LoadingFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScratchLrvTest {
    @Test
    public void pullAndLoadMore() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 40; i++) data.add("r" + i);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, data) {
            @Override protected void convert(BaseViewHolder helper, String item) { helper.setText(android.R.id.text1, item); }
        };
        LRecyclerView lrv = new LRecyclerView(RuntimeEnvironment.getApplication());
        lrv.setLayoutManager(new LinearLayoutManager(lrv.getContext()));
        lrv.setAdapter(new LRecyclerViewAdapter(adapter));
        int[] refreshed = {0}, loaded = {0};
        lrv.setOnRefreshListener(() -> refreshed[0]++);
        lrv.setOnLoadMoreListener(() -> loaded[0]++);
        int[] y = {0};
        lrv.setLScrollListener((dx, dy) -> y[0] = dy);
        lrv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lrv.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        lrv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) lrv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + i * 60, 0));
        lrv.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 700, 0));
        assertEquals(1, refreshed[0]);
        lrv.setNoMore(false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        lrv.scrollToPosition(41);
        lrv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lrv.layout(0, 0, 480, 800);
        lrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loaded[0]);
        lrv.refreshComplete();
        lrv.setOnNetWorkErrorListener(() -> loaded[0] += 10);
        lrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loaded[0]);
        lrv.refreshComplete();
        System.out.println("scrolledY=" + lrv.getScrolledYDistance() + " y=" + y[0]);
    }
}
