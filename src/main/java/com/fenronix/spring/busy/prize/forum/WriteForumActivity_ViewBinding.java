/*
 * Binds the activity's view fields. The constructor looks up each required view by id in the
 * source view, checks its type and assigns it to the activity, and unbind clears those fields
 * again.
 */
package com.fenronix.spring.busy.prize.forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.library.widget.CustomGridView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class WriteForumActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WriteForumActivity target;

    /**
     * The base bindings are set first; a missing view, or one of the wrong type, makes the lookup
     * throw with the quoted field name in its message.
     */
    public WriteForumActivity_ViewBinding(WriteForumActivity target, View source) {
        super(target, source);
        this.target = target;

        target.commitView = Utils.findRequiredViewAsType(source, R.id.commit_view, "field 'commitView'", TextView.class);
        target.evaluateEdit = Utils.findRequiredViewAsType(source, R.id.evaluate_edit, "field 'evaluateEdit'", ClearEditText.class);
        target.editRootView = Utils.findRequiredView(source, R.id.edit_root_view, "field 'editRootView'");
        target.evaluateGv = Utils.findRequiredViewAsType(source, R.id.evaluate_gv, "field 'evaluateGv'", CustomGridView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", AScrollView.class);
        target.fackView = Utils.findRequiredViewAsType(source, R.id.fack_view, "field 'fackView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws. Nulling target first is what makes that
        // check work, and the fields are released before the base class unbinds its own.
        WriteForumActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commitView = null;
        target.evaluateEdit = null;
        target.editRootView = null;
        target.evaluateGv = null;
        target.scrollView = null;
        target.fackView = null;

        super.unbind();
    }
}
