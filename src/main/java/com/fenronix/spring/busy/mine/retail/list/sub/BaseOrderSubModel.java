package com.fenronix.spring.busy.mine.retail.list.sub;

import com.fenronix.spring.extend.PagedListPresenter;

/**
 * Presenter base typed with Object as its view, unlike the retail record base, which uses
 * PagedListView.
 */
public abstract class BaseOrderSubModel extends PagedListPresenter<Object> {
}
