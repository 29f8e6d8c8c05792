/*
 * Connects BindWeChatDialog's three text views to the given view tree, and unbind releases them.
 * Each view id must exist with the right type, or the lookup throws. The base class binding runs
 * first on construction and last on unbind.
 */
package com.fenronix.spring.busy.mine.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseDialogFragment_ViewBinding;

public class BindWeChatDialog_ViewBinding extends BaseDialogFragment_ViewBinding {
  private BindWeChatDialog target;

  public BindWeChatDialog_ViewBinding(BindWeChatDialog target, View source) {
    super(target, source);

    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.shareCancel = Utils.findRequiredViewAsType(source, R.id.share_cancel, "field 'shareCancel'", TextView.class);
    target.tvBindWeChat = Utils.findRequiredViewAsType(source, R.id.tv_bind_we_chat, "field 'tvBindWeChat'", TextView.class);
  }

  @Override
  public void unbind() {
    BindWeChatDialog target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.tvTips = null;
    target.shareCancel = null;
    target.tvBindWeChat = null;
    
    super.unbind();
  }
}
