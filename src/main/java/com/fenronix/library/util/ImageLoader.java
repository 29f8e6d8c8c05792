/*
 * Wraps Glide to load a URL into an ImageView, optionally with a placeholder and center crop.
 */
package com.fenronix.library.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.fenronix.library.R;

public final class ImageLoader {
    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).centerCrop().into(imageView);
    }

    public static void loadWithDefault(Context context, ImageView imageView, String url) {
        // Same as loadWithPlaceholder, with the library's default picture as the placeholder.
        loadWithPlaceholder(context, imageView, url, R.drawable.default_pic);
    }

    public static void loadCompressed(Context context, ImageView imageView, String url) {
        int quality = 70;
        // Appends a quality query, e.g. a.jpg becomes a.jpg?imageView2/0/q/70; unlike
        // loadWithPlaceholder, no center crop is applied.
        url = String.format("%s?imageView2/0/q/%s", url, quality);
        Glide.with(context).load(url).placeholder(R.drawable.default_pic).into(imageView);
    }
}
