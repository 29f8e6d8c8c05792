/*
 * Connects ApplyForInvoiceActivity's annotated fields and click handler to its layout, then undoes
 * that connection on unbind. The constructor looks up each required view, casts it, and stores it
 * on the activity. Seven clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and each is also kept in this object's own field. unbind needs those kept
 * references to remove the listeners after the activity's fields have been nulled, and it ends by
 * handing off to the parent binding's unbind.
 */
package com.fenronix.spring.busy.order.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ApplyForInvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind. A null value here marks the bindings as already released.
   */
  private ApplyForInvoiceActivity target;

  /**
   * These seven fields hold the views that have click listeners, so unbind can detach them. Two of
   * them, the title selector and the area row, have no matching field on the activity.
   */
  private View view2131364634;

  private View view2131364633;

  private View view2131364551;

  private View view2131364552;

  private View view2131361969;

  private View view2131364077;

  private View view2131364045;

  public ApplyForInvoiceActivity_ViewBinding(ApplyForInvoiceActivity target, View source) {
    // The parent binding runs first so any views it handles are bound before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails right away if the layout lacks the id or the view has the wrong
    // type. The string argument names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", AScrollView.class);
    // Clickable views are looked up once as plain Views, then cast for the field and kept for
    // unbind. This lets one lookup serve both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_title_type_individual, "field 'tvTitleTypeIndividual' and method 'onViewClicked'");
    target.tvTitleTypeIndividual = Utils.castView(view, R.id.tv_title_type_individual, "field 'tvTitleTypeIndividual'", TextView.class);
    view2131364634 = view;
    // Each listener passes the clicked view itself on to onViewClicked, which tells the sources
    // apart by id. The debouncing listener drops extra taps that come in too fast, so one tap
    // cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_type_enterprise, "field 'tvTitleTypeEnterprise' and method 'onViewClicked'");
    target.tvTitleTypeEnterprise = Utils.castView(view, R.id.tv_title_type_enterprise, "field 'tvTitleTypeEnterprise'", TextView.class);
    view2131364633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIndividualInfoRoot = Utils.findRequiredViewAsType(source, R.id.ll_individual_info_root, "field 'llIndividualInfoRoot'", LinearLayout.class);
    target.etIndividualName = Utils.findRequiredViewAsType(source, R.id.et_individual_name, "field 'etIndividualName'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.llEnterpriseInfoRoot = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_info_root, "field 'llEnterpriseInfoRoot'", LinearLayout.class);
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    target.etEnterpriseTaxNumber = Utils.findRequiredViewAsType(source, R.id.et_enterprise_tax_number, "field 'etEnterpriseTaxNumber'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_type_electronic, "field 'tvInvoiceTypeElectronic' and method 'onViewClicked'");
    target.tvInvoiceTypeElectronic = Utils.castView(view, R.id.tv_invoice_type_electronic, "field 'tvInvoiceTypeElectronic'", TextView.class);
    view2131364551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_type_paper, "field 'tvInvoiceTypePaper' and method 'onViewClicked'");
    target.tvInvoiceTypePaper = Utils.castView(view, R.id.tv_invoice_type_paper, "field 'tvInvoiceTypePaper'", TextView.class);
    view2131364552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llElectronicInfoRoot = Utils.findRequiredViewAsType(source, R.id.ll_electronic_info_root, "field 'llElectronicInfoRoot'", LinearLayout.class);
    target.etMailAddress = Utils.findRequiredViewAsType(source, R.id.et_mail_address, "field 'etMailAddress'", EditText.class);
    target.llPaperInfoRoot = Utils.findRequiredViewAsType(source, R.id.ll_paper_info_root, "field 'llPaperInfoRoot'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131361969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are looked up only to attach the click handler. The activity keeps no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.tv_select_title, "method 'onViewClicked'");
    view2131364077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onViewClicked'");
    view2131364045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyForInvoiceActivity target = this.target;
    // Guards against a second unbind call. Calling it twice throws instead of failing on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the field releases, so the guard above trips even if
    // a later step throws.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // may still be held.
    target.titleView = null;
    target.scrollView = null;
    target.tvTitleTypeIndividual = null;
    target.tvTitleTypeEnterprise = null;
    target.llIndividualInfoRoot = null;
    target.etIndividualName = null;
    target.etRemarks = null;
    target.llEnterpriseInfoRoot = null;
    target.etEnterpriseName = null;
    target.etEnterpriseTaxNumber = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvInvoiceType = null;
    target.llInvoiceType = null;
    target.tvInvoiceTypeElectronic = null;
    target.tvInvoiceTypePaper = null;
    target.llElectronicInfoRoot = null;
    target.etMailAddress = null;
    target.llPaperInfoRoot = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etDetailAddress = null;
    target.btnConfirm = null;

    // Listeners are removed from the kept views so they no longer point back at the released
    // target.
    view2131364634.setOnClickListener(null);
    view2131364634 = null;
    view2131364633.setOnClickListener(null);
    view2131364633 = null;
    view2131364551.setOnClickListener(null);
    view2131364551 = null;
    view2131364552.setOnClickListener(null);
    view2131364552 = null;
    view2131361969.setOnClickListener(null);
    view2131361969 = null;
    view2131364077.setOnClickListener(null);
    view2131364077 = null;
    view2131364045.setOnClickListener(null);
    view2131364045 = null;

    // The parent unbind runs last, after this class has released everything it bound.
    super.unbind();
  }
}
