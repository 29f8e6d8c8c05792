/*
 * Shows an invoice PDF in a WebView by loading a bundled asset page, pdf.html, with the PDF
 * address from the pdf_url extra appended as its query string. Before loading, the WebView gets
 * JavaScript, plugins, file and content access, and zoom switched on.
 */
package com.fenronix.spring.busy.order.invoice;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;

public class InvoiceBigActivity extends BaseSwipeBackActivity {


    private String pdfUrl;
    @BindView(R.id.wvInvoice)
    WebView wvInvoice;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_big;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        pdfUrl = getIntent().getStringExtra("pdf_url");

        WebSettings webSettings = wvInvoice.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);
        // Only an http or https address is loaded; for null or any other scheme the WebView stays
        // blank.
        if (isWebUrl(pdfUrl)) {
            wvInvoice.loadUrl("file:///android_asset/pdf.html?" + pdfUrl);
        }

    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCountDownFinished() {

    }
}
