package com.fenronix.spring.busy.hotel.detail.meeting;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;

public class MeetingPairAdapter extends com.chad.library.a.a.h.a<MeetingPairEntry, BaseViewHolder> {

    public MeetingPairAdapter(d_2 parent) {
        super(parent);
    }

    @Override
    public int c() {
        return R.layout.item_hotel_detail_pair;
    }

    @Override
    public int e() {
        return 33;
    }

    @Override
    public void a(BaseViewHolder helper, MeetingPairEntry data, int position) {
        TextView tvPair = helper.O(R.id.tv_pair);

        SpannableStringBuilder pair = new SpannableStringBuilder();
        pair.append(data.getKey());
        // A null or empty value leaves just the key. Otherwise three spaces and the value follow,
        // and the value is colored and sized to 16dp.
        if (!TextUtils.isEmpty(data.getValue())) {
            pair.append("   ");
            int start = pair.length();
            pair.append(data.getValue());
            pair.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5124")), start, pair.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            pair.setSpan(new AbsoluteSizeSpan(16, true), start, pair.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvPair.setText(pair);

        // The spacer's width is set to the key's measured width. It is recomputed on each bind
        // because keys differ between rows.
        View space = helper.O(R.id.v_space);
        ViewGroup.LayoutParams lp = space.getLayoutParams();
        // A view may have no params yet. In that case a fresh WRAP_CONTENT pair is created and
        // only its width is changed.
        if (lp == null){
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measured with the view's base paint, so the 16dp span on the value does not affect this
        // width.
        lp.width = (int) tvPair.getPaint().measureText(data.getKey());
        space.setLayoutParams(lp);

    }
}
