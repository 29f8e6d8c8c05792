/*
 * Click callback that carries a product's market id from a list card to the screen.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import com.fenronix.library.widget.ItemClickListener;

public interface ProductClickView extends ItemClickListener<String> {
}
