/*
 * Web page screen built on a WebAgent attached to the h5_content layout. initView reads the title,
 * share and url extras and creates the agent and its WebView. It then loads url through
 * onCountDownFinished, or, when url is empty, loads an address built from the Intent's data URI;
 * onNewIntent repeats that URI path for a reused instance. The activity is the agent's progress
 * callback and page listener, and it forwards pause, resume, destroy, key and activity-result
 * events to the agent.
 */
package com.fenronix.spring.busy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.ActivityStackManager;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.web.WebAgent;
import com.fenronix.library.widget.web.WebPageListener;
import com.fenronix.library.widget.web.WebProgressCallback;
import com.fenronix.library.widget.web.WebViewUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.util.AppUtils;

public class H52Activity extends BaseSwipeBackActivity implements WebProgressCallback, WebPageListener {

    private WebView webView;

    @BindView(R.id.h5_title)
    TextView h5TitleView;

    @BindView(R.id.h5_share)
    View h5ShareView;

    private String url;
    private String title;
    private String shareText;

    @BindView(R.id.h5_content)
    public RelativeLayout rootView;


    private WebAgent agentWeb;


    @Override
    protected int getLayoutId() {

        return R.layout.h52; 
    }

    @Override
    protected BasePresenter createPresenter() {

        return null; 
    }

    



    @Override
    public boolean onSslError(WebView view, SslErrorHandler handler, SslError error) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public boolean handleUrlOverride(String url) {
        return false;
    }

    @Override
    public boolean shouldInterceptUrl(String url) {

        // Returns true exactly when NetworkUtils reports no connection and false while connected;
        // the url itself is not inspected.
        return !NetworkUtils.isConnected(this);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onProgressChanged(int newProgress) {
        WebViewUtils.setProgress(this, newProgress);
    }

    @Override
    public void onTitleReceived(String title) {
        // A title passed in the Intent takes priority, so the page's own title is shown only when
        // none was given. setSelected(true) is what lets a TextView run a marquee.
        if (TextUtils.isEmpty(this.title)) {
            h5TitleView.setText(title);
            h5TitleView.setSelected(true);
        }
    }

    private void handleIntentData(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            try {
                String path = data.getPath();
                String scheme = data.getScheme();
                String host = data.getHost();

                Log.e("data", "Scheme: " + scheme + "\n" + "host: " + host + "\n" + "path: " + path);

                String targetUrl = scheme + "://" + host + path;
                webView.loadUrl(targetUrl);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    protected void initView() {
        // Order matters: the extras must be read before initWebView uses title, and the WebView
        // must exist before either load path runs.
        readIntentExtras();
        initWebView();
        // An empty url extra sends loading through the Intent's data URI instead.
        if (TextUtils.isEmpty(url)) {
            Intent intent = getIntent();
            handleIntentData(intent);
        } else {
            onCountDownFinished();
        }
    }
    private void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        shareText = intent.getStringExtra("share");
        url = intent.getStringExtra("url");
    }
    private void initWebView() {
        if (!TextUtils.isEmpty(title)) {
            h5TitleView.setText(title);
            h5TitleView.setSelected(true);
        }
        agentWeb = createAgentWeb();
        webView = agentWeb.getWebView();
    }

    /**
     * Shared launcher used by startH5 and by callers that pass another activity class. It returns
     * without starting anything when AppUtils.isIntervalPassed(1000) is false.
     */
    public static void startActivityWithClass(Context context, Intent intent, String url, Class<?> targetActivity, String title, String shareText) {
        if (!AppUtils.isIntervalPassed(1000)) {
            return;
        }

        // A supplied Intent is reused, so its own extras and data travel alongside title, url and
        // share. setFlags below replaces any flags it already carried.
        Intent toIntent = intent != null ? intent : new Intent();
        toIntent.setClass(context, targetActivity);
        toIntent.putExtra("title", title);
        toIntent.putExtra("url", url);
        toIntent.putExtra("share", shareText);

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(toIntent);
    }

    public static void startH5(Context context, String url, String title) {
        startActivityWithClass(context, null, url, H52Activity.class, title, null);
    }
    @Override
    protected void onCountDownFinished() {

        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            // A value that NumberUtils.isUrl accepts is loaded as an address. Anything else is
            // treated as HTML, passed through AppUtils.formatHtml and loaded as UTF-8 text/html
            // with a null base URL.
            if (NumberUtils.isUrl(url)) {
                webView.loadUrl(url);
                LogUtils.debug(logTag, "url " + url);
            } else {
                webView.loadDataWithBaseURL(null, AppUtils.formatHtml(url), "text/html", "utf-8", null);
            }
        }
    }

    protected WebAgent createAgentWeb() {
        WebAgent.Builder builder = WebAgent.with(this);
        builder.setParent(rootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        builder.setIndicatorColor(ContextCompat.getColor(this, R.color.black));
        builder.setProgressCallback(this);
        builder.setPageListener(this);

        return builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the agent before the base class sees them.
        agentWeb.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        // Back steps through the WebView history while there is any, and only from the first page
        // does it leave the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.h5_back)
    public void onClick() {
        onBackPressed();
    }
    @Override
    protected void onDestroy() {

        agentWeb.onDestroy();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The agent gets each key first. An unhandled Back also calls finishToSplash, and the
        // event then still goes on to the base handler.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishToSplash();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance loads the new Intent's data URI; the extras on the new Intent are not
        // read again.
        handleIntentData(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.onResume();
    }

    /**
     * Subclasses can override getUrl to change what onCountDownFinished loads.
     */
    protected String getUrl() {
        return url;
    }

    public WebView getWebView() {
        return webView;
    }

    public void finishToSplash() {
        finish();
        // After finishing, SplashActivity is started only when ActivityStackManager reports that
        // there is no main activity.
        if (!ActivityStackManager.getInstance().hasMainActivity()) {
            SplashActivity.startSplash(this);
        }
    }

}
