/*
 * Binds PopularRankingActivity's notice view and ranking list, and sends taps on btn_share_img to
 * onViewClicked through a debouncing listener. unbind clears both fields and that listener before
 * calling super.unbind.
 */
package com.fenronix.spring.busy.mine.retail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.AutoVerticalScrollTextView;

public class PopularRankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PopularRankingActivity target;

  /**
   * Holds the share button so unbind can remove its listener.
   */
  private View view2131361978;

  public PopularRankingActivity_ViewBinding(PopularRankingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.avstvRetailNotice = Utils.findRequiredViewAsType(source, R.id.avstv_retailNotice, "field 'avstvRetailNotice'", AutoVerticalScrollTextView.class);
    target.rvPopularRankList = Utils.findRequiredViewAsType(source, R.id.rv_popular_rank_list, "field 'rvPopularRankList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_img, "method 'onViewClicked'");
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopularRankingActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avstvRetailNotice = null;
    target.rvPopularRankList = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    view2131361978.setOnClickListener(null);
    view2131361978 = null;

    super.unbind();
  }
}
