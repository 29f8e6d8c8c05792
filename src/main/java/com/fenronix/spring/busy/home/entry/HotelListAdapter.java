/*
 * Binds each HomData.Hotel to the hotel list row: image, name, a bold price followed by a small
 * grey 起, a province and city line, and an optional score. Clicking a row asks the HomeView to
 * open that hotel's detail; with a null listener clicks do nothing.
 */
package com.fenronix.spring.busy.home.entry;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class HotelListAdapter extends BaseRecyclerAdapter<HomData.Hotel> {

    private HomeView listener;

    public HotelListAdapter(List<HomData.Hotel> data, HomeView listener) {
        super(R.layout.item_rv_home_hotellist, data);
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
        // The price gets a 15 symbol size and thousands grouping, and the returned builder is
        // extended in place below.
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        priceSpanBuilder.setSymbolSize(15);
        priceSpanBuilder.setValue(item.getPrice());
        priceSpanBuilder.setFormatThousands(true);
        SpannableStringBuilder stringBuilder = priceSpanBuilder.build();

        // len is taken before 起 is appended, so the bold span covers only the price.
        int len = stringBuilder.length();
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        stringBuilder.append("起");
        // Both spans cover only the last character, the 起 just appended: 9dp and grey.
        stringBuilder.setSpan(new AbsoluteSizeSpan(9, true), stringBuilder.length() - 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), stringBuilder.length() - 1, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.setText(R.id.tab_name, item.getHotelName())
                .setText(R.id.tab_price, stringBuilder);

        // The separator is added only when both parts exist: province A with no city gives "A", no
        // province with city B gives "B", neither gives an empty line.
        StringBuffer locationDesc = new StringBuffer();
        if (!TextUtils.isEmpty(item.getProvince())) {
            locationDesc.append(item.getProvince());
        }
        if (!TextUtils.isEmpty(item.getCity())) {
            if (locationDesc.length() > 0) {
                locationDesc.append(" | ");
            }
            locationDesc.append(item.getCity());
        }
        holder.setText(R.id.tab_location, locationDesc);
        // Visibility is set on every bind so a recycled row does not keep the previous hotel's
        // score; e.g. score 4.8 shows as 4.8分.
        if (TextUtils.isEmpty(item.getScore())) {
            holder.setVisible(R.id.tab_score, false);
        } else {
            holder.setText(R.id.tab_score, item.getScore() + "分");
            holder.setVisible(R.id.tab_score, true);
        }
    }
}
