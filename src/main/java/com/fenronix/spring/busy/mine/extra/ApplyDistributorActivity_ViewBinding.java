/*
 * ButterKnife binder for ApplyDistributorActivity: the constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners to the commit and
 * code views that forward to onViewClicked. unbind reverses this by clearing the fields and the
 * listeners, and may run only once.
 */
package com.fenronix.spring.busy.mine.extra;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class ApplyDistributorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ApplyDistributorActivity target;

    /**
     * Kept so unbind can detach the click listener from the btnCommit view.
     */
    private View view2131364522;

    /**
     * Kept so unbind can detach the click listener from the tv_get_code_view view.
     */
    private View view2131364529;

    @UiThread
    public ApplyDistributorActivity_ViewBinding(final ApplyDistributorActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnCommit, "field 'enterView' and method 'onViewClicked'");
        target.enterView = view;
        view2131364522 = view;
        // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code_view, "field 'tvGetCodeView' and method 'onViewClicked'");
        // Found as a plain View so the click listener can be set, then cast to TextView for the
        // field; a view of the wrong type fails here with a message naming tvGetCodeView.
        target.tvGetCodeView = Utils.castView(view, R.id.tv_get_code_view, "field 'tvGetCodeView'", TextView.class);
        view2131364529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tvIKnow, "field 'tvIKnow'", CheckedTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyDistributorActivity target = this.target;
        // A null target marks a finished unbind, so a second call throws instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputName = null;
        target.etInputPhone = null;
        target.etInputCode = null;
        target.enterView = null;
        target.tvGetCodeView = null;
        target.tvIKnow = null;

        view2131364522.setOnClickListener(null);
        view2131364522 = null;
        view2131364529.setOnClickListener(null);
        view2131364529 = null;

        super.unbind();
    }
}
