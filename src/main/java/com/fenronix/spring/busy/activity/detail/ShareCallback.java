/*
 * Stores a share title, content and link, and on item click hands them to the ShareHandler
 * together with the clicked value as a Boolean flag; long clicks go to ItemClickHelper.
 */
package com.fenronix.spring.busy.activity.detail;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class ShareCallback implements ItemClickListener {
    public final ActivitySkuActivity.ShareHandler mActivity;
    public final String mContent;
    public final String mLink;
    public final String mTitle;

    /**
     * The arguments arrive as title, content, link, and share() receives them in that same order
     * even though the fields are declared in another order.
     */
    public ShareCallback(ActivitySkuActivity.ShareHandler handler, String title, String content, String link) {
        mActivity = handler;
        mTitle = title;
        mContent = content;
        mLink = link;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        // The clicked object is cast to Boolean, so any other type throws ClassCastException.
        mActivity.share(mTitle, mContent, mLink, (Boolean) obj);
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
