/*
 * Lets the user apply for an invoice on an order, or resubmit an existing invoice, from one form.
 * The mode depends on whether the launching intent carries an invoice_id. In apply mode, initView
 * fetches the order's default title and price from the server. In resubmit mode, the form is
 * filled from intent extras instead. The title-type tabs (individual or company) and the delivery
 * tabs (electronic or paper) switch which input groups are visible, and they set the string codes
 * that the submit methods validate against and send. The title picker dialog, the title list
 * screen and onActivityResult cooperate so the picker reopens or reloads after titles are edited
 * elsewhere.
 */
package com.fenronix.spring.busy.order.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.EmailValidator;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ApplyInvoiceSuccessBean;
import com.fenronix.spring.api.bean.InvoiceDefault;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.HashMap;

public class ApplyForInvoiceActivity extends BaseSwipeBackActivity {

    private String orderId;
    /**
     * A non-empty value puts the screen in resubmit mode. That mode changes the header and button
     * text, hides the delivery-type tabs, guards back navigation with a confirm dialog, and routes
     * the confirm button to submitReissue.
     */
    private String invoiceId;//作为判断申请与重开发票的唯一判断
    /**
     * Id of the currently chosen title, passed to the picker so it can mark the current selection.
     */
    private String titleId;
    private String type;
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Holds "1" for company or "3" for individual. fillForm and both submit methods branch on it,
     * so any other value skips title validation and sends no title.
     */
    private String titleCategory = "3";//抬头类型
    /**
     * Stays "1" in resubmit mode, because the tabs that change it are hidden there.
     */
    private String invoiceCategory = "1";//发票类型 1=电子发票 2=纸质发票
    /**
     * Kept so that a second call to showTitleSelector, made while the dialog is still open, can
     * reload its list instead of stacking another dialog.
     */
    private InvoiceTitleDialog.Builder titleDialogBuilder;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.scroll_view)
    AScrollView scrollView;
    @BindView(R.id.tv_title_type_individual)
    TextView tvTitleTypeIndividual;
    @BindView(R.id.tv_title_type_enterprise)
    TextView tvTitleTypeEnterprise;
    @BindView(R.id.ll_individual_info_root)
    LinearLayout llIndividualInfoRoot;
    @BindView(R.id.et_individual_name)
    EditText etIndividualName;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.ll_enterprise_info_root)
    LinearLayout llEnterpriseInfoRoot;
    @BindView(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    @BindView(R.id.et_enterprise_tax_number)
    EditText etEnterpriseTaxNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.tv_invoice_type_electronic)
    TextView tvInvoiceTypeElectronic;
    @BindView(R.id.tv_invoice_type_paper)
    TextView tvInvoiceTypePaper;
    @BindView(R.id.ll_electronic_info_root)
    LinearLayout llElectronicInfoRoot;
    @BindView(R.id.et_mail_address)
    EditText etMailAddress;
    @BindView(R.id.ll_paper_info_root)
    LinearLayout llPaperInfoRoot;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Only order_id and type are put on the intent, so a screen opened this way always starts in
     * apply mode.
     */
    public static void start(Context context, String order_id, String type) {
        BaseActivity.startActivityClearTask(context, new Intent().putExtra("order_id", order_id).putExtra("type", type),
                ApplyForInvoiceActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_invoice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // invoiceId must be read before anything else, because every branch below and the back
        // handlers depend on it.
        Intent intent = getIntent();
        invoiceId = intent.getStringExtra("invoice_id");
        orderId = intent.getStringExtra("order_id");
        type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(invoiceId)) {
            String title_id = intent.getStringExtra("title_id");
            String title = intent.getStringExtra("title");
            String tax_number = intent.getStringExtra("tax_number");
            String project = intent.getStringExtra("project");
            String price = intent.getStringExtra("price");
            // In resubmit mode the title category comes straight from the caller. If it is neither
            // "1" nor "3", fillForm leaves both title groups untouched.
            titleCategory = intent.getStringExtra("category");
            fillForm(title_id, title, tax_number, project, price, intent.getStringExtra("remarks"), intent.getStringExtra("email"));
            titleView.setText("重开发票");
            btnConfirm.setText("提交");
            tvInvoiceType.setVisibility(View.VISIBLE);
            llInvoiceType.setVisibility(View.GONE);
        } else {
            titleView.setText("申请发票");
            btnConfirm.setText("确定");
            tvInvoiceType.setVisibility(View.GONE);
            llInvoiceType.setVisibility(View.VISIBLE);
            // Called directly to load the defaults for apply mode. The result arrives
            // asynchronously and overwrites the title fields, price and content through fillForm.
            onCountDownFinished();
        }
        // The toolbar back arrow follows the same rule as the hardware back key in onKeyDown, so
        // both exits behave alike.
        mTitleBackView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(invoiceId)) {
                showExitDialog();
            } else {
                finish();
            }
        });
        // Lets the scroll view react to the soft keyboard so the lower inputs stay reachable; 10
        // is passed as given.
        scrollView.attachKeyboard(ApplyForInvoiceActivity.this, 10);
        // Swipe-to-close is turned off, so the only ways out are the back paths above, one of
        // which asks for confirmation when resubmitting.
        setSwipeEnabled(false);
    }

    @Override
    protected void onCountDownFinished() {
        // type is sent only when non-empty, matching what the submit methods do.
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getInvoiceDefault(new JsonRequestBody(map)), null)
                .subscribe(new BaseObserver<InvoiceDefault>() {
                    @Override
                    public void onNext(InvoiceDefault invoiceDefault) {
                        // The category is set before fillForm because fillForm chooses which title
                        // group to fill from titleCategory. Remarks and email are passed as empty,
                        // which clears those inputs.
                        titleCategory = invoiceDefault.getDefault_title().getCategory();
                        fillForm(invoiceDefault.getDefault_title().getTitle_id(), invoiceDefault.getDefault_title().getTitle(),
                                invoiceDefault.getDefault_title().getTax_number(), invoiceDefault.getProject(),
                                invoiceDefault.getPrice(), "", "");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is the title list screen started from the picker's confirm action. It
        // is handled whatever the result code, so returning from that screen either reopens the
        // picker or reloads its titles.
        switch (requestCode) {
            case 1001:
                showTitleSelector();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In resubmit mode the back key opens the exit dialog and is not passed on to the default
        // handling. The dialog's action then finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(invoiceId)) {
                showExitDialog();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_title_type_individual, R.id.tv_title_type_enterprise, R.id.tv_invoice_type_electronic,
            R.id.tv_invoice_type_paper, R.id.btn_confirm, R.id.tv_select_title, R.id.rl_area})
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_type_individual://抬头类型-个人
                titleCategory = "3";
                // Each title tab sets its own highlight and clears the other, keeping exactly one
                // tab marked and one input group visible.
                tvTitleTypeIndividual.setBackground(getResources().getDrawable(R.drawable.select_title_fill));
                tvTitleTypeEnterprise.setBackground(null);
                llIndividualInfoRoot.setVisibility(View.VISIBLE);
                llEnterpriseInfoRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_title_type_enterprise://抬头类型-公司
                titleCategory = "1";
                tvTitleTypeIndividual.setBackground(null);
                tvTitleTypeEnterprise.setBackground(getResources().getDrawable(R.drawable.select_title_fill));
                llIndividualInfoRoot.setVisibility(View.GONE);
                llEnterpriseInfoRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_invoice_type_electronic://电子发票
                tvInvoiceTypeElectronic.setBackground(getResources().getDrawable(R.drawable.select_title_fill));
                tvInvoiceTypePaper.setBackground(null);
                llElectronicInfoRoot.setVisibility(View.VISIBLE);
                llPaperInfoRoot.setVisibility(View.GONE);
                // The code is set together with the visibility switch, so validation always checks
                // the group the user can see.
                invoiceCategory = "1";
                break;
            case R.id.tv_invoice_type_paper://纸质发票
                tvInvoiceTypePaper.setBackground(getResources().getDrawable(R.drawable.select_title_fill));
                tvInvoiceTypeElectronic.setBackground(null);
                llElectronicInfoRoot.setVisibility(View.GONE);
                llPaperInfoRoot.setVisibility(View.VISIBLE);
                invoiceCategory = "2";
                break;
            case R.id.tv_select_title://选择发票抬头
                showTitleSelector();
                break;
            case R.id.rl_area://收件地址
                showAreaPicker();
                break;
            case R.id.btn_confirm:
                // The confirm button reaches one of two flows, picked by the same invoiceId test
                // used in initView.
                if (TextUtils.isEmpty(invoiceId)) {
                    submitInvoiceApply();
                } else {
                    submitReissue();
                }
                break;
        }
    }

    /**
     * 填充表单数据
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void fillForm(String title_id, String title, String tax_number, String project, String price, String remarks, String email) {
        // Shared by the server-defaults path and the resubmit-extras path. Filling the group for
        // one category clears the other group, so stale text from a previous category is never
        // submitted. For example, with category "1", the company name and tax number get the title
        // and tax number, while the individual name and remarks are blanked.
        titleId = title_id;
        if (TextUtils.equals("1", titleCategory)) {// 1=公司 3=个人
            tvTitleTypeIndividual.setBackground(null);
            tvTitleTypeEnterprise.setBackground(getResources().getDrawable(R.drawable.select_title_fill));
            llIndividualInfoRoot.setVisibility(View.GONE);
            llEnterpriseInfoRoot.setVisibility(View.VISIBLE);
            etIndividualName.setText("");
            etRemarks.setText("");
            etEnterpriseName.setText(title);
            etEnterpriseTaxNumber.setText(tax_number);
        } else if (TextUtils.equals("3", titleCategory)) {
            tvTitleTypeIndividual.setBackground(getResources().getDrawable(R.drawable.select_title_fill));
            tvTitleTypeEnterprise.setBackground(null);
            llIndividualInfoRoot.setVisibility(View.VISIBLE);
            llEnterpriseInfoRoot.setVisibility(View.GONE);
            etIndividualName.setText(title);
            etRemarks.setText(remarks);
            etEnterpriseName.setText("");
            etEnterpriseTaxNumber.setText("");
        }
        // Content, price and email are set whatever the category. The price shown here is later
        // read back from tvPrice and sent as the price parameter.
        tvContent.setText(project);
        tvPrice.setText(price);
        etMailAddress.setText(email);
    }

    /**
     * 提交申请
     */
    private void submitInvoiceApply() {
        // Checks run in order and stop at the first failing field with a toast. Title fields are
        // checked first, then delivery fields, and nothing is sent until all of them pass.
        if (TextUtils.equals("1", titleCategory)) {// 1=公司 3=个人
            if (TextUtils.isEmpty(etEnterpriseName.getText().toString())) {
                ToastUtils.show("请输入公司名称");
                return;
            } else if (TextUtils.isEmpty(etEnterpriseTaxNumber.getText().toString())) {
                ToastUtils.show("请输入纳税人识别号");
                return;
            }
        } else if (TextUtils.equals("3", titleCategory)) {
            if (TextUtils.isEmpty(etIndividualName.getText().toString())) {
                ToastUtils.show("请输入个人姓名");
                return;
            }
        }
        if (TextUtils.equals("1", invoiceCategory)) {//1=电子发票 2=纸质发票
            if (TextUtils.isEmpty(etMailAddress.getText().toString())) {
                ToastUtils.show("请输入电子邮箱");
                return;
            } else if (!EmailValidator.isValid(etMailAddress.getText().toString())) {
                ToastUtils.show("请输入正确的电子邮箱");
                return;
            }
        } else if (TextUtils.equals("2", invoiceCategory)) {
            if (TextUtils.isEmpty(etName.getText().toString())) {
                ToastUtils.show("请输入收件人姓名");
                return;
            } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtils.show("请输入收件人电话");
                return;
            } else if (!ValidatorUtils.isPhoneNumber(etPhone.getText().toString())) {
                ToastUtils.show("请输入有效的手机号");
                return;
            } else if (TextUtils.isEmpty(tvArea.getText().toString()) || TextUtils.isEmpty(etDetailAddress.getText().toString())) {
                ToastUtils.show("请输入收件地址");
                return;
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("category", titleCategory);
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type);
        }
        if (TextUtils.equals("1", titleCategory)) {
            param.put("title", etEnterpriseName.getText().toString());
            param.put("tax_number", etEnterpriseTaxNumber.getText().toString());
        } else if (TextUtils.equals("3", titleCategory)) {
            param.put("title", etIndividualName.getText().toString());
        }
        // Remarks and price are sent for both title types. Delivery fields depend on
        // invoiceCategory: an email for "1", or name, phone, area and address for "2".
        param.put("remark", etRemarks.getText().toString());
        param.put("price", tvPrice.getText().toString());
        param.put("invoice_category", invoiceCategory);
        if (TextUtils.equals("1", invoiceCategory)) {
            param.put("send_email", etMailAddress.getText().toString());
        } else if (TextUtils.equals("2", invoiceCategory)) {
            param.put("send_name", etName.getText().toString());
            param.put("send_tel", etPhone.getText().toString());
            param.put("send_area", tvArea.getText().toString());
            param.put("send_address", etDetailAddress.getText().toString());
        }
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().applyInvoice(new JsonRequestBody(param)), null)
                .subscribe(new BaseObserver<ApplyInvoiceSuccessBean>() {
                    @Override
                    public void onNext(ApplyInvoiceSuccessBean applyInvoiceSuccessBean) {
                        // When the server returns an invoice id, the detail screen for that
                        // invoice is opened. Otherwise only a toast confirms the request. The
                        // screen closes in both cases.
                        if (!TextUtils.isEmpty(applyInvoiceSuccessBean.getInvoice_id())) {
                            InvoiceDetailActivity.start(ApplyForInvoiceActivity.this, applyInvoiceSuccessBean.getInvoice_id());
                        } else {
                            ToastUtils.show("已提交开票申请");
                        }
                        finish();
                    }
                });
    }

    /**
     * 提交重开申请
     */
    private void submitReissue() {
        // Runs the same title and email checks as submitInvoiceApply but has no paper-delivery
        // checks, since delivery type cannot be changed in this mode.
        if (TextUtils.equals("1", titleCategory)) {// 1=公司 3=个人
            if (TextUtils.isEmpty(etEnterpriseName.getText().toString())) {
                ToastUtils.show("请输入公司名称");
                return;
            } else if (TextUtils.isEmpty(etEnterpriseTaxNumber.getText().toString())) {
                ToastUtils.show("请输入纳税人识别号");
                return;
            }
        } else if (TextUtils.equals("3", titleCategory)) {
            if (TextUtils.isEmpty(etIndividualName.getText().toString())) {
                ToastUtils.show("请输入个人姓名");
                return;
            }
        }
        if (TextUtils.equals("1", invoiceCategory)) {//1=电子发票 2=纸质发票
            if (TextUtils.isEmpty(etMailAddress.getText().toString())) {
                ToastUtils.show("请输入电子邮箱");
                return;
            } else if (!EmailValidator.isValid(etMailAddress.getText().toString())) {
                ToastUtils.show("请输入正确的电子邮箱");
                return;
            }
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("category", titleCategory);
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type);
        }
        if (TextUtils.equals("1", titleCategory)) {
            param.put("title", etEnterpriseName.getText().toString());
            param.put("tax_number", etEnterpriseTaxNumber.getText().toString());
        } else if (TextUtils.equals("3", titleCategory)) {
            param.put("title", etIndividualName.getText().toString());
        }
        param.put("remark", etRemarks.getText().toString());
        param.put("price", tvPrice.getText().toString());
        param.put("invoice_category", invoiceCategory);
        // The email is always sent here, and invoice_id_old links the request to the invoice being
        // replaced.
        param.put("send_email", etMailAddress.getText().toString());
        param.put("invoice_id_old", invoiceId);
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().reapplyInvoice(new JsonRequestBody(param)), null)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Unlike the apply flow, the screen stays open until the user confirms the
                        // success dialog, which then finishes it.
                        showApplySuccessDialog();
                    }
                });
    }

    /**
     * 显示申请成功弹窗
     */
    private void showApplySuccessDialog() {
        // The static showing check keeps repeated taps from opening more than one dialog.
        if (ConfirmDialog.isNotShowing()) {
            ConfirmDialog dialog = new ConfirmDialog.Builder(this).create();
            dialog.setConfirmListener(this::finish);
            dialog.show();
        }
    }

    /**
     * 退出弹窗
     */
    private void showExitDialog() {
        if (ActionDialog.isNotShowing()) {
            ActionDialog dialog = new ActionDialog.Builder(this).create();
            dialog.setActionListener(this::finish);
            dialog.show();
        }
    }

    private void showAreaPicker() {
        if (AreaPickerDialog.isNotShowing()) {
            AreaPickerDialog.Builder builder = new AreaPickerDialog.Builder(ApplyForInvoiceActivity.this);
            // Opens at the last chosen province, city and district. These start as empty strings
            // before the first pick.
            builder.setDefaultArea(province, city, district);
            AreaPickerDialog dialog = builder.create();
            dialog.setAreaSelectListener((province, city, district) -> {
                this.province = province;
                this.city = city;
                this.district = district;
                // The area text is the three parts joined by single spaces. For example, picking
                // A, B and C shows "A B C", and that whole string is later sent as send_area.
                tvArea.setText(String.format("%s %s %s", province, city, district));
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    private void showTitleSelector() {
        if (InvoiceTitleDialog.isNotShowing()) {
            InvoiceTitleDialog.Builder builder = new InvoiceTitleDialog.Builder(ApplyForInvoiceActivity.this);
            builder.setSelectedTitleId(titleId);
            titleDialogBuilder = builder;
            InvoiceTitleDialog dialog = builder.create();
            dialog.setTitleSelectListener(invoiceTitle -> {
                // A picked title fills only the company name and tax number fields, plus titleId.
                // The individual name is not touched.
                titleId = invoiceTitle.getTitle_id();
                etEnterpriseName.setText(invoiceTitle.getTitle());
                etEnterpriseTaxNumber.setText(invoiceTitle.getTax_number());
                dialog.dismiss();
            });
            dialog.setConfirmListener(() -> {
                // Opens the title list screen with request code 1001. onActivityResult comes back
                // into this method when that screen returns.
                startActivityForResult(new Intent(ApplyForInvoiceActivity.this, InvoiceTitleListActivity.class), 1001);
            });
            dialog.show();
        } else {
            // Reached when the picker is still open, such as on return from the title list.
            // Reloading the kept builder's titles refreshes the open dialog instead of opening
            // another.
            titleDialogBuilder.loadTitles();
        }
    }
}
