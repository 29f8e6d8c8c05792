/*
 * Shows one web page in a swipe-back screen. initView reads the title and url intent extras, then
 * either loads the url or renders the text as formatted html. The header back button and system
 * back both step through the web view's history before leaving the screen.
 */
package com.fenronix.spring.busy.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.ProgressedWebView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.util.AppUtils;

/**
 * Plain web page: the url (or html text) and title given by the caller.
 */
public class H5Activity extends BaseSwipeBackActivity {

    @BindView(R.id.h5_title)
    TextView h5Title;
    @BindView(R.id.h5_share)
    View h5Share;
    @BindView(R.id.h5_content)
    ProgressedWebView h5Content;

    /**
     * launch and startH5 forward here, so all three entry points open the same screen with the
     * same arguments.
     */
    public static void start(Context context, String url, String title) {
        H52Activity.startActivityWithClass(context, null, url, H5Activity.class, title, null);
    }

    public static void launch(Context context, String url, String title) {
        start(context, url, title);
    }

    public static void startH5(Context context, String url, String title) {
        start(context, url, title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        h5Title.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the web view blank, and only the title is set.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Text that NumberUtils.isUrl rejects is treated as html markup, not a url, and passes
        // through AppUtils.formatHtml before rendering.
        if (NumberUtils.isUrl(url)) {
            h5Content.loadUrl(url);
        } else {
            h5Content.loadDataWithBaseURL(null, AppUtils.formatHtml(url), "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onCountDownFinished() {

    }

    @OnClick(R.id.h5_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Web history is popped first, so back leaves the screen only from the first page loaded.
        if (h5Content.canGoBack()) {
            h5Content.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
