/*
 * Screen where a user applies to become a distributor by entering a name, a phone number and an
 * SMS code, then ticking an agreement. Stored user info prefills the name and phone. The phone
 * watcher enables the code button once 11 characters are typed. Sending a code starts a 60-second
 * countdown that locks the phone field and the button until it reaches zero. Commit validates
 * name, phone and code in that order, then requireAgreement either shakes the unticked agreement
 * or calls a ConfirmListener that leads to submitRegistration, whose success returns RESULT_OK to
 * the fragment that called start.
 */
package com.fenronix.spring.busy.mine.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.ShakeAnimation;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.KeyboardHelper;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.SimpleTextWatcher;
import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.DistributorRule;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ApplyDistributorActivity extends BaseActivity {

    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.btnCommit)
    View enterView;
    @BindView(R.id.tv_get_code_view)
    TextView tvGetCodeView;
    /**
     * Its checked state records whether the agreement was accepted; onCreate toggles it on every
     * click and requireAgreement reads it.
     */
    @BindView(R.id.tvIKnow)
    CheckedTextView tvIKnow;

    /**
     * Opens the screen for a result, so the calling fragment receives RESULT_OK under request code
     * 20 after a successful submission; SINGLE_TOP reuses an instance already at the top of the
     * task instead of stacking another.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), ApplyDistributorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivityForResult(intent, 20);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_distributor;
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        // Builds the agreement line: from character index 4 to the end of the string, the text is
        // coloured pink and made clickable to fetch and open the agreement page.
        String documentAgreement = getResources().getString(R.string.str_apply_distributor_agreement);
        SpannableString distributorAgreement = new SpannableString(documentAgreement);
        distributorAgreement.setSpan(new ForegroundColorSpan(getColor(R.color.pink)),
                4,
                distributorAgreement.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        distributorAgreement.setSpan(new ClickableSpan() {
                                         @Override
                                         public void onClick(View widget) {
                                             openAgreement();
                                         }

                                         // Left empty so the default link styling is not applied
                                         @Override
                                         public void updateDrawState(TextPaint ds) {

                                         }
                                     },
                4,
                distributorAgreement.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the span's
        // onClick is never called.
        tvIKnow.setMovementMethod(LinkMovementMethod.getInstance());
        tvIKnow.setText(distributorAgreement);
        etInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text is 16 dip once something is typed and 15 dip while the field is empty and
                // its hint shows.
                etInputPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, s.length() > 0 ? 16 : 15);
                // The code button enables from 11 characters up, so 10 typed characters keep it
                // disabled; real number validation waits for sendVerificationCode.
                tvGetCodeView.setEnabled(s.length() >= 11);
            }
        });
        etInputCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneNo = etInputPhone.getText().toString().trim();
                if (s.length() > 0) {
                    // Same size rule as the phone field: 16 dip with content, 15 dip when empty.
                    etInputCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    etInputCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                }
            }
        });
        // Every time the keyboard hides, focus is cleared from the focused view.
        KeyboardHelper.register(this, new ClearFocusListener(this));
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation, matching the call in onCreate that removes the
        // enter animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // The button starts disabled with the state-based background; setting the phone text below
        // fires any attached TextWatcher, so with the one from initView a stored number of 11 or
        // more characters enables it again.
        tvGetCodeView.setBackground(createButtonBackground());
        tvGetCodeView.setEnabled(false);
        tvIKnow.setOnClickListener(v -> tvIKnow.setChecked(!tvIKnow.isChecked()));
        // Prefill from stored user JSON: an empty or missing value skips parsing, and a null parse
        // result leaves both fields blank.
        String userData = SpUtils.getString("USER_INFO");
        if (!TextUtils.isEmpty(userData)) {
            UserInfo userInfo = GsonUtils.fromJson(userData, UserInfo.class);
            if (userInfo != null) {
                etInputName.setText(userInfo.getNickname());
                etInputPhone.setText(userInfo.getPhone());
            }
        }
    }

    @OnClick({R.id.btnCommit, R.id.tv_get_code_view})
    public void onViewClicked(View view) {
        // Both click targets reach here through the view binding; any other id is ignored.
        int id = view.getId();
        if (id == R.id.btnCommit) {
            commit();
        } else if (id == R.id.tv_get_code_view) {
            sendVerificationCode();
        }
    }

    private void commit() {
        // Checks run in the order name, phone, code; the first failure shows a toast, opens the
        // keyboard on that field and returns, so later fields are not checked.
        String userName = etInputName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("请输入您的姓名");
            KeyboardUtils.showKeyboard(this, etInputName);
            return;
        }
        String phoneNo = etInputPhone.getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phoneNo)) {
            ToastUtils.show("请输入有效的手机号");
            KeyboardUtils.showKeyboard(this, etInputPhone);
            return;
        }
        String code = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入短信验证码");
            KeyboardUtils.showKeyboard(this, etInputCode);
            return;
        }
        // All fields passed; the agreement check decides whether ConfirmListener runs and
        // submission starts.
        requireAgreement(new ConfirmListener(this));
    }

    private boolean isAgreementChecked() {
        return tvIKnow.isChecked();
    }

    private void requireAgreement(ItemClickListener<Boolean> listener) {
        // When the box is unticked, the agreement text shakes, the device vibrates for 250 ms and
        // the listener is not called; when it is ticked, the listener receives true, and a null
        // listener is skipped.
        boolean selected = isAgreementChecked();
        if (!selected) {
            tvIKnow.startAnimation(ShakeAnimation.createShake(2));
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(250);
        } else {
            if (listener != null) {
                listener.onItemClick(true);
            }
        }
    }

    /**
     * Reached through ConfirmListener after the agreement check, which only ever passes true; the
     * value is not read.
     */
    public void onAgreementConfirmed(Boolean value) {
        submitRegistration();
    }

    private void openAgreement() {
        // Shows loading, fetches the rule page, then opens it in H5Activity with the agreement
        // title before hiding loading.
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getRetailPage(), bindUntilDestroyView())
                .subscribe(new BaseObserver<DistributorRule>() {
                    @Override
                    public void onNext(DistributorRule distributorRule) {
                        H5Activity.start(ApplyDistributorActivity.this, distributorRule.getRule(), "加入分销员协议");
                        hideLoading();
                    }
                });
    }

    private Drawable createButtonBackground() {
        // Three rounded shapes with a 200 px corner radius, which gives pill ends on buttons under
        // 400 px tall: normal is white with a 1 dp green stroke, pressed uses white_f7 with the
        // same stroke, and disabled uses white_f7 with no stroke.
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setCornerRadius(200);
        normal.setStroke((int) DensityUtils.dp2px(1), getColor(R.color.green));

        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(getColor(R.color.white_f7));
        pressed.setCornerRadius(200);
        pressed.setStroke((int) DensityUtils.dp2px(1), getColor(R.color.green));

        GradientDrawable disabled = new GradientDrawable();
        disabled.setColor(getColor(R.color.white_f7));
        disabled.setCornerRadius(200);

        // A StateListDrawable uses the first entry whose states match, in the order added, so a
        // pressed enabled button shows the pressed shape rather than the normal one.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checkable}, disabled);
        return stateListDrawable;
    }

    private void submitRegistration() {
        // Rereads the trimmed fields that commit validated and sends them as username, phone and
        // code in a JSON body.
        showLoading();
        String userName = etInputName.getText().toString().trim();
        String phoneNo = etInputPhone.getText().toString().trim();
        String code = etInputCode.getText().toString().trim();
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("username", userName);
        builder.put("phone", phoneNo);
        builder.put("code", code);
        JsonRequestBody body = builder.build();
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().insertRetailUser(body), bindToLifecycle())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        ToastUtils.show(resultBean.getMessage());
                        hideLoading();
                        // RESULT_OK tells the fragment from start that the application went
                        // through; finish then closes the screen without an animation.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Called by ClearFocusListener when the keyboard hides; keyboardHeight is not used, and when
     * nothing has focus nothing happens.
     */
    public void clearFocus(int keyboardHeight) {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    private void sendVerificationCode() {
        // Repeats the full phone check on click, since the button enables on length alone; on
        // failure the cursor is also moved to the end of the phone text.
        String phoneNo = etInputPhone.getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phoneNo)) {
            ToastUtils.show("请输入有效的手机号");
            KeyboardUtils.showKeyboard(this, etInputPhone);
            etInputPhone.setSelection(etInputPhone.length());
            return;
        }
        showLoading();
        // The request carries the phone and the device id; the countdown starts only when the
        // response reports success, so a failed send leaves the button enabled for a retry.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phoneNo);
        params.put("device", App.getDeviceId());
        RequestUtils.applyTransformer(RequestUtils.getMainApi().sendMessage(new JsonRequestBody(params)), bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        ToastUtils.show(baseBean.getMsg());
                        hideLoading();
                        if (baseBean.isSuccess()) {
                            startCountdown(60);
                        }
                    }
                });
    }

    /**
     * true restores the resend label and re-enables both the phone field and the code button;
     * false disables both and leaves the label to the countdown, and a locked phone field also
     * keeps its watcher from re-enabling the button mid-countdown.
     */
    public void setCodeButtonState(boolean enabled) {
        if (enabled) {
            tvGetCodeView.setText("重新发送");
        }
        etInputPhone.setEnabled(enabled);
        tvGetCodeView.setEnabled(enabled);
    }

    /**
     * Holds the running countdown's subscription so that a new countdown can cancel the old one
     * first.
     */
    private Disposable timerDisposable;

    void startCountdown(int seconds) {
        // Locks the controls, then disposes any earlier countdown still running so two timers
        // never write the label at once.
        setCodeButtonState(false);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Ticks every second starting at once, each mapped to seconds minus the tick count and
        // capped at seconds plus one items: for 60 it emits 60, 59, down to 1 and then 0. Work
        // runs on the io scheduler and values arrive on the main thread for the view updates.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .map(value -> seconds - value.intValue())
                .take(seconds + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Integer value) {
                        // At 0 the controls unlock with the resend label; any higher value is
                        // shown as the remaining seconds.
                        if (value <= 0) {
                            setCodeButtonState(true);
                        } else {
                            tvGetCodeView.setText(String.format("%s秒", value));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
