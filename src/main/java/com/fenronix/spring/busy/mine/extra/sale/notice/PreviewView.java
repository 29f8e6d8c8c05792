/*
 * Paged list view of mixed rows that can also show the server result of a reminder toggle.
 */
package com.fenronix.spring.busy.mine.extra.sale.notice;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.base.PagedListView;

public interface PreviewView extends PagedListView<MultiItemEntity>
{
    void showResult(ResultBean bean);
}
