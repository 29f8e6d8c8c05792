/*
 * Attaches the fragment's five view fields to views found by id in the given layout, failing if a
 * required view is missing, and clears them again on unbind.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.base.BaseDialogFragment_ViewBinding;

public class SelectGuestFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private SelectGuestFragment target;

  public SelectGuestFragment_ViewBinding(SelectGuestFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, 2131363983, "field 'rlv'", RecyclerView.class);
    target.addPersonView = Utils.findRequiredView(source, 2131361900, "field 'addPersonView'");
    target.cancelView = Utils.findRequiredView(source, 2131364482, "field 'cancelView'");
    target.okView = Utils.findRequiredView(source, 2131364493, "field 'okView'");
    target.selectView = Utils.findRequiredViewAsType(source, 2131364620, "field 'selectView'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectGuestFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.addPersonView = null;
    target.cancelView = null;
    target.okView = null;
    target.selectView = null;

    // Base bindings are released after this class's own fields.
    super.unbind();
  }
}
