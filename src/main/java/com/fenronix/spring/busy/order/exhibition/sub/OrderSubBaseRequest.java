package com.fenronix.spring.busy.order.exhibition.sub;

import com.fenronix.spring.extend.PagedListPresenter;

/**
 * Shared base for exhibition order list presenters. It adds nothing to PagedListPresenter.
 */
public abstract class OrderSubBaseRequest extends PagedListPresenter<Object> {

}
