/*
 * Binds the base order detail screen's views to fields of the activity, and clears them again. The
 * constructor first lets the superclass bind its own views. It then looks up each required view by
 * resource id inside the given source view and casts it to the field's type. unbind nulls the same
 * fields, then hands over to the superclass, and may run only once per binding.
 */
package com.fenronix.spring.busy.order.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.PullRefreshScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class BaseOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseOrderDetailActivity target;

    public BaseOrderDetailActivity_ViewBinding(BaseOrderDetailActivity activity, View source) {
        super(activity, source);
        this.target = activity;
        // Each lookup throws if source has no view with that id; the quoted field name goes into
        // the error message, so a layout missing any one of these ids fails at bind time rather
        // than later.
        activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullRefreshScrollView.class);
        activity.detailList = Utils.findRequiredViewAsType(source, R.id.list, "field 'detailList'", RecyclerView.class);
        activity.leftDealView = Utils.findRequiredViewAsType(source, R.id.left_function, "field 'leftDealView'", TextView.class);
        activity.middleDealView = Utils.findRequiredViewAsType(source, R.id.middle_function, "field 'middleDealView'", TextView.class);
        activity.rightDealView = Utils.findRequiredViewAsType(source, R.id.right_function, "field 'rightDealView'", TextView.class);
        activity.odBottomRoot = Utils.findRequiredViewAsType(source, R.id.od_bottom_root, "field 'odBottomRoot'", LinearLayout.class);
        activity.payMin = Utils.findRequiredViewAsType(source, R.id.now_pay_min, "field 'payMin'", TextView.class);
        activity.payS = Utils.findRequiredViewAsType(source, R.id.now_pay_s, "field 'payS'", TextView.class);
        activity.odCountdownRoot = Utils.findRequiredViewAsType(source, R.id.od_countdown_ll, "field 'odCountdownRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseOrderDetailActivity target = this.target;
        // The target is nulled below, so a second unbind lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.scrollView = null;
        target.detailList = null;
        target.leftDealView = null;
        target.middleDealView = null;
        target.rightDealView = null;
        target.odBottomRoot = null;
        target.payMin = null;
        target.payS = null;
        target.odCountdownRoot = null;
        // The superclass is unbound only after this class has cleared its own fields, the reverse
        // of the constructor's order.
        super.unbind();
    }
}
