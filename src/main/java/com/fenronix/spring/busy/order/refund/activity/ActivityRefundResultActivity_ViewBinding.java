/*
 * Binds the recycler view field of the refund progress activity to `R.id.recycler_view` after the
 * base binding runs, and releases it again in `unbind`.
 */
package com.fenronix.spring.busy.order.refund.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ActivityRefundResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityRefundResultActivity target;


    public ActivityRefundResultActivity_ViewBinding(ActivityRefundResultActivity target, View source) {
        super(target, source);
        this.target = target;
        // `findRequiredViewAsType` throws if the layout lacks this id or holds another view type
        // there.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivityRefundResultActivity target = this.target;
        // `target` is nulled below, so a second `unbind` call ends here with
        // `IllegalStateException`.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;

        // The own field is cleared before the base class releases its bindings.
        super.unbind();
    }
}
