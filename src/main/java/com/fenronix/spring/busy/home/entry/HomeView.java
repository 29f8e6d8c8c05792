package com.fenronix.spring.busy.home.entry;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.HomeItem;
import com.fenronix.spring.busy.hotel.detail.activity.SkuActionListener;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;

/**
 * Home screen callbacks. Because the interface also extends item clicks and SKU actions, one
 * implementation serves all the home adapters.
 */
public interface HomeView extends ItemClickListener<HomeItem>, SkuActionListener {

    void showLoadingDone();

    void openHotelPage(String hotelId, int positions);

    void openCity(String cityName);

    /**
     * Redeclared from SkuActionListener. SkuListAdapter calls it when a countdown reaches zero,
     * then not again until its data is cleared.
     */
    @Override
    void refresh();

    void showEmpty();

    void openAdPage(String itemLink, String itemTitle);

    void showMoreCount(int totalCount);

    void openLifeItem(PreviewLifeItemBean item);

    void openCouponDialog(String imgUrl, String couponNumber, int dayType);

    void showLoading2();

    void setHotelFavorite(String hotelId, boolean favorite);
}
