/*
 * Binds StoreBean rows into the store list item layout and wires each row's taps. The phone icon
 * goes to the adapter's callback, the address and distance open the map at the branch, and the row
 * itself opens hotel detail by hotel id.
 */
package com.fenronix.spring.busy.life.store.other;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.life.store.StoreBean;

import java.util.List;

public class StoreListAdapter extends BaseRecyclerAdapter<StoreBean> {


    public StoreListAdapter(List<StoreBean> data) {
        super(R.layout.item_store_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreBean item) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getHotel_name());
        spannableStringBuilder.append("   ");
        // start marks where the score begins. For name "A" and score "4.5" the text is "A   4.5分"
        // and start is 4, so the colour span covers indices 4 to 8 and tints only the score and
        // its suffix.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(item.getScore() + "分");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FEB81B")), start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.setText(R.id.tv_store_name, spannableStringBuilder);
        holder.setText(R.id.tv_store_address, item.getAddress());
        holder.setText(R.id.tv_store_distance, item.getDistance_name());
        // Listeners are set again on every bind so that a recycled view acts on the item it now
        // shows; with no callback set, the icon does nothing.
        holder.getView(R.id.iv_store_call).setOnClickListener((v) -> {
            if (callback != null) {
                callback.onItemClick(item);
            }
        });
        holder.getView(R.id.tv_store_address).setOnClickListener((v) -> {
            Map3DActivity.startWithLocation(mContext, item.getHotel_name(), item.getAddress(), item.getLatitude(), item.getLongitude());
        });
        holder.getView(R.id.tv_store_distance).setOnClickListener((v) -> {
            Map3DActivity.startWithLocation(mContext, item.getHotel_name(), item.getAddress(), item.getLatitude(), item.getLongitude());
        });
        holder.itemView.setOnClickListener((v) -> {
            HotelDetailActivity.startHotelDetail(mContext, item.getHotel_id(), 8);
        });

    }

}
