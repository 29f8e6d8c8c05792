/*
 * Binds a tabbed market section: one tab per market, and under it a list of the selected market's
 * items. Selecting a tab creates or refreshes the list adapter, cached on the RecyclerView through
 * a view tag and in tabAdapter. It also repoints the "more" button at that market's type.
 * release() releases the last adapter bound.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.flyco.tablayout.GreatSlidingTabLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.entry.MarketSectionItem;
import com.fenronix.spring.busy.home.entry.PreviewLifeAdapter;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;

import java.util.ArrayList;

public class TabSectionProvider extends BaseItemProvider<MarketSectionItem, BaseViewHolder> {
    /**
     * Last adapter bound by any holder of this provider; the one release() releases.
     */
    private PreviewLifeAdapter tabAdapter;
    private HomeView listener;
    private Handler handler;

    public TabSectionProvider(MultipleItemRvAdapter sectionAdapter, HomeView listener, Handler handler) {
        super(sectionAdapter);
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public int layout() {
        return R.layout.item_market_tab;
    }

    @Override
    public int viewType() {
        return 16;
    }

    @Override
    public void release() {
        if (tabAdapter != null) {
            tabAdapter.release();
        }
        super.release();
    }

    @Override
    public void convert(BaseViewHolder helper, MarketSectionItem item, int position) {
        final GreatSlidingTabLayout tabLayout = helper.getView(R.id.tabLayout);
        // The select listener is attached before setTitles below, so it is in place when the
        // titles are set.
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                RecyclerView gridView = helper.getView(R.id.recyclerView);
                Object tag = gridView.getTag(R.layout.item_market_tab);
                // Tab positions index item.getMarkets() directly, so tabs and markets must be in
                // the same order.
                HomData.MarketItemData marketItemData = item.getMarkets().get(position);
                ArrayList<PreviewLifeItemBean> list = marketItemData.getList();
                if (tag != null && tag instanceof PreviewLifeAdapter) {
                    tabAdapter = (PreviewLifeAdapter) tag;
                    // Besides the new list, the adapter gets the market type and the whole section
                    // item.
                    tabAdapter.updateData(list, false,marketItemData.getType(), item);
                } else {
                    gridView.setNestedScrollingEnabled(false);
                    gridView.setLayoutManager(new LinearLayoutManager(mContext));
                    tabAdapter = new PreviewLifeAdapter(list, listener,marketItemData.getType(), item, handler);
                    gridView.setAdapter(tabAdapter);
                    gridView.setTag(R.layout.item_market_tab, tabAdapter);
                }
                // Replaced on each selection so "more" opens the market list for the selected
                // type.
                helper.getView(R.id.more).setOnClickListener(view -> {
                    if (listener != null) {
                        listener.openMarketList(marketItemData.getType());
                    }
                });
            }
        });
        tabLayout.setTitles(item.getMarkets());
    }
}
