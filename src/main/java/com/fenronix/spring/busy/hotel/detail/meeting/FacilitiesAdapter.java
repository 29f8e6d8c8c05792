package com.fenronix.spring.busy.hotel.detail.meeting;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.a.a.d_2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.FacilitiesEntry;

public class FacilitiesAdapter extends com.chad.library.a.a.h.a<FacilitiesEntry, BaseViewHolder> {

    public FacilitiesAdapter(d_2 parent) {
        super(parent);
    }

    @Override
    public int c() {
        return R.layout.item_hotel_facilities;
    }

    @Override
    public int e() {
        return 21;
    }

    @Override
    public void a(BaseViewHolder helper, FacilitiesEntry data, int position) {
        ImageView imgView = helper.O(R.id.facilities_img);
        ImageLoader.loadFacilityIcon(c, imgView, data.getIcon());
        helper.Z(R.id.facilities_name, data.getName());
        // The intro goes through emptyToBlank, so a null intro is shown as an empty string rather
        // than null.
        helper.Z(R.id.facilities_describe, emptyToBlank(data.getIntro()));
    }

    private String emptyToBlank(String text) {
        // TextUtils.isEmpty is true for null and for length 0, so both become "". Other strings
        // are returned unchanged.
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
