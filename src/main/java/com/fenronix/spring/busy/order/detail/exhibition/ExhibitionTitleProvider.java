/*
 * Styles the single-TextView layout as a booth heading: a full-width white bar with bold 16dp text
 * in an accent colour, padded on three sides.
 */
package com.fenronix.spring.busy.order.detail.exhibition;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

public class ExhibitionTitleProvider extends BaseItemProvider<ExhibitionTitleItem, BaseViewHolder> {

    public ExhibitionTitleProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, ExhibitionTitleItem data, int position) {
        TextView tv = helper.getView(R.id.tv_title);
        // The cast works because tv is the row's root view, so its layout params come from the
        // RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tv.getLayoutParams();
        // Matching the parent width lets the white background span the whole row instead of only
        // the text.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        tv.getPaint().setFakeBoldText(true);
        // At density 3 this is 42 px left and right, 36 px on top and none below.
        tv.setPadding(((int)DensityUtils.dp2px(14)),((int)DensityUtils.dp2px(12)),((int)DensityUtils.dp2px(14)),0);
        tv.setTextColor(Color.parseColor("#EE5124"));
        tv.setText(data.getText());
    }

    @Override
    public int layout() {
        return R.layout.simple_item_tv;
    }

    @Override
    public int viewType() {
        return 209;
    }
}
