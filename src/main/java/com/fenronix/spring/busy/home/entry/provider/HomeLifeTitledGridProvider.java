/*
 * Binds a HomeLifeEntry as a styled title over a two-column grid of local products. The title is
 * bold, with an optional smaller "/tip" suffix appended. The LocalProductAdapter is cached in the
 * RecyclerView's tag, so padding, layout manager and click callback are set only on the first bind
 * of each view.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class HomeLifeTitledGridProvider extends BaseItemProvider<HomData.HomeLifeEntry, BaseViewHolder> {
    /**
     * Receives title-row and product taps; may be null.
     */
    private HomeView listener;

    public HomeLifeTitledGridProvider(MultipleItemRvAdapter adapter, HomeView listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout._home_life_titled_grid;
    }

    @Override
    public int viewType() {
        // Entries of this type are drawn by this provider.
        return 14;
    }

    @Override
    public void convert(BaseViewHolder helper, HomData.HomeLifeEntry item, int position) {
        {
            SpannableStringBuilder ssb = new SpannableStringBuilder(item.getTitle());
            // Bold covers only the title text; the span is set before the tip is appended, so the
            // tip stays regular weight.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(item.getTip())) {
                int startIndex = ssb.length();
                // Example: title "Local" with tip "New" becomes "Local/New", with "/New" at 12dp;
                // an empty or null tip adds nothing.
                ssb.append("/" + item.getTip());
                ssb.setSpan(new AbsoluteSizeSpan(12, true), startIndex, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            helper.setText(R.id.tvTitle, ssb);
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        Object vTag = recyclerView.getTag(R.layout._home_life_titled_grid);
        LocalProductAdapter mAdapter;
        if (vTag != null && vTag instanceof LocalProductAdapter) {
            mAdapter = (LocalProductAdapter) vTag;
            // Reuse path copies the items into a new list before handing them to the adapter.
            mAdapter.setNewData(new ArrayList<>(item.getList()), false);
        } else {
            // Top padding removed and 15dp bottom padding added, only on first bind since the tag
            // skips this branch later.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView.getPaddingRight(), (int) DensityUtils.dp2px(15));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mAdapter = new LocalProductAdapter(new ArrayList<>(item.getList()), Color.parseColor("#CFB489"));
            mAdapter.setItemClickCallback(new PrimaryItemClickListener(this));
            recyclerView.setAdapter(mAdapter);
            recyclerView.setTag(R.layout._home_life_titled_grid, mAdapter);
        }

        // The whole title row opens the shopping tab.
        helper.getView(R.id.ll_title).setOnClickListener(v -> {
            if (null != listener) {
                listener.openShoppingTab();
            }
        });

        // setGone with false hides tvMore on every bind of this provider.
        helper.setGone(R.id.tvMore, false);
    }

    /**
     * Opens the SKU's product page through the listener with hotel id, SKU id and 5; skipped when
     * the listener is null.
     */
    public void openHotelSku(SkuItemBean item) {
        if (null != listener) {
            listener.openProductSku(item.getHotel_id(), item.getSku_id(), 5);
        }
    }
}
