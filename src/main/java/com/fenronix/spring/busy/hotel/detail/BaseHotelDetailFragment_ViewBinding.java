/*
 * Binds the fragment's rlv field to the R.id.rlv view when constructed and clears it on unbind.
 * The required lookup throws if the view is missing or of another class. target20 holds the
 * fragment until the first unbind, and a second unbind throws IllegalStateException.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.view.View;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment_ViewBinding;

public class BaseHotelDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseHotelDetailFragment target20;

  public BaseHotelDetailFragment_ViewBinding(BaseHotelDetailFragment target, View source) {
    super(target, source);

    this.target20 = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseHotelDetailFragment target = this.target20;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target20 = null;

    target.rlv = null;

    super.unbind();
  }
}
