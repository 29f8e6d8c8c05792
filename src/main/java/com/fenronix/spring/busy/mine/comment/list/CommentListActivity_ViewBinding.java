/*
 * Binds the activity's views: after the parent binding, the constructor finds the required
 * commentTabLayout in the source view and assigns it to the activity, and unbind nulls it before
 * the parent unbinds.
 */
package com.fenronix.spring.busy.mine.comment.list;

import android.view.View;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity_ViewBinding;
import com.fenronix.spring.widget.CommentTabLayout;

public class CommentListActivity_ViewBinding extends BaseSwipeBackRefreshListActivity_ViewBinding {
  private CommentListActivity target;

  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commentTabLayout = Utils.findRequiredViewAsType(source, R.id.commentTabLayout, "field 'commentTabLayout'", CommentTabLayout.class);
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTabLayout = null;

    super.unbind();
  }
}
