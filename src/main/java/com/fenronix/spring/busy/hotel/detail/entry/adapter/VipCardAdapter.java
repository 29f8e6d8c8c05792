package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.widget.ImageView;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.i.DensityUtils;
import com.fenronix.library.i.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.VipCardEntry;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;

public class VipCardAdapter extends a<VipCardEntry, BaseViewHolder> {

    private EntryCallback<String> listener;

    public VipCardAdapter(d_2 adapter, EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
        DensityUtils.dp2px(1);
    }

    @Override
    public int c() {
        return R.layout.item_hotel_detail_vip_card;
    }

    @Override
    public int e() {
        return 7;
    }

    @Override
    public void a(BaseViewHolder helper, VipCardEntry item, int position) {
        ImageView imageView = helper.O(R.id.img_place_hold);
        // Only the image is clickable. Tapping it passes the item's activity id to the listener's
        // showError, and nothing happens if no listener was given.
        ImageLoader.loadImage(c, imageView, item.getImgUrl());
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.showError(item.getActivityId());
            }
        });
    }
}
