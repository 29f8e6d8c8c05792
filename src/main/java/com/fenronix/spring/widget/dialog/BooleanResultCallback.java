/*
 * Adapts an item click to the Boolean handling of a PeopleCountDialog.Builder: clicks pass their
 * value to dismissOnTrue, and long clicks go to ItemClickHelper.
 */
package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class BooleanResultCallback implements ItemClickListener {
    public final PeopleCountDialog.Builder handler;

    public BooleanResultCallback(PeopleCountDialog.Builder handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemClick(Object obj) {
        // Any value that is not a Boolean makes this cast throw ClassCastException.
        this.handler.dismissOnTrue((Boolean) obj);
    }

    @Override
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
