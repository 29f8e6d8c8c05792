/*
 * Binds LoginByPhoneActivity's views by id and connects its three clickable views (login, WeChat
 * and get-code) to onViewClicked through debouncing listeners. The constructor fills the
 * activity's fields, and unbind must be called once afterwards to clear them and detach the
 * listeners.
 */
package com.fenronix.spring.busy.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class LoginByPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LoginByPhoneActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners even after the
     * activity fields are cleared.
     */
    private View loginClickView;
    private View weChatClickView;
    private View getCodeClickView;

    public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView methods throw when the layout lacks the id, and the quoted text names
        // the field in that error.
        target.etByPhoneInputPhone = Utils.findRequiredViewAsType(source, R.id.et_by_phone_input_phone, "field 'etByPhoneInputPhone'", ClearEditText.class);
        target.etByPhoneInputCode = Utils.findRequiredViewAsType(source, R.id.et_by_phone_input_code, "field 'etByPhoneInputCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.by_phone_code_login_view, "field 'byPhoneCodeLoginView' and method 'onViewClicked'");
        target.byPhoneCodeLoginView = view;
        loginClickView = view;
        // Debouncing drops a click that follows another too quickly, so a double tap cannot send
        // two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.we_chat_login_view, "field 'weChatLoginView' and method 'onViewClicked'");
        target.weChatLoginView = view;
        weChatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_by_phone_get_code_view, "field 'tvByPhoneGetCodeView' and method 'onViewClicked'");
        // The get-code view serves as both a typed field and a click target, so it is found
        // untyped first, then cast to TextView for the field.
        target.tvByPhoneGetCodeView = Utils.castView(view, R.id.tv_by_phone_get_code_view, "field 'tvByPhoneGetCodeView'", TextView.class);
        getCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvByPhoneRule = Utils.findRequiredViewAsType(source, R.id.tv_by_phone_rule, "field 'tvByPhoneRule'", TextView.class);
        target.ruleRootView = Utils.findRequiredView(source, R.id.ruleRootView, "field 'ruleRootView'");
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }


    @Override
    public void unbind() {
        LoginByPhoneActivity activity = this.target;
        // A second unbind fails here instead of clearing the fields twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        activity.etByPhoneInputPhone = null;
        activity.etByPhoneInputCode = null;
        activity.byPhoneCodeLoginView = null;
        activity.weChatLoginView = null;
        activity.tvByPhoneGetCodeView = null;
        activity.tvByPhoneRule = null;
        activity.ruleRootView = null;
        activity.checkbox = null;

        // Listeners are removed from the stored views, not from the activity fields, which were
        // just set to null.
        this.loginClickView.setOnClickListener(null);
        this.loginClickView = null;
        this.weChatClickView.setOnClickListener(null);
        this.weChatClickView = null;
        this.getCodeClickView.setOnClickListener(null);
        this.getCodeClickView = null;

        super.unbind();
    }
}
