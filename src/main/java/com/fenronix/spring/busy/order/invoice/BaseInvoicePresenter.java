/*
 * Ties the invoice presenters to a paged list view whose items are MultiItemEntity values.
 */
package com.fenronix.spring.busy.order.invoice;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;

public abstract class BaseInvoicePresenter extends PagedListPresenter<PagedListView<MultiItemEntity>> {
}
