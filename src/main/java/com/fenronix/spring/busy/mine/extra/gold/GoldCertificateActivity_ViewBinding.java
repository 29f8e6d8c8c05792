/*
 * Butter Knife style binding that looks up the two required TextViews by id in the source view,
 * assigns them to the activity's fields, and clears them again in unbind.
 */
package com.fenronix.spring.busy.mine.extra.gold;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class GoldCertificateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoldCertificateActivity target;

  public GoldCertificateActivity_ViewBinding(GoldCertificateActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails if the id is absent or is not a TextView.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.goldContent = Utils.findRequiredViewAsType(source, R.id.gold_content, "field 'goldContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldCertificateActivity target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.goldContent = null;

    // The superclass's bindings are released last.
    super.unbind();
  }
}
