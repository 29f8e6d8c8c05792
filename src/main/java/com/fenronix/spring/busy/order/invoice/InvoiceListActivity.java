/*
 * Lists the user's invoices in a refreshable swipe-back screen built on
 * BaseSwipeBackRefreshListActivity. createPresenter supplies InvoiceListPresenter for the API
 * request. createAdapter wraps the supplied list in an InvoiceAdapter, which wires row and
 * re-invoice taps itself.
 */
package com.fenronix.spring.busy.order.invoice;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;

import java.util.List;

public class InvoiceListActivity extends BaseSwipeBackRefreshListActivity<InvoiceAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> {
    @Override
    protected void initView() {
        // The title is set only when the base class provides a title view.
        if (mTitleNameView != null)
            mTitleNameView.setText("我的发票");
        // The first load is started here. onCountDownFinished is the reload hook and only calls
        // presenter.refreshWithPlaceholders().
        onCountDownFinished();
        setEmptyImage(R.mipmap.zanwufapiao);
    }

    @Override
    protected void onCountDownFinished() {
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected InvoiceAdapter createAdapter(List<MultiItemEntity> list) {
        InvoiceAdapter invoiceListAdapter = new InvoiceAdapter(list);
        invoiceListAdapter.setOnItemClickListener(((adapter, view, position) -> new Intent()));
        return invoiceListAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        // The declared return type is the generic presenter, so nothing here depends on methods
        // specific to InvoiceListPresenter.
        return new InvoiceListPresenter();
    }
}
