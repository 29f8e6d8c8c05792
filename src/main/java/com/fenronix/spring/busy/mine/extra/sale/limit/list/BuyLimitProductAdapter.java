/*
 * Binds flash-sale product beans into grid cards and keeps their countdowns live. A main-thread
 * Handler drives a tick about once per second. startCountDown posts the first message when the
 * list is non-empty; each tick decrements every positive countdown in the data, redraws the whole
 * list, and posts the next message only while at least one countdown was still positive.
 * setNewData and release clear pending messages, so replacing data never leaves two tick chains
 * running and nothing fires after release. The showSurplus flag chooses, for every card, between a
 * remaining-count label and a day/hour/minute/second countdown.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyLimitProductAdapter extends BLoadingMultiItemQuickAdapter<BuyLimitProductBean> {

    /**
     * Bound to the main looper so tickCountDown changes the data and calls notifyDataSetChanged on
     * the UI thread; message what 1 is the only one handled.
     */
    private Handler handler;
    /**
     * Fixed at construction; true shows the remaining count, false shows the countdown.
     */
    private boolean showSurplus;
    private ProductClickView itemClickListener;

    /**
     * Tag text color, parsed once here rather than on every bind.
     */
    private int priceColor;

    public BuyLimitProductAdapter(List<MultiItemEntity> data, boolean showSurplus) {
        super(data);

        this.showSurplus = showSurplus;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    tickCountDown();
                }
            }
        };

        // Ticking starts here only if the list already has items; otherwise it starts when data is
        // set through setNewData.
        startCountDown();

        priceColor = Color.parseColor("#ff6666");
    }

    @Override
    protected void convertItem(BaseViewHolder helper, final BuyLimitProductBean item) {

        TextView tvSurplus = helper.getView(R.id.surplusView);
        // setGone with false hides the countdown root, so surplus mode never shows it; in the
        // other branch INVISIBLE keeps the surplus view's layout space, unlike GONE.
        if (showSurplus) {
            tvSurplus.setVisibility(View.VISIBLE);
            tvSurplus.setText(String.format("剩余%s份", item.getSurplus()));
            helper.setGone(R.id.llCountDownRoot, false);
        } else {
            tvSurplus.setVisibility(View.INVISIBLE);
            bindCountDown(helper, item);
        }

        ImageView ivProduct = helper.getView(R.id.ivProduct);
        ImageLoader.load(mContext, ivProduct, item.getImage());

        QMUIFloatLayout labelsView = helper.getView(R.id.flTag);
        // Holders are reused, so tag views from a previously bound product are removed before this
        // product's tags are added.
        labelsView.removeAllViews();
        ArrayList<String> tags = item.getLabels();
        if (tags != null && tags.size() > 0) {
            int paddingH3 = (int) DensityUtils.dp2px(3);
            int paddingV2 = (int) DensityUtils.dp2px(2);
            // At most the first two labels are shown; with none the tag row is GONE.
            for (int i = 0; i < tags.size() && i < 2; i++) {
                TextView tv = new TextView(mContext);
                tv.setText(tags.get(i));
                tv.setPadding(paddingH3, paddingV2, paddingH3, paddingV2);
                tv.setTextColor(priceColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                tv.setBackgroundResource(R.drawable.fd_bg_tag_hollow);
                labelsView.addView(tv);
            }
            labelsView.setVisibility(View.VISIBLE);
        } else {
            labelsView.setVisibility(View.GONE);
        }

        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValue(item.getPrice());
        builder.setSymbolSize(15);
        builder.setFormatThousands(true);

        SpannableStringBuilder priceString = builder.build();
        // Appends a one-character suffix and shrinks only that last character to 9dp, via the span
        // from length-1 to length.
        priceString.append("起");

        priceString.setSpan(new AbsoluteSizeSpan(9, true), priceString.length() - 1,
                priceString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        helper.setText(R.id.cityView, item.getCity());
        helper.setText(R.id.productNameView, item.getProductName());
        helper.setText(R.id.prizeView, item.getPrizeDesc());
        helper.setText(R.id.priceView, priceString);

        TextView tvOriginPrice = helper.getView(R.id.originPriceView);
        // ORing in the strike-through flag keeps the view's other paint flags, so the original
        // price is drawn crossed out.
        tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginPrice.setText(NumberUtils.formatPrice(item.getOriginPrice()));

        // The lambda captures this bind's item, so a recycled holder always reports the product it
        // currently shows; taps do nothing until a listener is set.
        helper.getView(R.id.llRootView).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item.getMarketId());
            }
        });
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.product_item_limit_buy_item_loading;
    }

    private void bindCountDown(BaseViewHolder helper, BuyLimitProductBean item) {
        // Splits the seconds into days, hours, minutes and seconds. For example, 90061 gives 1 day
        // (86400), the remaining 3661 gives 1 hour, and the remaining 61 gives 1 minute and 1
        // second, shown as 1天, 01, 01, 01.
        long timeInSecond = item.getCountDown();
        if (timeInSecond > 0) {
            int dayInt = (int) (timeInSecond / (3600 * 24));
            int secondRest = (int) (timeInSecond - dayInt * 3600 * 24);
            int hourInt = secondRest / 3600;
            secondRest = secondRest - hourInt * 3600;
            int minuteInt = secondRest / 60;
            secondRest = secondRest - minuteInt * 60;
            helper.setText(R.id.tvDay, dayInt + "天");
            helper.setText(R.id.tvHour, formatTwoDigits(hourInt));
            helper.setText(R.id.tvMinute, formatTwoDigits(minuteInt));
            helper.setText(R.id.tvSecond, formatTwoDigits(secondRest));
        }
        // The countdown row shows only while seconds remain; at zero it is hidden and the digit
        // views are not rewritten.
        helper.setGone(R.id.llCountDownRoot, timeInSecond > 0);
    }

    @Override
    public void setNewData(List<MultiItemEntity> data, boolean isLoadMore) {
        // Cancels the running tick chain before the data changes; startCountDown then starts one
        // new chain if the new list is not empty.
        handler.removeCallbacksAndMessages(null);
        super.setNewData(data, isLoadMore);
        startCountDown();
    }

    @Override
    public void release() {
        // Drops pending ticks so the handler stops touching the data once the owning screen
        // releases the adapter.
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    private void startCountDown() {
        List<MultiItemEntity> listBuyLimit = getData();
        if (listBuyLimit != null && listBuyLimit.size() > 0) {
            // The first tick comes after 998ms; tickCountDown reschedules later ticks at 996ms.
            handler.sendEmptyMessageDelayed(1, 998);
        }
    }

    private void tickCountDown() {
        List<MultiItemEntity> listBuyLimit = getData();
        boolean needTickAgain = false;
        if (listBuyLimit != null) {
            // Entries that are not BuyLimitProductBean are skipped. Countdowns already at zero
            // stay there and do not keep the chain alive.
            for (MultiItemEntity itemEntity : listBuyLimit) {
                if (itemEntity instanceof BuyLimitProductBean) {
                    long second = ((BuyLimitProductBean) itemEntity).getCountDown();
                    if (second > 0) {
                        needTickAgain = true;
                        second--;
                        ((BuyLimitProductBean) itemEntity).setCountDown(second);
                    }
                }
            }
            // Redraws every card each tick, so countdown text is rebound through bindCountDown.
            notifyDataSetChanged();
        }
        // Once every countdown has reached zero the chain stops; only the constructor or
        // setNewData starts it again.
        if (needTickAgain) {
            handler.sendEmptyMessageDelayed(1, 996);
        }
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07", and 12 stays "12".
     */
    private String formatTwoDigits(int number) {
        // 两位数字的格式化
        return (number > 9 ? "" : "0") + number;
    }

    /**
     * Set by the owning activity right after it creates the adapter, and used by every card click.
     */
    public void setClickListener(ProductClickView clickListener) {
        this.itemClickListener = clickListener;
    }
}
