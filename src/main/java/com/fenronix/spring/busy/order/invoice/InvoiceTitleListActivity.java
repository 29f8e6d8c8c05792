/*
 * Manages the user's saved invoice titles. It loads them from getInvoiceTitles, shows either the
 * list or a no-title tip, and reloads when a child screen returns RESULT_OK. Each load builds a
 * new InvoiceTitleAdapter and layout manager from the latest response. The add button opens
 * EditInvoiceTitleActivity with no title, and editing and deleting are handled inside the adapter.
 * There is no presenter; the API is called directly.
 */
package com.fenronix.spring.busy.order.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.InvoiceTitleBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.List;

public class InvoiceTitleListActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_no_title_tip)
    TextView tvNoTitleTip;
    @BindView(R.id.rv_titles)
    RecyclerView rvTitles;
    private InvoiceTitleAdapter adapter;

    @Override
    protected void initView() {
        // Starts the first load; onCountDownFinished is also the reload path used by
        // onActivityResult.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getInvoiceTitles(), bindUntilDestroyView())
                .subscribe(new BaseObserver<List<InvoiceTitleBean>>() {
                    @Override
                    public void onNext(List<InvoiceTitleBean> invoiceTitleBeans) {
                        // A null or empty response shows the tip and hides the list. The adapter
                        // is still created, and its constructor accepts null.
                        if (invoiceTitleBeans != null && invoiceTitleBeans.size() > 0) {
                            tvNoTitleTip.setVisibility(View.GONE);
                            rvTitles.setVisibility(View.VISIBLE);
                        } else {
                            tvNoTitleTip.setVisibility(View.VISIBLE);
                            rvTitles.setVisibility(View.GONE);
                        }
                        // The old adapter is replaced, not refreshed, so an open swipe menu and
                        // the scroll position are lost on reload.
                        adapter = new InvoiceTitleAdapter(invoiceTitleBeans);
                        rvTitles.setLayoutManager(new LinearLayoutManager(InvoiceTitleListActivity.this));
                        rvTitles.setAdapter(adapter);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_title_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a full reload, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            onCountDownFinished();
        }
    }



    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_title) {
            // Passes no title, unlike row taps in the adapter, which pass the tapped bean.
            EditInvoiceTitleActivity.start(this, null);
        }
    }
}
