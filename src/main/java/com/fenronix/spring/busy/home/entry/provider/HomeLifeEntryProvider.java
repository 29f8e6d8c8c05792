/*
 * Binds a HomeLifeEntry as a banner image, a two-column grid of local products and a "more"
 * button. The banner height follows the loaded image's aspect ratio at screen width minus 24dp.
 * The LocalProductAdapter is cached in the RecyclerView's tag, and its item taps go to a callback
 * built around this provider, while banner and "more" taps go straight to the HomeView listener.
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
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.life.LocalProductAdapter;

import java.util.ArrayList;

public class HomeLifeEntryProvider extends BaseItemProvider<HomData.HomeLifeEntry, BaseViewHolder> {
    /**
     * Target for banner, "more" and product taps; when null none of them act.
     */
    private HomeView listener;

    public HomeLifeEntryProvider(MultipleItemRvAdapter adapter, HomeView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout._home_life_items;
    }

    @Override
    public int viewType() {
        // The multi-item adapter routes entries with this type to this provider.
        return 140;
    }

    @Override
    public void convert(BaseViewHolder helper, HomData.HomeLifeEntry item, int position) {
        ImageView iv_banner = helper.getView(R.id.iv_banner);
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
                LinearLayout.LayoutParams vg = (LinearLayout.LayoutParams) iv_banner.getLayoutParams();
                float scaleR = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(24.0f)) * 1f / drawableWidth;
                vg.height = (int) (scaleR * drawableHeight);
                iv_banner.setLayoutParams(vg);
                iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Returning false leaves Glide to set the drawable into iv_banner as usual.
                return false;
            }
        }).into(iv_banner);
        iv_banner.setOnClickListener(v -> {
            if (null != listener) listener.onItemClick(item.getBanner());
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        Object vTag = recyclerView.getTag(R.layout._home_life_items);
        LocalProductAdapter mAdapter;
        if (vTag != null && vTag instanceof LocalProductAdapter) {
            mAdapter = (LocalProductAdapter) vTag;
            // Items are copied into a new list, so the adapter's list is separate from the entry's
            // own list.
            mAdapter.setNewData(new ArrayList<>(item.getList()), false);
        } else {
            // First bind only: outer list handles scrolling, two columns, click callback wired to
            // this provider.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mAdapter = new LocalProductAdapter(new ArrayList<>(item.getList()));
            mAdapter.setItemClickCallback(new SecondaryItemClickListener(this));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setTag(R.layout._home_life_items, mAdapter);
        }

        helper.getView(R.id.tvMore).setOnClickListener(v -> {
            if (null != listener) {
                // The "more" button switches to the shopping tab through the listener.
                listener.openShoppingTab();
            }
        });
    }

    /**
     * Opens the product page for the given SKU via the listener, passing its hotel id, SKU id and
     * the value 5; does nothing when the listener is null.
     */
    public void openHotelSku(SkuItemBean item) {
        if (null != listener) {
            listener.openProductSku(item.getHotel_id(), item.getSku_id(), 5);
        }
    }
}
