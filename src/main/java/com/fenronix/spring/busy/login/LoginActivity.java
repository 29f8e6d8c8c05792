/*
 * Starts the login flow and hands over at once to LoginByPhoneActivity. On pre-init it decides
 * whether to drop the pending login callback, starts the phone login screen in a new task and
 * finishes. It also holds the third-party code login path, in which a String posted on EventBus is
 * exchanged through authorizeWechat. The reply either opens BindPhoneActivity, when the server
 * returns code 10200, or stores tokens the same way BindPhoneActivity does. A FlagValue(true)
 * event closes the screen.
 */
package com.fenronix.spring.busy.login;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.app.VersionUtils;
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
import com.umeng.umverify.UMVerifyHelper;

import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Cleared in onPreInit before the redirect, so releaseResources keeps the pending callback
     * after a normal hand-off.
     */
    private boolean needLogout = true;
    private UMVerifyHelper verifyHelper;

    @Override
    protected void onPreInit() {
        // The extra defaults to true, so only callers that pass false, such as start, keep the
        // pending callback.
        boolean needResult = getIntent().getBooleanExtra("data", true);

        if (needResult) {
            LoginManager.instance.clearPendingCallback();
        }
        needLogout = false;

        BaseActivity.startNewTask(this, LoginByPhoneActivity.class);
        finish();
    }

    @Override
    public void releaseResources() {
        if (needLogout) {
            LoginManager.instance.clearPendingCallback();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    public static void start(Context context) {
        BaseActivity.startActivityClearTask(context, new Intent().putExtra("data", false), LoginActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(FlagValue value) {
        // Only a true flag closes the screen; before that it quits the verify helper's page when
        // one is held.
        if (value.getValue()) {
            if (verifyHelper != null) {
                verifyHelper.quitLoginPage();
            }
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies no enter animation to this screen and anim_bottom_in to the screen being left.
        overridePendingTransition(0, R.anim.anim_bottom_in);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // Guarded by isRegistered, so destroy works whether or not this instance subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String token) {
        loginByToken(token);
    }

    @Override
    protected void onCountDownFinished() {

    }

    private void loginByToken(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", token);

        // An empty MAC address becomes "" before it is formatted into mark.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "";
        }
        params.put("brand", VersionUtils.getBrand());
        params.put("model", VersionUtils.getModel());
        params.put("mark", String.format("[{\"type\":\"mac\",\"value\":\"%s\"}]", macAddress));
        // Generated before the request and saved as single_point only on a successful login.
        final String uuid = UUID.randomUUID().toString().replace("-", "");

        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().authorizeWechat(params), bindToLifecycle())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                    }

                    @Override
                    public void onNext(UserInfo data) {
                        // Code 10200 sends the user to bind a phone with the returned union id;
                        // BindPhoneActivity reports back under request code 101.
                        if (TextUtils.equals("10200", data.getCode())) {
                            BindPhoneActivity.start(LoginActivity.this, data.getUnionid());
                        } else {
                            ToastUtils.show("登录成功");
                            SpUtils.putString("single_point", uuid);
                            SpUtils.putString("oauth_token", data.getOauth_token());
                            SpUtils.putString("oauth_token_secret", data.getOauth_token_secret());
                            SpUtils.putString("USER_INFO", GsonUtils.toJson(data));
                            SpUtils.putBoolean("IS_LOGIN", true);
                            EventBus.getDefault().post(new FlagValue(true));
                            // From here the steps mirror BindPhoneActivity's success path; the
                            // FlagValue(true) posted above also reaches loginEvent, which finishes
                            // this screen.
                            LoginManager.instance.completePendingLogin();
                            if (PushManager.getInstance(getApplication()).hasVisibleActivity()) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                MainActivity.startWithPage(LoginActivity.this, 0);
                            }
                        }

                    }
                });

    }

}
