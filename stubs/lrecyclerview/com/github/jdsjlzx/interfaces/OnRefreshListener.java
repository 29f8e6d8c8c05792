// Stand-in for LRecyclerView 1.5's OnRefreshListener (com.github.jdsjlzx, library not served).
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
