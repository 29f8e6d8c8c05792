// Stand-in for LRecyclerView 1.5's OnLoadMoreListener (com.github.jdsjlzx, library not served).
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
