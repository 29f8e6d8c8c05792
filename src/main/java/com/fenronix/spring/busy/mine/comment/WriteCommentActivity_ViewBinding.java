/*
 * Connects the activity's view fields to the inflated layout. The constructor looks up each id in
 * the source view and assigns the view to the matching field, and unbind clears the fields again.
 * The parent binding handles the parent activity's views, so its constructor runs first and its
 * unbind runs last.
 */
package com.fenronix.spring.busy.mine.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.library.widget.CustomGridView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class WriteCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind. Setting it to null also marks the binding as already
     * cleared.
     */
    private WriteCommentActivity target;

    public WriteCommentActivity_ViewBinding(WriteCommentActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // from the layout or the view is not of the given class.
        target.commitView = Utils.findRequiredViewAsType(source, R.id.commitView, "field 'commitView'", TextView.class);
        target.evaluateProductName = Utils.findRequiredViewAsType(source, R.id.evaluateProductName, "field 'evaluateProductName'", TextView.class);
        target.evaluateScore = Utils.findRequiredViewAsType(source, R.id.evaluateScore, "field 'evaluateScore'", TextView.class);
        target.evaluateRating1 = Utils.findRequiredViewAsType(source, R.id.evaluateRating1, "field 'evaluateRating1'", RatingBar.class);
        target.evaluateDesc1 = Utils.findRequiredViewAsType(source, R.id.evaluateDesc1, "field 'evaluateDesc1'", TextView.class);
        target.evaluateRating2 = Utils.findRequiredViewAsType(source, R.id.evaluateRating2, "field 'evaluateRating2'", RatingBar.class);
        target.evaluateDesc2 = Utils.findRequiredViewAsType(source, R.id.evaluateDesc2, "field 'evaluateDesc2'", TextView.class);
        target.evaluateRating3 = Utils.findRequiredViewAsType(source, R.id.evaluateRating3, "field 'evaluateRating3'", RatingBar.class);
        target.evaluateDesc3 = Utils.findRequiredViewAsType(source, R.id.evaluateDesc3, "field 'evaluateDesc3'", TextView.class);
        target.evaluateRating4 = Utils.findRequiredViewAsType(source, R.id.evaluateRating4, "field 'evaluateRating4'", RatingBar.class);
        target.evaluateDesc4 = Utils.findRequiredViewAsType(source, R.id.evaluateDesc4, "field 'evaluateDesc4'", TextView.class);
        target.evaluateEdit = Utils.findRequiredViewAsType(source, R.id.evaluateEdit, "field 'evaluateEdit'", ClearEditText.class);
        // editRootView is declared as a plain View, so it needs no type check.
        target.editRootView = Utils.findRequiredView(source, R.id.editRootView, "field 'editRootView'");
        target.evaluateGv = Utils.findRequiredViewAsType(source, R.id.evaluateGv, "field 'evaluateGv'", CustomGridView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", AScrollView.class);
        target.fackView = Utils.findRequiredViewAsType(source, R.id.fackView, "field 'fackView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WriteCommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.commitView = null;
        target.evaluateProductName = null;
        target.evaluateScore = null;
        target.evaluateRating1 = null;
        target.evaluateDesc1 = null;
        target.evaluateRating2 = null;
        target.evaluateDesc2 = null;
        target.evaluateRating3 = null;
        target.evaluateDesc3 = null;
        target.evaluateRating4 = null;
        target.evaluateDesc4 = null;
        target.evaluateEdit = null;
        target.editRootView = null;
        target.evaluateGv = null;
        target.scrollView = null;
        target.fackView = null;
        super.unbind();
    }
}
