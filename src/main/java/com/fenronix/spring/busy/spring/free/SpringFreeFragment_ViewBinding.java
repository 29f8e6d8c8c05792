/*
 * Connects the title bar, city label and date label of SpringFreeFragment to their views after the
 * base list binding, and unbind nulls them before calling the base unbind.
 */
package com.fenronix.spring.busy.spring.free;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BigPicRefreshListFragment_ViewBinding;

public class SpringFreeFragment_ViewBinding extends BigPicRefreshListFragment_ViewBinding {
    /**
     * Holds the bound fragment. A second unbind finds it null and throws IllegalStateException.
     */
    private SpringFreeFragment activity;

    public SpringFreeFragment_ViewBinding(SpringFreeFragment target, View source) {
        super(target, source);

        this.activity = target;

        // The title bar is looked up without a type check, since its field is a plain View.
        target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.cityNameView = Utils.findRequiredViewAsType(source, R.id.city_name_view, "field 'cityNameView'", TextView.class);
        target.springFreeDateView = Utils.findRequiredViewAsType(source, R.id.spring_free_date, "field 'springFreeDateView'", TextView.class);
    }

    @Override
    public void unbind() {
        SpringFreeFragment target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.titleBar = null;
        target.cityNameView = null;
        target.springFreeDateView = null;

        super.unbind();
    }
}
