/*
 * Fixes the paged-list presenter's view type to a paged list of multi-item entries, so comment
 * presenters share one view contract.
 */
package com.fenronix.spring.busy.mine.comment.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.PagedListPresenter;

public abstract class BaseCommentPresenter extends PagedListPresenter<PagedListView<MultiItemEntity>> {

}
