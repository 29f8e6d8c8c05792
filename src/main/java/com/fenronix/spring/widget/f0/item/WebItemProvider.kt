/*
 * Shows a WebItem in a WebView inside the list. It sets margins, hides scroll bars, applies
 * AppUtils.setupWebView and then loads the item's title. A title that NumberUtils.isUrl accepts is
 * loaded as a page; anything else goes through AppUtils.formatHtml and is loaded as HTML.
 * WebPageClient makes the view visible when loading ends and keeps link taps from navigating.
 */
package com.fenronix.spring.widget.f0.item

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseMultiItemAdapter
import com.fenronix.spring.util.AppUtils

class WebItemProvider(adapter: BaseMultiItemAdapter) : BaseItemProvider<WebItem, BaseViewHolder>(adapter) {
    override fun viewType(): Int {
        return 1024
    }

    override fun layout(): Int {
        return R.layout.item_webview
    }

    override fun convert(helper: BaseViewHolder, item: WebItem, position: Int) {
        val webView = helper.getView<WebView>(R.id.webView)
        val layoutParams = webView.layoutParams as RecyclerView.LayoutParams
        layoutParams.topMargin = item.top
        layoutParams.bottomMargin = item.bottom
        layoutParams.leftMargin = item.left
        layoutParams.rightMargin = item.right
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        AppUtils.setupWebView(webView)
        // A new client is set on each bind, tied to this holder's WebView.
        webView.webViewClient = WebPageClient(webView)
        val url = item.title.toString()
        if (NumberUtils.isUrl(url)) {
            webView.loadUrl(url)
        } else {
            // With a null base URL, relative paths in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, AppUtils.formatHtml(url), "text/html", "UTF-8", null)
        }
    }


    internal class WebPageClient(private val webView: WebView) : WebViewClient() {

        override fun onPageFinished(view: WebView?, s: String?) {
            super.onPageFinished(view, s)
            webView.visibility = View.VISIBLE
        }

        // Links are not followed inside the item
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return true
        }
    }
}
