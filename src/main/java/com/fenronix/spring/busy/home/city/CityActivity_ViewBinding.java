/*
 * Wires CityActivity's list, search box and cancel button to their views by id when the activity
 * is bound, and clears them again on unbind.
 */
package com.fenronix.spring.busy.home.city;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class CityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CityActivity target14;

    public CityActivity_ViewBinding(CityActivity target, View source) {
        super(target, source);
        this.target14 = target;
        // Each lookup is required: it fails if the view is missing from the layout or, for the
        // typed ones, if the view has another type.
        target.rlv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.searchView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ClearEditText.class);
        target.cancelView = butterknife.internal.Utils.findRequiredView(source, R.id.cancel_view, "field 'cancelView'");
    }

    @Override
    public void unbind() {
        CityActivity target = this.target14;
        // A second unbind throws, since target14 is cleared on the first; the subclass fields are
        // nulled before the base class unbinds.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target14 = null;
            target.rlv = null;
            target.searchView = null;
            target.cancelView = null;
            super.unbind();
        }
    }
}
