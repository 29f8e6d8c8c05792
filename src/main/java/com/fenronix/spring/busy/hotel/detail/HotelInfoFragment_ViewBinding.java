/*
 * Binds HotelInfoFragment's dismiss area, list and pull-scroll layout to their views, and clears
 * them on unbind after the base binding's setup.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.base.BaseDialogFragment_ViewBinding;

public class HotelInfoFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private HotelInfoFragment target;

  /**
   * Each view is looked up by resource id and must exist with the given type, or Butter Knife
   * throws.
   */
  public HotelInfoFragment_ViewBinding(HotelInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.productDismiss = Utils.findRequiredViewAsType(source, 2131363888, "field 'productDismiss'", RelativeLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, 2131363983, "field 'rlv'", RecyclerView.class);
    target.scrolllayout = Utils.findRequiredViewAsType(source, 2131364158, "field 'scrolllayout'", PullScrollLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind throws instead of clearing fields twice.
    HotelInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productDismiss = null;
    target.rlv = null;
    target.scrolllayout = null;

    super.unbind();
  }
}
