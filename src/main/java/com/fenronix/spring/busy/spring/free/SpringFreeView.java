package com.fenronix.spring.busy.spring.free;

import android.text.SpannableString;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;

/**
 * View contract for the free hot-spring list: a paged list plus two labels that the presenter
 * fills with styled region and date text.
 */
public interface SpringFreeView extends PagedListView<MultiItemEntity> {
    void showRegion(SpannableString region);

    void showDate(SpannableString date);
}
