/*
 * Lazily loaded page that lists retail orders for one category, taken from the "data" argument. It
 * loads through OrderSubModel and shows results with RetailOrderAdapter.
 */
package com.fenronix.spring.busy.mine.retail.list.sub;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;

import java.util.List;

public class OrderSubFragment extends BaseRefreshListXLazyLoadFragment<RetailOrderAdapter, OrderSubModel>
        implements PagedListView<MultiItemEntity> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect_hotel;
    }

    @Override
    protected RetailOrderAdapter createAdapter(List<MultiItemEntity> datas) {
        return new RetailOrderAdapter(datas);
    }

    @Override
    protected OrderSubModel createPresenter() {
        // Requires an arguments bundle carrying "data"; OrderListActivity sets it to a tab key
        // such as unissue.
        String type = getArguments().getString("data");
        return new OrderSubModel(type);
    }

    @Override
    protected void initView() {
        // Adds 40dp of bottom padding, converted to pixels, to the list view.
        rlv.setPadding(0, 0, 0, (int) DensityUtils.dp2px(40));
    }


    @Override
    protected void lazyLoad() {
        setEmptyImage(R.mipmap.wudingdan_icon);
        // Loading starts through onRetry rather than a separate refresh call.
        onRetry();
    }
}
