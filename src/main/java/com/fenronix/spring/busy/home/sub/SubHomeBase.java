package com.fenronix.spring.busy.home.sub;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.SpecialTipPagedPresenter;

/**
 * Fixes the paged presenter's view type for the home sub-lists.
 */
public abstract class SubHomeBase extends SpecialTipPagedPresenter<PagedListView<MultiItemEntity>> {
}
