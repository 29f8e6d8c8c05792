// Stand-in for LRecyclerView 1.5's OnNetWorkErrorListener (com.github.jdsjlzx, library not served).
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    /** The failed load-more footer was tapped. */
    void reload();
}
