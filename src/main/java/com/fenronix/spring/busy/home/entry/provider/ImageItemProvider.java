package com.fenronix.spring.busy.home.entry.provider;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomeItem;
import com.fenronix.spring.busy.home.entry.HomeView;

/**
 * Binds a single full-width image that opens its item on click.
 */
public class ImageItemProvider extends a<HomeItem, c_2> {
    private HomeView listener;

    public ImageItemProvider(d_2 sectionAdapter, HomeView listener) {
        super(sectionAdapter);
        this.listener = listener;
    }

    @Override
    public int c() {
        return R.layout.item_image;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public void a(c_2 helper, HomeItem item, int position) {
        ImageView imageView = helper.O(R.id.image);
        Glide
                .with(c)
                .load(item.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.a_4)
                .h0(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // Height keeps the image's aspect ratio at screen width minus 24dp; e.g.
                        // 1008px available for a 1000×500 image gives 504px. The view's layout
                        // params must be RecyclerView.LayoutParams, or the cast throws.
                        int height = drawable.getIntrinsicHeight();
                        int width = drawable.getIntrinsicWidth();
                        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                        layoutParams.height = (int) (1.0f * (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(24.0F)) / width * height);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Returning false lets Glide still put the drawable into the view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }
                }).into(imageView);

        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }
}
