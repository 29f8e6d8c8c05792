package com.fenronix.spring.busy.mine.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.c.b;
import butterknife.c.c_2;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

/**
 * Binds the view fields and routes the invite, rebate and share clicks to onViewClicked.
 */
public class InvitePrizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvitePrizeActivity target;

  /**
   * The clicked views are kept so a() can detach their listeners.
   */
  private View inviteView;

  private View rebateView;

  private View shareView;

  public InvitePrizeActivity_ViewBinding(InvitePrizeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvInviteNum = c_2.d(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvInvitePrize = c_2.d(source, R.id.tv_invite_prize, "field 'tvInvitePrize'", TextView.class);
    target.tvInvite = c_2.d(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.ivInvite = c_2.d(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.tvRebate = c_2.d(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.ivRebate = c_2.d(source, R.id.iv_rebate, "field 'ivRebate'", ImageView.class);
    target.llInviteRecord = c_2.d(source, R.id.ll_invite_record, "field 'llInviteRecord'", LinearLayout.class);
    target.rvInviteRecord = c_2.d(source, R.id.rv_invite_record, "field 'rvInviteRecord'", RecyclerView.class);
    target.rvRebateRecord = c_2.d(source, R.id.rv_rebate_record, "field 'rvRebateRecord'", RecyclerView.class);
    target.rvInviteRule = c_2.d(source, R.id.rv_invite_rule, "field 'rvInviteRule'", RecyclerView.class);
    view = c_2.c(source, R.id.invite, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.c(source, R.id.rebate, "method 'onViewClicked'");
    rebateView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.c(source, R.id.tv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can clear only once; a second call throws. Detaching the click listeners stops the views from
   * holding the activity after the fields are nulled.
   */
  @Override
  public void a() {
    InvitePrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.tvInviteNum = null;
    target.tvInvitePrize = null;
    target.tvInvite = null;
    target.ivInvite = null;
    target.tvRebate = null;
    target.ivRebate = null;
    target.llInviteRecord = null;
    target.rvInviteRecord = null;
    target.rvRebateRecord = null;
    target.rvInviteRule = null;
    
    inviteView.setOnClickListener(null);
    inviteView = null;
    rebateView.setOnClickListener(null);
    rebateView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    
    super.a();
  }
}
