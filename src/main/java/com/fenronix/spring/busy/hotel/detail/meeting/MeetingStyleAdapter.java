/*
 * Binds one meeting-style row. It loads the style's icon, sets its name, and shows the capacity as
 * text with a suffix, or "--" when no capacity is given. The parent adapter uses this provider for
 * view type 34.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MeetingDetail;

public class MeetingStyleAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<MeetingDetail.MeetingStyle, BaseViewHolder> {

    public MeetingStyleAdapter(MultipleItemRvAdapter parent) {
        super(parent);
    }

    @Override
    public int layout() {
        return R.layout.item_meeting_style;
    }

    @Override
    public int viewType() {
        return 34;
    }

    @Override
    public void convert(BaseViewHolder helper, MeetingDetail.MeetingStyle data, int position) {
        ImageView itemImg = helper.getView(R.id.item_img);
        ImageLoader.load(mContext,itemImg,data.getIcon());
        helper.setText(R.id.item_type_name,data.getName());
        helper.setText(R.id.item_all_number,formatCapacity(data.getCapacity()));
    }

    /**
     * For example, "120" becomes "120人", and both null and "" become "--".
     */
    private String formatCapacity(String capacity){
        if (TextUtils.isEmpty(capacity)) return "--";
        return capacity + "人";
    }
}
