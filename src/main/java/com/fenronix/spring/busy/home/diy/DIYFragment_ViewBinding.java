/*
 * Connects DIYFragment's list field to its view in the layout and clears it again on unbind, on
 * top of the base binding.
 */
package com.fenronix.spring.busy.home.diy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment_ViewBinding;

public class DIYFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DIYFragment target;

  public DIYFragment_ViewBinding(DIYFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView, which turns
    // a layout mismatch into an error at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DIYFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind call throws here
    // and does not run the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}
