package com.fenronix.spring.busy.order.detail.exhibition;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.utils.DensityUtils;
import com.fenronix.spring.R;

/**
 * Shares simple_item_tv with StatusItemProvider, so every style set by either must be reset here.
 */
public class ExhibitionTitleProvider extends a<ExhibitionTitleItem, BaseViewHolder> {

    public ExhibitionTitleProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public void a(BaseViewHolder helper, ExhibitionTitleItem data, int position) {
        TextView tv = (TextView) helper.O(R.id.tv_title);
        // This cast requires tv to be the row's root view.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tv.getLayoutParams();
        // Mutates the existing params without calling setLayoutParams, so the change applies at
        // the next layout.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        tv.getPaint().setFakeBoldText(true);
        // Padding is 14dp left and right, 12dp top, and none at the bottom.
        tv.setPadding(((int)DensityUtils.dp2px(14)),((int)DensityUtils.dp2px(12)),((int)DensityUtils.dp2px(14)),0);
        tv.setTextColor(Color.parseColor("#EE5124"));
        tv.setText(data.getText());
    }

    @Override
    public int c() {
        return R.layout.simple_item_tv;
    }

    @Override
    public int e() {
        return 209;
    }
}
