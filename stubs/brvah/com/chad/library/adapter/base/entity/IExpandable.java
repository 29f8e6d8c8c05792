// Stand-in for BaseRecyclerViewAdapterHelper 2.9's IExpandable (library not served).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item: a parent has a lower level than its sub items. */
    int getLevel();
}
