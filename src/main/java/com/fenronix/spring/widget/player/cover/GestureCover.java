/*
 * A plain View whose clicks show or hide the controller root view. That view is looked up by id in
 * this cover's parent once, at bind time. A stop event forces the controls visible again. Every
 * use goes through the controls field, so if the lookup finds nothing, taps and stops do nothing.
 */
package com.fenronix.spring.widget.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Covers the video surface: a tap on the video toggles the controls of the controller cover.
 */
public class GestureCover extends BaseCover {
    /**
     * Null when there was no parent at bind or the parent held no view with the controller root
     * id.
     */
    private View controls;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        View view = new View(context);
        view.setOnClickListener(v -> {
            if (controls != null) {
                // Toggles between VISIBLE and GONE. An INVISIBLE view counts as not visible, so a
                // tap makes it VISIBLE.
                controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        View parent = (View) getView().getParent();
        // findViewById searches the parent's subtree at this moment, so a controller view added
        // under the parent after this bind is never found.
        controls = parent == null ? null : parent.findViewById(com.fenronix.spring.R.id.controller_root);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Only a stop forces the controls back; pausing or completing leaves them as the user set
        // them.
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STOP && controls != null) {
            controls.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
