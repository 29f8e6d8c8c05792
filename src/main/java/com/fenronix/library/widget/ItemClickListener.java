package com.fenronix.library.widget;

/**
 * The one callback the library and the app hand around: a click on an item, a chosen value or a
 * yes/no answer, and a second, optional event beside it.
 */
public interface ItemClickListener<T> {
    void onItemClick(T data);

    /**
     * A second event (a long click, a sub-item, an extra payload); ignored unless overridden.
     */
    default void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
