package com.fenronix.library.widget.preview.helper;

import android.content.Context;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.location.ViewLocation;

public class ImageSizeHelper {
    /**
     * The size a thumbnail's image takes on the full screen: the screen's width, and the height
     * that keeps the thumbnail's proportions.
     *
     * @return {width, height}
     */
    public static int[] getImageSize(Context context, ViewLocation thumbnail) {
        int width = DensityUtils.getScreenWidth();
        int height = thumbnail.getWidth() > 0 ? width * thumbnail.getHeight() / thumbnail.getWidth() : DensityUtils.getScreenHeight();
        return new int[]{width, height};
    }
}
