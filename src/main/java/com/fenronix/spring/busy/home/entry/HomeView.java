/*
 * Callbacks a home screen offers to its list adapters: besides item clicks and SKU actions, it
 * opens tabs, lists, SKU and hotel detail pages and can show an empty state.
 */
package com.fenronix.spring.busy.home.entry;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.HomeItem;
import com.fenronix.spring.busy.hotel.detail.activity.SkuActionListener;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;

public interface HomeView extends ItemClickListener<HomeItem>, SkuActionListener {

    void openShoppingTab();

    void openMarketSku(String marketId, int mode);

    void openBrandList(String title);

    /**
     * Redeclared from a parent interface; SkuListAdapter calls it once when a countdown has run
     * out.
     */
    @Override
    void refresh();

    void showEmpty();

    void openActivityListTab(String title, String id);

    void openMarketList(int type);

    void openLifeItem(PreviewLifeItemBean item);

    void openProductSku(String hotelId, String productId, int category);

    void openActivityGameList();

    /**
     * The hotel adapters in this package always pass springTab as true.
     */
    void openHotelDetail(String hotelId, boolean springTab);
}
