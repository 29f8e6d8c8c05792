package com.fenronix.spring.widget.player.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenronix.spring.R;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

public class ControllerCover_ViewBinding implements Unbinder {
  private ControllerCover target;

  private View backIconView;

  private View stateIconView;

  private View switchScreenView;

  /**
   * Binds ten views to the target's fields. iv_back, iv_state and iv_switch_screen all send clicks
   * to the same onViewClick, which must tell them apart by the view passed in.
   */
  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    View view;
    target.mRootContainer = c_2.c(source, R.id.controller_root, "field 'mRootContainer'");
    target.mTopContainer = c_2.c(source, R.id.cl_top_container, "field 'mTopContainer'");
    target.mBottomContainer = c_2.c(source, R.id.cl_bottom_container, "field 'mBottomContainer'");
    // The found view is kept in backIconView so unbind can remove its listener. State and
    // switch-screen follow the same pattern.
    view = c_2.c(source, R.id.iv_back, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = c_2.a(view, R.id.iv_back, "field 'mBackIcon'", ImageView.class);
    backIconView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTopTitle = c_2.d(source, R.id.tv_top_title, "field 'mTopTitle'", TextView.class);
    view = c_2.c(source, R.id.iv_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = c_2.a(view, R.id.iv_state, "field 'mStateIcon'", ImageView.class);
    stateIconView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mCurrTime = c_2.d(source, R.id.tv_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = c_2.d(source, R.id.tv_total_time, "field 'mTotalTime'", TextView.class);
    view = c_2.c(source, R.id.iv_switch_screen, "field 'mSwitchScreen' and method 'onViewClick'");
    target.mSwitchScreen = c_2.a(view, R.id.iv_switch_screen, "field 'mSwitchScreen'", ImageView.class);
    switchScreenView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSeekBar = c_2.d(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ControllerCover target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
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

    // The listeners capture target, so they are removed to stop the views keeping it reachable.
    backIconView.setOnClickListener(null);
    backIconView = null;
    stateIconView.setOnClickListener(null);
    stateIconView = null;
    switchScreenView.setOnClickListener(null);
    switchScreenView = null;
  }
}
