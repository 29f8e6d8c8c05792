/*
 * Binds the card picker's OK button, discount line and action bar to their views once the base
 * binding has run, and clears them on unbind.
 */
package com.fenronix.spring.busy.order.confirm.manycard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity_ViewBinding;

public class ChoiceManyCardActivity_ViewBinding extends BaseSwipeBackRefreshListActivity_ViewBinding {

    private ChoiceManyCardActivity target;


    public ChoiceManyCardActivity_ViewBinding(ChoiceManyCardActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup fails if its id is missing from the layout or has the wrong view type, so
        // the layout must carry all three ids.
        target.choiceManyCardOk = Utils.findRequiredViewAsType(source, R.id.choice_many_card_ok, "field 'choiceManyCardOk'", TextView.class);
        target.choiceManyCardDiscount = Utils.findRequiredViewAsType(source, R.id.choice_many_card_discount, "field 'choiceManyCardDiscount'", TextView.class);
        target.choiceManyCardHandleRoot = Utils.findRequiredViewAsType(source, R.id.choice_many_card_handle_root, "field 'choiceManyCardHandleRoot'", LinearLayout.class);
    }


    @Override
    public void unbind() {
        ChoiceManyCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind throws instead of clearing
        // twice. The base class is unbound last.
        this.target = null;
        target.choiceManyCardOk = null;
        target.choiceManyCardDiscount = null;
        target.choiceManyCardHandleRoot = null;

        super.unbind();
    }
}
