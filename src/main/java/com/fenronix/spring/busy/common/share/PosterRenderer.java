/*
 * Turns a ShareContentBean into a poster bitmap. getTemplate picks a template by posterStyle, the
 * shared image and nickname views are filled, then the template fills its own fields and the
 * inflated view is captured. The three source bitmaps from the bean are recycled after the
 * capture, so callers must not draw them again.
 */
package com.fenronix.spring.busy.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.library.util.graphics.BitmapUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ShareContentBean;

public class PosterRenderer {

    /**
     * 将海报数据填充到View并生成Bitmap
     *
     * @param context     Context
     * @param shareItem   实体
     * @return Bitmap
     */
    public static Bitmap render(Context context, ShareContentBean shareItem) {

        // The same three bitmaps are used for the common image views, passed to fillViews, and
        // recycled afterwards.
        PosterTemplate template = getTemplate(shareItem.getPosterStyle());

        Bitmap shareBgBitmap = shareItem.getShareBgBitmap();
        Bitmap wxQRCodeBitmap = shareItem.getWxQRBitmap();
        Bitmap userIconBitmap = shareItem.getUserBitmap();

        // Every template layout needs the share_bg_img, wxQRCode_img and share_user_img views,
        // because they are looked up without a null check; share_name_txt is optional.
        View rootView = LayoutInflater.from(context).inflate(template.getLayoutRes(), null);

        ((ImageView) rootView.findViewById(R.id.share_bg_img)).setImageBitmap(shareBgBitmap);
        ((ImageView) rootView.findViewById(R.id.wxQRCode_img)).setImageBitmap(wxQRCodeBitmap);
        ((ImageView) rootView.findViewById(R.id.share_user_img)).setImageBitmap(userIconBitmap);
        TextView shareNameText = rootView.findViewById(R.id.share_name_txt);
        if (shareNameText != null) {
            shareNameText.setText(shareItem.getNickName());
        }

        template.fillViews(rootView, shareItem, shareBgBitmap, wxQRCodeBitmap, userIconBitmap);

        // RGB_565 stores two bytes per pixel and has no alpha channel.
        Bitmap posterBitmap = BitmapUtils.captureViewWithConfig(rootView, Bitmap.Config.RGB_565);
        if (shareBgBitmap != null && !shareBgBitmap.isRecycled()) {
            shareBgBitmap.recycle();
        }
        if (wxQRCodeBitmap != null && !wxQRCodeBitmap.isRecycled()) {
            wxQRCodeBitmap.recycle();
        }
        if (userIconBitmap != null && !userIconBitmap.isRecycled()) {
            userIconBitmap.recycle();
        }

        return posterBitmap;
    }

    /**
     * Example: 4 gives PosterStyle4Template and 98 gives PriceShareTemplate, while an unlisted
     * value such as 0 or 6 falls back to DefaultPosterTemplate.
     */
    private static PosterTemplate getTemplate(int posterType) {
        switch (posterType) {
            case 1:
                return new PosterStyle1Template();
            case 2:
                return new PosterStyle2Template();
            case 3:
                return new PosterStyle3Template();
            case 4:
                return new PosterStyle4Template();
            case 5:
                return new PosterStyle5Template();
            case 99:
                return new EmptyShareTemplate();
            case 98:
                return new PriceShareTemplate();
            default:
                return new DefaultPosterTemplate();
        }
    }
}
