package com.fenronix.spring.busy.mine.vipCard.old;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.c.c_2;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

/**
 * Binds the views of VipCardActivity. Every field set here is nulled again in a(), so new bindings
 * belong in both places.
 */
public class VipCardActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VipCardActivity target;

    public VipCardActivity_ViewBinding(VipCardActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each field is paired with one layout id; the quoted string names the field it fills.
        target.llInvite = c_2.d(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
        target.vipcardRlv = c_2.d(source, R.id.aty_vipcard_rlv, "field 'vipcardRlv'", RecyclerView.class);
        target.scanView = c_2.c(source, R.id.aty_vipcard_scan, "field 'scanView'");
        target.shareView = c_2.c(source, R.id.tv_share, "field 'shareView'");
        target.vipCardViewPager = c_2.d(source, R.id.vip_card_view_pager, "field 'vipCardViewPager'", ViewPager.class);
        target.rvQuestion = c_2.d(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
        target.llBuyCard = c_2.d(source, R.id.ll_buy_card, "field 'llBuyCard'", LinearLayout.class);
        target.tvCardName = c_2.d(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvCardPrice = c_2.d(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
        target.tvDiscountAmountLabel = c_2.d(source, R.id.tv_discount_amount_label, "field 'tvDiscountAmountLabel'", TextView.class);
    }

    /**
     * target is cleared first, so a second call throws IllegalStateException instead of clearing
     * twice. super.a() runs last.
     */
    @Override
    public void a() {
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

        super.a();
    }
}
