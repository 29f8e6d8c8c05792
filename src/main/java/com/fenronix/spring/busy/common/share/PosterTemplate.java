/*
 * Contract for poster layouts: PosterRenderer inflates getLayoutRes, fills the shared views, then
 * calls fillViews for the template-specific fields.
 */
package com.fenronix.spring.busy.common.share;

import android.graphics.Bitmap;
import android.view.View;

import com.fenronix.spring.api.bean.ShareContentBean;

public interface PosterTemplate {

    /**
     * 模板布局资源id
     */
    int getLayoutRes();

    /**
     * 填充模板,each template implement own View filler
     */
    void fillViews(View rootView, ShareContentBean item,
               Bitmap shareBgBitmap, Bitmap wxQRCodeBitmap, Bitmap userIconBitmap);
}
