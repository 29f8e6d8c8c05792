/*
 * Binds one intention-order row for the list screen. The row header depends on show_category.
 * Category "2" fills the intention group with city, start time, activity type, duration and head
 * count. Category "16" fills the time group with a title and a price label. Other categories leave
 * both groups as they are. All rows then set the description, cover image and creation time. The
 * status chooses which action buttons appear, and taps go to the StringCallback listener.
 */
package com.fenronix.spring.busy.mine.intention;

import com.chad.library.adapter.base.BaseViewHolder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.IntentionOrder;
import com.fenronix.spring.busy.support.StringCallback;
import com.fenronix.spring.extend.SpecialTipListAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class IntentionOrderAdapter extends SpecialTipListAdapter<IntentionOrder> {
    /**
     * Must be set through setListener before any row is tapped; the click handlers call it with no
     * null check.
     */
    private StringCallback listener;

    public IntentionOrderAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super(data);
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }


    @Override
    protected void convertItem(BaseViewHolder helper, IntentionOrder item) {
        String showCategory = item.getShow_category();
        // setGone is called with opposite flags for group_intention and group_time, so exactly one
        // of the two header groups is shown.
        if (TextUtils.equals("2", showCategory)) {
            helper.setGone(R.id.group_intention, true);
            helper.setGone(R.id.group_time, false);
            helper.setImageResource(R.id.iv_icon, R.drawable.ic_intention_order);
            helper.setText(R.id.tv_location, "举办地点:" + item.getCity());
            helper.setText(R.id.tv_start_time, "开始时间:" + item.getStart_time());
            helper.setText(R.id.tv_theme, "活动类型:" + item.getActivity_type());
            helper.setText(R.id.tv_date, "活动天数:" + item.getDuration());
            helper.setText(R.id.tv_num, "活动人数:" + item.getNumber());
        } else if (TextUtils.equals("16", showCategory)) {
            helper.setGone(R.id.group_intention, false);
            helper.setGone(R.id.group_time, true);
            helper.setImageResource(R.id.iv_icon, R.drawable.ic_time_order);
            helper.setText(R.id.tv_title, item.getProduct_name());
            SpannableStringBuilder builder;
            // A price that is empty, or that NumberUtils.formatPrice turns into "0", falls to the
            // "免费" label. Any other price is shown bold at 14dp.
            if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.equals("0", NumberUtils.formatPrice(item.getPrice()))) {
                PriceSpanBuilder priceBuilder = new PriceSpanBuilder();
                priceBuilder.setValueWithSize(item.getPrice(), 14);
                priceBuilder.setBold(true);
                builder = priceBuilder.build();
                // "起" is appended after the price text, so it is always the last character.
                builder.append("起");
                // The span covers only that last character (from length - 1 to length) and sets it
                // to 14 in dip units, because the second argument is true. For example, if the
                // built price text has 4 characters, the suffix makes 5 and the span covers index
                // 4.
                builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                builder = new SpannableStringBuilder("免费");
                // The free label is sized at 16 dip across its whole length, so it is slightly
                // larger than a price.
                builder.setSpan(new AbsoluteSizeSpan(16, true), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            helper.setText(R.id.tv_price, builder);
        }
        helper.setText(R.id.tv_desc, item.getFull_name());
        ImageLoader.load(mContext, helper.getView(R.id.iv_image), item.getCover_img());
        helper.setText(R.id.tv_order_time, item.getCreate_at());
        // Status "1" gives btn_pay one visibility and gives btn_cancel and btn_phone the opposite.
        // Every other status reverses all three.
        if (TextUtils.equals("1", item.getStatus())) {
            helper.setGone(R.id.btn_pay, true);
            helper.setGone(R.id.btn_cancel, false);
            helper.setGone(R.id.btn_phone, false);
        } else {
            helper.setGone(R.id.btn_pay, false);
            helper.setGone(R.id.btn_cancel, true);
            helper.setGone(R.id.btn_phone, true);
        }
        // The position is read when the tap happens rather than at bind time, so it follows later
        // moves in the list.
        helper.setOnClickListener(R.id.btn_cancel, v -> {
            listener.onItemChosen(item.getHotel_id(), item.getOrder_id(), helper.getAdapterPosition());
        });
        helper.setOnClickListener(R.id.btn_phone, v -> {
            listener.onItemRemoved(item.getPhone());
        });
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_intention_order;
    }
}
