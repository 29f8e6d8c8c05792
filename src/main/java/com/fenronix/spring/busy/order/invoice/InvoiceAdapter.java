/*
 * Binds each InvoiceBean to a row of the invoice list. Tapping the row opens InvoiceDetailActivity
 * for that invoice id, and text views show the date, product, title category, invoice category,
 * amount and status. When the bean's reInvoice flag is "1", a button appears. It sends the
 * invoice's fields as extras to ApplyForInvoiceActivity, started through
 * BaseActivity.startActivityClearTask.
 */
package com.fenronix.spring.busy.order.invoice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.InvoiceBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.extend.SpecialTipListAdapter;

import java.util.List;

public class InvoiceAdapter extends SpecialTipListAdapter<InvoiceBean> {
    public InvoiceAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_invoice;
    }

    @Override
    protected void convertItem(BaseViewHolder baseViewHolder, InvoiceBean invoiceBean) {
        baseViewHolder.getView(R.id.ll_invoice_item).setOnClickListener(view -> {
            InvoiceDetailActivity.start(mContext, invoiceBean.getInvoice_id());
        });
        baseViewHolder.setText(R.id.tv_create_at, invoiceBean.getCreate_at());
        baseViewHolder.setText(R.id.tv_product_name, invoiceBean.getProduct_name());
        // The title category follows a fixed label prefix; a null value is concatenated as the
        // text null.
        baseViewHolder.setText(R.id.tv_category_show, "发票抬头:" + invoiceBean.getCategory_show());
        baseViewHolder.setText(R.id.tv_invoice_category_show, invoiceBean.getInvoice_category_show());
        baseViewHolder.setText(R.id.tv_invoice_amount, invoiceBean.getAmount());
        // Only status "1" gets the issued text. Any other value, null included, shows the pending
        // text, because TextUtils.equals treats null as unequal to "1".
        if (TextUtils.equals("1", invoiceBean.getStatus()))
            baseViewHolder.setText(R.id.tv_status, "已开票");
        else
            baseViewHolder.setText(R.id.tv_status, "开票中");
        Button resendInvoiceButton = baseViewHolder.getView(R.id.btn_re_invoice);
        if (TextUtils.equals("1", invoiceBean.getReInvoice())) {
            resendInvoiceButton.setVisibility(View.VISIBLE);
            resendInvoiceButton.setOnClickListener(v1 -> {
                Intent intent = new Intent();
                // Extra keys do not all match the getters: amount goes under price and remark
                // under remarks, so the receiving screen must read these exact keys.
                intent.putExtra("invoice_id", invoiceBean.getInvoice_id());
                intent.putExtra("order_id", invoiceBean.getOrder_id());
                intent.putExtra("title_id", invoiceBean.getTitle_id());
                intent.putExtra("title", invoiceBean.getTitle());
                intent.putExtra("tax_number", invoiceBean.getTax_number());
                intent.putExtra("project", invoiceBean.getProject());
                intent.putExtra("price", invoiceBean.getAmount());
                intent.putExtra("category", invoiceBean.getCategory());
                intent.putExtra("remarks", invoiceBean.getRemark());
                intent.putExtra("email", invoiceBean.getEmail());
                BaseActivity.startActivityClearTask(mContext, intent, ApplyForInvoiceActivity.class);
            });
        } else {
            // Rows are recycled, so the hidden case must also reset visibility and drop the
            // listener. Otherwise a row that once showed the button would keep it, with an older
            // invoice's click handler.
            resendInvoiceButton.setVisibility(View.GONE);
            resendInvoiceButton.setOnClickListener(null);
        }
    }
}
