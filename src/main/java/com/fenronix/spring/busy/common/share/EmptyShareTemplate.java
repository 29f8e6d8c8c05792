/*
 * Poster template that points at the view_share_img_cache layout and leaves that layout's views
 * exactly as inflated, reading nothing from the bean or bitmaps.
 */
package com.fenronix.spring.busy.common.share;

import android.graphics.Bitmap;
import android.view.View;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ShareContentBean;

/**
 * 空白模板
 */
public class EmptyShareTemplate implements PosterTemplate {
    @Override
    public int getLayoutRes() {
        return R.layout.view_share_img_cache;
    }

    @Override
    public void fillViews(View rootView, ShareContentBean item, Bitmap shareBgBitmap, Bitmap wxQRCodeBitmap, Bitmap userIconBitmap) {

    }
}
