// Stand-in for Transferee's ImageLoader: fetches an image source into a local file for the viewer.
package com.hitomi.tilibrary.loader;

import java.io.File;

public interface ImageLoader {
    int STATUS_DISPLAY_FAILED = 0;
    int STATUS_DISPLAY_SUCCESS = 1;

    File getCacheDir();

    File getCache(String url);

    void loadSource(String url, SourceCallback callback);

    interface SourceCallback {
        void onStart();

        void onDelivered(int status, File source);
    }
}
