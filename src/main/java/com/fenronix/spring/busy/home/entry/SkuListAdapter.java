/*
 * Renders SkuItemBean rows in a loading-capable multi-item list and keeps their countdowns moving.
 * initCountDown, called from the constructor and setNewData, posts countDownRunnable on the given
 * Handler after CountDownHelper.getOneTimeMills; each tickCountDown lowers every positive
 * countDown of a non-ended item by one, posts the next tick while any stays positive, and redraws
 * the countdown text of holders that convertItem registered. A count found at zero asks the
 * listener to refresh once, until release resets that flag. Row and remind taps go to the
 * SkuActionListener.
 */
package com.fenronix.spring.busy.home.entry;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CountDownHelper;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.hotel.detail.activity.SkuActionListener;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.List;

public class SkuListAdapter extends BLoadingMultiItemQuickAdapter<SkuItemBean> {

    private SkuActionListener listener;
    private Handler handler;
    /**
     * Supplies the tick delay; initCountDown calls init on it before every start.
     */
    private CountDownHelper countDownHelper;
    private int costPriceColor = Color.parseColor("#888888");
    /**
     * A single shared Runnable, so that removeCallbacks in release cancels the tick that
     * is pending.
     */
    Runnable countDownRunnable = SkuListAdapter.this::tickCountDown;
    /**
     * Set true when ticking starts and reset by tickCountDown once no count is positive;
     * setNewData reads it to restart a stopped countdown after an append.
     */
    private boolean countDownRunning = false;
    /**
     * Holders showing a live countdown, keyed by holder hashCode; convertItem adds those of
     * non-ended items and refreshCountDownViews drops those whose count reached zero or whose
     * position holds no SkuItemBean.
     */
    private SparseArray<BaseViewHolder> holders = new SparseArray<>();
    private int endedTextColor = Color.parseColor("#7B7B7B");
    private int priceColor = Color.parseColor("#ff3939");
    /**
     * Read from the application instance when the adapter is built, so BApplication must already
     * exist.
     */
    private int subscribedColor = BApplication.getInstance().getColor(R.color.text_orange);
    /**
     * Converted once from dp to pixels; the vertical value also sets the promotion tag corner
     * radius.
     */
    private int tagPaddingHorizontal = (int) DensityUtils.dp2px(4);
    private int tagPaddingVertical = (int) DensityUtils.dp2px(2);
    /**
     * Set on the first expired countdown, so listener.refresh() fires at most once until release
     * resets it.
     */
    private boolean refreshRequested;

    /**
     * With a null handler no tick is ever posted, so countdowns stay as they were bound.
     */
    public SkuListAdapter(List<MultiItemEntity> data, SkuActionListener listener, Handler handler) {
        super(data);
        this.listener = listener;
        this.handler = handler;
        countDownHelper = new CountDownHelper();
        initCountDown();
    }

    /**
     * Starts ticking only when the list has items. A null or empty list leaves countDownRunning
     * false, so a later setNewData can start it.
     */
    private void initCountDown() {
        List<MultiItemEntity> list = getData();
        if (list != null && list.size() > 0) {
            countDownHelper.init();
            scheduleTick();
            countDownRunning = true;
        }
    }


    private void scheduleTick() {
        if (handler != null) {
            handler.postDelayed(countDownRunnable, countDownHelper.getOneTimeMills());
        }
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.layout_loading_view2;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, SkuItemBean item) {
        ImageLoader.load(mContext, holder.getView(R.id.img), item.getImg_url());
        holder.setGone(R.id.tab_num, false);

        FlowLayout topFLLayout = holder.getView(R.id.ll_label);
        // Tag views are rebuilt on each bind because a recycled holder still holds the previous
        // item's tags.
        topFLLayout.removeAllViews();
        List<String> list = item.getSku_label();
        if (list != null && list.size() > 0) {
            int orange = Color.parseColor("#FBC949");
            int bgResources = R.drawable.bg_sku_label_orange;
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setTextColor(orange);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                textView.setPadding(tagPaddingHorizontal, tagPaddingVertical, tagPaddingHorizontal, tagPaddingVertical);
                textView.setText(list.get(i));
                textView.setBackgroundResource(bgResources);
                topFLLayout.addView(textView);
            }
            topFLLayout.setVisibility(View.VISIBLE);
        } else {
            // Null or empty labels collapse the row with GONE so it takes no space.
            topFLLayout.setVisibility(View.GONE);
        }

