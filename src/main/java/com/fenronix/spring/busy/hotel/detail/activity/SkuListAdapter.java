/*
 * Binds SKU items into grid cells. Each cell shows an image, a sold count, label tags and
 * promotion tags, a struck-through cost price above the selling price, an action button, and a
 * countdown whose text depends on the sale type. One tick chain, posted on the handler from
 * UiHandlerHolder, lowers every non-ended item's countdown once per CountDownHelper interval and
 * rewrites the countdown text of tracked holders. convertItem tracks the holders of non-ended
 * items, and refreshHolders maps them back to items by adapter position. A non-ended item at zero
 * asks the listener once for a refresh; release resets that flag and the chain.
 */
package com.fenronix.spring.busy.hotel.detail.activity;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.UiHandlerHolder;
import com.fenronix.spring.api.bean.CountDownHelper;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.VipPriceView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.List;

/** @noinspection unchecked*/
public class SkuListAdapter extends BLoadingMultiItemQuickAdapter<SkuItemBean> {
    private SkuActionListener listener;
    /**
     * View holders that show a live countdown, keyed by holder hashCode, so binding the same
     * holder again replaces its entry.
     */
    private SparseArray<BaseViewHolder> holders;
    /**
     * Set once a zero countdown has asked the listener to refresh; cleared only in
     * release, so at most one refresh is asked until then.
     */
    private boolean refreshRequested;
    /**
     * Colors are parsed once in the constructor and reused in every bind.
     */
    private int grayTextColor;
    private int subscribedColor;
    private int priceRed;
    /**
     * Tag padding in pixels, 4dp horizontal and 2dp vertical; the vertical value also serves as
     * the promotion tag's corner radius.
     */
    private int tagPaddingX, tagPaddingY;
    /**
     * Every tick is posted on this handler, and release removes any pending tick from it.
     */
    private Handler handler;
    /**
     * A single Runnable instance, so that removeCallbacks in release matches the pending tick.
     */
    Runnable tickRunnable = this::tick;
    /**
     * True while a tick is pending; setNewData checks it to avoid starting a second tick chain.
     */
    private boolean ticking = false;
    /**
     * Supplies the tick interval through getOneTimeMills; init is called before each new chain
     * starts.
     */
    private CountDownHelper countDownHelper;

