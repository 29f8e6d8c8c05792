package com.fenronix.spring.busy.order.detail.exhibition;

import android.widget.TextView;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.exhibition.ExhibitionOrderBean;

/**
 * Renders the contact row for the exhibitor category; e() returns 2010.
 */
public class ExhibitorProvider extends a<ExhibitionOrderBean.ExhibitorscategoryBean, BaseViewHolder> {

    private OrderDetailView callback;

    /**
     * callback may be null, in which case tapping the call icon does nothing.
     */
    public ExhibitorProvider(d_2 adapter, OrderDetailView callback) {
        super(adapter);
        this.callback = callback;
    }

    @Override
    public void a(BaseViewHolder helper, ExhibitionOrderBean.ExhibitorscategoryBean data, int position) {
        TextView tv = (TextView) helper.O(R.id.tv_exhibitor_name);
        // Keeps long exhibitor names on one line.
        tv.setSingleLine();
        tv.setText(data.getName());
        ((TextView) helper.O(R.id.tv_exhibitor_company)).setText(data.getCompany());
        // The listener is replaced on every bind, so a reused row uses the current data. The phone
        // is passed to showMessage rather than dialled.
        helper.O(R.id.iv_call).setOnClickListener(v -> {
            if (callback != null) callback.showMessage(data.getPhone());
        });
    }

    @Override
    public int c() {
        return R.layout.item_exhibition_contact;
    }

    @Override
    public int e() {
        return 2010;
    }
}
