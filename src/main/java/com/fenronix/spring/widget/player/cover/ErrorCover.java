/*
 * An error panel that is bound and hidden when the cover is attached. Any error event shows it,
 * whatever its code. Its retry button hides it again and sends a replay request to the video view.
 * Player events and receiver events do not change it.
 */
package com.fenronix.spring.widget.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.receiver.BaseCover;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shown over the player when playback fails; retry plays the source again from the start.
 */
public class ErrorCover extends BaseCover {
    @BindView(R.id.tv_info)
    TextView mInfo;
    @BindView(R.id.tv_retry)
    TextView mRetry;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_error_layout, null);
    }

    @Override
    public int getCoverLevel() {
        // The highest level among the covers shown; ControllerCover returns 1.
        return 3;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        ButterKnife.bind(this, getView());
        // Hidden at bind, so the panel appears only after an error event.
        getView().setVisibility(View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // eventCode and bundle are not read, so every error shows the same panel, and mInfo is not
        // updated here.
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @OnClick(R.id.tv_retry)
    public void onViewClick(View v) {
        // Hides before the request. No other code in this class hides the panel.
        getView().setVisibility(View.GONE);
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, null);
    }
}
