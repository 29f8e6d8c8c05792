/*
 * Shows the detail screen of a local-life order. The order id comes from the intent's "data" extra
 * and goes to LocalOrderDetailPresenter, which loads the order and builds the rows.
 * LocalOrderDetailAdapter renders those rows, and row taps come back here to open the SKU detail
 * or the store list.
 */
package com.fenronix.spring.busy.order.detail.life;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.life.sku.SkuDetailActivity;
import com.fenronix.spring.busy.life.store.other.AdapterStoreListActivity;
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

public class LocalOrderDetailActivity extends BaseOrderDetailActivity<LocalOrderDetailPresenter, LocalOrderDetailAdapter>
        implements LocalOrderDetailView {

    @Override
    public LocalOrderDetailAdapter createAdapter(List<MultiItemEntity> list, OrderDetailView listener) {
        // Passes this activity, not the listener argument, because the adapter's constructor needs
        // a LocalOrderDetailView for the store-list callback.
        return new LocalOrderDetailAdapter(list, this);
    }

    @Override
    protected LocalOrderDetailPresenter createPresenter() {
        String data = getIntent().getStringExtra("data");
        return new LocalOrderDetailPresenter(data);
    }

    @Override
    public void openProductDetail(String productId, String hotelId) {
        // Opens the SKU detail screen by product id only. The hotel id is not passed on.
        SkuDetailActivity.start(this, productId);
    }

    @Override
    public void openStoreList(String productId){
        AdapterStoreListActivity.start(this, productId);
    }
}
