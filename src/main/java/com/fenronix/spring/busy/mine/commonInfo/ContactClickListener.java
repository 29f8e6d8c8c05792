/*
 * Passes each item it is given to ContactsFragment.onDeleteContact after casting it to
 * ContactBean, so any other type throws ClassCastException. ContactsFragment installs it as the
 * adapter's delete listener.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.ContactBean;

/**
 * 删除按钮的点击回调，转交给 {@link ContactsFragment#onDeleteContact(ContactBean)}
 */
public final class ContactClickListener implements ItemClickListener {
    public final ContactsFragment fragment;

    public ContactClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object data) {
        fragment.onDeleteContact((ContactBean) data);
    }
}
