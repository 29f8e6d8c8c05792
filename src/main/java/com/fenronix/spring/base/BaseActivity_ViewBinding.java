/*
 * Fills BaseActivity's five view fields from the source view by id, and nulls them in unbind.
 * multipleStatusView and mTitleNameView go through findOptionalViewAsType, which also checks the
 * view's type. The other three use plain findViewById, which leaves a field null when its id is
 * absent; BaseActivity null-checks these before use.
 */
package com.fenronix.spring.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.widget.MultipleStatusView;

/**
 * Binds BaseActivity views from source. unbind() clears them and may run only once.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findOptionalViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mTitleRootView = source.findViewById(R.id.top_root);
    target.mTitleBackView = source.findViewById(R.id.btn_title_back);
    target.mTitleNameView = Utils.findOptionalViewAsType(source, R.id.title_name_view, "field 'mTitleNameView'", TextView.class);
    target.mContentRootView = source.findViewById(R.id.main_content);
  }

  @Override
  public void unbind() {
    // Held locally, so the fields can still be nulled after this.target is cleared.
    BaseActivity target = this.target;
    // A second unbind() throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mTitleRootView = null;
    target.mTitleBackView = null;
    target.mTitleNameView = null;
    target.mContentRootView = null;
  }
}
