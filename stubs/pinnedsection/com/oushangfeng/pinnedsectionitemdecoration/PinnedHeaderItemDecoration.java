// Stand-in for PinnedSectionItemDecoration 1.3's PinnedHeaderItemDecoration (com.oushangfeng, library not served).
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws, over the top of the list, the header row (the rows of the given view type) of the section
 * now at the top; the next header pushes it up as it arrives.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHeaderType;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedPosition = RecyclerView.NO_POSITION;

    private PinnedHeaderItemDecoration(int headerType) {
        this.mHeaderType = headerType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        if (adapter != mAdapter) {
            mAdapter = adapter;
            mPinnedHolder = null;
            mPinnedPosition = RecyclerView.NO_POSITION;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mHeaderType) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (mPinnedHolder == null || mPinnedPosition != headerPosition || mPinnedHolder.itemView.getWidth() != width) {
            if (mPinnedHolder == null) {
                mPinnedHolder = adapter.createViewHolder(parent, mHeaderType);
            }
            adapter.bindViewHolder(mPinnedHolder, headerPosition);
            mPinnedPosition = headerPosition;
            View view = mPinnedHolder.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        View pinned = mPinnedHolder.itemView;
        int pinnedHeight = pinned.getHeight();
        // The next header coming up pushes the pinned one out of the way.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == mHeaderType) {
                if (child.getTop() < pinnedHeight) {
                    offset = child.getTop() - pinnedHeight;
                }
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        c.clipRect(0, 0, pinned.getWidth(), pinnedHeight);
        pinned.draw(c);
        c.restoreToCount(save);
    }

    public static class Builder {
        private final int mHeaderType;

        /** headerType: the view type of the header rows. */
        public Builder(int headerType) {
            this.mHeaderType = headerType;
        }

        /**
         * The decoration only draws; taps on the pinned header reach whatever list row lies
         * beneath it, whereas the library's builder can register click listeners for the pinned
         * header.
         */
        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(mHeaderType);
        }
    }
}
