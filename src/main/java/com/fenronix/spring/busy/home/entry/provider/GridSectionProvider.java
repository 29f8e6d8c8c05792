/*
 * Binds a titled section whose items appear in a two-column grid, plus a "see more" button that
 * opens the activity list tab for this section's title and id. The grid adapter is cached on the
 * RecyclerView through a view tag and refreshed with a copy of the section list on each bind. The
 * latest adapter is also kept in a field so release() can release it.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.entry.SkuListAdapter;

import java.util.ArrayList;

public class GridSectionProvider extends BaseItemProvider<HomData.SpringData, BaseViewHolder> {
    private HomeView listener;
    private Handler handler;
    /**
     * Last adapter bound; shared across all holders of this view type.
     */
    private SkuListAdapter adapter;

    public GridSectionProvider(MultipleItemRvAdapter sectionAdapter, HomeView listener, Handler handler) {
        super(sectionAdapter);
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public int layout() {
        return R.layout.item_primary_grid;
    }

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public void release() {
        // Releases the adapter and drops the reference before delegating.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        super.release();
    }

    @Override
    public void convert(BaseViewHolder helper, HomData.SpringData item, int position) {
        RecyclerView rv = helper.getView(R.id.recyclerView);
        TextView titleView = helper.getView(R.id.title_label);
        // Top padding is forced to 0 on every bind; the other sides keep their current values.
        rv.setPadding(rv.getPaddingLeft(), 0, rv.getPaddingRight(), rv.getPaddingBottom());
        Object object = rv.getTag(R.layout.item_primary_grid);
        if (object != null && object instanceof SkuListAdapter) {
            adapter = (SkuListAdapter) object;
            // A new ArrayList is handed to the adapter, so the adapter does not share the
            // section's own list object.
            adapter.setNewData(new ArrayList<>(item.getList()), false);
        } else {
            rv.setNestedScrollingEnabled(false);
            // Two columns, with nested scrolling off so the outer home list does the scrolling.
            rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            adapter = new SkuListAdapter(new ArrayList<>(item.getList()), listener, handler);
            rv.setAdapter(adapter);
            rv.setTag(R.layout.item_primary_grid, adapter);
        }

        helper.setText(R.id.title, item.getTitle());
        final View seeMoreView = helper.getView(R.id.btn_see_more);
        seeMoreView.setOnClickListener(v -> {
            if (listener != null) {
                listener.openActivityListTab(item.getTitle(), item.getId());
            }
        });

    }
}
