package com.fenronix.spring.busy.home.entry.provider;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.flyco.tablayout.GreatSlidingTabLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.entry.MarketSectionItem;
import com.fenronix.spring.busy.home.entry.PreviewLifeAdapter;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;

import java.util.ArrayList;

/**
 * Binds a tabbed market block; selecting a tab fills the list below with that market's items.
 */
public class TabSectionProvider extends a<MarketSectionItem, c_2> {
    private PreviewLifeAdapter tabAdapter;
    private HomeView listener;
    private Handler handler;

    public TabSectionProvider(d_2 sectionAdapter, HomeView listener, Handler handler) {
        super(sectionAdapter);
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public int c() {
        return R.layout.item_market_tab;
    }

    @Override
    public int e() {
        return 16;
    }

    @Override
    public void d() {
        // Forwards detach to the current list adapter, if one was created.
        if (tabAdapter != null) {
            tabAdapter.onDetach();
        }
        super.d();
    }

    @Override
    public void a(c_2 helper, MarketSectionItem item, int position) {
        final GreatSlidingTabLayout tabLayout = helper.O(R.id.tabLayout);
        // Attached before setTitles; keep this order if setting the titles selects a tab.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.c.c_2() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                // position indexes item.getMarkets() and must be in range. The list adapter is
                // cached on the RecyclerView tag, so later tabs only swap its data.
                RecyclerView gridView = helper.O(R.id.recyclerView);
                Object tag = gridView.getTag(R.layout.item_market_tab);
                HomData.MarketItemData marketItemData = item.getMarkets().get(position);
                ArrayList<PreviewLifeItemBean> list = marketItemData.getList();
                if (tag != null && tag instanceof PreviewLifeAdapter) {
                    tabAdapter = (PreviewLifeAdapter) tag;
                    tabAdapter.updateData(list, false,marketItemData.getType(), item);
                } else {
                    gridView.setNestedScrollingEnabled(false);
                    gridView.setLayoutManager(new LinearLayoutManager(c));
                    tabAdapter = new PreviewLifeAdapter(list, listener,marketItemData.getType(), item, handler);
                    gridView.setAdapter(tabAdapter);
                    gridView.setTag(R.layout.item_market_tab, tabAdapter);
                }
                // Rebound on each selection, so "more" always uses the selected market's type.
                helper.O(R.id.more).setOnClickListener(view -> {
                    if (listener != null) {
                        listener.showMoreCount(marketItemData.getType());
                    }
                });
            }
        });
        tabLayout.setTitles(item.getMarkets());
    }
}
