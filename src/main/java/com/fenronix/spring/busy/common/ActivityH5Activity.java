/*
 * Shows a web page in the parent web activity, either an activity page built from an id or any
 * given URL, and links it to native screens. launch puts the id into the intent, initView reads it
 * back, and onCountDownFinished uses it to fetch the activity's share data before letting the
 * parent continue. Page scripts call the JsBridge methods, exposed as obj, to open native screens,
 * show images, copy text or ask for login, and a login event can relaunch the page. getUrl adds
 * stored OAuth token parameters for pages on the app's own https host, and the share button sends
 * the page as a mini-program link on the WEIXIN platform.
 */
package com.fenronix.spring.busy.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.graphics.ClipboardUtils;
import com.fenronix.library.widget.web.WebAgent;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ActivityPage;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.login.LoginActivity;
import com.fenronix.spring.busy.mine.coupon.CouponAndRedActivity;
import com.fenronix.spring.busy.prize.exhibitors.ExhibitorsActivity;
import com.fenronix.spring.busy.prize.signup.SignUpActivity;
import com.fenronix.spring.model.FlagValue;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityH5Activity extends H52Activity {


    private Transferee imageTransfer;
    private String activityId;
    private ActivityPage activityPage;

    /**
     * Empty Gson target for goWenquanji; no field of the JSON is read.
     */
    public static class WenquanjiParam {

    }

    /**
     * Gson target for imageClick: urls is the gallery and index the image shown first.
     */
    public static class ImageListBean {
        private int index;
        private ArrayList<String> urls;

        public int getIndex() {
            return index;
        }

        public ArrayList<String> getUrls() {
            return urls;
        }
    }

    public static void launch(Context context, String id, String title, String hotelId) {
        Intent intent = new Intent();
        // A value that NumberUtils.isUrl accepts is loaded as-is with no id extra, so activityId
        // stays null and onCountDownFinished skips the activity request. Any other value is
        // treated as an activity id: it is stored under "id" and built into the activity page
        // address, e.g. id 12 with hotel 7 gives activityId=12&hotel_id=7, while an empty hotelId
        // adds nothing.
        String initUrl = id;
        // 传入的不是链接时按活动id拼接页面地址
        if (!NumberUtils.isUrl(id)) {
            intent.putExtra("id", id);
            initUrl = "https://app.example/h5/#/activity?activityId=" + id;
            if (!TextUtils.isEmpty(hotelId)) {
                initUrl += "&hotel_id=" + hotelId;
            }
        }
        H52Activity.startActivityWithClass(context, intent, initUrl, ActivityH5Activity.class, title, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onTitleReceived(String title) {
        super.onTitleReceived(title);
        // Runs on every title update, so the share click listener is rebuilt with the newest title
        // each time.
        setupShareButton(title);
    }

    private void setupShareButton(String title) {
        // Calls the parent's getUrl, not this class's override, so the token parameters are not
        // put into the shared path; a value isUrl rejects leaves the share button as it was.
        String url = super.getUrl();
        if (NumberUtils.isUrl(url)) {
            h5ShareView.setVisibility(View.VISIBLE);
            h5ShareView.setOnClickListener(v -> {
                UMShareAPI api = UMShareAPI.get(ActivityH5Activity.this);
                // Sharing needs the WEIXIN client installed; otherwise only a toast is shown and
                // nothing is sent.
                if (api.isInstall(ActivityH5Activity.this, SHARE_MEDIA.WEIXIN)) {
                    LoadingDialog.showBlocking(ActivityH5Activity.this);
                    String apiUrl = "http://203.0.113.28:9898/";
                    String urlG = "https://app.example/";
                    if (TextUtils.equals(apiUrl, urlG)) {
                        Config.setMiniTest();
                    } else if (TextUtils.equals("https://apptest.example/", urlG)) {
                        Config.setMiniPreView();
                    }
                    UMMin umMin = new UMMin("https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring");
                    umMin.setThumb(new UMImage(ActivityH5Activity.this, R.mipmap.ic_launcher));
                    umMin.setTitle(title);
                    umMin.setUserName("MINI_PROGRAM_USER_NAME");
                    // Uri.encode escapes the page URL so its own ?, & and # characters stay inside
                    // the url parameter of the mini-program path.
                    umMin.setPath(String.format("/pages/subHotel/h5/index?url=%s",
                            Uri.encode(url)));
                    LogUtils.debug(logTag, "umMin Path=" + umMin.getPath());
                    new ShareAction(ActivityH5Activity.this).withMedia(umMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(new H5ShareListener(ActivityH5Activity.this))
                            .share();
                } else {
                    ToastUtils.show("分享失败,您还未安装微信");
                }
            });
        }
    }

    @Override
    protected void initView() {
        // Registered before the parent's setup so FlagValue events reach loginEvent for the whole
        // life of the screen; onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Read before super.initView so activityId is already set if the parent's setup leads to
        // onCountDownFinished.
        activityId = getIntent().getStringExtra("id");
        super.initView();

        imageTransfer = Transferee.getDefault(this);
    }

    @Override
    protected void onCountDownFinished() {
        // Without an activity id, as for plain URLs passed to launch, the parent's handling runs
        // at once.
        if (TextUtils.isEmpty(activityId)) {
            super.onCountDownFinished();
            return;
        }
        // Otherwise the activity's page data is fetched first, with the request bound to this
        // activity's lifecycle.
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService()
                        .getActivityPage(activityId)
                , bindToLifecycle())
                .subscribe(new BaseObserver<ActivityPage>() {
                    @Override
                    protected void showError(ApiException e) {
                        // On error only showError runs; the parent's onCountDownFinished is not
                        // reached on this path.
                        ActivityH5Activity.this.showError(e);
                    }

                    @Override
                    public void onNext(ActivityPage activityPage) {
                        ActivityH5Activity.this.activityPage = activityPage;
                        h5ShareView.setVisibility(View.VISIBLE);
                        // Replaces any listener set by setupShareButton with a share built from
                        // the fetched activity name, image and id.
                        h5ShareView.setOnClickListener(v -> {
                            new ShareController(ActivityH5Activity.this).shareWithPermission(new ShareBean(activityPage.getActivityName(), activityPage.getShareImg(),
                                    "", activityPage.getActivityId(), "manycard", 0, true));
                        });
                        hideLoading();
                        // The parent's countdown handling runs only after the page data has
                        // arrived and loading is hidden.
                        ActivityH5Activity.super.onCountDownFinished();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(FlagValue event) {
        WebView webView = getWebView();
        // Reacts to any FlagValue event. If the page has history to go back to, nothing happens;
        // otherwise this screen is replaced by a fresh instance with the same URL and id and no
        // title, whose getUrl reads the stored token again.
        if (webView == null || !webView.canGoBack()) {
            Intent intent = new Intent();
            intent.putExtra("id", activityId);
            H52Activity.startActivityWithClass(this, intent, super.getUrl(), ActivityH5Activity.class, null, null);
            finish();
        }
    }

    @Override
    protected WebAgent createAgentWeb() {
        WebAgent.Builder builder = WebAgent.with(this);
        builder.setParent(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        builder.setIndicatorColor(ContextCompat.getColor(this, R.color.colorTheme));
        // This activity receives both the page callbacks and the loading progress.
        builder.setPageListener(this);
        builder.setProgressCallback(this);
        // Page scripts reach the JsBridge methods under the name obj.
        builder.addJavascriptInterface("obj", new JsBridge());
        return builder.build();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in initView; the check avoids unregistering an instance
        // that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected String getUrl() {
        String url = super.getUrl();
        String authCode = SpUtils.getString("oauth_token");
        // Token and secret are added only when a token is stored and the page is on the app's own
        // https host, so this method gives them to no other host.
        if (!TextUtils.isEmpty(authCode) && isAppPage(url)) {
            // The separator depends on whether the URL already has a question mark: one ending in
            // activityId=12 gets &oauth_token=, a bare host URL gets ?oauth_token=.
            if (url.contains("?")) {
                url = String.format("%s&oauth_token=%s&oauth_token_secret=%s", url, authCode,
                        SpUtils.getString("oauth_token_secret"));
            } else {
                url = String.format("%s?oauth_token=%s&oauth_token_secret=%s", url, authCode,
                        SpUtils.getString("oauth_token_secret"));
            }
        }
        return url;
    }

    private static boolean isAppPage(String url) {
        Uri uri = Uri.parse(url);
        // Scheme and host are compared ignoring case; plain http or any other host returns false.
        return "https".equalsIgnoreCase(uri.getScheme())
                && "app.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Methods marked JavascriptInterface are called by page scripts on the WebView's own
     * background thread, which is why the ones that show views or toasts post their work through
     * runOnUiThread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void goExhibitors(String id) {
            ExhibitorsActivity.start(ActivityH5Activity.this, id);
        }

        @JavascriptInterface
        public void goSignUp() {
            Intent data = new Intent();
            // Passes the activity id read in initView to the sign-up screen as the data extra.
            data.putExtra("data", activityId);
            BaseActivity.startActivityClearTask(ActivityH5Activity.this, data, SignUpActivity.class);
        }

        @JavascriptInterface
        public void goExhibition(String id) {
            LogUtils.debug("JsInterface", "goExhibition...  id=" + id);
            // Login is required first; the id is handed to H5ReportListener, which requireLogin
            // receives.
            LoginManager.instance.requireLogin(ActivityH5Activity.this, new H5ReportListener(this, id));
        }

        @JavascriptInterface
        public void goWenquanji(String json) {
            LogUtils.debug("JsInterface", "goWenquanji=" + json);
            // WenquanjiParam has no fields, so the JSON content is ignored; only a non-null parse
            // result leads to main page 2 and closing this screen.
            WenquanjiParam param = GsonUtils.fromJson(json, WenquanjiParam.class);
            if (param != null) {
                MainActivity.startWithPage(ActivityH5Activity.this, 2);
                finish();
            }
        }

        @JavascriptInterface
        public void goHotelDetail(String hotelId) {
            LogUtils.debug("JsInterface", "goHotelDetail=" + hotelId);
            HotelDetailActivity.startHotelDetail(ActivityH5Activity.this, hotelId, 4);
        }

        @JavascriptInterface
        public void toCouponPage() {
            runOnUiThread(() -> {
                CouponAndRedActivity.open(ActivityH5Activity.this, "", false);
            });
        }

        //分享
        @JavascriptInterface
        public void goShareFn() {
            runOnUiThread(() -> {
            });

        }

        //报名
        @JavascriptInterface
        public void goBaoming(String s) {
            LogUtils.debug("JsInterface", "goBaoming...");
            // The argument s is not used; sign-up goes through requireLogin with
            // H5ConfirmListener.
            LoginManager.instance.requireLogin(ActivityH5Activity.this, new H5ConfirmListener(this));
        }

        @JavascriptInterface
        public void goBackHome() {
            MainActivity.startWithPage(ActivityH5Activity.this, 0);
        }

        @JavascriptInterface
        public void goLoginFirst() {
            LogUtils.debug(logTag, "goLoginFirst...");
            BaseActivity.startNewTask(ActivityH5Activity.this, LoginActivity.class);
        }

        @JavascriptInterface
        public void goAldRules() {
            H5Activity.launch(ActivityH5Activity.this, "https://app.example/w3g/webview/view?name=scheduled", "");
        }

        @JavascriptInterface
        public void imageClick(String json) {
            runOnUiThread(() -> {
                // Parsing runs on the UI thread together with the viewer; index picks the image
                // shown first among urls, and up to three pages beside the current one are kept.
                ImageListBean bean = GsonUtils.fromJson(json, ImageListBean.class);
                LogUtils.debug(logTag, "index=" + bean.getIndex());
                TransferConfig configuration = TransferConfig.build()
                        .setSourceUrlList(bean.getUrls())
                        .enableJustLoadHitPage(true)
                        .enableDragClose(true)
                        .setNowThumbnailIndex(bean.getIndex())
                        .setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
                        .setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator())
                        .setOffscreenPageLimit(3)
                        .setImageLoader(TransGlideCache.create(ActivityH5Activity.this))
                        .create();
                // Reuses the Transferee created in initView for every gallery opened.
                imageTransfer.apply(configuration)
                        .show();
            });
        }

        @JavascriptInterface
        public void copyRemark(String text) {
            LogUtils.debug("JsInterface", "copyRemark=\n" + text);
            // Toast and clipboard copy both run on the UI thread, after the text is logged on the
            // calling thread.
            runOnUiThread(() -> {
                ToastUtils.show("复制成功");
                ClipboardUtils.copyToClipboard(ActivityH5Activity.this, text);
            });

        }
    }
}
