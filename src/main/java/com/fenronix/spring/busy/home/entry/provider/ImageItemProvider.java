/*
 * Binds a full-width home image item. Glide loads the image with full disk caching, and when it is
 * ready the view height is set to keep the image's aspect ratio at screen width minus 24dp. A
 * click on the image passes the item to the home view.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomeItem;
import com.fenronix.spring.busy.home.entry.HomeView;

public class ImageItemProvider extends BaseItemProvider<HomeItem, BaseViewHolder> {
    private HomeView listener;

    public ImageItemProvider(MultipleItemRvAdapter sectionAdapter, HomeView listener) {
        super(sectionAdapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_image;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeItem item, int position) {
        ImageView imageView = helper.getView(R.id.image);
        Glide
                .with(mContext)
                .load(item.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Height keeps the image's aspect ratio at screen width minus 24dp; e.g.
                        // 1008px available for a 1000×500 image gives 504px.
                        int height = drawable.getIntrinsicHeight();
                        int width = drawable.getIntrinsicWidth();
                        // The cast needs the ImageView's parent to supply MarginLayoutParams or a
                        // subclass.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                        layoutParams.height = (int) (1.0f * (DensityUtils.getScreenWidth() - DensityUtils.dp2px(24.0F)) / width * height);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Returning false lets Glide still put the drawable into the ImageView
                        // after the height is set.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false on failure leaves Glide's normal failure handling in
                        // place.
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
