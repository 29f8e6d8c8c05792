package com.fenronix.library.widget.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Hears a page's loading and decides about its links; every answer has a default.
 */
public interface WebPageListener {
    /**
     * @return true when the error was handled; otherwise the page is not loaded
     */
    default boolean onSslError(WebView view, SslErrorHandler handler, SslError error) {
        return false;
    }

    default void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    /**
     * @return true when the link was handled here and the WebView does not open it
     */
    default boolean handleUrlOverride(String url) {
        return false;
    }

    /**
     * @return true when the request must not go out (the WebView gets an empty answer)
     */
    default boolean shouldInterceptUrl(String url) {
        return false;
    }
}
