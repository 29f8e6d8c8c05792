/*
 * Binds a product block: a header banner image sized to its aspect ratio, then a vertical product
 * list. Clicking the banner reports the block's banner item to the home view. The product adapter
 * is cached on the RecyclerView through a view tag, so rebinding a recycled holder replaces its
 * data instead of building a new adapter.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fenronix.spring.busy.home.entry.HomeProductBlockItem;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.entry.ProductAdapter;

public class ProductSectionProvider extends BaseItemProvider<HomeProductBlockItem, BaseViewHolder> {
    private HomeView listener;

    public ProductSectionProvider(MultipleItemRvAdapter sectionAdapter, HomeView listener) {
        super(sectionAdapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_product;
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeProductBlockItem item, int position) {
        ImageView imageView = helper.getView(R.id.image);
        Glide
                .with(mContext)
                .load(item.getBanner().getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        int height = drawable.getIntrinsicHeight();
                        int width = drawable.getIntrinsicWidth();
                        // The cast needs the image's parent to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // Same scaling as the single-image item. For example, on a 1080px screen
                        // at 3x density, 24dp is 72px, leaving 1008px; an 800×400 image then gets
                        // height 1008 / 800 × 400 = 504.
                        layoutParams.height = (int) (1.0f * (DensityUtils.getScreenWidth() - DensityUtils.dp2px(24.0F)) / width * height);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // false lets Glide go on to show the drawable in the view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);

        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item.getBanner());
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The cache key is the item_movie layout id, and it must match the key used in setTag
        // below for reuse to work.
        Object tag = recyclerView.getTag(R.layout.item_movie);
        if (tag != null && tag instanceof ProductAdapter) {
            ProductAdapter listAdapter = (ProductAdapter) tag;
            // item.getProducts() itself is passed on both paths, not wrapped in a new ArrayList.
            listAdapter.setNewData(item.getProducts(), false);
        } else {
            recyclerView.setNestedScrollingEnabled(false);
            // Nested scrolling is off so the outer home list handles scrolling.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ProductAdapter listAdapter = new ProductAdapter(item.getProducts(), listener);
            recyclerView.setAdapter(listAdapter);
            recyclerView.setTag(R.layout.item_movie, listAdapter);
        }
    }
}
