/*
 * Binds each HomData.Hotel to the hotel price card: image, name, price with a 10dp 起, sale text
 * and city. Row clicks open the hotel detail through HomeView when a listener is set.
 */
package com.fenronix.spring.busy.home.entry;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class HotelPriceAdapter extends BaseRecyclerAdapter<HomData.Hotel> {

    private HomeView listener;

    public HotelPriceAdapter(List<HomData.Hotel> data, HomeView listener) {
        super(R.layout.item_rv_home_hotelprice, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HomData.Hotel item) {
        ImageLoader.load(mContext, holder.getView(R.id.img), item.getImage());

        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.openHotelDetail(item.getHotelId(), true);
            }
        });

        // Only the value is set here, without the symbol size and thousands grouping
        // HotelListAdapter uses.
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        priceSpanBuilder.setValue(item.getPrice());
        SpannableStringBuilder stringBuilder = priceSpanBuilder.build();

        stringBuilder.append("起");
        // The size span covers just the appended last character.
        stringBuilder.setSpan(new AbsoluteSizeSpan(10, true), stringBuilder.length() - 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.setText(R.id.tab_name, item.getHotelName())
                .setText(R.id.tab_price, stringBuilder)
                .setText(R.id.tab_num, item.getSaleStr())
                .setText(R.id.tab_city, item.getCity());
        // The city is hidden when null or empty; setting this on each bind undoes the state a
        // recycled card kept from a hotel with a city.
        holder.setVisible(R.id.tab_city, !TextUtils.isEmpty(item.getCity()));
    }
}
