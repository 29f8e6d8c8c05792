package com.fenronix.library.widget.web;

/**
 * The default of {@link WebProgressCallback#onProgressChanged}, for callbacks that forward to it.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    public static void setProgress(WebProgressCallback callback, int newProgress) {
    }
}
