/*
 * Butter Knife binding for DiscoverPlayActivity: the constructor looks up the ten player views in
 * the inflated layout and assigns them to the activity's fields. unbind clears those fields again,
 * so the activity no longer holds the views. The base class binding runs first in the constructor
 * and last in unbind.
 */
package com.fenronix.spring.busy.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hitomi.tilibrary.view.video.ExoVideoView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class DiscoverPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiscoverPlayActivity target;

  public DiscoverPlayActivity_ViewBinding(DiscoverPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or its view is not the requested class, so the layout
    // must define all ten ids with these types.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.exoVideo = Utils.findRequiredViewAsType(source, R.id.exo_video, "field 'exoVideo'", ExoVideoView.class);
    target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_currentProgress, "field 'tvCurrentProgress'", TextView.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_totalProgress, "field 'tvTotalProgress'", TextView.class);
    target.rlVideoControl = Utils.findRequiredViewAsType(source, R.id.rl_video_control, "field 'rlVideoControl'", RelativeLayout.class);
    target.handView = Utils.findRequiredViewAsType(source, R.id.handView, "field 'handView'", ImageView.class);
    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_fullScreen, "field 'ivFullScreen'", ImageView.class);
    target.ivNoVoice = Utils.findRequiredViewAsType(source, R.id.iv_no_voice, "field 'ivNoVoice'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverPlayActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before super.unbind(), so the base class tears down after this subclass.
    target.rlVideo = null;
    target.exoVideo = null;
    target.sb_progress = null;
    target.tvCurrentProgress = null;
    target.tvTotalProgress = null;
    target.rlVideoControl = null;
    target.handView = null;
    target.ivFullScreen = null;
    target.ivNoVoice = null;
    target.ivBack = null;

    super.unbind();
  }
}
