/*
 * Edits or creates one invoice title from a form. start opens the screen for a result with request
 * code 1001 and copies an optional InvoiceTitleBean into intent extras; initView reads those
 * extras back into the fields and the switch, and stores title_id. The submit click sends the
 * update request when a title_id was passed and the add request otherwise. Both paths check the
 * same two required fields, build one JSON body, and on a delivered response set RESULT_OK and
 * close the screen. A static timestamp shared by all start calls drops launches that come less
 * than 500 ms after the last accepted one.
 */
package com.fenronix.spring.busy.order.invoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.InvoiceTitleBean;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.HashMap;

public class EditInvoiceTitleActivity extends BaseSwipeBackActivity {
    /**
     * Time in milliseconds of the last launch that start let through; it is static, so it is
     * shared by every caller in the process, and it changes only when a launch proceeds.
     */
    private static long lastClickTime;
    /**
     * Sent as the category value in both requests; nothing in this class reassigns it, so it stays
     * 1.
     */
    private int category = 1;
    /**
     * Null or empty when start got no bean, which makes the submit click create a new title rather
     * than update one.
     */
    private String titleId;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etTaxNumber)
    EditText etTaxNumber;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAccountBank)
    EditText etAccountBank;
    @BindView(R.id.etAccountNumber)
    EditText etAccountNumber;
    @BindView(R.id.sISDefault)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    Switch sIsDefault;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_invoice_title;
    }

    @Override
    protected void initView() {
        // An extra missing from the intent reads as null, so a screen opened with a null bean
        // shows empty fields.
        Intent intent = getIntent();
        if (intent != null) {
            titleId = intent.getStringExtra("title_id");
            etTitle.setText(intent.getStringExtra("title"));
            etTaxNumber.setText(intent.getStringExtra("tax_number"));
            etAddress.setText(intent.getStringExtra("address"));
            etPhone.setText(intent.getStringExtra("phone"));
            etAccountBank.setText(intent.getStringExtra("account_bank"));
            etAccountNumber.setText(intent.getStringExtra("account_number"));
            String isDefault = intent.getStringExtra("is_default");
            // Only the exact string "1" turns the switch on; "0", null, empty or any other value
            // leaves it off.
            if (!TextUtils.isEmpty(isDefault) && TextUtils.equals("1", isDefault)) {
                sIsDefault.setChecked(true);
            }else {
                sIsDefault.setChecked(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Example: a bean with title_id "42" routes to submitEditTitle; with no bean,
                // titleId is null and submitNewTitle runs.
                if (TextUtils.isEmpty(titleId)) {
                    submitNewTitle();
                } else {
                    submitEditTitle();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 编辑发票抬头
     */
    private void submitEditTitle() {
        // Company name and tax number are required, and the first empty one shows its toast and
        // sends nothing; address, phone, bank and account may be empty.
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.show("请填写公司名称");
            return;
        }
        if (TextUtils.isEmpty(etTaxNumber.getText().toString())) {
            ToastUtils.show("请填写纳税人识别号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("title_id",titleId);
        map.put("title", etTitle.getText().toString());
        map.put("phone", etPhone.getText().toString());
        // The tax number is sent exactly as typed here, whereas submitNewTitle strips its spaces.
        map.put("tax_number", etTaxNumber.getText().toString());
        map.put("address", etAddress.getText().toString());
        map.put("account_bank", etAccountBank.getText().toString());
        map.put("account_number", etAccountNumber.getText().toString());
        // The switch becomes the string "1" or "0", the same encoding initView reads from
        // is_default.
        if (sIsDefault.isChecked()) {
            map.put("is_default", "1");
        } else {
            map.put("is_default", "0");
        }
        // Only onNext is overridden, so the screen closes only when a response value arrives; the
        // subscription is bound with bindUntilDestroyView.
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().updateInvoiceTitle(new JsonRequestBody(map)), bindUntilDestroyView())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        // RESULT_OK reaches the launching activity under request code 1001 from
                        // start.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onCountDownFinished() {

    }


    /**
     * 添加新的发票抬头
     */
    private void submitNewTitle() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.show("请填写公司名称");
            return;
        }
        if (TextUtils.isEmpty(etTaxNumber.getText().toString())) {
            ToastUtils.show("请填写纳税人识别号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("title", etTitle.getText().toString());
        map.put("phone", etPhone.getText().toString());
        // Spaces are removed, e.g. "9131 0000 ABC" is sent as "91310000ABC".
        map.put("tax_number", etTaxNumber.getText().toString().replace(" ",""));
        map.put("address", etAddress.getText().toString());
        map.put("account_bank", etAccountBank.getText().toString());
        map.put("account_number", etAccountNumber.getText().toString());
        if (sIsDefault.isChecked()) {
            map.put("is_default", "1");
        } else {
            map.put("is_default", "0");
        }
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().addInvoiceTitle(new JsonRequestBody(map)), bindUntilDestroyView())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    public static void start(Activity activity, InvoiceTitleBean titleBean) {
        long currentTime = System.currentTimeMillis();
        // Example: after a launch accepted at 10000 ms, a call at 10300 ms is dropped (300 < 500),
        // while one at 10600 ms goes through and becomes the new reference time.
        if ((currentTime - lastClickTime) < 500) {
            // 快速点跳过
            return;
        }
        lastClickTime = currentTime;

        Intent intent = new Intent(activity, EditInvoiceTitleActivity.class);
        if (titleBean != null) {
            intent.putExtra("title_id", titleBean.getTitle_id());
            intent.putExtra("title", titleBean.getTitle());
            intent.putExtra("tax_number", titleBean.getTax_number());
            intent.putExtra("address", titleBean.getAddress());
            intent.putExtra("phone", titleBean.getPhone());
            intent.putExtra("account_bank", titleBean.getAccount_bank());
            intent.putExtra("account_number", titleBean.getAccount_number());
            intent.putExtra("is_default", titleBean.getIs_default());
        }
        activity.startActivityForResult(intent, 1001);
    }
}
