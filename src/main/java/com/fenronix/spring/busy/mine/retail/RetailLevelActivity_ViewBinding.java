/*
 * Finds the seven views RetailLevelActivity declares (photo, nickname, level icon and text, level
 * list, share label and title spacer) and assigns them to its fields. unbind nulls each field and
 * then calls super.unbind. No click listeners are bound here, because the share label's listener
 * is set in bindLevelInfo.
 */
package com.fenronix.spring.busy.mine.retail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class RetailLevelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RetailLevelActivity target;

  public RetailLevelActivity_ViewBinding(RetailLevelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rivPhoto = Utils.findRequiredViewAsType(source, R.id.riv_photo, "field 'rivPhoto'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", ImageView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.retailLevelShare = Utils.findRequiredViewAsType(source, R.id.retail_level_share, "field 'retailLevelShare'", TextView.class);
    // hackTitleView is looked up without a type cast, because the field is a plain View.
    target.hackTitleView = Utils.findRequiredView(source, R.id.hack_title_view, "field 'hackTitleView'");
  }

  @Override
  public void unbind() {
    RetailLevelActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivPhoto = null;
    target.tvNickName = null;
    target.userLevel = null;
    target.tvUserLevel = null;
    target.recyclerView = null;
    target.retailLevelShare = null;
    target.hackTitleView = null;

    super.unbind();
  }
}
