// Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseItemProvider, with the local fork's BaseItemProvider(adapter) constructor (library not served).
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

/**
 * Lays out and binds the rows of one view type of a MultipleItemRvAdapter.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    /** The host's context, set before the provider's first row is made. */
    public Context mContext;
    private final MultipleItemRvAdapter mAdapter;

    public BaseItemProvider(MultipleItemRvAdapter adapter) {
        this.mAdapter = adapter;
    }

    /** The adapter this provider was made for. */
    public MultipleItemRvAdapter getHostAdapter() {
        return mAdapter;
    }

    public abstract int viewType();

    public abstract int layout();

    /** position is the item's place in the host's data. */
    public abstract void convert(V helper, T data, int position);

    /** Called by the host's release(): lets go of what the provider holds. */
    public void release() {
    }
}
