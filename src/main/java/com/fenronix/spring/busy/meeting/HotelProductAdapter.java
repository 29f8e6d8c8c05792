/*
 * Binds hotel product rows in a span-count list, filling picture, name, price, distance and two
 * flows of small chips for each item. The loading and item layouts reach the base class through
 * the two layout-id hooks. convertItem rebuilds every dynamic part on each bind, clearing child
 * views and resetting the click listener so a recycled holder does not keep chips or clicks from
 * an earlier item. Clicks are reported through the inherited itemClickListener only for rows that
 * have a hotel.
 */
package com.fenronix.spring.busy.meeting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelItemBean;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.api.bean.KeyValue;
import com.fenronix.spring.api.bean.ListPriceBean;
import com.fenronix.spring.busy.hotel.BaseSpanCountListAdapter;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;
import java.util.List;

public class HotelProductAdapter extends BaseSpanCountListAdapter<HotelProductItem> {


    /**
     * Built once from the application context and reused for every summary and tag chip inflated
     * below.
     */
    private LayoutInflater inflater;

    public HotelProductAdapter(List<MultiItemEntity> data) {
        super( data );
        DensityUtils.dp2px( BApplication.getInstance(), 2 );
        inflater = LayoutInflater.from( BApplication.getInstance() );
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.rv_item_loading;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_hotel_group;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, final HotelProductItem item) {
        HotelItemBean hotel = item.getHotel();
        SpannableString title;
        // Without a hotel the row gets an empty title and no picture load. Its click listener is
        // set to null explicitly because the holder may have been clickable for a previous item.
        if (hotel != null) {
            ImageLoader.load(
                    mContext, helper.getView( R.id.picture ), hotel.getImageUrl()
            );
            title = new SpannableString( hotel.getName() );
            helper.itemView.setOnClickListener( v -> {
                if (itemClickListener != null) itemClickListener.onItemClick( item );
            } );
        } else {
            title = new SpannableString( "" );
            helper.itemView.setOnClickListener( null );
        }

        helper.setText( R.id.area, item.getDistanceName() );
        // The distance view is shown only when the distance name is non-empty.
        helper.setVisible( R.id.area, !TextUtils.isEmpty( item.getDistanceName() ) );//隐藏距离

        SpannableStringBuilder priceSpan;
        ListPriceBean listPriceBean = item.getPrice();
        if (listPriceBean != null) {
            // The activity price wins whenever it is non-empty; otherwise the market price is
            // shown. For example, activity "" and market "399" displays 399.
            String priceString = TextUtils.isEmpty( listPriceBean.getActivityPrice() ) ? listPriceBean.getMarketPrice() : listPriceBean.getActivityPrice();
            PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setValueWithSize( priceString, 12 );
            priceSpan = priceSpanBuilder.build();
            // The appended suffix is a single character, so the spans below split at length()-1.
            // If the built price is 4 characters, the text becomes 5: bold covers indices 0-3, and
            // the 12dp size and dark grey colour cover index 4.
            priceSpan.append( "起" );
            priceSpan.setSpan( new StyleSpan( Typeface.BOLD ), 0, priceSpan.length() - 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            priceSpan.setSpan( new AbsoluteSizeSpan( 12, true ), priceSpan.length() - 1, priceSpan.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE );
            priceSpan.setSpan( new ForegroundColorSpan( Color.parseColor( "#333333" ) ), priceSpan.length() - 1, priceSpan.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE );
        } else {
            priceSpan = new SpannableStringBuilder( "" );
        }

        helper.setText( R.id.name, title );
        helper.setText( R.id.price, priceSpan );

        ViewGroup features = ( FlowLayout ) helper.getView( R.id.features );
        // Cleared first because holders are reused; without this, chips from earlier items would
        // pile up.
        features.removeAllViews();
        ArrayList<KeyValue> hotelRooms = item.getHotelSummary();
        if (hotelRooms != null && hotelRooms.size() > 0) {
            for (int i = 0; i < hotelRooms.size(); i++) {
                KeyValue room = hotelRooms.get( i );
                View layout = inflater.inflate( R.layout.item_hotel_summary, null );
                TextView textView = layout.findViewById( R.id.summary );
                // Each summary chip joins the entry's name and id with no separator.
                textView.setText( String.format( "%s%s", room.getName(), room.getId() ) );
                features.addView( layout );
            }
            features.setVisibility( View.VISIBLE );
        } else {
            // INVISIBLE keeps the empty flow's space in the layout, unlike GONE.
            features.setVisibility( View.INVISIBLE );
        }

        ViewGroup feature = ( FlowLayout ) helper.getView( R.id.feature );
        feature.removeAllViews();
        // Feature tags come only from the hotel, so a row without a hotel shows none.
        ArrayList<String> tags = hotel != null ? hotel.getFeature() : null;
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                // At most two tags are shown; the loop stops once i reaches 2.
                if (i > 1) {
                    break;
                }
                String tag = tags.get( i );
                View tagView = inflater.inflate( R.layout.item_picked_text, null );
                TextView tagText = tagView.findViewById( R.id.title );
                tagText.setText( tag );
                feature.addView( tagView );
            }
            feature.setVisibility( View.VISIBLE );
        } else {
            feature.setVisibility( View.INVISIBLE );
        }


    }

}
