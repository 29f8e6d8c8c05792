/*
 * Wraps a WebView that is set up from a Builder: JavaScript and DOM storage are on, and the
 * builder's JavaScript interfaces are registered. A WebViewClient passes page events and link
 * decisions to a WebPageListener, and a WebChromeClient passes progress, title and file choosing
 * to a WebProgressCallback; when none is given, do-nothing defaults take their place. With a
 * parent set, the WebView and an optional 2 dp loading bar go into a FrameLayout added to that
 * parent. The host activity has to forward its back key, activity results, pause, resume and
 * destroy to the matching methods here.
 */
package com.fenronix.library.widget.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenronix.library.util.DensityUtils;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A WebView set up for the app's pages, put into a parent view with an optional loading bar,
 * passing its page events on to a listener and its progress to a callback.
 */
public class WebAgent {
    /**
     * Request code for the file chooser; onActivityResult only acts on results that carry it.
     */
    private static final int REQUEST_FILE = 0x31;
    /**
     * All interface methods have defaults, so these empty implementations let the clients call the
     * listener without null checks.
     */
    private static final WebPageListener NO_PAGE_LISTENER = new WebPageListener() {
    };
    private static final WebProgressCallback NO_PROGRESS_CALLBACK = new WebProgressCallback() {
    };

    private final Activity activity;
    private final WebView webView;
    /**
     * Set when the page opens a file chooser and cleared once a result is handed back; a second
     * chooser replaces a pending one.
     */
    private ValueCallback<Uri[]> fileCallback;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private WebAgent(Builder builder) {
        activity = builder.activity;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // LinkedHashMap keeps the order of addJavascriptInterface; a name added twice keeps only
        // its last object.
        for (Map.Entry<String, Object> entry : builder.javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        WebPageListener pageListener = builder.pageListener != null ? builder.pageListener : NO_PAGE_LISTENER;
        WebProgressCallback progressCallback = builder.progressCallback != null ? builder.progressCallback : NO_PROGRESS_CALLBACK;
        ProgressBar indicator = null;
        // A colour of 0 keeps the bar's default tint. The bar is created even without a parent,
        // but it is only shown in a layout when a parent is set.
        if (builder.useWebProgress) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            if (builder.indicatorColor != 0) {
                indicator.setProgressTintList(android.content.res.ColorStateList.valueOf(builder.indicatorColor));
            }
        }
        final ProgressBar progressBar = indicator;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return pageListener.handleUrlOverride(url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (pageListener.shouldInterceptUrl(request.getUrl().toString())) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageListener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageListener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Unless the listener returns true, the load is cancelled; a listener that returns
                // true takes over the handler.
                if (!pageListener.onSslError(view, handler, error)) {
                    handler.cancel();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Shows the bar while loading and hides it at 100; for example 40 shows a bar
                    // 40 percent full.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                progressCallback.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                progressCallback.onTitleReceived(title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                // Returning true means the app answers the callback later, through
                // onActivityResult.
                activity.startActivityForResult(params.createIntent(), REQUEST_FILE);
                return true;
            }
        });
        // Without a parent, the caller must place getWebView itself. With one, the layout params
        // must be set, since their height also sizes the WebView inside the container.
        if (builder.parent != null) {
            FrameLayout container = new FrameLayout(activity);
            container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, builder.layoutParams.height));
            if (progressBar != null) {
                // Added after the WebView, so the bar is drawn over the top edge of the page.
                container.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(2)));
            }
            builder.parent.addView(container, builder.layoutParams);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * @param percent the text size in percent of the default, e.g. 240
     */
    public void setTextZoom(int percent) {
        webView.getSettings().setTextZoom(percent);
    }

    /**
     * Back goes back in the page history first.
     *
     * @return whether the key was used here
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only back with history is used here; otherwise false lets the activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Hands a file picked for the page's file input back to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE && fileCallback != null) {
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so that a later result is not sent to the same callback again.
            fileCallback = null;
        }
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        // The WebView's parent is the inner container when one was built, so it is taken out of
        // its layout before destroy.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private boolean useWebProgress = true;
        private WebProgressCallback progressCallback;
        private WebPageListener pageListener;
        private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();

        /**
         * Package-private; outside code starts a builder through WebAgent.with.
         */
        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setIndicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        public Builder useWebProgress(boolean useWebProgress) {
            this.useWebProgress = useWebProgress;
            return this;
        }

        public Builder setProgressCallback(WebProgressCallback progressCallback) {
            this.progressCallback = progressCallback;
            return this;
        }

        public Builder setPageListener(WebPageListener pageListener) {
            this.pageListener = pageListener;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object object) {
            javascriptInterfaces.put(name, object);
            return this;
        }

        public WebAgent build() {
            return new WebAgent(this);
        }
    }
}
