/*
 * RecyclerView adapter for the detail rows. Type 0 is registered with the title layout and type 1
 * with the content layout, and convert fills each row's text views after casting the entity
 * according to its type.
 */
package com.fenronix.spring.busy.home.diy.my;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;

import java.util.List;

public class DIYDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public DIYDetailAdapter(List<MultiItemEntity> items) {
        super(items);
        addItemType(0, R.layout.item_diy_detail_title);
        addItemType(1, R.layout.item_diy_detail_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts depend on each entity's getItemType agreeing with its class: type 1 must be a
        // TitleBean and every other type a DetailItemBean, or a ClassCastException is thrown.
        if(item.getItemType() == 1) {
            TitleBean itemBean = (TitleBean) item;
            helper.setText(R.id.diy_detail_tv_title, itemBean.getTitle());
        } else {
            DetailItemBean itemBean = (DetailItemBean) item;
            helper.setText(R.id.diy_detail_tv_title, itemBean.getLabel());
            helper.setText(R.id.diy_detail_tv_content, itemBean.getValue());
        }
    }
}
