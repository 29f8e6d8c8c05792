/*
 * Binds AbsBasePayActivity's view fields to the views found in source and wires pay_view's click
 * to onViewClicked, and unbind undoes all of it. The constructor must run after the layout is set,
 * because every lookup is required and throws if its id is absent. unbind may run only once.
 */
package com.fenronix.spring.busy.pay.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class AbsBasePayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AbsBasePayActivity target;
    private View payViewRef;

    public AbsBasePayActivity_ViewBinding(AbsBasePayActivity target, View source) {
        super(target, source);
        this.target = target;
        target.payCountDownView = Utils.findRequiredViewAsType(source, R.id.pay_count_down_view, "field 'payCountDownView'", TextView.class);
        target.paymoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'paymoneyTv'", TextView.class);
        target.payOriMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_ori_money_tv, "field 'payOriMoneyTv'", TextView.class);
        target.payDetailTv = Utils.findRequiredView(source, R.id.pay_detail_tv, "field 'payDetailTv'");
        target.payRlv = Utils.findRequiredViewAsType(source, R.id.pay_rlv, "field 'payRlv'", RecyclerView.class);
        // pay_view is looked up once as a plain View. The same reference is cast into the field
        // and kept in payViewRef so the listener can be removed later.
        View view = Utils.findRequiredView(source, R.id.pay_view, "field 'payView' and method 'onViewClicked'");
        target.payView = Utils.castView(view, R.id.pay_view, "field 'payView'", TextView.class);
        payViewRef = view;
        // The debouncing listener drops repeat clicks that come in quick succession, which limits
        // double taps on the pay button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    }


    @Override
    public void unbind() {
        AbsBasePayActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.payCountDownView = null;
            target.paymoneyTv = null;
            target.payOriMoneyTv = null;
            target.payDetailTv = null;
            target.payRlv = null;
            target.payView = null;
            target.rootView = null;
            target.tvHotelName = null;
            // The click listener is removed so the view no longer refers back to the activity.
            payViewRef.setOnClickListener(null);
            payViewRef = null;
            super.unbind();
        }
    }
}
