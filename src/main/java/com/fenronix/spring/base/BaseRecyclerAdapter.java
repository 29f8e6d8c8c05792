/*
 * Single-layout adapter base holding one optional ItemClickListener<T>, exposed to subclasses as a
 * protected field; it stays null until setCallback is called.
 */
package com.fenronix.spring.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.widget.ItemClickListener;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected ItemClickListener<T> callback;

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setCallback(ItemClickListener<T> callback) {
        this.callback = callback;
    }

}
