/*
 * Lists invoice titles in the second tab of the common-info screen. The presenter ignores the body
 * it is given and calls getInvoiceTitles with no arguments. setData turns an empty result into one
 * placeholder row, so the adapter always has a row to show. lazyLoad sets up the add button, then
 * starts the first load with onRetry.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import android.view.View;

import butterknife.BindView;

import com.fenronix.library.util.Checks;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseListView;
import com.fenronix.spring.busy.order.invoice.EditInvoiceTitleActivity;
import com.fenronix.spring.busy.order.invoice.InvoiceTitleAdapter;
import com.fenronix.spring.extend.BaseListXLazyLoadFragment;
import com.fenronix.spring.extend.SimpleListPresenter;
import com.fenronix.spring.network.RequestUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFragment
        extends BaseListXLazyLoadFragment<InvoiceTitleAdapter, MultiItemEntity, SimpleListPresenter<MultiItemEntity,
        BaseListView<MultiItemEntity>>> {

    @BindView(R.id.tv_add_Invoice)
    View addInvoiceView;


    public static InvoiceFragment newInstance() {
        return new InvoiceFragment();
    }

    @Override
    protected InvoiceTitleAdapter createAdapter(List<MultiItemEntity> data) {
        return new InvoiceTitleAdapter(data, true);
    }

    @Override
    protected SimpleListPresenter<MultiItemEntity, BaseListView<MultiItemEntity>> createPresenter() {
        return new SimpleListPresenter<MultiItemEntity, BaseListView<MultiItemEntity>>() {
            @Override
            public Observable createRequest(RequestBody body) {
                // The paging body is not used; every load asks for the same full list.
                return RequestUtils.getApiService().getInvoiceTitles();
            }
        };
    }

    @Override
    protected void lazyLoad() {
        rlv.setPadding(0, 0, 0, 20);
        addInvoiceView.setOnClickListener(v -> {
            EditInvoiceTitleActivity.start(getActivity(), null);

        });
        onRetry();
    }

    @Override
    public void setData(List<MultiItemEntity> result) {
        // Example: an empty response becomes a one-item list holding InvoiceTitleAdapter.EmptyBean
        // before it reaches super.setData.
        if (Checks.isListEmpty(result)) {
            result = new ArrayList<MultiItemEntity>();
            result.add(new InvoiceTitleAdapter.EmptyBean());
        }
        super.setData(result);

    }

    @Override
    public void refresh() {
        // The base refresh runs first, then onRetry starts a new request for the list.
        super.refresh();
        onRetry();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_info_invoice_fragment;
    }

}
