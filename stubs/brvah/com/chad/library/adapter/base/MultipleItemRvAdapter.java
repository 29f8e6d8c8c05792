// Stand-in for BaseRecyclerViewAdapterHelper 2.9's MultipleItemRvAdapter as the local fork has it (registerProvider on the host) (library not served).
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

/**
 * Adapter whose rows are laid out and bound by item providers, one per view type. Subclasses
 * register their providers in registerItemProvider, which finishInitialize calls.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Registers the providers; subclasses call it from their constructor. */
    public void finishInitialize() {
        registerItemProvider();
    }

    /** Subclasses register each provider here with registerProvider. */
    public abstract void registerItemProvider();

    /** The view type of an item, matched against each provider's viewType(). */
    protected abstract int getViewType(T t);

    public void registerProvider(BaseItemProvider provider) {
        if (provider != null) {
            mItemProviders.put(provider.viewType(), provider);
        }
    }

    /** The provider registered for a view type, or null. */
    protected BaseItemProvider getItemProvider(int viewType) {
        return mItemProviders.get(viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        for (int i = 0; i < mItemProviders.size(); i++) {
            mItemProviders.valueAt(i).mContext = parent.getContext();
        }
        BaseItemProvider provider = getItemProvider(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider or layout for view type " + viewType);
        }
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull V holder, int position) {
        int viewType = holder.getItemViewType();
        BaseItemProvider provider = viewType == HEADER_VIEW || viewType == FOOTER_VIEW ? null : getItemProvider(viewType);
        if (provider == null) {
            super.onBindViewHolder(holder, position);
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        provider.mContext = mContext;
        provider.convert(holder, mData.get(dataPosition), dataPosition);
    }

    /** Rows of a type that has no provider are bound here; by default they are left as laid out. */
    @Override
    protected void convert(@NonNull V helper, T item) {
    }

    /** Lets each provider release what it holds. */
    @Override
    public void release() {
        for (int i = 0; i < mItemProviders.size(); i++) {
            mItemProviders.valueAt(i).release();
        }
    }
}
