/*
 * Multi-type adapter base in which each row's view type is the item's own getItemType value, so an
 * item's entity class decides how its row is laid out.
 */
package com.fenronix.spring.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public BaseMultiItemAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected int getViewType(MultiItemEntity item) {
        return item.getItemType();
    }
}
