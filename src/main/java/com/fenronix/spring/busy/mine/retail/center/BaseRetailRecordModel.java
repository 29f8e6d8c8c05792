package com.fenronix.spring.busy.mine.retail.center;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;

/**
 * Shared base for retail record presenters, bound to a PagedListView of c_2 items.
 */
public abstract class BaseRetailRecordModel extends PagedListPresenter<PagedListView<c_2>> {
}
