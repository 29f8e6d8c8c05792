package com.fenronix.spring.busy.home.entry.provider;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.entry.SkuListAdapter;

import java.util.ArrayList;

/**
 * Binds a titled two-column product grid with a see-more button.
 */
public class GridSectionProvider extends a<HomData.SpringData, c_2> {
    private HomeView listener;
    private Handler handler;
    private SkuListAdapter adapter;

    public GridSectionProvider(d_2 sectionAdapter, HomeView listener, Handler handler) {
        super(sectionAdapter);
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public int c() {
        return R.layout.item_primary_grid;
    }

    @Override
    public int e() {
        return 9;
    }

    @Override
    public void d() {
        // Clears the adapter's placeholders and drops the reference before delegating.
        if (adapter != null) {
            adapter.clearPlaceholders();
            adapter = null;
        }
        super.d();
    }

    @Override
    public void a(c_2 helper, HomData.SpringData item, int position) {
        RecyclerView rv = helper.O(R.id.recyclerView);
        TextView titleView = helper.O(R.id.title_label);
        // Only the top padding is forced to 0; the other sides keep their layout values.
        rv.setPadding(rv.getPaddingLeft(), 0, rv.getPaddingRight(), rv.getPaddingBottom());
        // The adapter is cached on the RecyclerView tag keyed by this layout, so a rebind only
        // swaps data. Each bind passes a new ArrayList copy of the item's list.
        Object object = rv.getTag(R.layout.item_primary_grid);
        if (object != null && object instanceof SkuListAdapter) {
            adapter = (SkuListAdapter) object;
            adapter.setData(new ArrayList<>(item.getList()), false);
        } else {
            // Nested scrolling is off so the grid moves with the outer list.
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(new GridLayoutManager(c, 2));
            adapter = new SkuListAdapter(new ArrayList<>(item.getList()), listener, handler);
            rv.setAdapter(adapter);
            rv.setTag(R.layout.item_primary_grid, adapter);
        }

        helper.Z(R.id.title, item.getTitle());
        final View seeMoreView = helper.O(R.id.btn_see_more);
        seeMoreView.setOnClickListener(v -> {
            if (listener != null) {
                listener.openAdPage(item.getTitle(), item.getId());
            }
        });

    }
}
