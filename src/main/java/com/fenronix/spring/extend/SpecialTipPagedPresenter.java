/*
 * Paged presenter whose first page can begin with a special tip row taken from a SpecialListData
 * response. On refresh, when the tip exists and showTips() is true, it is put at index 0 of the
 * page list. Load-more pages pass through unchanged.
 */
package com.fenronix.spring.extend;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IListData;
import com.fenronix.spring.api.bean.SpecialListData;
import com.fenronix.spring.base.PagedListView;

import java.util.ArrayList;
import java.util.List;

public abstract class SpecialTipPagedPresenter<V extends PagedListView<MultiItemEntity>> extends PagedListPresenter<V> {
    @Override
    protected List<MultiItemEntity> extractList(boolean isRefresh, IListData<MultiItemEntity> content) {
        SpecialListData.SpecialTip specialTip;
        // The first page starts with the tip when the server sends one
        if (isRefresh && content != null && (content instanceof SpecialListData) && (specialTip = ((SpecialListData) content).getContent()) != null && specialTip.showTips()) {
            List<MultiItemEntity> list = content.getListData().getList();
            // When the response has no list, a new list holding only the tip is returned directly,
            // because the parent would read the null list.
            if (list == null) {
                list = new ArrayList<>();
                list.add(0, specialTip);
                return list;
            }
            // Inserted into the response's own list, which the parent then returns, so every item
            // moves down one place.
            list.add(0, specialTip);
        }
        return super.extractList(isRefresh, content);
    }
}
