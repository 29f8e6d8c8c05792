/*
 * Binds one room product row: picture, name, two tag lines, market and current price, activity
 * badges, VIP price, book button and sold-out mark. Tags arrive as groups. The first group fills
 * the tag line, and the last group fills the features line when there are at least two groups.
 * Tapping the row or the book button reports the product id through the EntryCallback given at
 * construction. The tag lines, market price, activities, book button, VIP price and sold-out mark
 * each get their visibility set in both branches, so a recycled row never keeps the previous
 * product's state.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.VipPriceView;

import java.util.ArrayList;
import java.util.List;

public class RoomProjectAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<HotelProjectEntry, BaseViewHolder> {
    private EntryCallback<String> callback;
    /**
     * This is 2dp converted to pixels once. Activity badges use twice this horizontally and once
     * vertically.
     */
    private int padding;

    public RoomProjectAdapter(MultipleItemRvAdapter adapter, EntryCallback<String> callback) {
        super(adapter);
        this.callback = callback;
        this.padding = (int) DensityUtils.dp2px(BApplication.getInstance(), 2.0f);
    }

    @Override
    public int viewType() {
        // Rows whose item type is 0 are bound here.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_room_project;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelProjectEntry data, int position) {
        ImageLoader.load(this.mContext, helper.getView(R.id.item_hotel_project_pic), data.getImgUrl());
        helper.setText(R.id.item_hotel_project_name, data.getProductName());
        List<String> tags;
        String tag;
        TextView projectTagsView = helper.getView(R.id.item_hotel_project_tags);
        SpannableStringBuilder projectTagsBuilder = new SpannableStringBuilder();
        ArrayList<ArrayList<String>> tagGroups = data.getTags();
        // Only the first group feeds this line. A null or empty first group leaves the builder
        // empty, which hides the line below.
        if (tagGroups != null && tagGroups.size() > 0) {
            tags = tagGroups.get(0);
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    CharSequence tag2 = tags.get(i);
                    // A grey separator goes between tags only, so ["A","B","C"] gives "A | B | C".
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out of the grey.
                    if (i > 0) {
                        int start = projectTagsBuilder.length();
                        projectTagsBuilder.append(" | ");
                        projectTagsBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, projectTagsBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    projectTagsBuilder.append(tag2);
                }
            }
        }
        projectTagsView.setText(projectTagsBuilder);
        // The tag line hides when no tag produced text.
        projectTagsView.setVisibility(TextUtils.isEmpty(projectTagsBuilder) ? View.GONE : View.VISIBLE);
        TextView featuresView = helper.getView(R.id.item_hotel_project_features);
        SpannableStringBuilder featuresBuilder = new SpannableStringBuilder();
        // A single group is already shown as the tag line, so the features line needs at least two
        // groups. With two groups, group 0 gives the tags and group 1 the features. With more, the
        // middle groups are not shown.
        if (tagGroups == null || tagGroups.size() <= 1) {
            featuresView.setVisibility(View.GONE);
        } else {
            tags = tagGroups.get(tagGroups.size() - 1);
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    tag = tags.get(i);
                    if (i > 0) {
                        int start = featuresBuilder.length();
                        featuresBuilder.append(" | ");
                        featuresBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, featuresBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    featuresBuilder.append(tag);
                }
            }
            // If the last group is null or empty, the line is still made visible, with empty text.
            featuresView.setText(featuresBuilder);
            featuresView.setVisibility(View.VISIBLE);
        }
        TextView marketPriceView = helper.getView(R.id.item_hotel_project_market_price);
        TextView priceView = helper.getView(R.id.item_hotel_project_price);
        // The market price is shown struck through, and only when it parses above zero.
        if (NumberUtils.toDouble(data.getMarketPrice()) > 0.0) {
            // The strike-through flag is OR-ed into the existing paint flags, so the view's other
            // paint settings are kept.
            marketPriceView.setPaintFlags(marketPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            PriceSpanBuilder marketPriceBuilder = new PriceSpanBuilder();
            marketPriceBuilder.setValueWithSize(data.getMarketPrice(), 9);
            marketPriceView.setText(marketPriceBuilder.build());
            marketPriceView.setVisibility(View.VISIBLE);
        } else {
            marketPriceView.setVisibility(View.GONE);
        }
        PriceSpanBuilder priceBuilder = new PriceSpanBuilder();
        priceBuilder.setValueWithSize(data.getActivityPrice(), 12);
        // The price symbol switches to the average form when showAvg is true; otherwise it is a
        // plain currency sign.
        priceBuilder.setSymbol(data.showAvg() ? "均 ¥" : "¥");
        priceView.setText(priceBuilder.build());
        FlowLayout activitiesView = helper.getView(R.id.item_hotel_project_activities);
        // The FlowLayout is reused across rows, so old badges are removed first; without this,
        // badges from earlier products would pile up.
        activitiesView.removeAllViews();
        ArrayList<String> activities = data.getActivities();
        if (activities == null || activities.size() <= 0) {
            activitiesView.setVisibility(View.GONE);
        } else {
            for (String activity : activities) {
                // One styled TextView is built in code for each activity string.
                TextView child = new TextView(this.mContext);
                child.setText(activity);
                child.setPadding(this.padding * 2, this.padding, this.padding * 2, this.padding);
                child.setTextColor(Color.parseColor("#F4CA61"));
                child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
                child.setBackgroundResource(R.drawable.bg_project_tag);
                activitiesView.addView(child);
            }
            activitiesView.setVisibility(View.VISIBLE);
        }
        // A row tap reports through selectValue and the book button through onItemClick; both
        // pass the product id and do nothing without a callback.
        helper.itemView.setOnClickListener(view -> {
            if (callback != null) {
                callback.selectValue(data.getProductId());
            }
        });
        TextView bookView = helper.getView(R.id.item_hotel_project_book);
        // A sold-out product hides the book button and shows the full mark (set at the end), so
        // booking from the button is offered only for available products.
        if (data.isFull()) {
            bookView.setVisibility(View.GONE);
        } else {
            bookView.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onItemClick(data.getProductId());
                }
            });
            bookView.setText("预订");
            bookView.setVisibility(View.VISIBLE);
        }
        // The VIP view takes the whole entry and is shown only when showVipPrice is true.
        VipPriceView vipPriceView = helper.getView(R.id.vip_pricer_view);
        if (data.showVipPrice()) {
            vipPriceView.setVipPrice(data);
            vipPriceView.setVisibility(View.VISIBLE);
        } else {
            vipPriceView.setVisibility(View.GONE);
        }
        helper.setVisible(R.id.item_hotel_project_full, data.isFull());
    }
}
