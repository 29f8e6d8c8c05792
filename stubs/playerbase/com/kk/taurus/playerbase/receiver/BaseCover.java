// Stand-in for PlayerBase's BaseCover: a view laid over the video that hears player events and sends
// its own events to the video view.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseCover {
    private final Context context;
    private View view;
    GroupValue groupValue;
    public ReceiverEventSender sender;

    public BaseCover(Context context) {
        this.context = context;
    }

    protected abstract View onCreateCoverView(Context context);

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    public int getCoverLevel() {
        return 0;
    }

    /** Called once the cover's view exists and the cover is on a video view. */
    public void onReceiverBind() {
    }

    public Context getContext() {
        return context;
    }

    /** The cover's view, made on first use with the given context or the video view's. */
    public View getView(Context fallback) {
        if (view == null) view = onCreateCoverView(context != null ? context : fallback);
        return view;
    }

    public View getView() {
        return getView(null);
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (sender != null) sender.onReceiverEvent(eventCode, bundle);
    }

    public interface ReceiverEventSender {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }
}
