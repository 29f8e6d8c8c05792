/*
 * Binds each PackageBean row of the price detail list: the product name goes in the title, the
 * sale price in the price, and the spec field is always cleared to an empty string.
 */
package com.fenronix.spring.busy.order.dialog;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class PackageAdapter extends BaseRecyclerAdapter<ConfirmOrderBean.PackageBean> {
    public PackageAdapter(List<ConfirmOrderBean.PackageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.PackageBean item) {
        helper.setText(R.id.item_package_title, item.getProduct_name());
        helper.setText(R.id.item_package_spec, "");
        helper.setText(R.id.item_package_price, item.getSale_price());
    }
}
