/*
 * Finishes a login that still needs a phone number, taking the union id from the "data" extra. The
 * user requests an SMS code and then submits the number with that code. Tapping the code button
 * validates the number, sends it with the device id, and starts a 60 second countdown that
 * disables the button until it reaches zero. Submitting validates both inputs and posts them with
 * the union id and device details. On success the tokens and user info are stored, FlagValue(true)
 * is posted, the pending login is completed, and the screen either returns RESULT_OK or opens the
 * main page.
 */
package com.fenronix.spring.busy.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.Checks;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.util.app.VersionUtils;
import com.fenronix.spring.App;
import com.fenronix.spring.PushManager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.model.FlagValue;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * description：绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_qr_code)
    EditText etQrCode;
    @BindView(R.id.btn_get_qr_code)
    Button btnGetQrCode;

    /**
     * Set in onCreate from the "data" extra and sent as unionid by bindPhone.
     */
    private String unionId;
    private String phone;

    /**
     * 绑定手机号
     */
    private void bindPhone(String phone, String verificationCode) {
        showLoading();

        // An empty MAC address becomes "", so the mark string below never contains the text
        // "null".
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "";
        }

        // A random UUID with its dashes removed, giving 32 hex characters; it is kept as
        // single_point only if the request succeeds.
        final String uuid = UUID.randomUUID().toString().replace("-", "");

        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verificationCode", verificationCode);
        params.put("unionid", unionId);
        params.put("brand", VersionUtils.getBrand());
        params.put("model", VersionUtils.getModel());
        params.put("mark", String.format("[{\"type\":\"mac\",\"value\":\"%s\"}]", macAddress));
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().checkLoginPhoneAlt(new JsonRequestBody(params)), bindUntilDestroyView())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo data) {
                        ToastUtils.show("登录成功");
                        SpUtils.putString("single_point", uuid);
                        SpUtils.putString("oauth_token", data.getOauth_token());
                        SpUtils.putString("oauth_token_secret", data.getOauth_token_secret());
                        SpUtils.putString("USER_INFO", GsonUtils.toJson(data));
                        SpUtils.putBoolean("IS_LOGIN", true);
                        // FlagValue(true) is the event LoginActivity.loginEvent waits for before
                        // it closes.
                        EventBus.getDefault().post(new FlagValue(true));
                        LoginManager.instance.completePendingLogin();
                        // When a visible activity exists, the screen returns RESULT_OK to its
                        // starter (request 101 from start); otherwise it opens the main page at
                        // index 0.
                        if (PushManager.getInstance(getApplication()).hasVisibleActivity()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            MainActivity.startWithPage(BindPhoneActivity.this, 0);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_bind_phone;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void releaseResources() {

    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // Also stored in the field. An invalid number shows a toast, reopens the keyboard and
        // moves the cursor to the end so it can be corrected.
        phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入有效的手机号");
            KeyboardUtils.showKeyboard(this, etPhone);
            etPhone.setSelection(etPhone.length());
            return;
        }
        KeyboardUtils.hideKeyboardFromView(etPhone);

        showLoading();

        // Sends the number and App.getDeviceId(); on success the server's message is shown and the
        // loading view is hidden.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("device", App.getDeviceId());
        RequestUtils.applyTransformer(RequestUtils.getMainApi().sendMessage(new JsonRequestBody(params)), bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean data) {
                        ToastUtils.show(data.getMsg());
                        hideLoading();
                    }
                });

        // The countdown starts as soon as the request is issued, without waiting for its reply, so
        // the button is disabled at once.
        Checks.requireNonNull(phone);
        if (phone != null) {
            startCountdown(60);
        }
    }

    @Override
    protected void onCountDownFinished() {

    }

    /**
     * Passes the union id as "data" and starts for result with request code 101, so the caller
     * receives RESULT_OK after a successful bind; SINGLE_TOP reuses an instance already on top.
     */
    public static void start(Activity activity, String unionId) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("data", unionId);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unionId = getIntent().getStringExtra("data");
    }


    /**
     * 显示重发短信验证码
     *
     * @param second 显示几秒
     */
    void startCountdown(final int second) {
        // Disables the button first. The interval emits ticks 0, 1, 2 and so on, starting at once,
        // and each is mapped to second minus tick. take(second + 1) keeps the values from second
        // down to 0. For 60 that is 61 emissions over 60 seconds: the first shows 60 at once, and
        // the last, 0, re-enables the button.
        setGetCodeEnabled(false);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) {
                        return second - tick.intValue();
                    }
                })
                .take(second + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Integer>bindUntilDestroyView())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer secondsLeft) {
                        // Zero means the count has run out; any other value is written into the
                        // button label as the seconds left.
                        if (secondsLeft <= 0) {
                            setGetCodeEnabled(true);
                        } else {
                            btnGetQrCode.setText(String.format("重新发送(%s秒)", secondsLeft));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Enabling restores the label, clickability and primary colour; disabling only blocks clicks
     * and greys the text, leaving the label to the countdown.
     */
    public void setGetCodeEnabled(boolean enabled) {
        if (enabled) {
            btnGetQrCode.setText("重新发送");
            btnGetQrCode.setClickable(true);
            btnGetQrCode.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            btnGetQrCode.setClickable(false);
            btnGetQrCode.setTextColor(ContextCompat.getColor(this, R.color.color_dd));
        }
    }

    @OnClick({R.id.btn_get_qr_code, R.id.btn_submit})
    public void onViewClicked(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_get_qr_code:
                sendVerifyCode();
                break;
            case R.id.btn_submit: {
                String phone = etPhone.getText().toString().trim();
                if (!ValidatorUtils.isPhoneNumber(phone)) {
                    ToastUtils.show("请输入有效的手机号");
                    KeyboardUtils.showKeyboard(this, etPhone);
                    etPhone.setSelection(etPhone.length());
                    return;
                }

                String qrCode = etQrCode.getText().toString().trim();
                // The code must be exactly six characters; its content is not checked to be
                // digits.
                if (TextUtils.isEmpty(qrCode) || qrCode.length() != 6) {
                    ToastUtils.show("请输入正确的验证码");
                    return;
                }
                bindPhone(phone, qrCode);
                break;
            }
        }
    }
}
