/*
 * Finds the date and category labels in the inflated layout and assigns them to
 * IncomeDetailActivity after the parent binding runs. unbind nulls both fields and then calls
 * super.unbind.
 */
package com.fenronix.spring.busy.mine.retail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity_ViewBinding;

public class IncomeDetailActivity_ViewBinding extends BaseSwipeBackRefreshListActivity_ViewBinding {
  private IncomeDetailActivity target;

  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateView'", TextView.class);
    target.incomeCategoryView = Utils.findRequiredViewAsType(source, R.id.tv_income_category, "field 'incomeCategoryView'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
    target.incomeCategoryView = null;

    super.unbind();
  }
}
