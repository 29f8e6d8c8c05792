/*
 * Runs the login screen, where the user signs in with a phone number plus an SMS code, or through
 * WeChat. Both paths first pass requireAgreement, which runs the login at once when the agreement
 * checkbox is ticked and otherwise shows AgreementDialog. The WeChat path sends a SendAuth request
 * and later takes the code as a String posted on the default EventBus (onEvent). Both login
 * requests store the same session values in SpUtils, then either return RESULT_OK or open
 * MainActivity. The get-code button and the phone field share an on/off state driven by
 * startCountdown, and disposable holds the running countdown.
 */
package com.fenronix.spring.busy.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.KeyboardHelper;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.util.app.VersionUtils;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.SimpleTextWatcher;
import com.fenronix.spring.App;
import com.fenronix.spring.PushManager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.model.FlagValue;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.dialog.AgreementDialog;
import com.fenronix.spring.widget.dialog.LoadingDialog;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginByPhoneActivity extends BaseActivity {

    @butterknife.BindView(R.id.et_by_phone_input_phone)
    ClearEditText etByPhoneInputPhone;
    @butterknife.BindView(R.id.et_by_phone_input_code)
    ClearEditText etByPhoneInputCode;
    @butterknife.BindView(R.id.by_phone_code_login_view)
    View byPhoneCodeLoginView;
    @butterknife.BindView(R.id.we_chat_login_view)
    View weChatLoginView;
    @butterknife.BindView(R.id.tv_by_phone_get_code_view)
    TextView tvByPhoneGetCodeView;
    @butterknife.BindView(R.id.tv_by_phone_rule)
    TextView tvByPhoneRule;
    @butterknife.BindView(R.id.ruleRootView)
    View ruleRootView;
    @butterknife.BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Subscription of the current countdown, kept so a new startCountdown can cancel the old one
     * before starting its own.
     */
    private Disposable disposable;
    /**
     * WeChat SDK handle, created in registerWeChat during onCreate; launchWeChatAuth and the
     * install check both need it set first.
     */
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.busy_activity_login_by_phone;
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        //文字颜色设置
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.busy_by_phone_rule_string));
        // The colour span covers index 8 to the end. The two clickable spans split that range at
        // 14, so characters 8 to 13 open the service agreement page and 14 onward open the privacy
        // policy page. The string resource must be longer than 14 characters for these offsets to
        // hold.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E39D50")), 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Activity.start(LoginByPhoneActivity.this, "https://web.example/w3g/webview/view?name=service", "服务协议");
            }

            // Empty on purpose: the default ClickableSpan styling would recolour and underline the
            // link, and this keeps the colour from the ForegroundColorSpan instead.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 8, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Activity.start(LoginByPhoneActivity.this, "https://web.example/w3g/webview/view?name=private", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 14, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // neither link would open.
        tvByPhoneRule.setMovementMethod(LinkMovementMethod.getInstance());
        tvByPhoneRule.setText(spannableString);

        etByPhoneInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text grows to 18dip once anything is typed and drops back to 15dip when the
                // field is empty.
                etByPhoneInputPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s.length() > 0 ? 18 : 15);
                String code = etByPhoneInputCode.getText().toString().trim();
                // Only length is checked here, not format: 11 or more characters enables the
                // get-code button, so requestVerificationCode may send a number that
                // ValidatorUtils would reject.
                if (s.length() >= 11) {
                    tvByPhoneGetCodeView.setEnabled(true);
                } else {
                    tvByPhoneGetCodeView.setEnabled(false);
                }
            }
        });

        // The code field does not affect any button; it only changes text size, just as the phone
        // field does.
        etByPhoneInputCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    etByPhoneInputCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                } else {
                    etByPhoneInputCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                }
            }
        });

        // clearCurrentFocus is given to KeyboardHelper as a callback that receives a keyboard
        // height, and it drops focus from whichever view holds it.
        KeyboardHelper.register(this, this::clearCurrentFocus);
    }

    @Override
    public void finish() {
        super.finish();
        //禁止Activity关闭动画
        overridePendingTransition(0, 0);
    }

    /**
     * Left empty: this screen runs its own countdown in startCountdown and does not use the base
     * class hook.
     */
    @Override
    protected void onCountDownFinished() {
    }

    /**
     * Counts down from seconds to 0 once per second. With seconds = 60, interval ticks 0..60 map to
     * 60..0, and take(61) stops right after 0, about 60 seconds later.
     */
    void startCountdown(final int seconds) {
        // Disabling first also locks the phone field, so the number cannot change while a code for
        // it is pending.
        setGetCodeEnabled(false);

        // Without this, a second countdown would run next to the first and both would write the
        // button label.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        Observable.interval(0, 1L, TimeUnit.SECONDS)
                .map(tick -> (seconds - tick.intValue()))
                .take(seconds + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer secondsLeft) {
                        // Only the last tick (0) restores the button. setGetCodeEnabled(true) then
                        // replaces the seconds label with the resend text.
                        if (secondsLeft <= 0) {
                            setGetCodeEnabled(true);
                        } else {
                            tvByPhoneGetCodeView.setText(String.format("%s秒", secondsLeft));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK, such as BindPhoneActivity after phone
        // binding, closes this screen too and passes the result up. requestCode is not checked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //禁止Activity打开动画
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // This uses tvByPhoneGetCodeView after super.onCreate, so it depends on the views being
        // bound by then.
        tvByPhoneGetCodeView.setBackground(createButtonBackground());
        // Must come before the isWXAppInstalled check below, because api is null until
        // registerWeChat runs.
        registerWeChat();
        if (api.isWXAppInstalled()) {
            weChatLoginView.setVisibility(View.VISIBLE);
        } else {
            weChatLoginView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the register in onCreate, so EventBus no longer delivers to this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every String posted on the default EventBus while this screen is registered is treated as a
     * WeChat auth code and starts a login.
     */
    @Subscribe
    public void onEvent(String code) {
        loginByWeChatCode(code);
    }

    /**
     * Exchanges a WeChat code for a session. A server code of "10200" sends the user to
     * BindPhoneActivity with the unionid. Any other answer is taken as a finished login, and the
     * same steps run as in loginWithPhoneAndCode.
     */
    private void loginByWeChatCode(String code) {
        LoadingDialog.showBlocking(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wm.getConnectionInfo().getMacAddress();
        macAddress = TextUtils.isEmpty(macAddress) ? "" : macAddress;
        map.put("brand", VersionUtils.getBrand());
        map.put("model", VersionUtils.getModel());
        // Builds a one-item JSON array as a string. With no MAC reported, the value becomes "",
        // giving [{"type":"mac","value":""}].
        map.put("mark", String.format("[{\"type\":\"mac\",\"value\":\"%s\"}]", macAddress));
        // A UUID with its dashes removed (32 hex characters). It is generated before the request
        // and is stored only if the login succeeds.
        final String single_point = UUID.randomUUID().toString().replace("-", "");
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().authorizeWechat(map), bindToLifecycle())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        // The blocking dialog has to be dismissed on errors as well, or it would
                        // stay on screen.
                        LoadingDialog.dismissCurrent();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (TextUtils.equals("10200", userInfo.getCode())) {
                            String unionid = userInfo.getUnionid();
                            BindPhoneActivity.start(LoginByPhoneActivity.this, unionid);
                        } else {
                            ToastUtils.show("登录成功");
                            SpUtils.putString("single_point", single_point);
                            SpUtils.putString("oauth_token", userInfo.getOauth_token());
                            SpUtils.putString("oauth_token_secret", userInfo.getOauth_token_secret());
                            SpUtils.putString("USER_INFO", GsonUtils.toJson(userInfo));
                            SpUtils.putBoolean("IS_LOGIN", true);
                            // Broadcasts the logged-in flag, then lets LoginManager finish
                            // whatever was waiting on a login.
                            EventBus.getDefault().post(new FlagValue(true));
                            LoginManager.instance.completePendingLogin();

                            // If PushManager reports a visible activity, the caller gets
                            // RESULT_OK. Otherwise nothing is underneath to return to, so
                            // MainActivity is opened on page 0.
                            if (PushManager.getInstance(LoginByPhoneActivity.this.getApplication())
                                    .hasVisibleActivity()) {
                                LoginByPhoneActivity.this.setResult(RESULT_OK);
                                LoginByPhoneActivity.this.finish();
                            } else {
                                MainActivity.startWithPage(LoginByPhoneActivity.this, 0);
                            }
                        }
                        // Runs after either branch, so the dialog closes for the phone-binding
                        // case as well as for a completed login.
                        LoadingDialog.dismissCurrent();
                    }
                });
    }

    @butterknife.OnClick({R.id.by_phone_code_login_view, R.id.we_chat_login_view, R.id.tv_by_phone_get_code_view})
    public void onViewClicked(View view) {
        // The two login views go through the agreement check first; the get-code view does not.
        switch (view.getId()) {
            case R.id.we_chat_login_view:
                //微信登录
                requireAgreement(this::launchWeChatAuth);
                break;
            case R.id.by_phone_code_login_view:
                //登录
                onLoginClicked();
                break;
            case R.id.tv_by_phone_get_code_view:
                //发送验证码
                requestVerificationCode();
                break;
        }
    }

    /**
     * StateListDrawable uses the first entry whose states match, so pressed wins over enabled. A
     * disabled TextView is neither pressed nor enabled, and it is not checkable, so it falls to
     * the third entry: gray with no stroke. The 200F radius rounds the ends into a pill shape at
     * typical heights.
     */
    private Drawable createButtonBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setCornerRadius(200F);
        normal.setStroke((int) DensityUtils.dp2px(1), getColor(R.color.colorOrge));

        GradientDrawable press = new GradientDrawable();
        press.setColor(getColor(R.color.gray));
        press.setCornerRadius(200F);
        press.setStroke((int) DensityUtils.dp2px(1), getColor(R.color.colorOrge));

        GradientDrawable enabled = new GradientDrawable();
        enabled.setColor(getColor(R.color.gray));
        enabled.setCornerRadius(200F);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, press);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        drawable.addState(new int[]{-android.R.attr.state_checkable}, enabled);
        return drawable;
    }

    /**
     * Checks the inputs before the agreement, so the dialog only appears once the number and code
     * look complete.
     */
    private void onLoginClicked() {
        //登录手机号和验证码校验
        String phone = etByPhoneInputPhone.getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入有效的手机号");
            KeyboardUtils.showKeyboard(this, etByPhoneInputPhone);
            return;
        }
        String code = etByPhoneInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入短信验证码");
            KeyboardUtils.showKeyboard(this, etByPhoneInputCode);
            return;
        }

        //进行登录操作之前检查协议
        requireAgreement(this::onPhoneLoginPermitted);
    }

    /**
     * 电话号码和验证码登录
     */
    private void loginWithPhoneAndCode() {
        // The fields are read and checked again here, because the user may edit them while the
        // agreement dialog is open.
        String phone = etByPhoneInputPhone.getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入有效的手机号");
            KeyboardUtils.showKeyboard(this, etByPhoneInputPhone);
            etByPhoneInputPhone.setSelection(etByPhoneInputPhone.length());
            return;
        }
        String code = etByPhoneInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入短信验证码");
            return;
        }
        showLoading();
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wm.getConnectionInfo().getMacAddress();
        macAddress = TextUtils.isEmpty(macAddress) ? "" : macAddress;
        // Unlike the WeChat path, this single_point value is sent in the request body and also
        // stored on success.
        final String single_point = UUID.randomUUID().toString().replace("-", "");
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("phone", phone);
        builder.put("verificationCode", code);
        builder.put("brand", VersionUtils.getBrand());
        builder.put("model", VersionUtils.getModel());
        builder.put("mark", String.format("[{\"type\":\"mac\",\"value\":\"%s\"}]", macAddress));
        builder.put("single_point", single_point);
        JsonRequestBody body = builder.build();
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().checkLoginPhone(body), bindToLifecycle())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // hideLoading is called only in onNext; what happens on failure depends on
                        // BaseObserver.
                        hideLoading();
                        ToastUtils.show("登录成功");
                        SpUtils.putString("single_point", single_point);
                        SpUtils.putString("oauth_token", userInfo.getOauth_token());
                        SpUtils.putString("oauth_token_secret", userInfo.getOauth_token_secret());
                        SpUtils.putString("USER_INFO", GsonUtils.toJson(userInfo));
                        SpUtils.putBoolean("IS_LOGIN", true);
                        EventBus.getDefault().post(new FlagValue(true));
                        LoginManager.instance.completePendingLogin();
                        if (PushManager.getInstance(LoginByPhoneActivity.this.getApplication())
                                .hasVisibleActivity()) {
                            LoginByPhoneActivity.this.setResult(RESULT_OK);
                            LoginByPhoneActivity.this.finish();
                        } else {
                            MainActivity.startWithPage(LoginByPhoneActivity.this, 0);
                        }
                    }
                });
    }

    /**
     * 注册微信
     */
    private void registerWeChat() {
        // Creates the SDK handle with signature checking off (false), then registers the same app
        // id with WeChat.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 获取短信验证码
     */
    private void requestVerificationCode() {
        // The phone is sent without format validation. Only a successful response starts the
        // 60-second lockout, and the server message is shown either way.
        showLoading();
        String phone = etByPhoneInputPhone.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("device", App.getDeviceId());
        RequestUtils.applyTransformer(RequestUtils.getMainApi().sendMessage(new JsonRequestBody(params)), bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        ToastUtils.show(bean.getMsg());
                        hideLoading();
                        if (bean.isSuccess()) {
                            startCountdown(60);
                        }
                    }
                });
    }

    private boolean isAgreementChecked() {
        return checkbox.isChecked();
    }

    /**
     * When the box is already ticked, the callback runs at once with true. Otherwise the dialog
     * decides. A null callback is allowed and does nothing.
     */
    private void requireAgreement(ItemClickListener<Boolean> callback) {
        if (!isAgreementChecked()) {
            //未选中协议
            showAgreementDialog(callback);
        } else if (callback != null) {
            callback.onItemClick(true);
        }
    }

    private void showAgreementDialog(ItemClickListener<Boolean> callback) {
        // Hides the keyboard first so it does not cover the dialog.
        KeyboardUtils.hideKeyboard(this);
        AgreementDialog.Builder builder = new AgreementDialog.Builder(this);
        builder.setCallback(new ItemClickListener<Boolean>() {
            @Override
            public void onItemClick(Boolean result) {
                // The dialog result overwrites the checkbox, so declining unticks it. The pending
                // action runs only on acceptance.
                checkbox.setChecked(result);
                if (result && callback != null) {
                    callback.onItemClick(true);
                }
            }

            @Override
            public void onItemLongClick(Object result) {
                ItemClickListener.super.onItemLongClick(result);
            }
        });
        builder.build().show();
    }

    /**
     * Ignores accepted, since requireAgreement only calls it with true.
     */
    public void onPhoneLoginPermitted(Boolean accepted) {
        loginWithPhoneAndCode();
    }

    public void clearCurrentFocus(int keyboardHeight) {
        View v = getCurrentFocus();
        if (v != null) {
            v.clearFocus();
        }
    }

    public void launchWeChatAuth(Boolean accepted) {
        // The install is checked again here because WeChat may have been removed after onCreate
        // hid or showed the button.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您的设备未安装微信客户端");
        } else {
            // Asks WeChat for user-info access. The resulting code is handled by onEvent.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * 设置获取验证码的按钮
     */
    public void setGetCodeEnabled(boolean enabled) {
        // The label is set only when enabling. While disabled, the label comes from the countdown
        // ticks instead.
        if (enabled) {
            tvByPhoneGetCodeView.setText("重新发送");
        }
        tvByPhoneGetCodeView.setEnabled(enabled);
        etByPhoneInputPhone.setEnabled(enabled);
    }
}
