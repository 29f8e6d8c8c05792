/*
 * Runs the share flow for one ShareBean. share() opens a ShareDialog, plus a ShareImageDialog
 * preview when the bean shows a download button, and onShare sends the chosen platform through
 * handleShareClick. For most beans, shareToPlatform first records the share on the server to get a
 * share id. A WeChat friend target then gets a mini-program card whose page path depends on source
 * and scene, while Moments and MORE targets get a server image or a locally rendered poster.
 * posterContent and posterBytes carry asynchronous download results to later clicks, where MORE
 * acts as a save action.
 */
package com.fenronix.spring.busy.common.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.FileNameUtils;
import com.fenronix.library.util.FileUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.graphics.BitmapUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelSubProjectEntry;
import com.fenronix.spring.api.bean.ShareContentBean;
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
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareFragment extends RxFragment implements ShareDialog.ShareListener {
    public String tag = ShareFragment.class.getSimpleName();
    /**
     * Cache file that generatePosterAndShare writes the rendered poster into as PNG; it is deleted
     * in onDestroyView and overwritten when a file of the same name already exists.
     */
    private File posterFile;
    /**
     * Poster cached only when it was generated for MORE; share(), the MORE branch of
     * handleShareClick and the Moments branch reuse it instead of fetching again; recycled and
     * nulled in onDestroyView.
     */
    private ShareContentBean posterContent;
    /**
     * This field is static, so the 500 ms debounce in share is shared by every instance of this
     * fragment, not kept per instance.
     */
    private static long lastClickTime;
    /**
     * Last bean accepted by share() after the debounce; onShare always acts on this value, so a
     * click that arrives before any accepted share() only logs an error.
     */
    private ShareBean shareBean;
    /**
     * Set when a poster generation starts; elapsedTime reports log offsets from it, and a second
     * generation started before the first ends moves the base for both.
     */
    private long startTime;

    /**
     * Passed to every ShareAction built here; each outcome except onStart dismisses the current
     * loading dialog and shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Raises the static WXEntryActivity.isShare flag as soon as the share SDK begins;
            // nothing in this class resets it.
            WXEntryActivity.isShare = true;
            LogUtils.debug(tag, "UMShareListener onStart ");
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LoadingDialog.dismissCurrent();
            ToastUtils.show("分享成功");
        }


        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LoadingDialog.dismissCurrent();
            LogUtils.error(tag, t.toString());
            ToastUtils.show("分享失败");
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消分享");
            LoadingDialog.dismissCurrent();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, including shareBean and lastClickTime's
        // neighbours, across configuration changes; onDestroy then runs only on final removal,
        // while onDestroyView still runs on each recreation and clears the poster.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Both preview dialogs are held statically elsewhere, so they are closed here rather than
        // with the view.
        ShareImageDialog.dismissCurrent();
        ActivityPosterDialog.dismissCurrent();

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The poster file and bitmaps are released before super. posterContent is nulled so that a
        // later share fetches again rather than reusing recycled bitmaps.
        if (posterFile != null && posterFile.exists()) {
            posterFile.delete();
        }

        if (posterContent != null) {
            posterContent.recycle();
            posterContent = null;
        }

        // Lets the share SDK drop what it holds for this context; done before super so
        // getContext() is still attached.
        UMShareAPI.get(getContext()).release();
        super.onDestroyView();
        LogUtils.debug(tag, "onDestroyView...");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The share hands control to another app, which pauses this fragment, so a blocking
        // loading dialog left from share() or handleShareClick is closed here.
        LoadingDialog.dismissCurrent();
    }


    /**
     * Debounce example: calls at 1000 ms and 1400 ms differ by 400, so the second is ignored; a
     * call at 1501 ms is accepted and becomes shareBean. For download-button beans the preview
     * opens at once and either shows the cached poster or starts a MORE request whose observers
     * later fill it in.
     */
    public void share(ShareBean bean) {

        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastClickTime) > 500) {
            shareBean = bean;
            lastClickTime = currentTimeMillis;

            // Starts true only for download-button beans and drops to false when a cached poster
            // can be shown, so the blocking loader appears only while a preview download is
            // pending.
            boolean isShowLoading = bean.showDownLoadButton();
            //如果是点击的下载按钮,自己这边启动分享去异步拿bitmap
            if (shareBean.showDownLoadButton()) {
                ShareImageDialog.show(getActivity());
                if (this.posterContent != null && this.posterContent.getShareBitmap() != null) {
                    ShareImageDialog.updateBitmap(this.posterContent.getShareBitmap());
                    isShowLoading = false;
                } else {
                    // With MORE, shareToPlatform records the share and then either builds a poster
                    // (cached in posterContent) or downloads bytes (kept in posterBytes); both
                    // paths update the open preview.
                    shareToPlatform(shareBean, SHARE_MEDIA.MORE);
                }
            }

            ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(getActivity());
            // The dialog cannot be cancelled while a preview is showing, so the user must dismiss
            // it through its own controls, which runs the dismiss listener below.
            builder.setCancelable(!shareBean.showDownLoadButton());
            builder.setShareListener(this);
            // Closing the share dialog also closes the preview and clears posterBytes, so a later
            // MORE save cannot write bytes downloaded for an earlier dialog; posterContent is kept
            // for reuse.
            builder.setDismissListener(dialog -> {
                try {
                    ShareImageDialog.dismissCurrent();
                } catch (Exception e) {
                    LogUtils.error(tag, e);
                }
                posterBytes = null;
            });
            builder.setShareBean(bean);

            builder.create().show();
            // Shown after the share dialog; the download and poster observers dismiss it once the
            // preview bitmap arrives.
            if (isShowLoading) {
                LoadingDialog.showBlocking(getActivity());
            }
        }
    }

    /**
     * Every request in this class is bound with this, so its stream ends at DESTROY_VIEW and no
     * callback touches posterContent after onDestroyView has recycled it.
     */
    public <T> LifecycleTransformer<T> bindUntilDestroyView() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * Picks the image in order: the rendered poster bitmap, else the first activity image, else
     * the default icon; the title is the share content. The target is always WeChat Moments,
     * whatever platform led here.
     */
    private void shareBitmapToCircle(ShareContentBean shareContentBean) {
        UMImage image;
        Bitmap bitmap = shareContentBean.getShareBitmap();
        if (bitmap != null) {
            image = new UMImage(getActivity(), bitmap);
        } else if (shareContentBean.getActivityImg() != null && shareContentBean.getActivityImg().size() > 0) {
            image = new UMImage(getActivity(), shareContentBean.getActivityImg().get(0));
        } else {
            image = new UMImage(getActivity(), R.mipmap.icon_share_defaut);
        }
        image.setTitle(shareContentBean.getShareContent());
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();

        // The loader is closed right after handing off, since the share SDK then reports the
        // outcome through shareListener.
        LoadingDialog.dismissCurrent();
    }

    /**
     * Decides which beans get a rendered poster: source "manycard" always, source "sku" only for
     * scenes 5, 6 and 7. Example: sku with scene 6 gives true, sku with scene 1 gives false, any
     * other source gives false.
     */
    private boolean needsPosterShare(ShareBean bean) {
        if (TextUtils.equals(bean.getSource(), "manycard")) {
            return true;
        }
        if (TextUtils.equals(bean.getSource(), "sku")) {
            return bean.getScene() == 5 || bean.getScene() == 6 || bean.getScene() == 7;
        }
        return false;
    }

    /**
     * Platform code sent with every share request: WEIXIN maps to 1, and every other value,
     * including WEIXIN_CIRCLE and MORE, maps to 2.
     */
    private int platformCode(SHARE_MEDIA shareMedia) {
        switch (shareMedia) {
            case WEIXIN:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Moments path for beans without a poster: fetches the server-made share image (the sku source
     * uses a different endpoint version) and shares it with the bean title.
     */
    private void shareMiniProgramImage(SHARE_MEDIA shareMedia, ShareBean bean, String shareId) {
        String path = TextUtils.equals(bean.getSource(), "sku") ? "https://spa.app.example/api_v3/share/miniprogram" : "https://spa.app.example/api_v2/share/miniprogram";
        RequestUtils.getApiService().downloadShareImage(path, bean.getSource(),
                bean.getId(), platformCode(shareMedia), shareId).map(responseBodyResponse -> {
            byte[] bytes = null;
            try {
                bytes = responseBodyResponse.bytes();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // bytes stays null only when reading the body threw, and the default icon is shared in
            // that case.
            if (bytes == null) {
                return new UMImage(getActivity(), R.mipmap.icon_share_defaut);
            } else {
                return new UMImage(getActivity(), bytes);
            }
        }).compose(RequestUtils.buildTransformer(bindUntilDestroyView()))
                .subscribe(new BaseObserver<UMImage>() {
                    @Override
                    public void onNext(UMImage image) {
                        image.setTitle(bean.getTitle());
                        new ShareAction(getActivity())
                                .setPlatform(shareMedia)
                                .withMedia(image)
                                .setCallback(shareListener)
                                .share();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Unlike shareMiniProgramImage this has no catch, so a body read error reaches the
     * BaseObserver as a stream error. On success the bytes are kept in posterBytes for a later
     * MORE save and decoded into the preview.
     */
    private void shareMiniProgramBytes(SHARE_MEDIA shareMedia, ShareBean bean, String shareId) {
        String path = TextUtils.equals(bean.getSource(), "sku") ? "https://spa.app.example/api_v3/share/miniprogram" : "https://spa.app.example/api_v2/share/miniprogram";
        RequestUtils.getApiService().downloadShareImage(path, bean.getSource(),
                bean.getId(), platformCode(shareMedia), shareId).map(responseBodyResponse -> responseBodyResponse.bytes())
                .compose(RequestUtils.buildTransformer(bindUntilDestroyView()))
                .subscribe(new BaseObserver<byte[]>() {
                    @Override
                    public void onNext(byte[] bytes) {
                        posterBytes = bytes;
                        ShareImageDialog.updateBitmap(BitmapUtils.fromBytes(posterBytes));
                        LoadingDialog.dismissCurrent();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void sharePosterToCircle(ShareBean bean, String shareId) {
        generatePosterAndShare(SHARE_MEDIA.WEIXIN_CIRCLE, bean, shareId);
    }

    /**
     * Zip waits for both the poster data (with background and user bitmaps) and the QR bitmap
     * before rendering. The result then goes to the main thread to update the preview, then back
     * to io to save it. The final result is either cached for MORE or shared to Moments.
     */
    private void generatePosterAndShare(SHARE_MEDIA shareMedia, ShareBean bean, String shareId) {

        startTime = System.currentTimeMillis();
        LogUtils.info(tag, "startTime " + System.currentTimeMillis());
        Observable.zip(fetchPosterInfo(shareMedia, bean, shareId), fetchQrBitmap(shareMedia, bean, shareId),
                (posterBean, bitmap) -> {
                    LogUtils.info(tag, "getPosterJson zip, " + elapsedTime());
                    if (posterBean != null) {
                        posterBean.setWxQRBitmap(bitmap);
                        //设置完二维码,去生成最终的图片
                        posterBean.setShareBitmap(PosterRenderer.render(getContext(), posterBean));
                        LogUtils.info(tag, "getPosterJson zip generatePoster end, " + elapsedTime());
                    }
                    return posterBean;
                }).observeOn(AndroidSchedulers.mainThread())
                .map(posterBean -> {
                    ShareImageDialog.updateBitmap(posterBean.getShareBitmap());
                    LogUtils.info(tag, "getPosterJson showPoster, " + elapsedTime());
                    return posterBean;
                })
                .observeOn(Schedulers.io())
                .map(posterBean -> {
                    LogUtils.info(tag, "getPosterJson start save, " + elapsedTime());
                    String posterName = posterBean.getBgUrl();
                    // Name example: a background URL 45 characters long gives its last 30
                    // characters as the name; a URL of 30 or fewer characters gives a newly
                    // generated name plus ".jpg".
                    posterName = posterName.length() > 30 ? posterName.substring(posterName.length() - 30) : FileNameUtils.newName() + ".jpg";
                    posterFile = new File(FileUtils.getCachePath(getContext(), "temp"), posterName);
                    // Removes any earlier file with the same name before the new poster is
                    // written.
                    if (posterFile.exists()) {
                        posterFile.delete();
                    }
                    boolean saveSuccess = BitmapUtils.saveBitmapAsPng(posterBean.getShareBitmap(), posterFile);
                    LogUtils.info(tag, "getPosterJson save " + saveSuccess);
                    // The media scanner is told about the file only when the save reports success.
                    if (saveSuccess) {
                        //通知媒体库扫描保存的图片
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(posterFile));
                        getContext().sendBroadcast(intent);
                    }
                    posterBean.addFirstPoster("file://" + posterFile.getAbsolutePath());
                    return posterBean;
                })
                .compose(RequestUtils.buildTransformer(bindUntilDestroyView()))
                .subscribe(new BaseObserver<ShareContentBean>() {
                    @Override
                    public void onNext(ShareContentBean posterBean) {
                        LogUtils.info(tag, "endTime " + System.currentTimeMillis());
                        // MORE only caches the poster for the save click in handleShareClick; any
                        // other platform posts it to Moments at once.
                        if (shareMedia == SHARE_MEDIA.MORE) {
                            posterContent = posterBean;
                        } else {
                            shareBitmapToCircle(posterBean);
                        }
                        LoadingDialog.dismissCurrent();
                    }

                    @Override
                    public void onComplete() {
                        
                    }
                });
    }

    private void sharePoster(SHARE_MEDIA shareMedia, ShareBean bean, String shareId) {
        generatePosterAndShare(shareMedia, bean, shareId);
    }

    /**
     * Gets poster JSON, unwraps it with ResultFunc, then downloads the background and the user
     * photo in parallel. A nested zip sets both bitmaps on the same bean and returns it. Only the
     * background download has its own io scheduler; the photo download subscribes on the thread
     * that emitted the poster data.
     */
    private Observable<ShareContentBean> fetchPosterInfo(SHARE_MEDIA shareMedia, ShareBean bean, String shareId) {
        return RequestUtils.getApiService().getSharePoster(bean.getSource(),
                bean.getId(), platformCode(shareMedia), shareId)
                .subscribeOn(Schedulers.io())
                .map(new ResultFunc<>())
                .flatMap(posterBean -> {
                    LogUtils.info(tag, "getShareBg getPosterInfo, " + elapsedTime());
                    String bgUrl = posterBean.getBgUrl();
                    posterBean.getPosterStyle();
                    String bgUrlIn = bgUrl + "?imageView2/0/q/90";
                    return Observable.zip(RequestUtils.getMainApi().downloadFile(bgUrlIn)
                                    .subscribeOn(Schedulers.io())
                                    .map(response -> {
                                        LogUtils.info(tag, "getShareBg getPosterInfo bgBitmap, " + elapsedTime());
                                        return BitmapUtils.fromBytes(response.bytes());
                                    }),
                            RequestUtils.getMainApi().downloadFile(posterBean.getUserPhoto())
                                    .map(response -> {
                                        LogUtils.info(tag, "getShareBg getPosterInfo userBitmap, " + elapsedTime());
                                        return BitmapUtils.fromBytes(response.bytes());
                                    }),
                            (Bitmap bgBitmap, Bitmap userBitmap) -> {
                                posterBean.setShareBgBitmap(bgBitmap);
                                posterBean.setUserBitmap(userBitmap);
                                return posterBean;
                            });
                }).compose(bindUntilDestroyView());
    }

    /**
     * Milliseconds since startTime, used only in log lines.
     */
    private long elapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Fetches the QR image for this bean and platform and decodes it on the io scheduler; it is
     * zipped with fetchPosterInfo.
     */
    private Observable<Bitmap> fetchQrBitmap(SHARE_MEDIA shareMedia, ShareBean bean, String shareId) {
        return RequestUtils.getApiService().getShareImage(bean.getSource(),
                bean.getId(), platformCode(shareMedia), shareId)
                .subscribeOn(Schedulers.io())
                .map(responseBodyResponse -> {
                    LogUtils.info(tag, "getWxQRBitmap, " + elapsedTime());
                    return BitmapUtils.fromBytes(responseBodyResponse.bytes());
                }).compose(bindUntilDestroyView());
    }

    /**
     * Promotion beans skip the server record: only a WeChat friend target gets a card, with a path
     * for promotion types "2" and "4" and none otherwise. All other beans are first recorded to
     * get a share id, which the onNext below puts into the page path.
     */
    private void shareToPlatform(ShareBean bean, SHARE_MEDIA shareMedia) {
        if (bean.isPromotionAction()) {

            if (shareMedia == SHARE_MEDIA.WEIXIN) {
                if (TextUtils.equals("http://192.168.1.28:9898/", "https://spa.app.example/")) {
                    Config.setMiniTest();
                } else if (TextUtils.equals("https://spatest.app.example/", "https://spa.app.example/")) {
                    Config.setMiniPreView();
                }
                LogUtils.info("测试专用", bean.getSource());
                // The default icon is used when the bean has no thumbnail URL.
                UMImage image = TextUtils.isEmpty(bean.getThumbImgUrl()) ? new UMImage(getActivity(), R.mipmap.icon_share_defaut) : new UMImage(getActivity(), bean.getThumbImgUrl());
                String linkUrl = TextUtils.isEmpty(bean.getLinkUrl()) ? "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring" : bean.getLinkUrl();
                UMMin umMin = new UMMin(linkUrl);//兼容低版本的网页链接
                umMin.setThumb(image);// 小程序消息封面图片
                umMin.setTitle(bean.getTitle());//小程序消息title
                if (TextUtils.equals(bean.getPromotionType(), "2")) {
                    umMin.setPath(String.format("/pages/subRights/rightshome/index?sku_id=%s&business_id=%s", bean.getId(), bean.getHotelId()));
                } else if (TextUtils.equals(bean.getPromotionType(), "4")) {
                    umMin.setPath(String.format("/pages/marketing/assist/index?help_id=%s", bean.getId()));
                }

                umMin.setUserName("YOUR_MINI_PROGRAM_ID");//小程序原始id
                new ShareAction(getActivity()).withMedia(umMin).setPlatform(shareMedia).setCallback(shareListener).share();
            }
            return;
        }

        Observable<BaseData<ShareIdBean>> shareObservable;
        if (TextUtils.equals("sku", bean.getSource()) && bean.getScene() == 1) {
            // Sku scene 1 carries a compound id: element 0 of getIds is sent as the id and element
            // 1 as the last argument of storeShareTime.
            String[] guideIds = HotelSubProjectEntry.getIds(bean.getId());
            shareObservable = RequestUtils.getApiService().storeShareTime(bean.getSource(), guideIds[0], platformCode(shareMedia), bean.getScene(), guideIds[1]);
        } else {
            // 投票分享: 个人传"1", 其他传"2"
            String type = "";
            if (TextUtils.equals(bean.getSource(), "vote")) {
                type = bean.isPeople() ? "1" : "2";
            }
            shareObservable = RequestUtils.getApiService().storeShare(bean.getSource(),
                    bean.getId(), platformCode(shareMedia), bean.getScene(), type);

        }

        // The transformer unwraps BaseData so onNext receives the ShareIdBean, and the stream is
        // bound to the view's lifetime.
        RequestUtils.
                applyDataTransformer(shareObservable, bindUntilDestroyView())
                .subscribe(new BaseObserver<ShareIdBean>() {

                    @Override
                    public void onNext(ShareIdBean shareIdBean) {
                        //微信小程序分享,仅供朋友
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {

                            if (TextUtils.equals("http://192.168.1.28:9898/", "https://spa.app.example/")) {
                                Config.setMiniTest();
                            } else if (TextUtils.equals("https://spatest.app.example/", "https://spa.app.example/")) {
                                Config.setMiniPreView();
                            }
                            LogUtils.info("测试专用", bean.getSource());
                            UMImage image = null;
                            // Member and prize shares use fixed local icons; other sources use the
                            // thumbnail URL or the default icon.
                            if (TextUtils.equals("member", bean.getSource())) {
                                image = new UMImage(getActivity(), R.mipmap.icon_addcard);
                            } else if (TextUtils.equals("prize", bean.getSource())) {
                                image = new UMImage(getActivity(), R.mipmap.icon_prize);
                            } else {
                                image = TextUtils.isEmpty(bean.getThumbImgUrl()) ? new UMImage(getActivity(), R.mipmap.icon_share_defaut) : new UMImage(getActivity(), bean.getThumbImgUrl());
                            }
                            String linkUrl = TextUtils.isEmpty(bean.getLinkUrl()) ? "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring" : bean.getLinkUrl();
                            UMMin umMin = new UMMin(linkUrl);//兼容低版本的网页链接
                            umMin.setThumb(image);// 小程序消息封面图片
                            umMin.setTitle(bean.getTitle());//小程序消息title

                            // Each source selects a mini-program page; sources not matched below
                            // leave the path unset, and the card is still shared.
                            if (TextUtils.equals("member", bean.getSource())) {
                                umMin.setPath("/pages/member/index");//小程序页面路径
                            } else if (TextUtils.equals("hotel", bean.getSource())) {
                                umMin.setPath(String.format("/pages/hoteldetail/index?hotelId=%s&type=%s&shareId=%s", bean.getHotelId(), bean.getScene(), shareIdBean.getShareId()));
                            } else if (TextUtils.equals("guide", bean.getSource())) {

                                umMin.setPath(String.format("/pages/subHotel/project/index?guideId=%s&type=play", bean.getId()));

                            } else if (TextUtils.equals("product", bean.getSource())) {

                                // Product scene 1 splits the id like the sku case above; scene 16
                                // and scene 8 have their own pages, and any other scene uses the
                                // generic detail page.
                                if (bean.getScene() == 1) {

                                    String[] ids = HotelSubProjectEntry.getIds(bean.getId());

                                    umMin.setPath(String.format("/pages/skudetail/index?productId=%s&timeId=%s&type=%s&shareId=%s&hotelId=%s",
                                            ids[0], ids[1], bean.getScene(), shareIdBean.getShareId(), bean.getHotelId()));
                                } else if (bean.getScene() == 16) {

                                    umMin.setPath(String.format("/pages/subHotel/project/index?hotelId=%s&productId=%s&type=project", bean.getHotelId(), bean.getId()));

                                } else if (bean.getScene() == 8) {
                                    umMin.setPath(String.format("/pages/localdetail/index?productId=%s&&shareId=%s&hotelId=%s", bean.getId(), shareIdBean.getShareId(), bean.getHotelId()));
                                } else {
                                    umMin.setPath(String.format("/pages/skudetail/index?productId=%s&type=%s&shareId=%s&hotelId=%s",
                                            bean.getId(), bean.getScene(), shareIdBean.getShareId(), bean.getHotelId()));
                                }

                            } else if (TextUtils.equals("top", bean.getSource())) {

                                umMin.setPath(String.format("/pages/subHotel/toplist/index?pageId=%s", bean.getId()));
                            } else if (TextUtils.equals("prize", bean.getSource())) {
                                umMin.setPath(String.format("/pages/subActivity/sharebuycard/index?shareId=%s", bean.getId()));
                            } else if (TextUtils.equals("find", bean.getSource())) {
                                umMin.setPath(String.format("/pages/finddetail/index?findId=%s", bean.getId()));
                            } else if (TextUtils.equals("promote", bean.getSource())) {
                                umMin.setPath("/pages/subActivity/join/index?shareId=" + shareIdBean.getShareId());
                            } else if (TextUtils.equals("manycard", bean.getSource())) {
                                umMin.setPath(String.format("/pages/subRights/rightshome/index?activityId=%s&shareId=%s", bean.getId(), shareIdBean.getShareId()));

                            } else if (TextUtils.equals("goldindex", bean.getSource())) {
                                // 由菜单id得到页面序号,再由序号选择小程序页面
                                int menuIndex = 3;
                                // Example: id "4" keeps the starting index 3 and id "9" gives 4,
                                // and both open the sign-up page. Id "8" gives 8 and opens the
                                // hotel detail page with id=8. An unknown id such as "12" gives
                                // -1, and the path is left unset.
                                switch (bean.getId()) {
                                    case "1":
                                        menuIndex = 0;
                                        break;
                                    case "2":
                                        menuIndex = 1;
                                        break;
                                    case "3":
                                        menuIndex = 2;
                                        break;
                                    case "4":
                                        break;
                                    case "5":
                                        menuIndex = 5;
                                        break;
                                    case "6":
                                        menuIndex = 6;
                                        break;
                                    case "7":
                                        menuIndex = 7;
                                        break;
                                    case "8":
                                        menuIndex = 8;

                                        break;
                                    case "9":
                                        menuIndex = 4;
                                        break;
                                    default:
                                        menuIndex = -1;
                                }
                                switch (menuIndex) {
                                    case 0:
                                        umMin.setPath("/pages/jintangjiang/index");//小程序页面路径
                                        break;
                                    case 1:
                                        umMin.setPath("/pages/exhibition/rankingHotel/index");//小程序页面路径

                                        break;
                                    case 2:
                                        umMin.setPath("/pages/exhibition/guanyu/index");//小程序页面路径

                                        break;
                                    case 3:
                                    case 4:
                                        umMin.setPath("/pages/exhibition/signUp/index");//小程序页面路径

                                        break;
                                    case 5:
                                        umMin.setPath("/pages/exhibition/yunzhan/index");//小程序页面路径

                                        break;
                                    case 6:
                                        umMin.setPath("/pages/exhibition/agenda/index");//小程序页面路径

                                        break;
                                    case 7:
                                        umMin.setPath("/pages/exhibition/award/index");//小程序页面路径
                                        break;
                                    case 8:
                                        umMin.setPath(String.format("/pages/exhibition/hotelDetail/index?id=%s", bean.getId()));//小程序页面路径
                                        break;
                                    default:


                                }
                            } else if (TextUtils.equals("vote", bean.getSource())) {

                                // The bean's hotel id is sent as classify_id; people and
                                // enterprises use different ranking pages.
                                if (bean.isPeople()) {
                                    umMin.setPath(String.format("/pages/exhibition/ranking/index?contestant_id=%s&classify_id=%s&", bean.getId(), bean.getHotelId()));
                                } else {
                                    umMin.setPath(String.format("/pages/exhibition/rankingEnterprise/index?contestant_id=%s&classify_id=%s&", bean.getId(), bean.getHotelId()));
                                }

                            } else if (TextUtils.equals("exhibitors", bean.getSource())) {

                                umMin.setPath(String.format("/pages/exhibition/hotelDetail/index?id=%s", bean.getId()));

                            } else if (TextUtils.equals("sku", bean.getSource())) {
                                // Scenes 5, 6 and 7 open the rights home with the share id, scene
                                // 1 uses the split compound id with a time value, and scene 4 uses
                                // the plain id; other scenes leave the path unset.
                                if (bean.getScene() == 6 || bean.getScene() == 7 || bean.getScene() == 5) {
                                    umMin.setPath(String.format("/pages/subRights/rightshome/index?sku_id=%s&shareId=%s", bean.getId(), shareIdBean.getShareId()));

                                } else if (bean.getScene() == 1) {
                                    String[] ids = HotelSubProjectEntry.getIds(bean.getId());
                                    umMin.setPath(String.format("/pages/room/detail/index?param={\"sku_id\":\"%s\",\"sku_type\":%s,\"time\":\"%s\"}&shareId=%s",
                                            ids[0], 1, ids[1], shareIdBean.getShareId()));
                                } else if (bean.getScene() == 4) {
                                    umMin.setPath(String.format("/pages/room/detail/index?param={\"sku_id\":\"%s\",\"sku_type\":%s}&shareId=%s",
                                            bean.getId(), 4, shareIdBean.getShareId()));
                                }
                            }

                            LogUtils.info(tag, "umMin Path=" + umMin.getPath());

                            umMin.setUserName("YOUR_MINI_PROGRAM_ID");//小程序原始id
                            new ShareAction(getActivity()).withMedia(umMin).setPlatform(shareMedia).setCallback(shareListener).share();
                        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            if (TextUtils.equals("guide", bean.getSource())
                                    || (TextUtils.equals("product", bean.getSource()) && bean.getScene() == 16)
                                    || TextUtils.equals("find", bean.getSource())) {
                                String url = "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring&extra=" + System.currentTimeMillis();
                                UMWeb umweb = new UMWeb(url);
                                LogUtils.debug(tag, "shareBean.getTitle()=" + bean.getTitle());

                                umweb.setTitle(bean.getTitle());
                                umweb.setThumb(new UMImage(getActivity(), bean.getThumbImgUrl()));
                                new ShareAction(getActivity()).setPlatform(shareMedia).withMedia(umweb).setCallback(shareListener).share();
                            } else {
                                if (needsPosterShare(bean)) {
                                    sharePosterToCircle(bean, shareIdBean.getShareId());
                                } else {
                                    shareMiniProgramImage(shareMedia, bean, shareIdBean.getShareId());
                                }
                            }
                        } else {
                            // Any other platform, MORE included, only prepares a preview: a
                            // rendered poster, or bytes kept for saving; neither branch calls
                            // ShareAction.
                            if (needsPosterShare(bean)) {
                                sharePoster(shareMedia, bean, shareIdBean.getShareId());
                            } else {
                                shareMiniProgramBytes(shareMedia, bean, shareIdBean.getShareId());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Set by shareMiniProgramBytes, cleared when the share dialog is dismissed, and written to
     * storage by the MORE save in handleShareClick.
     */
    private byte[] posterBytes = null;

    /**
     * Callback from ShareDialog; it uses the fragment's last accepted bean rather than one passed
     * by the dialog.
     */
    @Override
    public void onShare(SHARE_MEDIA share_media) {
        handleShareClick(share_media, shareBean);
    }

    /**
     * MORE is a save: poster sources open the cached poster in ActivityPosterDialog, and other
     * sources write posterBytes under DCIM. Example: id "42" gives 42.jpg; an empty id with source
     * "top" gives top.jpg. A poster not ready yet, missing bytes or a failed write all end in the
     * save-failed toast. Other platforms must be installed.
     */
    private void handleShareClick(SHARE_MEDIA platform, ShareBean shareBean) {

        if (shareBean == null) {
            LogUtils.error(tag, "ShareBean==null");
            return;
        }
        if (platform == SHARE_MEDIA.MORE) {
            if (needsPosterShare(shareBean)) {
                if (posterContent != null) {
                    ShareImageDialog.dismissCurrent();
                    ActivityPosterDialog.show(getActivity(), posterContent, bindUntilDestroyView());
                    return;
                }
            } else if (posterBytes != null) {
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(shareBean.getId())) {
                    buffer.append(shareBean.getId());
                } else {
                    buffer.append(shareBean.getSource());
                }
                buffer.append(".jpg");
                File file = new File(Environment.getExternalStorageDirectory().getPath() +
                        File.separator + Environment.DIRECTORY_DCIM, buffer.toString());
                if (FileUtils.writeBytes(posterBytes, file)) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    getContext().sendBroadcast(intent);
                    ToastUtils.show("保存成功");
                    return;
                }
            }
            ToastUtils.show("保存失败");
            return;
        }
        if ((UMShareAPI.get(getContext()).isInstall(getActivity(), platform))) {
            LoadingDialog.showBlocking(getActivity());
            // A cached poster is posted to Moments straight away, without a new server record;
            // without one the full request path runs.
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE && needsPosterShare(shareBean)) {
                if (posterContent != null) {
                    shareBitmapToCircle(posterContent);
                    return;
                }
            }
            shareToPlatform(shareBean, platform);
        } else {
            // MORE returns earlier, so it never reaches this switch; platforms without a case
            // leave text empty and only the generic failure toast shows.
            String text = "";
            switch (platform) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    text = "您还未安装微信";
                    break;
                case QQ:
                    text = "您还未安装qq";
                    break;
                case SINA:
                    text = "您还未安装新浪微博";
                    break;
                case MORE:
                    text = "";
                    break;
            }
            ToastUtils.show("分享失败," + text);

        }
    }
}
