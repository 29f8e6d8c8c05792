/*
 * Implements the ImageLoader interface from com.hitomi.tilibrary on top of Glide. loadSource
 * downloads a URL to a File with Glide and reports start, success or failure to the caller's
 * SourceCallback. A map keyed by URL holds the callback of the latest request for each URL.
 * getCache looks for a file named after the URL's last path segment in a "TransGlide" folder under
 * the app cache directory. Instances are made only through create().
 */
package com.fenronix.spring.widget;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hitomi.tilibrary.loader.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TransGlideCache implements ImageLoader {

    private Context context;

    private Map<String, ImageLoader.SourceCallback> callbacks;


    private TransGlideCache(Context context){
        this.context = context;
        callbacks = new HashMap<>();
    }

    public static TransGlideCache create(Context context){
        return new TransGlideCache(context);
    }

    // 缓存目录
    @Override
    public File getCacheDir() {
        File cacheDir = new File(context.getCacheDir(), "TransGlide");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    // 已缓存的文件，不存在时返回null
    @Override
    public File getCache(String url) {
        File file = new File(getCacheDir(), getFileName(url));
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * Takes the text after the last '/'. For example, "a/b/c.jpg" gives "c.jpg". String.split
     * drops trailing empty parts, so "a/b/" gives "b".
     */
    private String getFileName(String url){
        String[] urlArr = url.split("/");
        return urlArr[urlArr.length - 1];
    }

    // 下载图片并回调结果
    @Override
    public void loadSource(final String url, final ImageLoader.SourceCallback callback) {
        // A second request for the same URL replaces the stored callback. onStart is called before
        // the download is submitted.
        callbacks.put(url,callback);
        if(callback != null){
            callback.onStart();
        }

        // The listener returns false in both cases, so Glide goes on with its normal result
        // handling. submit() starts the download without a view target.
        Glide.with(context)
                .download(url)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // On failure the captured callback gets STATUS_DISPLAY_FAILED with no file. On
                        // success it gets STATUS_DISPLAY_SUCCESS with the file.
                        if (callback != null) {
                            callback.onDelivered(STATUS_DISPLAY_FAILED, null);
                        }
                        // Both paths remove the url's entry only if it still holds this
                        // request's callback.
                        if (callbacks.get(url) == callback) {
                            callbacks.remove(url);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onDelivered(STATUS_DISPLAY_SUCCESS, resource);
                        }
                        if (callbacks.get(url) == callback) {
                            callbacks.remove(url);
                        }
                        return false;
                    }
                }).submit();
    }

}
