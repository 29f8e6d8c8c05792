/*
 * Shows a two-column staggered list of flash-sale products fetched from the sell-out endpoint,
 * with each card showing how many units remain instead of a countdown. The anonymous presenter
 * turns each product's start and end dates into a sale status and countdown before the base
 * presenter extracts the page. The adapter is built with its surplus flag on and reports card taps
 * back here, so the activity can open the SKU detail page by market id. onDestroy releases the
 * adapter before the base teardown so its pending countdown ticks stop.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IListData;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.mine.extra.sale.detail.ActivitySkuDetailActivity;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.BuyLimitProductAdapter;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.BuyLimitProductBean;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.ProductClickView;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

public class SurplusLimitListActivity extends BaseSwipeBackRefreshListActivity<BuyLimitProductAdapter,
        PagedListPresenter<PagedListView<MultiItemEntity>>> implements ProductClickView {

    /**
     * Called by the adapter's card click handler with the tapped product's market id.
     */
    @Override
    public void onItemClick(String marketId) {
        ActivitySkuDetailActivity.start(this, marketId);
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("即将售罄");
        // Adds 4dp of horizontal padding and keeps the existing vertical padding, so both grid
        // columns sit slightly inset from the screen edges.
        rlv.setPadding((int) DensityUtils.dp2px(4), rlv.getPaddingTop(), (int) DensityUtils.dp2px(4), rlv
                .getPaddingBottom());
        rlv.setBackgroundColor(0xffffffff);
        // Invokes the inherited onCountDownFinished hook, which this class does not override.
        onCountDownFinished();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limit_buy_list;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical spans; a staggered layout lets cards of different heights pack without
        // lining up by row.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected BuyLimitProductAdapter createAdapter(List<MultiItemEntity> allList) {
        // Passing true puts the adapter in surplus mode: each card shows the remaining count and
        // hides the countdown row.
        final BuyLimitProductAdapter adapter = new BuyLimitProductAdapter(allList, true);
        adapter.setClickListener(this);
        return adapter;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
            @Override
            protected List<MultiItemEntity> extractList(boolean clear, IListData<MultiItemEntity>
                    data) {
                // Beans in the response are updated in place, so the same data object handed to
                // super.extractList already carries a status and seconds left. Entries that are
                // not products are left alone.
                List<MultiItemEntity> retListData = data.getListData().getList();
                if (retListData != null) {
                    for (int i = 0; i < retListData.size(); i++) {
                        MultiItemEntity itemEntity = retListData.get(i);
                        if (itemEntity instanceof BuyLimitProductBean) {
                            ((BuyLimitProductBean) itemEntity).convertCountDownTime();
                        }
                    }
                }
                return super.extractList(clear, data);
            }

            @Override
            public Observable createRequest(RequestBody body) {
                return RequestUtils.getMainApi().getSellOutList(body);
            }
        };
    }
}
