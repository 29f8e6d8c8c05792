/*
 * Shows each ContactBean as a row with its name and phone inside a swipe menu. A tap on the
 * content closes the menu if it is open. Only a tap while the menu is closed reports the item to
 * itemClickListener. The delete area reports the item to a separate listener.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.widget.EasySwipeMenuLayout;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

public class ContactAdapter extends BLoadingMultiItemQuickAdapter<ContactBean> {
    /**
     * Delete callback set through setItemListener. While it is null, delete taps do nothing.
     */
    private ItemClickListener<ContactBean> itemListener;

    public ContactAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, ContactBean item) {
        helper.setText(R.id.contact_name, item.getName());
        helper.setText(R.id.contact_phone, item.getPhone());
        EasySwipeMenuLayout swipe = helper.getView(R.id.swipe);
        // Listeners are set again on every bind. A recycled row therefore reports its current
        // item, not the one it showed before.
        helper.getView(R.id.ll_content).setOnClickListener(v -> {
            if (swipe.isOpen()) {//没关闭则关闭
                swipe.close();
            } else {
                // The listener is read at tap time, so one set after binding still takes effect.
                ItemClickListener listener = itemClickListener;
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        // Delete uses itemListener from setItemListener, not itemClickListener.
        helper.getView(R.id.ll_del).setOnClickListener(v -> {
            ItemClickListener<ContactBean> listener = itemListener;
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    public void setItemListener(ItemClickListener<ContactBean> listener) {
        itemListener = listener;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.common_info_contacts_item;
    }
}
