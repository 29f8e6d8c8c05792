/*
 * Provides the list row, view type 5, that renders a hotel's HTML content in a WebView. When the
 * page finishes loading, it checks the content height after a short delay: tall content is clipped
 * to a collapsed height and a toggle is shown; short content wraps and the toggle is hidden. The
 * toggle's tag records the expanded state, and toggleExpand applies it to the WebView height,
 * label and arrow icon.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContentEntry;
import com.fenronix.spring.util.AppUtils;

public class HotelContentItemDelegate extends com.chad.library.adapter.base.provider.BaseItemProvider<ContentEntry, BaseViewHolder> {
    /**
     * Collapsed height in pixels, converted once from 106dp in the constructor.
     */
    int collapsedHeight;

    public HotelContentItemDelegate(MultipleItemRvAdapter adapter) {
        super(adapter);
        this.collapsedHeight = (int) DensityUtils.dp2px(106.0f);
    }

    /**
     * A null tag means collapsed, so the height is clipped to collapsedHeight; any other tag means
     * expanded, so the height wraps the content.
     */
    private void toggleExpand(TextView textView, WebView webView) {
        Object tag = textView.getTag();
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        Drawable drawable;
        if (tag == null) {
            layoutParams.height = this.collapsedHeight;
            textView.setText("查看全部");
            drawable = this.mContext.getResources().getDrawable(R.mipmap.chakan_more_down);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setText("收起");
            drawable = this.mContext.getResources().getDrawable(R.mipmap.chakan_more_up);
        }
        // Bounds must be set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, uses whatever bounds the drawable already has.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        webView.setLayoutParams(layoutParams);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContentEntry contentEntry, int position) {
        final WebView webView = baseViewHolder.getView(R.id.web_view);
        final View toggleContainer = baseViewHolder.getView(R.id.toggle_container);
        final TextView toggleText = baseViewHolder.getView(R.id.toggle_text);
        // Each tap flips the tag between null and true before toggleExpand applies the new state,
        // so taps alternate between collapsed and expanded.
        toggleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toggleText.getTag() == null) {
                    toggleText.setTag(Boolean.valueOf(true));
                } else {
                    toggleText.setTag(null);
                }
                HotelContentItemDelegate.this.toggleExpand(toggleText, webView);
            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Shared WebView setup runs before the client is installed and content is loaded.
        AppUtils.setupWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Waits briefly so the content height is known before deciding whether to collapse.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            // The content height is converted from dp to pixels before it is
                            // compared with collapsedHeight in pixels; taller content starts collapsed.
                            if (((int) DensityUtils.dp2px((float) webView.getContentHeight())) > HotelContentItemDelegate.this.collapsedHeight) {
                                // Applies whatever state the tag holds; on a first bind the tag is
                                // still null, so tall content starts collapsed.
                                HotelContentItemDelegate.this.toggleExpand(toggleText, webView);
                                toggleContainer.setVisibility(View.VISIBLE);
                            } else {
                                // Short content wraps its height and the toggle is hidden, since
                                // there is nothing to expand.
                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                webView.setLayoutParams(layoutParams);
                                toggleContainer.setVisibility(View.GONE);
                            }
                            // The WebView is made visible only after its height has been chosen.
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                }, 50);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });
        // The HTML string is loaded directly with no base URL, passed through AppUtils.formatHtml,
        // as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, AppUtils.formatHtml(contentEntry.getContent()), "text/html", "UTF-8", null);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_content;
    }

    @Override
    public int viewType() {
        return 5;
    }
}
