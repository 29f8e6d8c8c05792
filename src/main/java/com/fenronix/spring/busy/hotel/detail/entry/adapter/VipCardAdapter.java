/*
 * Shows a membership card image loaded from the entry's URL. On a tap, it passes the entry's
 * activity id to the EntryCallback's showError method. The callback is optional, and a null
 * callback makes the image do nothing on tap.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.VipCardEntry;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;

public class VipCardAdapter extends BaseItemProvider<VipCardEntry, BaseViewHolder> {

    private EntryCallback<String> listener;

    public VipCardAdapter(MultipleItemRvAdapter adapter, EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
        DensityUtils.dp2px(1);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_vip_card;
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public void convert(BaseViewHolder helper, VipCardEntry item, int position) {
        ImageView imageView = helper.getView(R.id.img_place_hold);
        ImageLoader.load(mContext, imageView, item.getImgUrl());
        // The click listener is replaced on each bind, so it carries the activity id of the card
        // currently shown.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.showError(item.getActivityId());
            }
        });
    }
}
