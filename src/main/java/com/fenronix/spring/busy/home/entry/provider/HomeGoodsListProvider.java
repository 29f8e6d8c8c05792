/*
 * Binds a HotelBlockEntry as a banner image followed by a two-column grid of hotels. Once Glide
 * has the image, the banner height is set so the image keeps its proportions at screen width minus
 * 24dp, with images cached on disk in all forms. The HotelListAdapter is stored in the
 * RecyclerView's tag after first bind, so a recycled holder only receives new data on later binds.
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
import com.fenronix.spring.busy.home.entry.HotelListAdapter;

public class HomeGoodsListProvider extends BaseItemProvider<HotelBlockEntry, BaseViewHolder> {
    /**
     * Receives the banner tap and is passed to HotelListAdapter; may be null.
     */
    private HomeView listener;

    public HomeGoodsListProvider(MultipleItemRvAdapter adapter, HomeView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout._item_goods2;
    }

    @Override
    public int viewType() {
        // Entries of this type are routed here by the multi-item adapter.
        return 11;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelBlockEntry item, int position) {

        ImageView imageView = helper.getView(R.id.iv_banner);

        Glide.with(mContext).load(item.getBanner().getImgUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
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
                // False tells Glide the event was not consumed, so the image is still set on the
                // view.
                return false;
            }
        }).into(imageView);

        imageView.setOnClickListener(v -> {
            if (null != listener) listener.onItemClick(item.getBanner());
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Cached adapter is kept under the R.layout._item_hotel key; the setup branch below writes
        // the same key.
        Object vTag = recyclerView.getTag(R.layout._item_hotel);
        HotelListAdapter mAdapter;
        if (vTag != null && vTag instanceof HotelListAdapter) {
            mAdapter = (HotelListAdapter) vTag;
            // Reuse path: only the data is replaced.
            mAdapter.setNewData(item.getHotelList(), false);
        } else {
            // First bind: nested scrolling off so the outer list scrolls, two columns, listener
            // passed to the adapter.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mAdapter = new HotelListAdapter(item.getHotelList(), listener);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setTag(R.layout._item_hotel, mAdapter);
        }
    }
}
