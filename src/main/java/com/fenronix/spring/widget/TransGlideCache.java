package com.fenronix.spring.widget;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.o.e_2;
import com.bumptech.glide.o.j.j;
import com.hitomi.tilibrary.loader.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores one callback per url. A second request for the same url replaces the stored callback.
 */
public class TransGlideCache implements a {

    private Context context;

    private Map<String, a.a_2> callbacks;


    private TransGlideCache(Context context){
        this.context = context;
        callbacks = new HashMap<>();
    }

    public static TransGlideCache create(Context context){
        return new TransGlideCache(context);
    }

    // 缓存目录
    @Override
    public File a() {
        // The result of mkdirs is not checked, so the returned directory may not exist.
        File cacheDir = new File(context.getCacheDir(), "TransGlide");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    // 已缓存的文件，不存在时返回null
    @Override
    public File b(String url) {
        File file = new File(a(), getFileName(url));
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * Uses the last path segment, query included: "h/p/x.jpg?v=1" gives "x.jpg?v=1". split drops
     * trailing empty strings, so "a/b/" gives "b". URLs with the same last segment share one file.
     */
    private String getFileName(String url){
        String[] urlArr = url.split("/");
        String fileName = urlArr[urlArr.length - 1];
        return fileName;
    }

    // 下载图片并回调结果
    @Override
    public void c(final String url, final a.a_2 callback) {
        // Null callbacks are stored too.
        callbacks.put(url,callback);
        if(callback != null){
            callback.a();
        }

        c_2.t(context)
                .o(url)
                .u0(new e_2<File>() {
                    @Override
                    public boolean a(GlideException e, Object model, j<File> target, boolean isFirstResource) {
                        // On failure the callback is looked up from the map, so the latest one
                        // registered for the url gets 0 with no file. On success the captured
                        // callback gets 1 with the file.
                        a.a_2 callback = callbacks.get(url);
                        if (callback != null) {
                            callback.b(0, null);
                        }
                        // Both paths remove the url's entry, even if another request has since
                        // replaced it.
                        callbacks.remove(url);
                        return false;
                    }

                    @Override
                    public boolean b(File resource, Object model, j<File> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.b(1, resource);
                        }
                        callbacks.remove(url);
                        return false;
                    }
                }).B0();
    }

}
