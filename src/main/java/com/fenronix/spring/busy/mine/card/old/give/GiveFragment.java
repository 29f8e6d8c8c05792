/*
 * A headless, retained fragment that carries out "giving" a card through a share sheet.
 * showGiveDialog stores the bean and result callback, then opens ShareDialog with this fragment as
 * its listener. The chosen platform flows through onMediaSelected and shareToMedia into
 * shareMiniProgram. That method registers the give with the giveCard service and, for WeChat chat,
 * shares a mini-program card built from the response. The outcome reaches the stored callback as
 * true or false through shareListener or the non-WeChat branch. A blocking loading dialog is shown
 * before the request and is hidden by those outcomes and by onPause.
 */
package com.fenronix.spring.busy.mine.card.old.give;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.wxapi.WXEntryActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class GiveFragment extends RxFragment implements ShareDialog.MediaSelectListener {
    /**
     * Static, so the 500 ms debounce in showGiveDialog is shared by every GiveFragment instance.
     */
    public static long lastClickTime;
    private static final String APP_LINK = "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring";
    public String tag = GiveFragment.class.getSimpleName();
    private GiveBean shareBean;
    private ItemClickListener<Boolean> callback;
    /**
     * Cancel and error report false, and a finished share reports true; each of these first hides
     * the loading dialog shown in shareToMedia. onStart only raises the WXEntryActivity share
     * flag.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消赠送");
            LoadingDialog.dismissCurrent();
            if (GiveFragment.this.callback != null) {
                GiveFragment.this.callback.onItemClick(false);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            LoadingDialog.dismissCurrent();
            LogUtils.error(GiveFragment.this.tag, throwable.toString());
            ToastUtils.show("赠送失败");
            if (GiveFragment.this.callback != null) {
                GiveFragment.this.callback.onItemClick(false);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LoadingDialog.dismissCurrent();
            if (GiveFragment.this.callback != null) {
                GiveFragment.this.callback.onItemClick(true);
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            WXEntryActivity.isShare = true;
            LogUtils.debug(GiveFragment.this.tag, "UMShareListener onStart ");
        }
    };

    /**
     * Converts the platform into the numeric share type sent to giveCard: WEIXIN gives 1,
     * WEIXIN_CIRCLE gives 2, QQ gives 3, and any other platform, such as SINA, gives -1.
     */
    private int toShareType(SHARE_MEDIA type) {
        switch (type) {
            case QQ:
                return 3;
            case WEIXIN:
                return 1;
            case WEIXIN_CIRCLE:
                return 2;
            default:
                return -1;
        }
    }

    private void shareMiniProgram(GiveBean shareBean, SHARE_MEDIA media) {
        // The request is bound to the DESTROY_VIEW lifecycle event through bindUntilDestroyView,
        // so its subscription ends there. onComplete is empty because all handling happens in
        // onNext.
        RequestUtils.applyDataTransformer(RequestUtils.getCardOrderService().giveCard(shareBean.getCardId(), shareBean.getSource(), toShareType(media), shareBean.getRemark()), this.bindUntilDestroyView()).subscribe(new BaseObserver<GiveResult>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(GiveResult result) {
                // Only WeChat chat gets a card. For any other platform the give is registered, but
                // nothing is shared; the loading dialog is hidden and the callback gets false.
                if (media == SHARE_MEDIA.WEIXIN) {
                    String host = "http://192.168.1.28:9898/";
                    String remoteHost = "https://prod.example/";
                    if (TextUtils.equals(host, remoteHost)) {
                        Config.setMiniTest();
                    } else if (TextUtils.equals("https://test.example/", remoteHost)) {
                        Config.setMiniPreView();
                    }
                    UMImage image;
                    // An empty image URL in the response falls back to the bundled default card
                    // image.
                    if (TextUtils.isEmpty(result.getImageUrl())) {
                        image = new UMImage(GiveFragment.this.getActivity(), R.mipmap.m_bg_card_default);
                    } else {
                        image = new UMImage(GiveFragment.this.getActivity(), result.getImageUrl());
                    }
                    // The bean's own link is used only when it is non-empty; otherwise the fixed
                    // store link is used.
                    String linkUrl = APP_LINK;
                    if (!TextUtils.isEmpty(shareBean.getLinkUrl())) {
                        linkUrl = shareBean.getLinkUrl();
                    }

                    UMMin umMin = new UMMin(linkUrl);
                    // 兼容低版本的网页链接
                    // 小程序消息封面图片
                    umMin.setThumb(image);
                    // 小程序消息title
                    umMin.setTitle(shareBean.getTitle());

                    // 小程序页面路径
                    if (result.getType() == 5) {
                        // The page path is chosen by the response type. Type 5 opens the shop card
                        // detail page, types 6, 7 and 10 open the rights home page, and types 1
                        // and 4 open the room detail page with sku_type 1 or 4. Any other type
                        // leaves the path unset.
                        umMin.setPath(String.format("/pages/shopping/shop_card_detail?sku_id=%s&give_id=%s", result.getSkuId(), result.getGiveId()));
                    } else if (result.getType() == 6 || result.getType() == 7 || result.getType() == 10) {
                        umMin.setPath(String.format("/pages/subRights/rightshome/index?sku_id=%s&give_id=%s", result.getSkuId(), result.getGiveId()));
                    } else if (result.getType() == 1) {
                        // Example: skuId "88" and giveId "9" give
                        // /pages/room/detail/index?param={"sku_id":88,"sku_type":1,"time":""}&give_id=9.
                        // sku_id is inserted unquoted, and the type 4 form below omits the time
                        // field.
                        umMin.setPath(String.format("/pages/room/detail/index?param={\"sku_id\":%s,\"sku_type\":%s,\"time\":\"\"}&give_id=%s", result.getSkuId(), 1, result.getGiveId()));
                    } else if (result.getType() == 4) {
                        umMin.setPath(String.format("/pages/room/detail/index?param={\"sku_id\":%s,\"sku_type\":%s}&give_id=%s", result.getSkuId(), 4, result.getGiveId()));
                    }

                    LogUtils.info(GiveFragment.this.tag, "umMin Path=" + umMin.getPath());
                    // 小程序原始id,在微信平台查询
                    umMin.setUserName("gh_your_mini_program_id");
                    // Sharing finishes asynchronously. Its outcome comes back only through
                    // shareListener, which hides the loading dialog and notifies the callback.
                    new ShareAction(GiveFragment.this.getActivity()).withMedia(umMin)//分享链接
                            .setPlatform(media)//传入平台
                            .setCallback(shareListener)//回调监听器
                            .share();
                } else {
                    LoadingDialog.dismissCurrent();
                    if (GiveFragment.this.callback != null) {
                        GiveFragment.this.callback.onItemClick(false);
                    }
                }
            }
        });
    }

    /**
     * A null bean is only logged, and the callback is never invoked. When the platform app is
     * missing, only a toast is shown, with no loading dialog and no callback.
     */
    private void shareToMedia(SHARE_MEDIA media, GiveBean shareBean) {
        if (shareBean == null) {
            LogUtils.error(tag, "ShareBean==null");
            return;
        }
        boolean isInstall = UMShareAPI.get(this.getContext()).isInstall(this.getActivity(), media);
        String remind = "";
        if (isInstall) {
            LoadingDialog.showBlocking(this.getActivity());
            // MORE copies the link to the clipboard and hides the loading dialog at once. It makes
            // no giveCard request and does not invoke the callback.
            if (media == SHARE_MEDIA.MORE) {
                //复制链接
                ClipboardManager cm = (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("ald", TextUtils.isEmpty(shareBean.getLinkUrl()) ? APP_LINK : shareBean.getLinkUrl());
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("已复制到剪切板");
                LoadingDialog.dismissCurrent();
                return;
            }
            shareMiniProgram(shareBean, media);
        } else {
            // For platforms not named here, remind stays empty, so the toast shows only the
            // failure prefix.
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE)
                remind = "您还未安装微信";
            else if (media == SHARE_MEDIA.QQ) remind = "您还未安装qq";
            else if (media == SHARE_MEDIA.SINA) remind = "您还未安装新浪微博";
            ToastUtils.show("赠送失败," + remind);
        }
    }

    /**
     * Calls within 500 ms of the last accepted one are dropped whole, so their bean and callback
     * are not stored. Example: calls at t=1000 and t=1300 ignore the second, while t=1600 is
     * accepted because 600 > 500. Each accepted call replaces the stored callback, so only the
     * latest one hears the result.
     */
    public void showGiveDialog(GiveBean bean, ItemClickListener<Boolean> callback) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 500L) {
            this.shareBean = bean;
            lastClickTime = time;
            this.callback = callback;
            ShareDialog.Builder builder = new ShareDialog.Builder(this.getActivity());
            // Registering this fragment means a platform choice in the dialog lands in
            // onMediaSelected.
            builder.setListener(this);
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    public <T> LifecycleTransformer<T> bindUntilDestroyView() {
        return this.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onMediaSelected(SHARE_MEDIA media) {
        // Uses the bean stored by the last accepted showGiveDialog call; shareToMedia handles the
        // null case.
        this.shareToMedia(media, this.shareBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setRetainInstance(true)可以保持销毁前的数据,如果不设置 则切换横竖屏 会回调
        this.setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug(tag, "onDestroyView...");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading dialog whenever the fragment pauses, which includes when another
        // activity, such as the share target app, comes to the front.
        LoadingDialog.dismissCurrent();
    }
}
