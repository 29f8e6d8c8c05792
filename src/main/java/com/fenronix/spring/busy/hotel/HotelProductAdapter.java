/*
 * Binds a hotel product card: name, picture, city, up to two features, address with distance,
 * activity tags and a starting price. Type 10 cards put the distance in the address line, while
 * other types show it in its own view. Taps anywhere on the card go to itemClickListener.
 */
package com.fenronix.spring.busy.hotel;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelItemBean;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.api.bean.ListPriceBean;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class HotelProductAdapter extends BaseSpanCountListAdapter<HotelProductItem> {
    /**
     * One dp in pixels, used as the unit for the tag sizes.
     */
    private float lineWidth = DensityUtils.dp2px(1.0F);

    public HotelProductAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, HotelProductItem item) {
        HotelItemBean hotel = item.getHotel();
        helper.setText(R.id.name_view, hotel.getName());
        StringBuffer sb = new StringBuffer();
        List<String> features = hotel.getFeature();
        if (features != null && features.size() > 0) {
            // Takes at most the first two features, joined by " | ". Example: ["Pool", "Spa",
            // "Gym"] becomes "Pool | Spa".
            for (int i = 0; i < features.size() && i < 2; i++) {
                if (sb.length() > 0) sb.append(" | ");
                sb.append(features.get(i));
            }
        }
        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageLoader.load(mContext, imageView, hotel.getImageUrl());
        String addressName = hotel.getAddress();
        // Only type 10 with a non-empty distance adds the distance to the address.
        if (item.getItemType() == 10 && !TextUtils.isEmpty(hotel.getDistanceName())) {
            addressName = addressName + " · 距您" + hotel.getDistanceName();
        }
        helper.setText(R.id.city_view, hotel.getCity());
        // An empty city hides the view but keeps its space; empty feature text removes its view
        // entirely.
        helper.setVisible(R.id.city_view, !TextUtils.isEmpty(hotel.getCity()));
        helper.setText(R.id.feature_view, sb);
        helper.setGone(R.id.feature_view, sb.length() > 0);
        helper.setText(R.id.address_view, addressName);
        helper.setText(R.id.distance_view, hotel.getDistanceName());
        // Shown only when the type is not 10 and a distance exists. Example: type 10 with "2km"
        // gives setGone(false) and is hidden; type 20 with "2km" gives true and is shown.
        helper.setGone(R.id.distance_view, !(item.getItemType() == 10 || TextUtils.isEmpty(hotel.getDistanceName())));
        // The out_off_share_view shows only when the hotel is not enabled.
        helper.setGone(R.id.out_off_share_view, !(hotel.isEnable()));

        FlowLayout flowLayout = helper.getView(R.id.flow_layout);
        // Recycled holders still carry the old tags, so the layout is emptied before it is
        // refilled.
        flowLayout.removeAllViews();
        List<String> tags = item.getActivity();
        if (tags != null && tags.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                StrokeTextView textview = new StrokeTextView(mContext);
                // The sizes come from lineWidth: 3dp passed to configure, with 5dp horizontal and
                // 2dp vertical padding.
                textview.configure(lineWidth * 3, false, true, 0, Color.parseColor("#FFE6E2"));
                textview.setTextColor(Color.parseColor("#FF5237"));
                textview.setText(tags.get(i));
                textview.setPadding((int) (lineWidth * 5), (int) (lineWidth * 2), (int) (lineWidth * 5), (int) (lineWidth * 2));
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                flowLayout.addView(textview);
            }
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            // With no tags the row is invisible but still takes its space.
            flowLayout.setVisibility(View.INVISIBLE);
        }

        ListPriceBean price = item.getPrice();
        TextView view = helper.getView(R.id.house_price_view);

        SpannableStringBuilder builder = null;
        if (price != null) {
            String priceStr = price.getMarketPrice();
            if (!TextUtils.isEmpty(priceStr)) {
                PriceSpanBuilder spanBuilder = new PriceSpanBuilder();
                spanBuilder.setSymbol("¥");
                spanBuilder.setValueWithSize(priceStr, 12);
                spanBuilder.setFormatThousands(true);
                builder = spanBuilder.build();
                builder.append("起");
                // Bold runs from index 1 up to the appended suffix, so the first character and the
                // suffix stay plain. Only the suffix gets the dark grey colour and the 12dp size.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 1, builder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(12, true), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // With no price, or an empty market price, the builder stays null, which clears the text
        // and hides the view.
        view.setText(builder);
        view.setVisibility(builder == null ? View.GONE : View.VISIBLE);
        // The listener is set on each bind, so it reports the item currently in this holder.
        helper.itemView.setOnClickListener(v -> {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.view_item_loading_view;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_hotel_product;
    }
}
