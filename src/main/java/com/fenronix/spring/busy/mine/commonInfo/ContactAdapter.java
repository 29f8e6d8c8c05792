package com.fenronix.spring.busy.mine.commonInfo;

import com.chad.library.a.a.f.c_2;
import com.fenronix.library.widget.EasySwipeMenuLayout;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;

import java.util.List;

/**
 * Swipe-menu rows. Content taps and delete taps go to two different listeners.
 */
public class ContactAdapter extends BLoadingMultiItemQuickAdapter<ContactBean> {
    private ItemClickListener<ContactBean> itemListener;

    public ContactAdapter(List<c_2> data) {
        super(data);
    }

    @Override
    protected void convertItem(com.chad.library.a.a.c_2 helper, ContactBean item) {
        helper.Z(R.id.contact_name, item.getName());
        helper.Z(R.id.contact_phone, item.getPhone());
        EasySwipeMenuLayout swipe = (EasySwipeMenuLayout) helper.O(R.id.swipe);
        // While the swipe menu is open, a tap only closes it. The item click fires only when the
        // menu is closed.
        helper.O(R.id.ll_content).setOnClickListener(v -> {
            if (swipe.isOpen()) {//没关闭则关闭
                swipe.close();
            } else {
                // Read into a local and null-checked, so a tap does nothing when no listener is
                // set.
                ItemClickListener listener = onItemClickListener;
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        // Delete uses itemListener from setItemListener, not onItemClickListener.
        helper.O(R.id.ll_del).setOnClickListener(v -> {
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
