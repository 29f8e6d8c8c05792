/*
 * Butter Knife binding for RealCartFragment. The constructor finds the eight bar views, assigns
 * them to the fragment's fields, and attaches debounced listeners that call onViewClicked for the
 * pay and delete views. unbind clears the fields and those two listeners.
 */
package com.fenronix.spring.busy.cart.real;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment_ViewBinding;

public class RealCartFragment_ViewBinding extends BaseRefreshListXLazyLoadFragment_ViewBinding {
  private RealCartFragment target;

  /**
   * Kept so unbind can remove the listener set on the pay view; deleteViewRef serves the same
   * purpose for delete.
   */
  private View payViewRef;

  private View deleteViewRef;

  public RealCartFragment_ViewBinding(RealCartFragment target, View source) {
    // The base binding runs first, so the base class's views are bound before these.
    super(target, source);

    this.target = target;

    target.cartTotalSize = Utils.findRequiredViewAsType(source, R.id.cart_total_size, "field 'cartTotalSize'", TextView.class);

    target.cartEdit = Utils.findRequiredViewAsType(source, R.id.cart_edit, "field 'cartEdit'", TextView.class);

    target.cartChoiceAllView = Utils.findRequiredViewAsType(source, R.id.cart_choice_all_view, "field 'cartChoiceAllView'", TextView.class);

    target.cartPayMoneyView = Utils.findRequiredViewAsType(source, R.id.cart_pay_money_view, "field 'cartPayMoneyView'", TextView.class);
    // A view that also gets a click handler is found once, cast for its field, and kept for
    // unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.cart_pay_view, "field 'cartPayView' and method 'onViewClicked'");
    target.cartPayView = Utils.castView(view, R.id.cart_pay_view, "field 'cartPayView'", TextView.class);
    payViewRef = view;
    // Debouncing drops a click that follows another too closely, so a double tap does not trigger
    // pay or delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.cart_delete_view, "field 'cartDeleteView' and method 'onViewClicked'");
    target.cartDeleteView = Utils.castView(view, R.id.cart_delete_view, "field 'cartDeleteView'", TextView.class);
    deleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.cartBottomRootView = Utils.findRequiredViewAsType(source, R.id.cart_bottom_root_view, "field 'cartBottomRootView'", RelativeLayout.class);

    // No type is given, so this field is bound as a plain View.
    target.cartTopRootView = Utils.findRequiredView(source, R.id.cart_top_root_view, "field 'cartTopRootView'");
  }

  @Override
  public void unbind() {
    RealCartFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartTotalSize = null;

    target.cartEdit = null;

    target.cartChoiceAllView = null;

    target.cartPayMoneyView = null;

    target.cartPayView = null;

    target.cartDeleteView = null;

    target.cartBottomRootView = null;

    target.cartTopRootView = null;

    // Removing the listeners stops the views from calling the fragment once it is unbound.
    payViewRef.setOnClickListener(null);
    payViewRef = null;

    deleteViewRef.setOnClickListener(null);
    deleteViewRef = null;


    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