        //标签列表
        FlowLayout promotionFLLayout = holder.getView(R.id.ll_promotion_tag);
        promotionFLLayout.removeAllViews();
        List<String> promotionTags = item.getPromotionTags();
        if (promotionTags != null && promotionTags.size() > 0) {
            for (int i = 0; i < promotionTags.size(); i++) {
                QMUILinkTextView textView = new QMUILinkTextView(mContext);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                textView.setPadding(tagPaddingHorizontal, tagPaddingVertical, tagPaddingHorizontal, tagPaddingVertical);
                textView.setText(promotionTags.get(i));
                // Promotion tags are white on the sale-price red, rounded by the vertical padding
                // value.
                textView.setBackgroundColor(priceColor);
                textView.setRadius(tagPaddingVertical);
                promotionFLLayout.addView(textView);
            }
            promotionFLLayout.setVisibility(View.VISIBLE);
        } else {
            promotionFLLayout.setVisibility(View.GONE);
        }


        //售价
        String price = "¥" + NumberUtils.formatPrice(item.getSold_price());
        // Red over the whole text, 13dp on the leading ¥ and 16dp bold on the digits; e.g. if
        // formatPrice gives 199, ¥ is [0,1) and 199 is [1,4).
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(price);
        int end = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(priceColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //原价
        String cost_price = NumberUtils.toDouble(item.getCost_price()) > 0 ? ("\n¥" + NumberUtils.formatPrice(item.getCost_price())) : "";
        if (!TextUtils.isEmpty(cost_price)) {
            // end + 1 skips the newline: after ¥199 (end 4) the newline sits at 4, so the grey,
            // strikethrough and size spans start at the ¥ at 5, 12dp on it and 14dp on the digits.
            start = end + 1;
            spannableStringBuilder.append(cost_price);
            end = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(costPriceColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.setText(R.id.tab_name, item.getSku_name())
                .setText(R.id.tab_price, spannableStringBuilder);


        //规格点击事件
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkuClick(item);
            }
        });

        bindActionButton(holder, item);

