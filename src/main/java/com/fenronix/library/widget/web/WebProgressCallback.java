package com.fenronix.library.widget.web;

/**
 * Hears a page's loading progress and title.
 */
public interface WebProgressCallback {
    default void onProgressChanged(int newProgress) {
        WebViewUtils.setProgress(this, newProgress);
    }

    default void onTitleReceived(String title) {
    }
}
