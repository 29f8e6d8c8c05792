/*
 * Binds ResultPageActivity's two button fields to their views on construction and clears them on
 * unbind, using Butter Knife's required-view lookup.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ResultPageActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ResultPageActivity target;


    public ResultPageActivity_ViewBinding(ResultPageActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails if the id is missing from the layout or the view found is
        // not a TextView.
        target.resultPage2home = Utils.findRequiredViewAsType(source, R.id.result_page_2_home, "field 'resultPage2home'", TextView.class);
        target.resultPage2order = Utils.findRequiredViewAsType(source, R.id.result_page_2_order, "field 'resultPage2order'", TextView.class);
    }


    @Override
    public void unbind() {
        ResultPageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the exception above; the base
        // binding is unbound last.
        this.target = null;
        target.resultPage2home = null;
        target.resultPage2order = null;

        super.unbind();
    }
}
