/*
 * Shows a fixed guard image for ImageItem entries (viewType 203); nothing from the item is read.
 */
package com.fenronix.spring.busy.order.detail.action;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;

public class ImageProvider extends BaseItemProvider<ImageItem, BaseViewHolder> {

    private float padding;

    public ImageProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
        // Pixel size of 1 dp, computed once per provider and scaled in convert.
        padding = DensityUtils.dp2px(1);
    }

    @Override
    public int viewType() {
        return 203;
    }

    @Override
    public int layout() {
        return R.layout.detail_line;
    }

    @Override
    public void convert(BaseViewHolder helper, ImageItem item, int position) {
        ImageView iv = helper.getView(R.id.iv_image);
        // Gives 20 dp of vertical padding: at density 3, padding is 3 px, so top and bottom each
        // get 60 px; the product is truncated to int.
        iv.setPadding(0, (int) (padding * 20), 0, (int) (padding * 20));
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setImageResource(R.mipmap.detail_guard);
    }
}
