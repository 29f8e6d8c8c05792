/*
 * Generic RecyclerView adapter over its own copy of the item list, with one layout for every item,
 * supplied by the subclass. Binding calls the holder's onBind and then the subclass's onBindItem.
 * An optional click listener is wired once per holder when it is created. setData replaces or
 * appends items and redraws the whole list.
 */
package com.fenronix.library.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    protected Context context;

    /**
     * getData returns this live list, so changes made through it need a notify call from the
     * caller before they show.
     */
    protected ArrayList<T> data;
    private OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        LayoutInflater.from(context);
        // The caller's list is copied, so later changes to it do not affect the adapter; a null
        // list gives an empty adapter.
        this.data = new ArrayList<>();
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public ArrayList<T> getData() {
        return data;
    }


    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Reads the holder's current adapter position, which can differ from the position it was
        // bound with once items move.
        return holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
        onBindItem(holder, data.get(position));
    }

    public abstract void onBindItem(ViewHolder holder, T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is inflated for every view type, and -1 is passed as the view type
        // regardless of viewType.
        ViewHolder holder = ViewHolder.create(context, null, parent, getLayoutId(), -1);
        // Only holders created while itemClickListener is non-null get a click handler; setting a
        // listener later leaves existing holders without one.
        bindItemClick(parent, holder, viewType);
        return holder;

    }

    @Deprecated
    protected void bindItemClick(ViewGroup parent, ViewHolder holder, int viewType) {
        if (!isClickEnabled(viewType)) {
            return;
        }
        if (itemClickListener != null) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at click time, so the item passed matches the
                    // current data rather than the bind-time index.
                    int adapterPosition = getPosition(holder);
                    itemClickListener.onItemClick(parent, view, data.get(adapterPosition), adapterPosition);
                }
            });
        }

    }

    protected boolean isClickEnabled(int type) {
        return true;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views found by id are cached here; a missing id stores null, which get also returns, so
         * that id is searched again on each call.
         */
        private SparseArray<View> views;
        private View itemView;
        private int viewType;

        public ViewHolder(Context context, View itemView, ViewGroup parent, int viewType) {
            super(itemView);
            this.itemView = itemView;
            this.views = new SparseArray<>();
            itemView.setTag(this);
        }

        public View getItemView() {
            return itemView;
        }

        public static ViewHolder create(Context context, View convertView, ViewGroup parent, int layoutId, int viewType) {
            // The adapter always passes a null convertView, so this branch inflates a fresh view
            // without attaching it to parent.
            if (convertView == null) {
                View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
                return new ViewHolder(context, itemView, parent, viewType);
            } else {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.viewType = viewType;
                return holder;
            }
        }

        public <T extends View> T findViewById(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public void onBind(int position) {
        }
    }

    public abstract int getLayoutId();

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * With add false the list is cleared first, so null with false empties the adapter, while true
     * appends; either way the whole list is redrawn.
     */
    public void setData(List<T> data, boolean add) {
        if (!add) {
            this.data.clear();
        }
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T item, int position);
    }
}
