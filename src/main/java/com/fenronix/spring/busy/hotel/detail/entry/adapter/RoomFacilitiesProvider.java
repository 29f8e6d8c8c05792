/*
 * Shows a room-facilities group as its name above a two-column grid of facility entries, each with
 * a name and an icon. On first bind the nested FacilityAdapter is created and stored as the
 * RecyclerView's keyless tag. Later binds of the recycled holder only replace its data.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.v3.HotelSkuExpandBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class RoomFacilitiesProvider extends BaseItemProvider<HotelSkuExpandBean.RoomFacilities, BaseViewHolder> {

    public RoomFacilitiesProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_room_facilities;
    }

    @Override
    public void convert(BaseViewHolder holder, HotelSkuExpandBean.RoomFacilities item, int position) {
        holder.setText(R.id.name,item.getName());
        RecyclerView container = holder.getView(R.id.rv_recyclerview);
        // the nested adapter is cached on the RecyclerView and reused
        Object cache = container.getTag();
        FacilityAdapter adapter;
        // Uses the keyless getTag(), so any other setTag(Object) on this view would replace the
        // cache and lead to a new adapter on the next bind.
        if(cache!=null &&  cache instanceof FacilityAdapter){
            adapter = (FacilityAdapter) cache;
            // false is the same flag the other providers pass to replace the list rather than add
            // to it.
            adapter.setNewData(item.getChild(),false);
        }else{
            adapter = new FacilityAdapter(item.getChild());
            // Span count 2; e.g. 5 facilities fill three rows, with the last row holding one cell.
            container.setLayoutManager(new GridLayoutManager(mContext,2));
            container.setAdapter(adapter);
            container.setTag(adapter);

        }
    }

    @Override
    public int viewType() {
        return 53;
    }

    /**
     * Package-private nested adapter that binds each FacilitiesEntry's name and loads its icon.
     */
    static class FacilityAdapter extends BaseRecyclerAdapter<FacilitiesEntry>{

        public FacilityAdapter(List<FacilitiesEntry> data) {
            super(R.layout.item_room_facility, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, FacilitiesEntry item) {
            holder.setText(R.id.textview,item.getName());
            ImageView ivIcon = holder.getView(R.id.image);
            ImageLoader.load(mContext,ivIcon,item.getIcon());
        }
    }
}
