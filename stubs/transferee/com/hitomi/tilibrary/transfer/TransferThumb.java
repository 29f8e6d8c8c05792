// Stand-in for Transferee's video frame cache: where the first frame of a video source is kept.
package com.hitomi.tilibrary.transfer;

import android.content.Context;

import java.io.File;

public class TransferThumb {
    /** One file a video url, under the app cache, named from the url's hash. */
    public static File getFrameFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "transferee_frames");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
    }
}
