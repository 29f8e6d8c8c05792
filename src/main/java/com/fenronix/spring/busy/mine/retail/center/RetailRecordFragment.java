/*
 * Lazily loaded page that lists retail records of one type, read from the "data" argument and
 * passed to RetailRecordModel. On its first delivered list it pushes the customer count and sales
 * to the titles of the host RetailRecordActivity. The summaryReported flag stops later pages from
 * doing so until the view is destroyed.
 */
package com.fenronix.spring.busy.mine.retail.center;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RetailRecordData;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.mine.retail.RetailRecordActivity;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;

import java.util.List;

public class RetailRecordFragment extends BaseRefreshListXLazyLoadFragment<RetailRecordAdapter, RetailRecordModel>
        implements PagedListView<MultiItemEntity> {

    //只需要上报一次
    protected boolean summaryReported;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect_hotel;
    }

    @Override
    protected RetailRecordAdapter createAdapter(List<MultiItemEntity> datas) {
        return new RetailRecordAdapter(datas);
    }

    @Override
    protected RetailRecordModel createPresenter() {
        // getArguments() must be non-null and hold a "data" string, which becomes the presenter's
        // type extra.
        String type = getArguments().getString("data");
        return new RetailRecordModel(type);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showListData(IBaseListData listData) {
        // The flag is set before the type and page checks, so only the first call in the view's
        // life is considered, even when it is not page one or not RetailRecordData.
        if(summaryReported) return;
        summaryReported = true; //只需要上报一次
        if(listData instanceof RetailRecordData) {
            RetailRecordData data = (RetailRecordData) listData;
            if(data.getCurrentPage() == 1){
                FragmentActivity activity = getActivity();
                // Titles are updated only when the host is RetailRecordActivity; in any other
                // activity the summary is dropped.
                if(activity != null && activity instanceof RetailRecordActivity) {
                    ((RetailRecordActivity)activity).updateTitles(data.getCustomerSize(), data.getSales());
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {
        setEmptyImage(R.mipmap.wushuju_icon);
        // refreshWithPlaceholders is only called once a presenter exists.
        if(presenter != null) {
            presenter.refreshWithPlaceholders();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a recreated view reports the summary again.
        summaryReported = false;
    }
}
