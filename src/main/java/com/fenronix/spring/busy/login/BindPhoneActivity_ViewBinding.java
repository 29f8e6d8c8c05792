/*
 * Connects BindPhoneActivity to its layout. The constructor looks up the phone and code fields and
 * the code button and assigns them into the activity. It also routes clicks on the code and submit
 * buttons to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.fenronix.spring.busy.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  private View viewSubmit;

  private View viewGetQrCode;

  /**
   * The required-view lookups throw if an id is absent or has another type, so a mismatched layout
   * fails here rather than later.
   */
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etQrCode = Utils.findRequiredViewAsType(source, R.id.et_qr_code, "field 'etQrCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_qr_code, "field 'btnGetQrCode' and method 'onViewClicked'");
    target.btnGetQrCode = Utils.castView(view, R.id.btn_get_qr_code, "field 'btnGetQrCode'", Button.class);
    viewGetQrCode = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etQrCode = null;
    target.btnGetQrCode = null;

    viewGetQrCode.setOnClickListener(null);
    viewGetQrCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
