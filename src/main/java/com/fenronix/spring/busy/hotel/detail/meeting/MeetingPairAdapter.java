/*
 * Renders a MeetingPairEntry as one text: the key, then three spaces and the value when the value
 * is non-empty. The value is drawn in colour #EE5124 at 16dp. The v_space view is then sized to
 * the key's drawn width.
 */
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

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;

public class MeetingPairAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<MeetingPairEntry, BaseViewHolder> {

    public MeetingPairAdapter(MultipleItemRvAdapter parent) {
        super(parent);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_pair;
    }

    @Override
    public int viewType() {
        return 33;
    }

    @Override
    public void convert(BaseViewHolder helper, MeetingPairEntry data, int position) {
        TextView tvPair = helper.getView(R.id.tv_pair);

        SpannableStringBuilder pair = new SpannableStringBuilder();
        pair.append(data.getKey());
        if (!TextUtils.isEmpty(data.getValue())) {
            pair.append("   ");
            // start is taken after the three spaces, so both spans cover only the value. For
            // example, key "Area" (4 characters) and value "200" put the spans on indexes 7 to 10.
            int start = pair.length();
            pair.append(data.getValue());
            pair.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5124")), start, pair.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // AbsoluteSizeSpan with dip set to true, so 16 is in density-independent pixels rather
            // than raw pixels.
            pair.setSpan(new AbsoluteSizeSpan(16, true), start, pair.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvPair.setText(pair);

        View space = helper.getView(R.id.v_space);
        ViewGroup.LayoutParams lp = space.getLayoutParams();
        // Falls back to wrap-content params when the view has none yet, so the width can still be
        // set.
        if (lp == null){
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The key is measured with the TextView's own paint. The key carries no span, so this
        // equals its drawn width in pixels.
        lp.width = (int) tvPair.getPaint().measureText(data.getKey());
        space.setLayoutParams(lp);

    }
}
