/*
 * ButterKnife binding that finds the dialog's edit box and two buttons in the inflated view and
 * assigns them to FixNameFragment's fields. On unbind it clears them before the parent binding's
 * own unbind runs.
 */
package com.fenronix.spring.busy.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseDialogFragment_ViewBinding;

public class FixNameFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
    private FixNameFragment target;

    public FixNameFragment_ViewBinding(FixNameFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.fixnameEdit = Utils.findRequiredViewAsType(source, R.id.fixname_edit, "field 'fixnameEdit'", ClearEditText.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    }

    @Override
    public void unbind() {
        FixNameFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fixnameEdit = null;
        target.cancel = null;
        target.confirm = null;

        super.unbind();
    }
}
