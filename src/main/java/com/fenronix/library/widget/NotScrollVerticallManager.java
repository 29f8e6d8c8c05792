package com.fenronix.library.widget;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A RecyclerView using this manager does not scroll vertically.
 */
public class NotScrollVerticallManager extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return false;
    }

    protected NotScrollVerticallManager() {
        super(null);
    }
}
