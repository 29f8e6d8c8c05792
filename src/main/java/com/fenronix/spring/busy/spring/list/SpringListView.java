package com.fenronix.spring.busy.spring.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;

/**
 * View contract for the spring list: a paged list plus control of the filter tab highlight and the
 * drawer.
 */
public interface SpringListView extends PagedListView<MultiItemEntity> {
    void setFilterMoreSelected(boolean selected);

    void closeFilterDrawer();
}