        // Only non-ended items are tracked for redraws; rebinding a holder to an ended item drops
        // its old entry, since the key is the same holder.
        if (!TextUtils.equals(item.getSaleType(), "end")) {
            holders.put(holder.hashCode(), holder);
        } else {
            holders.remove(holder.hashCode());
        }
    }

    /**
     * Styles the button by saleType: end disables it and hides the countdown, while sell and ready
     * show the countdown with an end or start prefix. Any other saleType leaves button and
     * countdown as the holder last showed them.
     */
    private void bindActionButton(BaseViewHolder holder, SkuItemBean item) {
        TextView actionButton = holder.getView(R.id.tab_action);
        String saleType = item.getSaleType();
        TextView countDownView = holder.getView(R.id.countdown);
        if (TextUtils.equals(saleType, "end")) {
            actionButton.setText("已结束");
            actionButton.setEnabled(false);
            actionButton.setBackgroundResource(R.drawable.solid_dividing_color_corner16);
            actionButton.setTextColor(endedTextColor);

            countDownView.setVisibility(View.GONE);
        } else if (TextUtils.equals(saleType, "sell")) {
            // A promotion tag containing 砍 picks 邀助力; otherwise the label is 抢购, replaced by a 赚
            // amount from getRetail_free when that parses above zero.
            boolean assistance = false;
            List<String> promotionTags = item.getPromotionTags();
            if (promotionTags != null && promotionTags.size() > 0) {
                for (int i = 0; i < promotionTags.size(); i++) {
                    if (promotionTags.get(i).contains("砍")) {
                        assistance = true;
                        break;
                    }
                }
            }
            if (assistance) {
                actionButton.setText("邀助力");
            } else {
                CharSequence actionText = "抢购";
                if (NumberUtils.toDouble(item.getRetail_free()) > 0) {
                    PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
                    priceSpanBuilder.setValue(item.getRetail_free());
                    priceSpanBuilder.setPrefix("赚 ");
                    priceSpanBuilder.setPrefixSize(12);
                    priceSpanBuilder.setSymbolSize(10);
                    priceSpanBuilder.setIntegerSize(12);
                    actionText = priceSpanBuilder.build();
                }
                actionButton.setText(actionText);
            }
            // The button is disabled for every sell item; only the ready branch without a deposit
            // tag enables it.
            actionButton.setEnabled(false);
            actionButton.setTextColor(Color.WHITE);
            actionButton.setBackgroundResource(R.drawable.btn_orange_corner15);
            countDownView.setText(item.getStrCountDown("距结束:"));
            countDownView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(saleType, "ready")) {
            // A promotion tag containing 定金 shows a disabled deposit button; otherwise the button
            // is enabled and passes taps to onRemindClick.
            boolean payDeposit = false;
            List<String> promotionTags = item.getPromotionTags();
            if (promotionTags != null && promotionTags.size() > 0) {
                for (int i = 0; i < promotionTags.size(); i++) {
                    if (promotionTags.get(i).contains("定金")) {
                        payDeposit = true;
                        break;
                    }
                }
            }
            if (payDeposit) {
                actionButton.setText("支付定金");
                actionButton.setEnabled(false);
                actionButton.setTextColor(Color.WHITE);
                actionButton.setBackgroundResource(R.drawable.btn_orange_corner15);
            } else {
                actionButton.setEnabled(true);
                actionButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRemindClick(item);
                    }
                });
                // remindStatus 1 shows the subscribed style; any other value shows the
                // white-on-orange remind style.
                if (item.getRemindStatus() == 1) {
                    actionButton.setTextColor(subscribedColor);
                    actionButton.setBackgroundResource(R.drawable.solid_white_corner13_strike_4);
                    actionButton.setText("已订阅");
                } else {
                    actionButton.setTextColor(Color.WHITE);
                    actionButton.setText("开抢提醒");
                    actionButton.setBackgroundResource(R.drawable.btn_orange_corner15);
                }
            }

            countDownView.setText(item.getStrCountDown("距开始:"));
            countDownView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks holders from the last index down so a removal does not shift entries still to visit. A
     * negative adapter position (holder not bound to a row) is skipped but kept; a holder whose
     * item hit zero is removed yet still gets this last text update.
     */
    private synchronized void refreshCountDownViews() {
        for (int i = holders.size() - 1; i >= 0; i--) {
            int key = holders.keyAt(i);
            BaseViewHolder holder = holders.get(key);
            int pos = holder.getAdapterPosition();
            if (pos < 0) {
                continue;
            }
            MultiItemEntity baseItemEntity = getData().get(pos);
            if (baseItemEntity != null && baseItemEntity instanceof SkuItemBean) {
                SkuItemBean skuItemBean = (SkuItemBean) baseItemEntity;
                if (skuItemBean.getCountDown() <= 0) {
                    holders.remove(key);
                }
                updateCountDownText(holder, skuItemBean);
            } else {
                holders.remove(key);
            }
        }
    }

    /**
     * Runs on the handler's thread once per period. E.g. non-ended counts 3 and 0 become 2 and 0:
     * running is true, so the next tick is posted and views redraw, and the zero count calls
     * listener.refresh() unless already requested. With no positive count nothing is posted and
     * ticking stops until initCountDown runs again.
     */
    private void tickCountDown() {
        List<MultiItemEntity> list = getData();
        boolean running = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity baseItemEntity = list.get(i);
                if (baseItemEntity instanceof SkuItemBean) {
                    SkuItemBean skuItemBean = (SkuItemBean) baseItemEntity;
                    // Ended items neither count down nor trigger a refresh.
                    if (TextUtils.equals(skuItemBean.getSaleType(), "end")) continue;
                    long count = skuItemBean.getCountDown();
                    if (count > 0) {
                        skuItemBean.setCountDown(count - 1);
                        running = true;
                    } else if (listener != null && !refreshRequested) {
                        refreshRequested = true;
                        listener.refresh();
                    }
                }
            }
        }
        if (running) {
            scheduleTick();
            refreshCountDownViews();
        }
        // Set after the loop so an append through setNewData can restart a countdown that has
        // stopped.
        countDownRunning = running;
    }

    /**
     * Changes only the countdown text, not the button, so an item whose count passes zero keeps
     * its button until it is bound again.
     */
    private void updateCountDownText(BaseViewHolder holder, SkuItemBean item) {
        String saleType = item.getSaleType();
        TextView countDownView = holder.getView(R.id.countdown);
        if (TextUtils.equals(saleType, "sell")) {
            countDownView.setText(item.getStrCountDown("距结束:"));
        } else if (TextUtils.equals(saleType, "ready")) {
            countDownView.setText(item.getStrCountDown("距开始:"));
        }

    }

    /**
     * Cancels the pending tick, forgets tracked holders and re-arms the one-time refresh before
     * the base class releases; ticking resumes only through initCountDown.
     */
    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
        }
        countDownRunning = false;
        refreshRequested = false;
        if (holders != null) {
            holders.clear();
        }
        super.release();
    }

    /**
     * With more false the list is replaced: release drops the old tick and holders, then ticking
     * restarts if the new data is non-empty. With more true it restarts only when stopped, since a
     * second initCountDown while running would post a second runnable and double the tick rate.
     */
    @Override
    public void setNewData(List<MultiItemEntity> list, boolean more) {
        boolean isclear = !more;
        if (isclear) {
            release();
        }
        super.setNewData(list, more);
        if (isclear || !countDownRunning) {
            initCountDown();
        }
    }
}
