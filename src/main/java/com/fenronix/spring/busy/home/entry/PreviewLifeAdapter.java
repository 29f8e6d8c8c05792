/*
 * Shows market products in one of three modes, preview, flash sale or another mode, and runs a
 * one-second style countdown for the flash-sale rows. The countdown state lives in the products of
 * marketData. tickCountDown lowers each positive countdown by one, redraws the whole list when not
 * in preview mode, and posts itself again through the shared Handler while any count is still
 * running. startCountDown begins the chain, and updateData and release remove the pending tick
 * first so only one chain runs at a time.
 */
package com.fenronix.spring.busy.home.entry;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CountDownHelper;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.BuyLimitProductBean;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;
import java.util.List;

public class PreviewLifeAdapter extends BaseRecyclerAdapter<PreviewLifeItemBean> {

    /**
     * Supplies the delay between ticks and is reset by init each time a countdown starts.
     */
    private CountDownHelper countDownHelper;

    private HomeView listener;
    /**
     * Passed in by the caller and may be shared; only refreshRunnable is ever removed from it
     * here.
     */
    private Handler handler;
    /**
     * Chooses the layout branch in convert and whether ticks redraw the list.
     */
    private int mode; //  1：预告，  2 ：抢购
    private MarketSectionItem marketData;

    public PreviewLifeAdapter(List<PreviewLifeItemBean> data, HomeView listener, int mode, MarketSectionItem marketData, Handler handler) {
        super(R.layout.market_item, data);
        this.listener = listener;
        this.mode = mode;
        this.marketData = marketData;
        this.handler = handler;
        countDownHelper = new CountDownHelper();
        startCountDown();
    }

    /**
     * Splits the remaining seconds into days, hours, minutes and seconds. When the count is zero
     * or less the texts are left as they were and the whole countdown group is hidden.
     */
    private void bindCountDown(BaseViewHolder helper, BuyLimitProductBean data) {
        long countDownSeconds = data.getCountDown();
        if (countDownSeconds > 0) {
            int days = (int) (countDownSeconds / (3600 * 24));
            // rest is the remainder after whole days, in seconds, and then after whole hours.
            // Example: 90061 s gives 1 day, then 1, 1, 1, shown as 1天 01 01 01.
            int rest = (int) (countDownSeconds - days * 24 * 3600);
            int hours = rest / 3600;
            rest = rest - hours * 3600;
            int minutes = rest / 60;
            int seconds = rest - minutes * 60;
            helper.setText(R.id.tv_days, days + "天");
            helper.setText(R.id.tv_hours, formatTwoDigits(hours));
            helper.setText(R.id.tv_minutes, formatTwoDigits(minutes));
            helper.setText(R.id.tv_mill_sec, formatTwoDigits(seconds));
        }
        helper.setGone(R.id.group_count_down, countDownSeconds > 0);
    }

    /**
     * Pads to two digits, so 5 gives "05" and 12 gives "12".
     */
    private String formatTwoDigits(int value) {
        return (value > 9 ? "" : "0") + value;
    }

    /**
     * Kept as one instance so removeCallbacks can find and cancel exactly this pending tick.
     */
    Runnable refreshRunnable = PreviewLifeAdapter.this::tickCountDown;

    private void scheduleTick() {
        if (handler != null) {
            // Does nothing once the handler is null, which ends the tick chain.
            handler.postDelayed(refreshRunnable, countDownHelper.getOneTimeMills());
        }
    }

    /**
     * Walks the same product objects that MarketSectionItem prepared. Type 1 sections are skipped
     * and counts already at zero stay at zero. For example, counts 3 and 0 become 2 and 0, and
     * another tick is scheduled.
     */
    private void tickCountDown() {
        boolean hasCountDown = false;
        if (marketData != null) {
            ArrayList<HomData.MarketItemData> markets = marketData.getMarkets();
            if (markets != null && markets.size() > 0) {
                for (int i = 0; i < markets.size(); i++) {
                    HomData.MarketItemData mdata = markets.get(i);
                    if (mdata.getType() != 1) {
                        ArrayList<PreviewLifeItemBean> list = markets.get(i).getList();
                        if (list != null && list.size() > 0) {
                            for (int j = 0; j < list.size(); j++) {
                                BuyLimitProductBean countData = list.get(j);
                                long oldCount = countData.getCountDown();
                                if (oldCount > 0) {
                                    countData.setCountDown(oldCount - 1);
                                    hasCountDown = true;
                                }
                            }
                        }
                    }
                }
            }
            // The preview mode shows no countdown, so redrawing it on each tick is skipped.
            if (mode != 1) {
                notifyDataSetChanged();//所有倒计时统一刷新
            }
        }
        // Once every count has reached zero, no further tick is posted and the chain stops by
        // itself.
        if (hasCountDown) {
            scheduleTick();
        }
    }

