/*
 * Turns images and views into bitmaps and bytes: decoding bytes, drawing a view into a bitmap,
 * shrinking a file into JPEG bytes under a size limit and writing PNG files. compressToBytes
 * decodes in two passes, first only the bounds to choose a power-of-two sample size, then the
 * pixels at that size.
 */
package com.fenronix.library.util.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap fromBytes(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap captureView(View view) {
        return captureViewWithConfig(view, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the view as it is laid out; a view not laid out yet is measured at its wanted size.
     */
    public static Bitmap captureViewWithConfig(View view, Bitmap.Config config) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            // Laying out at the measured size gives the view a width and height to draw at.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // At least 1x1, since createBitmap throws on a zero size; an empty view yields one blank
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Decodes the image at path scaled down to fit maxWidth x maxHeight, then lowers the JPEG
     * quality until it is at most maxBytes (or the quality reaches 10).
     */
    public static byte[] compressToBytes(String path, int maxWidth, int maxHeight, int maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Ceiling division gives the sampled size. For example, 4000x3000 into 1080x1920: at 2 the
        // width is 2000, still too wide; at 4 it is 1000 by 750, which fits, so the sample size is
        // 4.
        while ((options.outWidth + sampleSize - 1) / sampleSize > maxWidth || (options.outHeight + sampleSize - 1) / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Each step lowers quality by 10 and encodes again from the bitmap, so 90 down to 10 means
        // at most nine encodings; at 10 the bytes are returned even if still over maxBytes.
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false when encoding fails, and an IOException from opening or
            // closing the file also gives false.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
