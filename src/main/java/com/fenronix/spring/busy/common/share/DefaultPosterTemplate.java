/*
 * Fallback poster template: it supplies the default layout and adds nothing, so only the fields
 * PosterRenderer fills itself appear.
 */
package com.fenronix.spring.busy.common.share;

import android.graphics.Bitmap;
import android.view.View;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ShareContentBean;

public class DefaultPosterTemplate implements PosterTemplate {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_poster_item_new;
    }

    @Override
    public void fillViews(View rootView, ShareContentBean item, Bitmap shareBgBitmap, Bitmap wxQRCodeBitmap, Bitmap userIconBitmap) {

    }
}
