// Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseMultiItemQuickAdapter, which in the local fork also hosts item providers (library not served).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Multi-type adapter: each item's type is its getItemType(). A type's row comes from the layout
 * given to addItemType, or else from the provider registered for it.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends MultipleItemRvAdapter<T, K> {
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    /** No providers unless a subclass registers some. */
    @Override
    public void registerItemProvider() {
    }

    @Override
    protected int getViewType(T item) {
        return item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts == null ? 0 : layouts.get(viewType, 0);
        if (layoutResId != 0 && getItemProvider(viewType) == null) {
            return createBaseViewHolder(parent, layoutResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
