/*
 * Binds a HotelBlockEntry as a full-width banner image above a three-column grid of hotels. The
 * banner's height is set once Glide delivers the image so that it keeps its aspect ratio at screen
 * width minus 24dp. The grid's HotelPriceAdapter is cached in the RecyclerView's tag, so rebinding
 * a recycled holder swaps data into it instead of creating a new adapter.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.entry.HotelBlockEntry;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.entry.HotelPriceAdapter;

public class HomeGoodsGridProvider extends BaseItemProvider<HotelBlockEntry, BaseViewHolder> {
    /**
     * Receives the banner tap and is handed to the grid adapter; may be null.
     */
    private HomeView listener;

    public HomeGoodsGridProvider(MultipleItemRvAdapter adapter, HomeView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout._item_hotel3;
    }

    @Override
    public int viewType() {
        // The multi-item adapter picks this provider for entries of this type.
        return 8;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelBlockEntry item, int position) {
        ImageView imageView = helper.getView(R.id.iv_banner);

        Glide.with(mContext).load(item.getBanner().getImgUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int drawableHeight = resource.getIntrinsicHeight();
                int drawableWidth = resource.getIntrinsicWidth();

                // keep the image's aspect ratio at the available width
                LinearLayout.LayoutParams vg = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                float scaleR = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(24.0f)) * 1f / drawableWidth;
                vg.height = (int) (scaleR * drawableHeight);
                imageView.setLayoutParams(vg);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Returning false lets Glide still place the drawable into the ImageView.
                return false;
            }
        }).into(imageView);

        imageView.setOnClickListener(v -> {
            if (null != listener) listener.onItemClick(item.getBanner());
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Adapter is cached under the R.layout._item_hotel3 key on the RecyclerView.
        Object vTag = recyclerView.getTag(R.layout._item_hotel3);
        HotelPriceAdapter mAdapter;
        if (vTag != null && vTag instanceof HotelPriceAdapter) {
            mAdapter = (HotelPriceAdapter) vTag;
            mAdapter.setNewData(item.getHotelList(), false);
        } else {
            // One-time setup: inner list leaves scrolling to the outer list, laid out three per
            // row.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            mAdapter = new HotelPriceAdapter(item.getHotelList(), listener);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setTag(R.layout._item_hotel3, mAdapter);
        }
    }
}
