/*
 * Binds one meeting product row: an image with a count badge, the name, tags wrapped three to a
 * line, the price line, activity labels in a flow layout, and two click targets. With no activity
 * price the market price alone is the main price. Otherwise the market price goes, struck through,
 * into the old-price view, and the activity price with its own symbol becomes the main price. Both
 * click targets pass the product id to the EntryCallback given at construction.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelMeetingItem;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;

public class MeetingProductAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<HotelMeetingItem, BaseViewHolder> {
    private EntryCallback<String> callback;
    /**
     * Set once in the constructor to 2dp in pixels, using the application instance. Activity
     * labels use twice this value horizontally and once vertically.
     */
    private int padding;

    public MeetingProductAdapter(MultipleItemRvAdapter parent, EntryCallback<String> callback) {
        super(parent);
        this.callback = callback;
        padding = (int) DensityUtils.dp2px(BApplication.getInstance(), 2);
    }

    @Override
    public int layout() {
        return R.layout.item_meeting_product;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelMeetingItem data, int position) {
        ImageView imgView = helper.getView(R.id.img);
        ImageLoader.load(mContext,imgView,data.getImgUrl());
        helper.setText(R.id.item_number,data.getImagesSize());
        // The count badge shows only for more than one image: a count of "3" shows it and "1"
        // hides it.
        helper.setVisible(R.id.item_number, NumberUtils.toInt(data.getImagesSize()) > 1);

        helper.setText(R.id.item_name,data.getProductName());

        // tags, three per line, separated by grey " | "
        TextView describeView = helper.getView(R.id.item_describe);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ArrayList<String> tags = data.getTags();
        if (tags != null && tags.size() > 0){
            for (int i = 0; i < tags.size(); i++){
                builder.append(tags.get(i));
                // Five tags A to E give "A | B | C\nD | E". After every third tag (i = 2, 5, ...)
                // a newline takes the separator's place, and no separator follows the last tag.
                // Exactly three tags end in a newline, because the i % 3 test runs before the
                // last-tag test.
                if (i % 3 == 2) {
                    builder.append("\n");
                } else if (i < tags.size() - 1) {
                    int start = builder.length();
                    builder.append(" | ");
                    int end = builder.length();
                    // Only the separator is greyed. With EXCLUSIVE_EXCLUSIVE the grey does not
                    // spread onto the tag appended right after it.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        describeView.setText(builder);


        TextView itemOldPrice = helper.getView(R.id.item_old_price);
        TextView itemPrice = helper.getView(R.id.item_price);
        // builder is reassigned below, not changed, so the tag text already set on describeView is
        // untouched.
        if (TextUtils.isEmpty(data.getActivityPrice())){
            itemOldPrice.setVisibility(View.GONE);
            PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setValueWithSize(data.getMarketPrice(), 12);
            builder = priceSpanBuilder.build();
        } else {
            // OR-ing keeps the view's other paint flags. The flag is not cleared in this method,
            // but the view is GONE whenever there is no activity price.
            itemOldPrice.setPaintFlags(itemOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setValueWithSize(data.getMarketPrice(), 11);
            itemOldPrice.setText(priceSpanBuilder.build());
            itemOldPrice.setVisibility(View.VISIBLE);

            priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setValueWithSize(data.getActivityPrice(), 12);
            // Only the activity price gets a custom symbol. The market-price builders keep
            // PriceSpanBuilder's default.
            priceSpanBuilder.setSymbol("活动价 ¥");
            builder = priceSpanBuilder.build();
        }
        builder.append("/天");
        // The two-character suffix is appended to whichever price text was built, and length() - 2
        // selects exactly those characters for the 14dp size. A 10-character price text becomes 12
        // characters, with the span on indexes 10 to 12.
        builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 2, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        itemPrice.setText(builder);


        FlowLayout flowLayout = helper.getView(R.id.item_flow);
        // Cleared first, because a recycled holder keeps the labels from its last bind.
        flowLayout.removeAllViews();
        ArrayList<String> activities = data.getActivities();
        if (activities != null && activities.size() > 0){
            for (String activity : activities){
                TextView activityView = new TextView(mContext);
                activityView.setText(activity);
                // With padding at 2dp, each label gets 4dp horizontal and 2dp vertical padding.
                activityView.setPadding(padding * 2, padding, padding * 2, padding);
                activityView.setTextColor(Color.parseColor("#FF6E51"));
                // COMPLEX_UNIT_DIP makes 11 a dp size instead of the default sp.
                activityView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                activityView.setBackgroundResource(R.drawable.shape_corner_frame_ff6e51);
                flowLayout.addView(activityView);
            }
        }

        // Tapping the row passes the product id to selectValue. The collect button passes the same
        // id to onItemClick instead.
        helper.itemView.setOnClickListener(v -> {
            if (callback != null){
                callback.selectValue(data.getProductId());
            }
        });

        // setGone with false hides btn_collect on each bind, and the listener below is still
        // attached to it.
        helper.setGone(R.id.btn_collect,false);

        helper.setOnClickListener(R.id.btn_collect,v -> {
            if (callback != null){
                callback.onItemClick(data.getProductId());
            }
        });

    }
}
