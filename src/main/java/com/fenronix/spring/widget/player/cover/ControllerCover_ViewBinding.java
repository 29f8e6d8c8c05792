/*
 * Wires a ControllerCover to its inflated view: the constructor fills ten view fields from the
 * source layout. Three of them, the back, state and switch-screen icons, also get debounced click
 * listeners that all call the same onViewClick, passing the clicked view. unbind() clears every
 * field and listener once; a second call throws IllegalStateException.
 */
package com.fenronix.spring.widget.player.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenronix.spring.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ControllerCover_ViewBinding implements Unbinder {
  private ControllerCover target;

  /**
   * Clickable views are held here so unbind() can remove their listeners independently of the
   * target's fields.
   */
  private View backIconView;

  private View stateIconView;

  private View switchScreenView;

  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from source, so a layout
    // lacking any of these views fails at bind time.
    target.mRootContainer = Utils.findRequiredView(source, R.id.controller_root, "field 'mRootContainer'");
    target.mTopContainer = Utils.findRequiredView(source, R.id.cl_top_container, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cl_bottom_container, "field 'mBottomContainer'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.iv_back, "field 'mBackIcon'", ImageView.class);
    backIconView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.iv_state, "field 'mStateIcon'", ImageView.class);
    stateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_screen, "field 'mSwitchScreen' and method 'onViewClick'");
    target.mSwitchScreen = Utils.castView(view, R.id.iv_switch_screen, "field 'mSwitchScreen'", ImageView.class);
    switchScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ControllerCover target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first makes a repeated unbind() hit the check above.
    this.target = null;

    target.mRootContainer = null;
    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mBackIcon = null;
    target.mTopTitle = null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSwitchScreen = null;
    target.mSeekBar = null;

    // Listeners are removed so the views no longer call into the released ControllerCover.
    backIconView.setOnClickListener(null);
    backIconView = null;
    stateIconView.setOnClickListener(null);
    stateIconView = null;
    switchScreenView.setOnClickListener(null);
    switchScreenView = null;
  }
}
