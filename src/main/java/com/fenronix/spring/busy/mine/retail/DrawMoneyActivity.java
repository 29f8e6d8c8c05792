/*
 * Lets the user request a cash withdrawal. launch passes the available amount in the
 * "ReflectMoney" extra. initView reads it back, fills the amount field and the label, then calls
 * onCountDownFinished, which brings up the keyboard after a 500 ms delay. The cash-out button
 * posts the typed amount to cashOut. On code 200 a message dialog appears, and confirming it
 * returns RESULT_OK to the caller and closes the screen; any other code only shows a toast. The
 * tv_all button puts the full available amount back in the field.
 */
package com.fenronix.spring.busy.mine.retail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 提现
 */
public class DrawMoneyActivity extends BaseSwipeBackActivity {
    @BindView(R.id.et_draw_money)
    EditText etDrawMoney;
    @BindView(R.id.tv_draw_money)
    TextView tvDrawMoney;
    /**
     * Static, so the 500 ms check in launch holds across instances; it records the time of the
     * last accepted launch.
     */
    private static long lastClickTime;
    /**
     * Available amount taken from the intent, or "0" when the extra is missing or empty; the
     * tv_all button reuses it.
     */
    private String amount;

    public static void launch(Activity activity, String money, int requestCode) {
        long currentTimeMillis = System.currentTimeMillis();
        // Launches within 500 ms of the last accepted one are dropped. For example, taps at 1000
        // and 1300 ms open one screen, and a tap at 1600 ms opens another.
        if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis;
            Intent intent = new Intent(activity, DrawMoneyActivity.class);
            intent.putExtra("ReflectMoney", money);
            // The screen is started for a result so the caller learns of a successful withdrawal
            // through RESULT_OK.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_money;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; the cash-out request goes straight to the API service.
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        amount = intent.getStringExtra("ReflectMoney");
        // A null or empty extra falls back to "0", so setText, setSelection and the label never
        // receive null.
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }
        etDrawMoney.setText(amount);
        // Puts the cursor after the last character; for "12.5" that is position 4.
        etDrawMoney.setSelection(amount.length());
        AppUtils.bindDecimalFilter(etDrawMoney);
        etDrawMoney.setFocusable(true);
        etDrawMoney.setFocusableInTouchMode(true);
        etDrawMoney.requestFocus();

        tvDrawMoney.setText(String.format("可提现金额%s元", amount));
        // Reuses the countdown hook to raise the keyboard once the fields are filled and focused.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        //展示键盘,延迟弹出
        Timer timer = new Timer();
        // The task runs once, 500 ms later, on the Timer's own thread. It cancels the timer to end
        // that thread, then posts the focus and keyboard work to the UI thread, because views may
        // only be touched there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(() -> {
                    etDrawMoney.setFocusable(true);
                    etDrawMoney.setFocusableInTouchMode(true);
                    etDrawMoney.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) etDrawMoney.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Flag 0 asks for the keyboard with no extra show options, aimed at the amount
                    // field that just took focus.
                    inputManager.showSoftInput(etDrawMoney, 0);
                });
            }
        }, 500);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cash_out:
                HashMap<String, Object> map = new HashMap<>();
                // The field's text is sent as typed, as a string under the key "amount", inside a
                // JSON request body.
                map.put("amount", etDrawMoney.getText().toString());
                RequestUtils.applyTransformer(RequestUtils.getApiService().cashOut(new JsonRequestBody(map)), null)
                        .subscribe(new BaseObserver<BaseData>() {
                            @Override
                            protected void showError(ApiException e) {
                                // Keeps the base error handling and then shows the server's
                                // message as a toast.
                                super.showError(e);
                                ToastUtils.show(e.getMsg());
                            }

                            @Override
                            public void onNext(BaseData baseData) {
                                // Only code 200 counts as success. Any other code shows the
                                // message as a toast and leaves the screen open for another try.
                                if (baseData.getCode() == 200) {
                                    if (MessageDialog.isNotShowing()) {
                                        MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(DrawMoneyActivity.this);
                                        // The dialog title is the server's message from the
                                        // success response.
                                        messageDialogBuilder.setTitle(baseData.getMsg());
                                        MessageDialog dialog = messageDialogBuilder.create();
                                        // Confirming dismisses the dialog, sets RESULT_OK and
                                        // finishes, in that order, so the result is set before
                                        // finish delivers it.
                                        dialog.setListener(() -> {
                                            dialog.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        });
                                        dialog.show();
                                    }
                                } else {
                                    ToastUtils.show(baseData.getMsg());
                                }
                            }
                        });
                break;
            case R.id.tv_all:
                // Refills the field with the full amount from the intent and moves the cursor to
                // its end, as initView does.
                etDrawMoney.setText(amount);
                etDrawMoney.setSelection(amount.length());
                break;
            default:
                break;
        }
    }
}
