/*
 * Lets the user pick among saved invoice titles. It loads them from getInvoiceTitles, shows them
 * with a fresh InvoiceTitleAdapter and opens EditInvoiceTitleActivity for the tapped row. The add
 * button opens the same editor through BaseActivity.startNewTask. There is no presenter, and the
 * load runs in onCountDownFinished, which initView calls.
 */
package com.fenronix.spring.busy.order.invoice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.InvoiceTitleBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.List;

public class SelectInvoiceTitleActivity extends BaseSwipeBackActivity {
    @BindView(R.id.invoice_list)
    RecyclerView invoiceList;
    /**
     * Rebuilt on every load, so any reference to an older adapter no longer matches the one on
     * screen.
     */
    InvoiceTitleAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_invoice_title;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getInvoiceTitles(), bindUntilDestroyView())
                .subscribe(new BaseObserver<List<InvoiceTitleBean>>() {
                    @Override
                    public void onNext(List<InvoiceTitleBean> invoiceTitleBeans) {
                        // Unlike InvoiceTitleListActivity, a null or empty response just gives an
                        // empty list, because the adapter adds no placeholder on construction.
                        adapter = new InvoiceTitleAdapter(invoiceTitleBeans);
                        invoiceList.setLayoutManager(new LinearLayoutManager(SelectInvoiceTitleActivity.this));
                        invoiceList.setAdapter(adapter);
                        // The row listener is attached to each new adapter after setAdapter. A row
                        // tap starts the editor screen with the tapped title, or blank for the
                        // placeholder row.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Object item = adapter.getItem(position);
                                EditInvoiceTitleActivity.start(SelectInvoiceTitleActivity.this, item instanceof InvoiceTitleBean ? (InvoiceTitleBean) item : null);
                            }
                        });
                    }
                });
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.add_invoice_title) {
            // Opens the editor through startNewTask with no title, not through
            // EditInvoiceTitleActivity.start as row taps do.
            BaseActivity.startNewTask(this, EditInvoiceTitleActivity.class);
        }
    }
}