    private void startCountDown() {
        if (marketData != null) {
            ArrayList<HomData.MarketItemData> markets = marketData.getMarkets();
            // With no market sections there is nothing to count, so no tick is posted.
            if (markets != null && markets.size() > 0) {
                countDownHelper.init();
                scheduleTick();
            }
        }
    }

    @Override
    public void release() {
        // Removes the pending tick before teardown so the Handler no longer calls into this
        // adapter.
        if (handler != null) handler.removeCallbacks(refreshRunnable);
        super.release();
    }

    @Override
    protected void convert(BaseViewHolder helper, PreviewLifeItemBean item) {
        TextView tvPreviewTime = helper.getView(R.id.tv_pretime);
        TextView tvNumbers = helper.getView(R.id.tv_numbers);
        TextView btnOption = helper.getView(R.id.tv_btn_buy);
        // Preview mode shows the notice time and a reminder toggle whose label follows hasRemind.
        if (mode == 1) {// 预告
            tvPreviewTime.setText(item.getStrNotice());
            tvPreviewTime.setVisibility(View.VISIBLE);
            helper.setGone(R.id.group_count_down, false);
            tvNumbers.setVisibility(View.INVISIBLE);
            boolean set = item.hasRemind();
            btnOption.setSelected(set);
            btnOption.setText(set ? "取消提醒" : "开抢提醒");
            btnOption.setOnClickListener(v -> {
                if (listener != null) listener.openLifeItem(item);
            });
            btnOption.setVisibility(View.VISIBLE);
        } else if (mode == 2) {//抢购
            tvPreviewTime.setVisibility(View.INVISIBLE);
            tvNumbers.setVisibility(View.INVISIBLE);
            bindCountDown(helper, item);

            long countDown = item.getCountDown();
            if (countDown > 0) {
                btnOption.setText("立即抢购");
                btnOption.setOnClickListener(v -> {
                    if (listener != null) listener.openMarketSku(item.getMarketId(), 2);
                });
                btnOption.setVisibility(View.VISIBLE);
            } else {
                btnOption.setText("抢购结束");
                btnOption.setOnClickListener(null);
                btnOption.setVisibility(View.INVISIBLE);
            }
        } else {//其他模式
            tvNumbers.setText(String.format("剩余%s份", item.getSurplus()));
            tvNumbers.setVisibility(View.VISIBLE);
            tvPreviewTime.setVisibility(View.INVISIBLE);
            helper.setGone(R.id.group_count_down, false);
            btnOption.setText("立即抢购");
            btnOption.setOnClickListener(v -> {
                if (listener != null) listener.openMarketSku(item.getMarketId(), 21);
            });
            btnOption.setVisibility(View.VISIBLE);
        }

        ImageLoader.load(mContext, helper.getView(R.id.iv), item.getImage());
        helper.itemView.setOnClickListener(v -> {
            // A row click passes the current mode as the open type, unlike the button, which uses
            // its own fixed values.
            if (listener != null) listener.openMarketSku(item.getMarketId(), mode);
        });
        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValue(item.getPrice());
        builder.setSymbolSize(12);
        builder.setFormatThousands(true);
        SpannableStringBuilder priceBuilder = builder.build();
        // Original price follows the current price after a space. Its spans run from start to the
        // end of the text, so only that part is made 12dp, grey and struck through.
        priceBuilder.append(" ");
        int start = priceBuilder.length();
        String priceStr = NumberUtils.formatPrice(item.getOriginPrice());
        priceBuilder.append(priceStr);
        priceBuilder.setSpan(new AbsoluteSizeSpan(12, true),
                start, priceBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                start, priceBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new StrikethroughSpan(), start, priceBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        StringBuffer distCat = new StringBuffer();
        if (!TextUtils.isEmpty(item.getCity())) {
            distCat.append(item.getCity());
        }
        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_money, priceBuilder);
        helper.setText(R.id.tv_sale, item.getSaleSize());
        // Subtitle holds only the city and is empty when there is no city.
        helper.setText(R.id.tv_subtitle, distCat);
    }

    public void updateData(List<PreviewLifeItemBean> data, boolean append, int mode, MarketSectionItem marketData) {
        // Cancels the old tick before new data and mode are applied so two chains never run at
        // once and count down twice as fast.
        if (handler != null) handler.removeCallbacks(refreshRunnable);
        super.setNewData(data, append);
        this.mode = mode;
        this.marketData = marketData;
        startCountDown();
    }
}
