/*
 * Adds a horizontal ProgressBar as a child across the top and feeds it from WebChromeClient
 * progress. It is hidden at 100 and shown below that, so it reappears for each new page.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fenronix.library.util.DensityUtils;

/**
 * A WebView with a thin loading bar along its top, hidden once the page has loaded.
 */
public class ProgressedWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressedWebView(Context context) {
        this(context, null);
    }

    public ProgressedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 2dp tall, pinned at x 0, y 0 of the WebView.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(2), 0, 0));
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
