/*
 * Connects InvitePrizeActivity's ten views and three click targets to the given view tree, and
 * unbind undoes it. The invite, rebate and share views all send clicks to the same onViewClicked,
 * which branches on the view id. Each lookup requires the id to exist with the right type. The
 * base class binding runs first on construction and last on unbind.
 */
package com.fenronix.spring.busy.mine.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class InvitePrizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvitePrizeActivity target;

  /**
   * The three click targets are kept here so unbind can remove their listeners; the activity has
   * no fields for them.
   */
  private View inviteView;

  private View rebateView;

  private View shareView;

  public InvitePrizeActivity_ViewBinding(InvitePrizeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvInvitePrize = Utils.findRequiredViewAsType(source, R.id.tv_invite_prize, "field 'tvInvitePrize'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.ivRebate = Utils.findRequiredViewAsType(source, R.id.iv_rebate, "field 'ivRebate'", ImageView.class);
    target.llInviteRecord = Utils.findRequiredViewAsType(source, R.id.ll_invite_record, "field 'llInviteRecord'", LinearLayout.class);
    target.rvInviteRecord = Utils.findRequiredViewAsType(source, R.id.rv_invite_record, "field 'rvInviteRecord'", RecyclerView.class);
    target.rvRebateRecord = Utils.findRequiredViewAsType(source, R.id.rv_rebate_record, "field 'rvRebateRecord'", RecyclerView.class);
    target.rvInviteRule = Utils.findRequiredViewAsType(source, R.id.rv_invite_rule, "field 'rvInviteRule'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.invite, "method 'onViewClicked'");
    inviteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on share does not send
    // two bind checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebate, "method 'onViewClicked'");
    rebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitePrizeActivity target = this.target;
    // A second unbind call throws, because target was cleared on the first call.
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
    
    // Listeners are removed before the views are released, so the views no longer point back to
    // the activity.
    inviteView.setOnClickListener(null);
    inviteView = null;
    rebateView.setOnClickListener(null);
    rebateView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    
    super.unbind();
  }
}
