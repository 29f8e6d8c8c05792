/*
 * Binds DiscoverDetailActivity's views from a source View. The constructor looks up each required
 * id, casts it and stores it in the activity's non-private fields, and it wires the share view's
 * clicks to onViewClicked. unbind reverses this once, nulling every field, detaching the click
 * listener and then running the base unbind; a second call throws.
 */
package com.fenronix.spring.busy.discover;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hitomi.tilibrary.view.video.ExoVideoView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class DiscoverDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared on unbind and used as the guard that detects a repeated unbind.
     */
    private DiscoverDetailActivity target;

    /**
     * Held so unbind can remove the click listener it installed.
     */
    private View shareView;

    public DiscoverDetailActivity_ViewBinding(DiscoverDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source or the view is not of
        // the given class; the quoted field name appears in that error.
        target.evvCover = Utils.findRequiredViewAsType(source, R.id.evv_cover, "field 'evvCover'", ExoVideoView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvCreateAt = Utils.findRequiredViewAsType(source, R.id.tv_create_at, "field 'tvCreateAt'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
        target.llHotelListRoot = Utils.findRequiredViewAsType(source, R.id.ll_hotel_list_root, "field 'llHotelListRoot'", LinearLayout.class);
        target.rvHotelList = Utils.findRequiredViewAsType(source, R.id.rv_hotel_list, "field 'rvHotelList'", RecyclerView.class);
        target.handView = Utils.findRequiredViewAsType(source, R.id.hand_view, "field 'handView'", ImageView.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.rlVideoControl = Utils.findRequiredViewAsType(source, R.id.rl_video_control, "field 'rlVideoControl'", RelativeLayout.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
        target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
        target.ivNoVoice = Utils.findRequiredViewAsType(source, R.id.iv_no_voice, "field 'ivNoVoice'", ImageView.class);
        target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
        target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);

        View view;
        // The share id is looked up without a cast, since only its click listener is needed.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        shareView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap shares once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the views are cleared.
        DiscoverDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.evvCover = null;
        target.tvTitle = null;
        target.tvSource = null;
        target.tvCreateAt = null;
        target.wvContent = null;
        target.llHotelListRoot = null;
        target.rvHotelList = null;
        target.handView = null;
        target.rlVideo = null;
        target.rlVideoControl = null;
        target.tvCurrentProgress = null;
        target.tvTotalProgress = null;
        target.ivNoVoice = null;
        target.ivFullScreen = null;
        target.sb_progress = null;

        // Removing the listener drops the share view's reference to the anonymous class, which
        // captures the activity.
        shareView.setOnClickListener(null);
        shareView = null;

        // Base bindings are released last.
        super.unbind();
    }
}
