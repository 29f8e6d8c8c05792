/*
 * A stateless singleton listener that passes each Boolean it receives to access$11500 on
 * ActionSheetDialog.instance; sub-clicks go to ItemClickHelper.onItemSubClick.
 */
package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class DismissCallback implements ItemClickListener<Boolean> {
    public static final DismissCallback INSTANCE = new DismissCallback();

    private DismissCallback() {
    }

    @Override
    public final void onItemClick(Boolean isTrue) {
        ActionSheetDialog.instance.access$11500(isTrue);
    }

    @Override
    public void onItemSubClick(Boolean bool) {
        ItemClickHelper.onItemSubClick(this, bool);
    }
}
