/*
 * Shows up to two entries, each with an avatar, a nickname, a highlighted count of people still
 * needed and a live countdown text. One runnable on the shared UI handler lowers every item's
 * countdown stamp by 100 per pass and rewrites the countdown text of each remembered bound holder.
 * It reposts itself while any item still has 100 or more left. The listener's onCountDownFinished
 * runs once per data set, the first time an item falls below 100. setNewData cancels the pending
 * pass and starts a fresh one for the new list.
 */
package com.fenronix.spring.busy.activity.promotion.collage;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.UiHandlerHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.CollageBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.BindableClickListener;

import java.util.List;

public class CollageAdapter extends BaseRecyclerAdapter<CollageBean> {
    private int highlightColor;
    private CountDownListener listener;
    private Handler handler;
    /**
     * Every holder passed to convert, keyed by its hash code so a rebound holder is stored only
     * once; each countdown pass writes straight into these views.
     */
    private SparseArray<BaseViewHolder> holders = new SparseArray<>();

    /**
     * Keeps onCountDownFinished to one call per data set; setNewData clears it.
     */
    private boolean countDownFinished;

    public CollageAdapter(List<CollageBean> data, CountDownListener listener) {
        super(R.layout.collage_item_list, data);
        this.listener = listener;
        highlightColor = Color.parseColor("#FF7918");
        handler = UiHandlerHolder.getHandler();
        startTickIfNeeded();
    }

    /**
     * A single instance, so removeCallbacks in release cancels exactly the pass that was posted.
     */
    Runnable countDownTask = () -> tick();

    private void scheduleTick() {
        if (handler != null) {
            handler.postDelayed(countDownTask, 98);
        }
    }

    private synchronized void refreshCountDowns() {
        for (int j = 0; j < holders.size(); j++) {
            int key = holders.keyAt(j);
            BaseViewHolder holder = holders.get(key);
            // A holder with no current adapter position reports a negative one and is skipped
            // rather than used as a data index.
            int position = holder.getAdapterPosition();
            if (position < 0) {
                continue;
            }
            TextView text = holder.getView(R.id.text_countdown);
            text.setText(getData().get(position).getStrCountDown());
        }
    }

    private void tick() {
        List<CollageBean> data = getData();
        boolean needTick = false;
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                CollageBean collage = data.get(i);
                long countDown = collage.getCountDownStamp();
                // Example: a stamp of 250 becomes 150, then 50; on the next pass 50 is under 100,
                // so it is set to 0 and no longer asks for another pass.
                if (countDown >= 100) {
                    needTick = true;
                    collage.setCountDown(countDown - 100L);
                } else {
                    collage.setCountDown(0L);
                    if (listener != null && !countDownFinished) {
                        countDownFinished = true;
                        listener.onCountDownFinished();
                    }
                }
            }
        }
        // The views are rewritten on every pass. Rescheduling stops once no item is at 100 or more.
        refreshCountDowns();
        if (needTick) {
            scheduleTick();
        }
    }

    private void startTickIfNeeded() {
        List<CollageBean> data = getData();
        if (data != null && data.size() > 0) {
            scheduleTick();
        }
    }

    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(countDownTask);
        }
        if (holders != null) {
            holders.clear();
        }
        super.release();
    }

    @Override
    public void setNewData(List<CollageBean> data, boolean pageIsEmpty) {
        // Cancelling first stops a pending pass from running over the old list; the finished flag
        // is reset and ticking restarted only once the new data is set.
        release();
        super.setNewData(data, pageIsEmpty);
        countDownFinished = false;
        startTickIfNeeded();
    }

    @Override
    protected void convert(BaseViewHolder holder, CollageBean item) {
        ImageView img = holder.getView(R.id.img);
        ImageLoader.loadWithPlaceholder(mContext, img, item.getPhoto(), R.drawable.default_user_icon);
        // The format text has two characters before the placeholder and four after it, so the span
        // from 2 to length minus 4 colours just the inserted number; with 3 the text is 7
        // characters long and the span is 2 to 3.
        SpannableString spanStr = new SpannableString(String.format("还差%s个人拼成", item.getDiff_num()));
        spanStr.setSpan(new ForegroundColorSpan(highlightColor), 2,
            spanStr.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.text_name, item.getNick_name());
        holder.setText(R.id.text_status, spanStr);
        TextView text = holder.getView(R.id.text_countdown);
        text.setText(item.getStrCountDown());
        View btn = holder.getView(R.id.btn_collage);
        Object tag = btn.getTag();
        holders.put(holder.hashCode(), holder);
        BindableClickListener<CollageBean> clickListener;
        // The button keeps its click listener in its tag, so a reused view keeps one listener and
        // only the bound item is swapped.
        if (tag == null || !(tag instanceof BindableClickListener)) {
            clickListener = new BindableClickListener<>(listener);
            btn.setOnClickListener(clickListener);
            btn.setTag(clickListener);
        } else {
            clickListener = (BindableClickListener<CollageBean>) tag;
        }
        clickListener.setValue(item);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // At most two rows are shown, while the countdown pass still walks every item in the data.
        return count > 2 ? 2 : count;
    }

    public interface CountDownListener extends ItemClickListener<CollageBean> {

        void onCountDownFinished();
    }
}
