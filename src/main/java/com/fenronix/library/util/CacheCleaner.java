package com.fenronix.library.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * @describe: 清除App缓存
 */
public class CacheCleaner {

    /**
     * Purges the entire application cache, on both internal and external
     * (SD card) memories.
     *
     * @param context : context to use when looking for cache
     */
    public static void clearAppCache(Context context) {
        // Internal cache directory
        File file = context.getCacheDir();
        // The cache directory itself is removed too, not only its contents.
        deleteRecursively(file);

        // External cache directory, only when the external storage is mounted
        if (TextUtils.equals(Environment.getExternalStorageState(),
                Environment.MEDIA_MOUNTED)) {
            file = context.getExternalCacheDir();
            deleteRecursively(file);
        }
    }

    /**
     * Deletes a file, or for directories will recursively delete all files,
     * sub-directories, and child sub-directory files in the given folder.
     * @param fileOrDirectory file or folder to recursively delete
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // A missing path or a plain file is left untouched; only directories are deleted here.
        if (fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                }
                // Child directories are emptied first, because File.delete fails on a directory
                // that still has entries.
                child.delete();
            }
            fileOrDirectory.delete();
        }
    }
}
