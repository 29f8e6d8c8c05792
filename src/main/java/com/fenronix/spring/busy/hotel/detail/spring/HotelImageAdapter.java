/*
 * Renders one hotel image row whose item text is the image URL. Glide loads the URL into the row's
 * ImageView. When the image arrives, the view is resized so its height follows the image's aspect
 * ratio across the screen width less 16dp on each side. Tapping the image passes the URL and the
 * view to the callback's showImage.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

public class HotelImageAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<TitleItem, BaseViewHolder> {
    /**
     * The pixel size of 1dp, read once when the provider is built. The margins below are multiples
     * of it.
     */
    private float density = DensityUtils.dp2px(1);
    SpringCallback<String> callback;

    public HotelImageAdapter(MultipleItemRvAdapter adapter, SpringCallback<String> callback) {
        super(adapter);
        this.callback = callback;
    }


    @Override
    public int layout() {
        return R.layout.item_img_layout;
    }

    @Override
    public int viewType() {
        return 24;
    }

    @Override
    public void convert(BaseViewHolder holder, TitleItem item, int position) {
        final ImageView imageView = holder.getView(R.id.hotel_img);

        // A placeholder drawable fills the view until the real image loads or when loading fails.
        RequestBuilder<Drawable> builder = Glide.with(this.mContext).load(item.getText())
                .placeholder(R.drawable.place_holder);
        builder = builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // Intrinsic sizes are in pixels. The width is the divisor in the height formula
                // below.
                int height = resource.getIntrinsicHeight();
                int width = resource.getIntrinsicWidth();

                // The cast only holds when hotel_img is the row's root view, directly inside the
                // RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                layoutParams.leftMargin = (int) (16 * density);
                layoutParams.rightMargin = (int) (16 * density);
                layoutParams.bottomMargin = (int) (20 * density);
                // Matches the 16dp left and right margins together. Example: on a 1080px screen at
                // density 3 this is 96px, and an 800×600 image gets height (1080-96)/800×600 =
                // 738px.
                float margin32 = DensityUtils.dp2px(32);

                // keep the image's aspect ratio across the screen width minus the side margins
                layoutParams.height = (int) ((1.0f * (DensityUtils.getScreenWidth() - margin32) / width) * height);

                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Returning false lets Glide go on and set the drawable into the view as usual.
                // The listener only adjusts layout.
                return false;
            }
        });
        builder.into(imageView);

        // The listener is replaced on each bind, so it always refers to the current item's URL.
        imageView.setOnClickListener(view -> {
            if (HotelImageAdapter.this.callback != null) {
                HotelImageAdapter.this.callback.showImage(item.getText(), imageView);
            }
        });
    }
}
