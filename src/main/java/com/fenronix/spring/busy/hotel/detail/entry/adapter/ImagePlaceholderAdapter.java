/*
 * Shows a fixed placeholder hotel image on a light gray background. The ImageItem's own data is
 * not read.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;

public class ImagePlaceholderAdapter extends BaseItemProvider<ImageItem, BaseViewHolder> {

    /**
     * Pixel size of 1dp, computed once so that paddings can be scaled by multiplying.
     */
    private float density;

    public ImagePlaceholderAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
        density = DensityUtils.dp2px(1);
    }

    @Override
    public int layout() {
        return R.layout.item_image;
    }

    @Override
    public int viewType() {
        return 203;
    }

    @Override
    public void convert(BaseViewHolder helper, ImageItem item, int position) {
        ImageView imgReviewImage = helper.getView(R.id.img_place_hold);
        // Padding is 50dp on top and 40dp at the bottom. At density 3, density holds 3.0 and the
        // paddings are 150 and 120 px.
        imgReviewImage.setPadding(0, (int) (50 * density), 0, (int) (40 * density));
        // CENTER_INSIDE keeps the image at its natural size unless it is larger than the view. In
        // that case it scales the image down without cropping.
        imgReviewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgReviewImage.setImageResource(R.mipmap.placeholder_hotel);
        imgReviewImage.setBackgroundColor(Color.parseColor("#f7f7f7"));
    }
}
