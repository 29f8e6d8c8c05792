/*
 * Binds one facility row. It loads the entry's icon into the image view through ImageLoader and
 * sets the name and intro texts. A null intro is turned into an empty string before setText. The
 * parent adapter uses this provider for view type 21.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.FacilitiesEntry;

public class FacilitiesAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<FacilitiesEntry, BaseViewHolder> {

    public FacilitiesAdapter(MultipleItemRvAdapter parent) {
        super(parent);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_facilities;
    }

    @Override
    public int viewType() {
        return 21;
    }

    @Override
    public void convert(BaseViewHolder helper, FacilitiesEntry data, int position) {
        ImageView imgView = helper.getView(R.id.facilities_img);
        ImageLoader.load(mContext, imgView, data.getIcon());
        helper.setText(R.id.facilities_name, data.getName());
        helper.setText(R.id.facilities_describe, emptyToBlank(data.getIntro()));
    }

    /**
     * Returns "" for null as well as for empty input, and any other text unchanged. For example,
     * null yields "" and "Gym" stays "Gym".
     */
    private String emptyToBlank(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
