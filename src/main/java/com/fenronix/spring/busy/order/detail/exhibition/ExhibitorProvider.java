package com.fenronix.spring.busy.order.detail.exhibition;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.exhibition.ExhibitionOrderBean;

/**
 * Renders the contact row for the exhibitor category; viewType() returns 2010.
 */
public class ExhibitorProvider extends BaseItemProvider<ExhibitionOrderBean.ExhibitorscategoryBean, BaseViewHolder> {

    private OrderDetailView callback;

    /**
     * callback may be null, in which case tapping the call icon does nothing.
     */
    public ExhibitorProvider(MultipleItemRvAdapter adapter, OrderDetailView callback) {
        super(adapter);
        this.callback = callback;
    }

    @Override
    public void convert(BaseViewHolder helper, ExhibitionOrderBean.ExhibitorscategoryBean data, int position) {
        TextView tv = helper.getView(R.id.tv_exhibitor_name);
        // Keeps long exhibitor names on one line.
        tv.setSingleLine();
        tv.setText(data.getName());
        ((TextView) helper.getView(R.id.tv_exhibitor_company)).setText(data.getCompany());
        // The listener is replaced on every bind, so a reused row uses the current data. The phone
        // is passed to callMerchant, which dials it.
        helper.getView(R.id.iv_call).setOnClickListener(v -> {
            if (callback != null) callback.callMerchant(data.getPhone());
        });
    }

    @Override
    public int layout() {
        return R.layout.item_exhibition_contact;
    }

    @Override
    public int viewType() {
        return 2010;
    }
}
