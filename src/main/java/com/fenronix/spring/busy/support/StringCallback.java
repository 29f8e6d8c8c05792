/*
 * Item click listener for strings that also reports a chosen item with its index, and the id of a
 * removed item.
 */
package com.fenronix.spring.busy.support;

import com.fenronix.library.widget.ItemClickListener;

public interface StringCallback extends ItemClickListener<String> {

	void onItemChosen(String itemId, String itemName, int index);

	void onItemRemoved(String itemId);

}
