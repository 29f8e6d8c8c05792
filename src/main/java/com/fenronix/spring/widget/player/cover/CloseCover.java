/*
 * A player cover that inflates cover_close_layout as its view and sits at cover level 2. It
 * ignores all player, error and receiver events, and turns a tap on its close icon into receiver
 * event -101 with no bundle.
 */
package com.fenronix.spring.widget.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.spring.R;

import com.kk.taurus.playerbase.receiver.BaseCover;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Sets iv_close as this cover's close button; clicks reach onViewClick only through the binding
 * made in onReceiverBind().
 */
public class CloseCover extends BaseCover {

    @BindView(R.id.iv_close)
    ImageView mCloseIcon;

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_close_layout, null);
    }

    @Override
    public int getCoverLevel() {
        return 2;
    }

    @Override
    public void onPlayerEvent(int dataSource, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int dataSource, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int code, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // This runs after super.onReceiverBind() and binds against getView(), so the cover view
        // already exists; skipping it leaves mCloseIcon null and the icon unresponsive.
        ButterKnife.bind(this, getView());
    }

    @OnClick(R.id.iv_close)
    public void onViewClick(View v) {
        notifyReceiverEvent(-101, null);
    }

    public CloseCover(Context context) {
        super(context);
    }

}
