/*
 * Binds one hotel item through HotelProductAdapter without an activity and checks the text and
 * visibility each view gets. bind() creates a RecyclerView holding the adapter, then calls
 * onCreateViewHolder and onBindViewHolder directly, so no layout pass is needed. Items are parsed
 * from JSON with Gson, and changeBigPicModel is called on each before it goes into the data list.
 */
package com.fenronix.spring.busy.hotel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HotelProductAdapterTest {

    private BaseViewHolder bind(HotelProductAdapter adapter, int position) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The list only hosts the adapter; the rows come from the direct create and bind calls
        // below, not from layout.
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Using getItemViewType(position) gives the holder the layout the adapter picks for that
        // item.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static HotelProductItem item(String json) {
        return new Gson().fromJson(json, HotelProductItem.class);
    }

    @Test
    public void aRowShowsTwoFeaturesTheDistanceInTheBigAddressAndReportsItsTap() {
        HotelProductItem hotel = item("{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\",\"city\":\"杭州\",\"address\":\"西湖区\","
                + "\"distance_name\":\"3km\",\"feature\":[\"温泉\",\"泳池\",\"健身\"]},\"price\":{\"market_price\":\"399\"}}");
        hotel.changeBigPicModel();
        List<MultiItemEntity> data = new ArrayList<>();
        data.add(hotel);
        HotelProductAdapter adapter = new HotelProductAdapter(data);
        List<HotelProductItem> tapped = new ArrayList<>();
        adapter.setItemClickCallback(tapped::add);

        BaseViewHolder holder = bind(adapter, 0);

        assertEquals("云上温泉", ((TextView) holder.getView(R.id.name_view)).getText().toString());
        // Three features are given but only the first two are shown, joined by " | ".
        assertEquals("温泉 | 泳池", ((TextView) holder.getView(R.id.feature_view)).getText().toString());
        // The text is the address, then " · 距您", then distance_name; the city "杭州" does not appear
        // in it.
        assertEquals("西湖区 · 距您3km", ((TextView) holder.getView(R.id.address_view)).getText().toString());
        // A market_price of 399 is shown as "¥399起".
        assertEquals("¥399起", ((TextView) holder.getView(R.id.house_price_view)).getText().toString());
        holder.itemView.performClick();
        // The callback receives the very instance that was put in the data list.
        assertSame(hotel, tapped.get(0));
    }

    @Test
    public void aRowWithoutFeaturesOrPriceHidesThem() {
        List<MultiItemEntity> data = new ArrayList<>();
        HotelProductItem hotel = item("{\"hotel\":{\"hotel_id\":\"8\",\"name\":\"山间酒店\",\"address\":\"临安\"}}");
        hotel.changeBigPicModel();
        data.add(hotel);

        BaseViewHolder holder = bind(new HotelProductAdapter(data), 0);

        // With no feature array and no price object, both views are hidden, and the address shows
        // alone with no distance suffix.
        assertEquals(View.GONE, holder.getView(R.id.feature_view).getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.house_price_view).getVisibility());
        assertEquals("临安", ((TextView) holder.getView(R.id.address_view)).getText().toString());
    }
}
