package com.fenronix.library.widget;

/**
 * The default of {@link ItemClickListener#onItemLongClick}, for listeners that forward to it.
 */
public final class ItemClickHelper {
    private ItemClickHelper() {
    }

    public static void onItemLongClick(ItemClickListener<?> listener, Object data) {
    }
}
