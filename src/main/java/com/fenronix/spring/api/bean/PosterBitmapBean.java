/*
 * Holds the background, QR code and user bitmaps of a poster and frees them together.
 */
package com.fenronix.spring.api.bean;

import android.graphics.Bitmap;

public class PosterBitmapBean {
    // 背景
    private Bitmap bgBitmap;
    // 二维码图片
    private Bitmap wxQRBitmap;
    private Bitmap userBitmap;

    public PosterBitmapBean(Bitmap bgBitmap, Bitmap wxQRBitmap, Bitmap head) {
        this.bgBitmap = bgBitmap;
        this.wxQRBitmap = wxQRBitmap;
        this.userBitmap = head;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public Bitmap getUserBitmap() {
        return userBitmap;
    }

    public Bitmap getWxQRBitmap() {
        return wxQRBitmap;
    }

    /**
     * A bitmap is recycled and its field nulled only when it is non-null and not yet recycled, so
     * repeat calls do nothing. A bitmap already recycled elsewhere is left in its field.
     */
    public void recycle() {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
        if (wxQRBitmap != null && !wxQRBitmap.isRecycled()) {
            wxQRBitmap.recycle();
            wxQRBitmap = null;
        }
        if (userBitmap != null && !userBitmap.isRecycled()) {
            userBitmap.recycle();
            userBitmap = null;
        }
    }
}
