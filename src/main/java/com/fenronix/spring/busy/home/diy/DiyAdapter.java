/*
 * Renders the DIY page list by item type. A DiyFooterItem (type 999) gets the "my DIY" layout and
 * a click that fires onMyDiyClick. Every other item is treated as a DiyBean card, which gets its
 * title, description and background set and a click that fires onItemClick with that bean. The
 * listener is looked up at click time, so it can be set after the adapter is built.
 */
package com.fenronix.spring.busy.home.diy;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public class DiyAdapter extends BLoadingMultiItemQuickAdapter<MultiItemEntity> {

    private DiyListener listener;

    public DiyAdapter(List<MultiItemEntity> data) {
        super(data);
        // item type 999 is the "my DIY" footer entry
        addItemType(999, R.layout.item_diy_my);
    }

    @Override
    protected int getLoadingLayoutId() {
        // The base adapter uses this layout for its loading row, separate from the item types.
        return R.layout.item_diy_bottom;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        // Only 999 is checked here; any other type is cast to DiyBean, so every non-footer item
        // put into this adapter must be a DiyBean.
        int itemType = item.getItemType();
        if (itemType == 999) {
            bindFooterItem(holder, item);
        } else {
            bindDiyItem(holder, (DiyBean) item);
        }
    }

    private void bindDiyItem(BaseViewHolder holder, DiyBean bean) {
        holder.setText(R.id.diy_title, bean.getTitle());
        holder.setText(R.id.diy_desc, bean.getDesc());
        holder.itemView.setBackgroundResource(bean.getBgRes());
        // The listener is set again on each bind, so a recycled row always reports the bean it
        // currently shows.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }

    private void bindFooterItem(BaseViewHolder holder, MultiItemEntity item) {
        // Only the ll_my child view takes the click, not the whole footer row.
        holder.getView(R.id.ll_my).setOnClickListener(view -> {
            if (listener != null) {
                listener.onMyDiyClick();
            }
        });
    }

    public void setListener(DiyListener listener) {
        this.listener = listener;
    }
}