    public SkuListAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> list) {
        super(list);
        holders = new SparseArray<>();
        grayTextColor = Color.parseColor("#7B7B7B");
        subscribedColor = Color.parseColor("#E06A69");
        priceRed = Color.parseColor("#ff3939");
        tagPaddingX = (int) DensityUtils.dp2px(4);
        tagPaddingY = (int) DensityUtils.dp2px(2);
        handler = UiHandlerHolder.getHandler();
        countDownHelper = new CountDownHelper();
        // Ticking starts at once if the initial list is non-empty; an empty list waits for
        // setNewData.
        startCountDown();
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_activity_sku_list;
    }

    /**
     * Sets the button and countdown label by sale type. For end, it disables the button and hides
     * the countdown. For sell, it opens the item, labelled 邀助力 when a promotion tag contains 砍,
     * else a price when retail_free is positive, else 抢购. For ready, it shows 支付定金 and opens the
     * item when a tag contains 定金; otherwise the button toggles the reminder. Any other sale type
     * leaves the button and countdown as the recycled view had them.
     */
    private void bindActionButton(final BaseViewHolder helper, final SkuItemBean item) {
        TextView button = helper.getView(R.id.buy_count_tv);
        String saleType = item.getSaleType();
        TextView cdView = helper.getView(R.id.count_down_tv);
        if (TextUtils.equals(saleType, "end")) {
            button.setText("已结束");
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.bg_sku_btn_end);
            button.setTextColor(grayTextColor);
            cdView.setVisibility(View.GONE);
        } else if (TextUtils.equals(saleType, "sell")) {
            List<String> tags = item.getPromotionTags();
            boolean isBargain = false;
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).contains("砍")) {
                        isBargain = true;
                        break;
                    }
                }
            }
            CharSequence title;
            if (isBargain) {
                title = "邀助力";
            } else {
                // A positive retail_free, for example 12.5, is shown as a price prefixed with 赚,
                // sized 12, 10 and 12 for the prefix, symbol and integer part; zero or below shows
                // 抢购.
                if (NumberUtils.toDouble(item.getRetail_free()) > 0) {
                    PriceSpanBuilder builder = new PriceSpanBuilder();
                    builder.setValue(item.getRetail_free());
                    builder.setPrefix("赚 ");
                    builder.setPrefixSize(12);
                    builder.setSymbolSize(10);
                    builder.setIntegerSize(12);
                    title = builder.build();
                } else {
                    title = "抢购";
                }
            }
            button.setText(title);
            // Rebinding replaces the click listener, so a recycled button opens this item rather
            // than the one it showed before.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSkuClick(item);
                }
            });
            button.setEnabled(true);
            button.setTextColor(Color.WHITE);
            button.setBackgroundResource(R.drawable.bg_sku_btn_active);
            cdView.setText(item.getStrCountDown("距结束:"));
            cdView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(saleType, "ready")) {
            //提前预购按钮
            button.setEnabled(true);
            boolean isPrice = false;
            List<String> tags = item.getPromotionTags();
            if (tags!=null&&tags.size()>0){
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).contains("定金")) {
                        isPrice = true;
                        break;
                    }
                }
            }
            if (isPrice){
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSkuClick(item);
                    }
                });
                button.setText("支付定金");
                button.setEnabled(true);
                button.setTextColor(Color.WHITE);
                button.setBackgroundResource(R.drawable.bg_sku_btn_active);
            }else {
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRemindClick(item);
                    }
                });
                // A status of 1 draws the subscribed style; any other value draws the active 开抢提醒
                // style.
                if (item.getRemindStatus() == 1) {
                    button.setTextColor(subscribedColor);
                    button.setBackgroundResource(R.drawable.bg_sku_btn_subscribed);
                    button.setText("已订阅");
                } else {
                    button.setTextColor(Color.WHITE);
                    button.setText("开抢提醒");
                    button.setBackgroundResource(R.drawable.bg_sku_btn_active);
                }
            }

            // Both the deposit variant and the reminder variant show the countdown to the start.
            cdView.setText(item.getStrCountDown("距开始:"));
            cdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rewrites only the countdown label, and only for sell and ready items; the button is
     * untouched, so a finished countdown keeps its old button state until the data is bound again.
     */
    private void updateCountDownText(BaseViewHolder holder, SkuItemBean item) {
        String saleType = item.getSaleType();
        TextView cdView = holder.getView(R.id.count_down_tv);
        if (TextUtils.equals(saleType, "sell")) {
            cdView.setText(item.getStrCountDown("距结束:"));
        } else if (TextUtils.equals(saleType, "ready")) {
            cdView.setText(item.getStrCountDown("距开始:"));
        }
    }

    /**
     * Starts a chain only when there is data. ticking is set true as soon as the first tick is
     * posted, so an appending setNewData will not start a second chain.
     */
    private void startCountDown() {
        List<com.chad.library.adapter.base.entity.MultiItemEntity> data = getData();
        if (data != null && data.size() > 0) {//有数据
            countDownHelper.init();
            scheduleTick();
            ticking = true;
        }
    }

    private void scheduleTick(){
        if (handler != null) {
            // Posts the next tick one CountDownHelper interval later; tick posts itself again only
            // while some countdown is still positive.
            handler.postDelayed(tickRunnable, countDownHelper.getOneTimeMills());
        }
    }
    /**
     * Each tracked holder is looked up by holder.getAdapterPosition() in getData(). Entries whose item is not a
     * SkuItemBean are dropped; entries whose countdown is zero or below are dropped too, but still
     * get one last text update.
     */
    private synchronized void refreshHolders() {
        //根据ViewHolder的当前位置更新 countdown数据
        for (int i = holders.size() - 1; i >= 0; i--) {
            // Iterating from the end lets remove drop entries without shifting the indices not yet
            // visited.
            int key = holders.keyAt(i);
            BaseViewHolder holder = holders.get(key);
            // The key is a hashCode, not a position, so the holder's current adapter position
            // finds its item; a detached or out-of-range holder is skipped but stays tracked.
            int position = holder.getAdapterPosition();
            if (position < 0 || position >= getData().size()) {
                continue;
            }
            com.chad.library.adapter.base.entity.MultiItemEntity item = getData().get(position);
            if (item != null && item instanceof SkuItemBean) {
                SkuItemBean sku = (SkuItemBean) item;
                if (sku.getCountDown() <= 0) {
                    holders.remove(key);
                }
                updateCountDownText(holder, sku);
            } else {
                holders.remove(key);
            }
        }
    }

    /**
     * Lowers by one each non-ended SkuItemBean whose countdown is positive (3 becomes 2) and sets
     * hasCd. An item already at zero or below is not lowered; it triggers listener.refresh at most
     * once until release clears refreshRequested.
     */
    private void tick() {
        List<com.chad.library.adapter.base.entity.MultiItemEntity> data = getData();
        //更新数据
        boolean hasCd = false;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                com.chad.library.adapter.base.entity.MultiItemEntity item = data.get(i);
                if (item instanceof SkuItemBean) {
                    SkuItemBean sku = (SkuItemBean) item;
                    if (TextUtils.equals(sku.getSaleType(), "end")) {
                        // Ended items neither count down nor ask for a refresh.
                        continue;
                    }
                    long cd = sku.getCountDown();
                    if (cd > 0) {
                        hasCd = true;
                        sku.setCountDown(cd - 1);

                    } else {
                        //重新获取数据
                        if (listener != null && !refreshRequested) {
                            // The flag stops several zero items, or the same item on later ticks,
                            // from triggering repeated reloads.
                            refreshRequested = true;
                            listener.refresh();
                        }
                    }
                }
            }
        }
        //仍有倒计时时继续计时
        if (hasCd) {
            // Example with one item at 1: this tick sets it to 0, posts again and shows the zero
            // text. The next tick finds 0, asks once for a refresh and, with nothing left
            // counting, posts nothing, which ends the chain.
            scheduleTick();
            //更新holder上的显示
            refreshHolders();
        }
        // Once nothing is counting, ticking becomes false so the next setNewData can start a new
        // chain.
        ticking = hasCd;
    }

    /**
     * The listener is read at each click and tick, so setting it after construction still applies
     * to later events.
     */
    public void setListener(SkuActionListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels the pending tick, clears tracked holders and resets both flags, so the next
     * startCountDown begins a fresh chain that may ask for a refresh again.
     */
    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        refreshRequested = false;
        ticking = false;
        if (holders != null) {
            holders.clear();
        }
        super.release();
    }

    @Override
    public void setNewData(List<com.chad.library.adapter.base.entity.MultiItemEntity> data, boolean append) {
        // When append is false, the adapter is released and the countdown always restarts. When
        // append is true, it restarts only if no tick is pending.
        boolean isClear = !append;
        if (isClear) {
            release();
        }
        super.setNewData(data, append);
        // When appending with a chain already running, the pending tick picks up the new items on
        // its next run, because tick reads getData each time.
        if (isClear || !ticking) {
            startCountDown();
        }
    }

    /**
     * Fills one grid cell, then binds the action button and adds or removes the holder from
     * countdown tracking.
     */
    @Override
    protected void convertItem(BaseViewHolder helper, SkuItemBean item) {
        helper.getView(R.id.sale_tag_tv).setBackgroundResource(R.mipmap.left_radius_right_arrow_yellow);
        ImageView mIv = helper.getView(R.id.img_iv);
        ImageLoader.load(this.mContext, mIv, item.getImg_url());
        String sold = String.format("已抢：%s", item.getSold());
        helper.setText(R.id.sale_tag_tv, sold);

        //产品属性标签
        FlowLayout tagLayout = helper.getView(R.id.label_layout);
        // Clearing first keeps a recycled cell from accumulating tags from its previous item.
        tagLayout.removeAllViews();
        List<String> tags = item.getSku_label();
        if (tags != null && tags.size() > 0) {
            int color = Color.parseColor("#77ACD8");
            for (int i = 0; i < tags.size(); i++) {
                TextView tagTv = new TextView(mContext);
                tagTv.setTextColor(color);
                tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tagTv.setPadding(tagPaddingX, tagPaddingY, tagPaddingX, tagPaddingY);
                tagTv.setText(tags.get(i));
                tagTv.setBackgroundResource(R.drawable.bg_sku_tag);
                tagLayout.addView(tagTv);
            }
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        //优惠标签
        FlowLayout tagLayout2 = helper.getView(R.id.label_layout2);
        tagLayout2.removeAllViews();
        List<String> tags2 = item.getPromotionTags();
        if (tags2 != null && tags2.size() > 0) {
            for (int i = 0; i < tags2.size(); i++) {
                QMUILinkTextView tagTv = new QMUILinkTextView(mContext);
                tagTv.setTextColor(Color.WHITE);
                tagTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tagTv.setPadding(tagPaddingX, tagPaddingY, tagPaddingX, tagPaddingY);
                tagTv.setText(tags2.get(i));
                tagTv.setBackgroundColor(priceRed);
                // The corner radius reuses the 2dp vertical padding.
                tagTv.setRadius(tagPaddingY);
                tagLayout2.addView(tagTv);
            }
            tagLayout2.setVisibility(View.VISIBLE);
        } else {
            tagLayout2.setVisibility(View.GONE);
        }

        //价格
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        String unit = "¥";
        // start marks where the selling price begins: 0 without a cost price, otherwise just past
        // the newline.
        int start = priceBuilder.length();
        // A positive cost price comes first, gray and struck through, with the ¥ symbol at 13sp
        // and the digits at 15sp.
        if (NumberUtils.toDouble(item.getCost_price()) > 0) {//划线价
            String costPrice = unit + NumberUtils.formatPrice(item.getCost_price());
            priceBuilder.append(costPrice);
            int end = priceBuilder.length();
            priceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new AbsoluteSizeSpan(15, true), 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new StrikethroughSpan(), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBuilder.append("\n");
            // For a 6-character cost text, end is 6, the newline takes index 6, and start becomes
            // 7.
            start = end + 1;
        }
        String price = unit + NumberUtils.formatPrice(item.getSold_price());
        priceBuilder.append(price);
        int end = priceBuilder.length();
        priceBuilder.setSpan(new ForegroundColorSpan(priceRed), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The first character of the selling price is the ¥ symbol at 13sp; the digits after it
        // are 16sp and bold, and the whole price is red.
        priceBuilder.setSpan(new AbsoluteSizeSpan(13, true), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new AbsoluteSizeSpan(16, true), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.title_tv, item.getSku_name());
        helper.setText(R.id.origin_price_tv, priceBuilder);
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkuClick(item);
            }
        });
        bindActionButton(helper, item);
        // Ended items are dropped from tracking because they show no countdown; keying by hashCode
        // lets a recycled holder move between the two states.
        if (!TextUtils.equals(item.getSaleType(), "end")) {
            holders.put(helper.hashCode(), helper);
        } else {//已结束
            holders.remove(helper.hashCode());
        }
        VipPriceView vipPriceView = helper.getView(R.id.vip_pricer_view);

        // The VIP price view is hidden when the item does not call for it, so a recycled cell
        // never keeps a stale VIP price.
        if (item.showVipPrice()) {
            vipPriceView.setVipPrice(item);
            vipPriceView.setVisibility(View.VISIBLE);
        } else {
            vipPriceView.setVisibility(View.GONE);
        }
    }
}
