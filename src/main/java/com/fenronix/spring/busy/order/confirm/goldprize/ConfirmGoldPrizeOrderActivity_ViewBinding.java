/*
 * Connects each view field of ConfirmGoldPrizeOrderActivity to its view in the layout, and clears
 * those fields again. The constructor first lets the base binding handle the base activity's own
 * fields. It then looks up each child by id under the source view, requiring that the view exists
 * and has the field's type. unbind works only once: it forgets the target, nulls every field it
 * set, and then lets the base binding release the rest.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * released.
 */
public class ConfirmGoldPrizeOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ConfirmGoldPrizeOrderActivity target;

    public ConfirmGoldPrizeOrderActivity_ViewBinding(ConfirmGoldPrizeOrderActivity target, View source) {
        // Base fields are bound before this class's own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // under source or the view is not of the given class. A layout change that drops or
        // retypes one of these views therefore shows up as soon as the screen is bound.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", AScrollView.class);
        target.goldTitleView = Utils.findRequiredViewAsType(source, R.id.tv_gold_title, "field 'goldTitleView'", TextView.class);
        target.goldDeathLineView = Utils.findRequiredViewAsType(source, R.id.tv_gold_death_line, "field 'goldDeathLineView'", TextView.class);
        target.roomCheckInDateView = Utils.findRequiredViewAsType(source, R.id.room_check_in_date, "field 'roomCheckInDateView'", TextView.class);
        target.roomCheckDaysView = Utils.findRequiredViewAsType(source, R.id.room_check_days, "field 'roomCheckDaysView'", TextView.class);
        target.roomCheckOutDateView = Utils.findRequiredViewAsType(source, R.id.room_check_out_date, "field 'roomCheckOutDateView'", TextView.class);
        target.roomCheckRoomView = Utils.findRequiredViewAsType(source, R.id.room_check_room, "field 'roomCheckRoomView'", LinearLayout.class);
        target.personNameLabelView = Utils.findRequiredViewAsType(source, R.id.person_name_label, "field 'personNameLabelView'", TextView.class);
        target.etInputPersonView = Utils.findRequiredViewAsType(source, R.id.et_input_person, "field 'etInputPersonView'", EditText.class);
        target.choicePersonView = Utils.findRequiredViewAsType(source, R.id.choice_person, "field 'choicePersonView'", ImageView.class);
        target.etInputPhoneView = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhoneView'", EditText.class);
        target.choicePhoneView = Utils.findRequiredViewAsType(source, R.id.choice_phone, "field 'choicePhoneView'", ImageView.class);
        target.tvArrivalView = Utils.findRequiredViewAsType(source, R.id.tv_arrival, "field 'tvArrivalView'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvOnePersonView = Utils.findRequiredViewAsType(source, R.id.tv_one_person, "field 'tvOnePersonView'", TextView.class);
        target.tvTwoPersonView = Utils.findRequiredViewAsType(source, R.id.tv_two_person, "field 'tvTwoPersonView'", TextView.class);
        target.tvProductDescView = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDescView'", TextView.class);
        target.etInputRemarkView = Utils.findRequiredViewAsType(source, R.id.et_input_remark, "field 'etInputRemarkView'", EditText.class);
        target.tvOrderRuleTitleView = Utils.findRequiredViewAsType(source, R.id.tv_order_rule_title, "field 'tvOrderRuleTitleView'", TextView.class);
        target.tvOrderRuleView = Utils.findRequiredViewAsType(source, R.id.tv_order_rule, "field 'tvOrderRuleView'", TextView.class);
        target.tvGoldPrizePhoneView = Utils.findRequiredViewAsType(source, R.id.tv_gold_prize_phone, "field 'tvGoldPrizePhoneView'", TextView.class);
        target.tvGoldPrizeRuleView = Utils.findRequiredViewAsType(source, R.id.tv_gold_prize_rule, "field 'tvGoldPrizeRuleView'", TextView.class);
        // Each of the activity's 23 BindView fields has one line here and one in unbind. Adding a
        // field there needs a matching line in both places.
        target.confirmOk = Utils.findRequiredViewAsType(source, R.id.confirm_ok, "field 'confirmOk'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local so the field can be cleared before the views are
        // released. A second call finds null and throws.
        ConfirmGoldPrizeOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be released with the layout even if the activity
        // object lives on.
        target.scrollView = null;
        target.goldTitleView = null;
        target.goldDeathLineView = null;
        target.roomCheckInDateView = null;
        target.roomCheckDaysView = null;
        target.roomCheckOutDateView = null;
        target.roomCheckRoomView = null;
        target.personNameLabelView = null;
        target.etInputPersonView = null;
        target.choicePersonView = null;
        target.etInputPhoneView = null;
        target.choicePhoneView = null;
        target.tvArrivalView = null;
        target.recyclerview = null;
        target.tvOnePersonView = null;
        target.tvTwoPersonView = null;
        target.tvProductDescView = null;
        target.etInputRemarkView = null;
        target.tvOrderRuleTitleView = null;
        target.tvOrderRuleView = null;
        target.tvGoldPrizePhoneView = null;
        target.tvGoldPrizeRuleView = null;
        target.confirmOk = null;

        // Base fields are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
