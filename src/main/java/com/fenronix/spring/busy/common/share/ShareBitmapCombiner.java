/*
 * RxJava BiFunction that stores the first value as the share background bitmap and the second as
 * the user bitmap on one ShareContentBean, then returns that same bean.
 */
package com.fenronix.spring.busy.common.share;

import android.graphics.Bitmap;

import com.fenronix.spring.api.bean.ShareContentBean;

import io.reactivex.functions.BiFunction;

public final class ShareBitmapCombiner implements BiFunction {
    public final ShareContentBean contentBean;

    public ShareBitmapCombiner(ShareContentBean shareContentBean) {
        contentBean = shareContentBean;
    }

    @Override
    public final Object apply(Object bgBitmap, Object userBitmap) throws Exception {
        contentBean.setShareBgBitmap((Bitmap) bgBitmap);
        contentBean.setUserBitmap((Bitmap) userBitmap);
        return contentBean;
    }
}
