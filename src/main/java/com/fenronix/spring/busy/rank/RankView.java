/*
 * Paged list contract for the ranking screen, plus showTags, which receives every response's
 * channels.
 */
package com.fenronix.spring.busy.rank;

import com.fenronix.spring.api.bean.RankTag;
import com.fenronix.spring.base.PagedListView;

import java.util.List;

public interface RankView extends PagedListView<com.chad.library.adapter.base.entity.MultiItemEntity> {
    void showTags(List<RankTag> tags);

}
