package com.fenronix.library.widget.photo.widget.zoomview.listener;

import android.view.View;

public interface OnPhotoTapListener {
    /**
     * @param x where the tap was, as a fraction of the view's width
     * @param y where the tap was, as a fraction of the view's height
     */
    void onPhotoTap(View view, float x, float y);
}
