/*
 * Abstract presenter base that fixes the view type to a paged list of MultiItemEntity rows, so
 * subclasses only have to supply the request.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;

public abstract class OrderSubBaseRequest extends PagedListPresenter<PagedListView<MultiItemEntity>> {

}
