/*
 * Butter Knife binding for VipCardActivity. The constructor runs the base binding, then looks up
 * ten views in source and writes each into the activity's package-private field. findRequiredView
 * and findRequiredViewAsType throw when an id is absent or the view has the wrong type, and the
 * quoted field name identifies the field in that error.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

/**
 * Binds the views of VipCardActivity. Every field set here is nulled again in unbind(), so new bindings
 * belong in both places.
 */
public class VipCardActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity; it is null once unbound, and that is what the
     * second-call check tests.
     */
    private VipCardActivity target;

    public VipCardActivity_ViewBinding(VipCardActivity target, View source) {
        // super runs first, so the base class binds its own views before these.
        super(target, source);
        this.target = target;

        target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
        target.vipcardRlv = Utils.findRequiredViewAsType(source, R.id.aty_vipcard_rlv, "field 'vipcardRlv'", RecyclerView.class);
        // scanView and shareView use findRequiredView without a type check because their fields
        // are plain View.
        target.scanView = Utils.findRequiredView(source, R.id.aty_vipcard_scan, "field 'scanView'");
        target.shareView = Utils.findRequiredView(source, R.id.tv_share, "field 'shareView'");
        target.vipCardViewPager = Utils.findRequiredViewAsType(source, R.id.vip_card_view_pager, "field 'vipCardViewPager'", ViewPager.class);
        target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
        target.llBuyCard = Utils.findRequiredViewAsType(source, R.id.ll_buy_card, "field 'llBuyCard'", LinearLayout.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
        target.tvDiscountAmountLabel = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount_label, "field 'tvDiscountAmountLabel'", TextView.class);
    }

    /**
     * target is cleared first, so a second call throws IllegalStateException instead of clearing
     * twice. super.unbind() runs last.
     */
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for nulling after the field is cleared.
        VipCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llInvite = null;
        target.vipcardRlv = null;
        target.scanView = null;
        target.shareView = null;
        target.vipCardViewPager = null;
        target.rvQuestion = null;
        target.llBuyCard = null;
        target.tvCardName = null;
        target.tvCardPrice = null;
        target.tvDiscountAmountLabel = null;

        super.unbind();
    }
}
