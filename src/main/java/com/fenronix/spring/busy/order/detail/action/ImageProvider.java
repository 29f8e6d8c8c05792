package com.fenronix.spring.busy.order.detail.action;

import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.i.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;

public class ImageProvider extends a<ImageItem, c_2> {

    private float padding;

    public ImageProvider(d_2 adapter) {
        super(adapter);
        // padding holds the value for 1. The image gets padding * 20 at top and bottom, truncated
        // to int, e.g. 2.75 gives 55.
        padding = DensityUtils.a(1);
    }

    @Override
    public int e() {
        return 203;
    }

    @Override
    public int c() {
        return R.layout.detail_line;
    }

    @Override
    public void a(c_2 helper, ImageItem item, int position) {
        ImageView iv = (ImageView) helper.O(R.id.iv_image);
        iv.setPadding(0, (int) (padding * 20), 0, (int) (padding * 20));
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setImageResource(2131624067);
    }
}
