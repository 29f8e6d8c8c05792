/*
 * Connects DrawMoneyActivity's layout to its fields and click handler. The constructor finds the
 * amount field and the label, then routes taps on tv_all and btn_cash_out to onViewClicked through
 * debouncing listeners. unbind undoes each of these steps.
 */
package com.fenronix.spring.busy.mine.retail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class DrawMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DrawMoneyActivity target;

  /**
   * Holds the tv_all view so unbind can detach its listener.
   */
  private View view2131364466;

  /**
   * Holds the btn_cash_out view so unbind can detach its listener.
   */
  private View view2131361971;

  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etDrawMoney = Utils.findRequiredViewAsType(source, R.id.et_draw_money, "field 'etDrawMoney'", EditText.class);
    target.tvDrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_draw_money, "field 'tvDrawMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view2131364466 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_out, "method 'onViewClicked'");
    view2131361971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawMoneyActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDrawMoney = null;
    target.tvDrawMoney = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    view2131364466.setOnClickListener(null);
    view2131364466 = null;
    view2131361971.setOnClickListener(null);
    view2131361971 = null;

    super.unbind();
  }
}
