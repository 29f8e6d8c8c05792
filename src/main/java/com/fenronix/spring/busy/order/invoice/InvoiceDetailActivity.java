/*
 * Shows one invoice fetched by its id, with the actions around it. initView takes invoice_id from
 * the intent and calls onCountDownFinished, which posts that id to getInvoiceDetail. fillDetail
 * then caches the response fields and sets every view; the string codes for status, title
 * category, invoice category and re-invoice decide which rows are visible. The click handler uses
 * those cached fields to open the PDF preview, email the invoice, dial the customer-service number
 * cached in SpUtils, or pass the values to ApplyForInvoiceActivity for a new application.
 */
package com.fenronix.spring.busy.order.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CallCenter;
import com.fenronix.spring.api.bean.InvoiceDetail;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PermissionRequests;

import java.util.HashMap;

public class InvoiceDetailActivity extends BaseSwipeBackActivity {
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvPriceTop)
    TextView tvPriceTop;
    @BindView(R.id.tvInvoiceCategory)
    TextView tvInvoiceCategory;
    @BindView(R.id.ivHasApplied)
    ImageView ivHasApplied;
    @BindView(R.id.ivInvoicing)
    ImageView ivInvoicing;
    @BindView(R.id.ivInvoiced)
    ImageView ivInvoiced;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llTaxNumberRoot)
    LinearLayout llTaxNumberRoot;
    @BindView(R.id.tvTaxNumber)
    TextView tvTaxNumber;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.llEmailRoot)
    LinearLayout llEmailRoot;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.llProviderRoot)
    LinearLayout llProviderRoot;
    @BindView(R.id.tvProviderNumber)
    TextView tvProviderNumber;
    @BindView(R.id.tvUpdateAt)
    TextView tvUpdateAt;
    @BindView(R.id.tvCreateAt)
    TextView tvCreateAt;
    @BindView(R.id.llInvoicePre)
    LinearLayout llInvoicePre;
    @BindView(R.id.tvInvoiceRuleName)
    TextView tvInvoiceRuleName;
    @BindView(R.id.tvInvoiceRuleContent)
    TextView tvInvoiceRuleContent;
    @BindView(R.id.rlReapplyInvoiceRoot)
    RelativeLayout rlReapplyInvoiceRoot;
    /**
     * Starts as the intent's invoice_id and is replaced by the id in the response once fillDetail
     * runs.
     */
    private String invoiceId;
    /**
     * Set only in fillDetail: the response's PDF address when the invoice category is "1",
     * otherwise the empty string; null before the first response.
     */
    private String pdfUrl;
    /**
     * These cached fields stay null until a detail response arrives, and tvApply forwards whatever
     * they hold at click time.
     */
    private String orderId;
    private String titleId;
    private String title;
    private String taxNumber;
    private String project;
    private String amount;
    private String category;
    private String remark;
    private String email;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initView() {
        invoiceId = getIntent().getStringExtra("invoice_id");
        // The detail request lives in onCountDownFinished, so this first call and any later call
        // of that hook load and redraw the same invoice.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("invoice_id",invoiceId);
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getInvoiceDetail(new JsonRequestBody(map)), bindUntilDestroyView())
                .subscribe(new BaseObserver<InvoiceDetail>() {
                    @Override
                    public void onNext(InvoiceDetail invoiceDetail) {
                        fillDetail(invoiceDetail);
                    }
                });

    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetJavaScriptEnabled"})
    private void fillDetail(InvoiceDetail entity) {

        orderId = entity.getOrder_id();
        invoiceId = entity.getInvoice_id();
        titleId = entity.getTitle_id();
        title = entity.getTitle();
        taxNumber = entity.getTax_number();
        project = entity.getProject();
        amount = entity.getAmount();
        category = entity.getCategory();
        remark = entity.getRemark();
        email = entity.getEmail();

        String status = entity.getStatus();
        // Status "1" means issued: green text and all three progress markers blue. Any other
        // value, null included, shows the in-progress state with the last marker grey.
        if (TextUtils.equals("1", status)) {
            ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_invoice_success));
            tvStatus.setText("开票成功");
            tvStatus.setTextColor(getResources().getColor(R.color.col_39b54a));
            ivHasApplied.setImageDrawable(getResources().getDrawable(R.drawable.shape_rec_dark_blue2780e3));
            ivInvoicing.setImageDrawable(getResources().getDrawable(R.drawable.shape_rec_dark_blue2780e3));
            ivInvoiced.setImageDrawable(getResources().getDrawable(R.drawable.shape_rec_dark_blue2780e3));
        } else {
            ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_invoice_ing));
            tvStatus.setText("开票中");
            tvStatus.setTextColor(getResources().getColor(R.color.col_91a9c9));
            ivHasApplied.setImageDrawable(getResources().getDrawable(R.drawable.shape_rec_dark_blue2780e3));
            ivInvoicing.setImageDrawable(getResources().getDrawable(R.drawable.shape_rec_dark_blue2780e3));
            ivInvoiced.setImageDrawable(getResources().getDrawable(R.drawable.shape_rec_gray_b9b9b9));
        }

        tvPriceTop.setText(String.format("￥%s", amount));
        tvInvoiceCategory.setText(entity.getInvoice_category_show());
        tvType.setText(entity.getType());
        tvTitle.setText(title);
        // The tax-number row appears only for title category "1", but its text is set in both
        // cases.
        if (TextUtils.equals("1", category)) {
            llTaxNumberRoot.setVisibility(View.VISIBLE);
        }else {
            llTaxNumberRoot.setVisibility(View.GONE);
        }
        tvTaxNumber.setText(taxNumber);
        tvPrice.setText(String.format("￥%s", amount));
        String invoiceCategory = entity.getInvoice_category();
        // For invoice category "1" the email row is shown, the courier row hidden, and the preview
        // row shown only when status is "1". Otherwise the email and preview rows are hidden and
        // the courier row shows only when status is "1"; for example, category "2" with status "0"
        // hides all three rows.
        if (TextUtils.equals("1",invoiceCategory)){
            llEmailRoot.setVisibility(View.VISIBLE);
            llProviderRoot.setVisibility(View.GONE);

            if (TextUtils.equals("1",status)){
                llInvoicePre.setVisibility(View.VISIBLE);
            }else {
                llInvoicePre.setVisibility(View.GONE);
            }
            pdfUrl = entity.getPdfurl();
        }else {
            llEmailRoot.setVisibility(View.GONE);
            if (TextUtils.equals("1",status)){
                llProviderRoot.setVisibility(View.VISIBLE);
            }else {
                llProviderRoot.setVisibility(View.GONE);
            }
            llInvoicePre.setVisibility(View.GONE);
            // pdfUrl is reset to empty for this category, so a PDF address from an earlier
            // response is not kept.
            pdfUrl = "";
        }

        tvEmail.setText(entity.getEmail());
        // Tracking number, then provider, separated by one space, e.g. "SF1234 Express";
        // String.format writes "null" for a missing value.
        tvProviderNumber.setText(String.format("%s %s",entity.getTracking_number(),entity.getProvider()));
        tvUpdateAt.setText(entity.getUpdate_at());
        tvCreateAt.setText(entity.getCreate_at());
        tvInvoiceRuleName.setText(entity.getRule().getName());
        tvInvoiceRuleContent.setText(entity.getRule().getValue());
        // Only the string "1" shows the reapply block that holds the tvApply action.
        if (TextUtils.equals("1",entity.getReInvoice())){
            // 是否允许再次申请发票
            rlReapplyInvoiceRoot.setVisibility(View.VISIBLE);
        }else {
            rlReapplyInvoiceRoot.setVisibility(View.GONE);
        }


    }

    public static void start(Context context, String invoiceId) {
        BaseActivity.startActivityClearTask(context, new Intent().putExtra("invoice_id",invoiceId), InvoiceDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tvCallCustomer, R.id.llInvoicePre, R.id.tvCopy, R.id.llEmail,R.id.tvApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCallCustomer:
                // 联系客服
                String phone = SpUtils.getString("call_center");
                boolean empty = TextUtils.isEmpty(phone);
                if (!empty){
                    PermissionRequests.requestCallPhone(this,new RxPermissions(this),phone);
                }
                // The number is fetched again on every tap and written to the cache. Example: the
                // first tap with no cache dials nothing now and dials the fetched number in
                // onNext; later taps dial the cached number at once and only refresh it.
                RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getCallCenter(), bindUntilDestroyView())
                        .subscribe(new BaseObserver<CallCenter>() {
                            @Override
                            protected void showError(ApiException e) {

                            }

                            @Override
                            public void onNext(CallCenter callCenter) {
                                SpUtils.putString("call_center",callCenter.getPhone());
                                if (empty){
                                    PermissionRequests.requestCallPhone(InvoiceDetailActivity.this,new RxPermissions(InvoiceDetailActivity.this),callCenter.getPhone());
                                }
                            }
                        });

                break;
            case R.id.llInvoicePre:// 查看发票大图
                // Reachable only when the preview row is visible, which needs invoice category "1"
                // and status "1", so pdfUrl holds the response's PDF address.
                BaseActivity.startActivityClearTask(this,new Intent().putExtra("pdf_url",pdfUrl),InvoiceBigActivity.class);
                break;
            case R.id.tvCopy:
                InvoiceNoticeDialog.showNotice(this);
                break;
            case R.id.llEmail:// 发送邮件按钮
                EmailInputDialog.EmailInputDialogBuilder builder = new EmailInputDialog.EmailInputDialogBuilder(this);
                // The dialog starts with the email shown on screen, which the user can change
                // before confirming.
                builder.setEmail(tvEmail.getText().toString());
                EmailInputDialog dialog = builder.build();
                dialog.setListener(email -> {
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("invoice_id",invoiceId);
                    map.put("email",email);
                    // No lifecycle binding is passed here, and SendInvoiceObserver receives the
                    // dialog together with this activity.
                    RequestUtils.applyDataTransformer(RequestUtils.getApiService().sendInvoiceEmail(new JsonRequestBody(map)), null)
                            .subscribe(new SendInvoiceObserver(this,dialog));
                });
                dialog.show();
                break;
            case R.id.tvApply:
                // Two extra keys differ from the field names: amount goes out as "price" and
                // remark as "remarks".
                Intent intent = new Intent();
                intent.putExtra("invoice_id",invoiceId);
                intent.putExtra("order_id",orderId);
                intent.putExtra("title_id",titleId);
                intent.putExtra("title",title);
                intent.putExtra("tax_number",taxNumber);
                intent.putExtra("project",project);
                intent.putExtra("price",amount);
                intent.putExtra("category",category);
                intent.putExtra("remarks",remark);
                intent.putExtra("email",email);
                BaseActivity.startActivityClearTask(this,intent,ApplyForInvoiceActivity.class);
                break;
            default:
                break;
        }
    }
}
