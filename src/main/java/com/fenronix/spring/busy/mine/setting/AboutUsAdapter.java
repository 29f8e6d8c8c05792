/*
 * Binds each AboutUsBean.Data to an item_about_us row in a recycler list and shows its title. The
 * view_item_about_us view stays visible only on the row at adapter position 0, and setGone(true)
 * hides it on every later row.
 */
package com.fenronix.spring.busy.mine.setting;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.AboutUsBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class AboutUsAdapter extends BaseRecyclerAdapter<AboutUsBean.Data> {

    public AboutUsAdapter(List<AboutUsBean.Data> list) {
        super(R.layout.item_about_us, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutUsBean.Data item) {
        helper.setText(R.id.tv_item_about_us, item.getTitle());

        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.view_item_about_us,false);
        } else {
            helper.setGone(R.id.view_item_about_us,true);
        }
    }

}
