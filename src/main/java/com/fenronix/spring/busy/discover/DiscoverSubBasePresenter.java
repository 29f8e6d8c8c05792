/*
 * Abstract base tying PagedListPresenter to a PagedListView of MultiItemEntity rows; it adds no
 * members.
 */
package com.fenronix.spring.busy.discover;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;

public abstract class DiscoverSubBasePresenter extends PagedListPresenter<PagedListView<MultiItemEntity>> {
}
