/*
 * Reads, writes and locates files for the app. Byte arrays are read and written under one fair
 * read-write lock shared by the whole class, so readers in this process run together while each
 * write runs alone. The write methods first check the storage permission, pass paths inside the
 * app's own data directory without it, and call ensureFileExists before opening a stream.
 * getCachePath and getStorageDir use external storage when it is mounted and fall back to internal
 * directories otherwise, and downloadToFile streams an OkHttp response body to a path. Read, write
 * and download failures come back as null or false rather than being thrown.
 */
package com.fenronix.library.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.fenronix.library.base.BApplication;

import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FileUtils {
    private static final String TAG = "g";
    /**
     * Built once when the class loads, so it reflects whether external storage was mounted at that
     * moment; e.g. with storage mounted it is the external storage root followed by /ald/local/.
     */
    public static final String localDir = getStorageDir() + "/local/";
    /**
     * Fair lock shared by readFileToBytes, writeBytes and writeBytesTo; it orders threads of this
     * process only and does not lock the file against other processes.
     */
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    /**
     * 文件读取，为防止文件被更改，读取时添加了文件锁
     *
     * @param src
     * @return
     */
    public static byte[] readFileToBytes(File src) {
        // A missing file returns before the try, so the finally block never unlocks a lock that
        // was not acquired.
        if (!src.exists()) {
            LogUtils.debug(TAG, "file2byte: src file does not exist! -" + src.getAbsolutePath());
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            byte[] readByte;
            //读文件需加上文件锁
            lock.readLock().lock();
            // 打开原始文件
            fileInputStream = new FileInputStream(src);
            // 创建分配输出流
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // 每次读取1K的内容
            byte[] buffer = new byte[1024];
            // 使用数组缓存，进行对拷
            int length = -1;
            // Copies in 1 KB chunks until read returns -1; a 2500-byte file takes reads of 1024,
            // 1024 and 452 bytes.
            while ((length = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }

            // The stream is closed again in finally; a second close on a FileInputStream has no
            // effect.
            fileInputStream.close();


            bos.close();

            readByte = bos.toByteArray();
            return readByte;
        } catch (Exception e) {
            // Any failure, including an I/O error partway through, yields null, the same result as
            // a missing file.
            e.printStackTrace();
            LogUtils.error(TAG, "file2byte: Exception!");
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
            // Released in finally so an exception while reading still frees the lock for writers.
            lock.readLock().unlock();
        }
    }

    /**
     * 写文件时，将文件作为参数传递进去
     * @param file
     * @return
     */
    public static File ensureFileExists(File file) {
        // The same File object is returned on every path, including when creation fails or throws.
        try {
            if (!file.exists()) {
                // Make sure the directory exists
                final File dir = file.getParentFile();
                // mkdirs returns false when the parent already exists, so in that case no file is
                // created here; the FileOutputStream later opened by the write methods creates it.
                if (dir.mkdirs()) {
                    // mkdirs 成功时
                    if (!file.createNewFile()) {
                        // createNewFile 失败时
                        return file;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取缓存路径
     *
     * @param context
     * @param name
     * @return
     */
    public static String getCachePath(Context context, String name) {
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        //获取缓存路径
        File cacheDir = null;
        // Below KitKat the external cache needs the storage write permission, so without it the
        // internal cache is chosen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !hasWritePermission(context)) {
            cacheDir = context.getCacheDir();
        } else {
            try {
                cacheDir = context.getExternalCacheDir();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        // Falls back to the internal cache when external storage is not mounted, the external
        // directory is unavailable, or it is missing and cannot be created.
        if (!sdCardExist || cacheDir == null ||
                (!cacheDir.exists() && !cacheDir.mkdirs())) {
            cacheDir = context.getCacheDir();

        }

        // For name "img" this is the chosen cache directory followed by /img.
        File path = new File(cacheDir.getPath() + File.separator + name);

        // A plain file holding the name is removed so a directory can be made in its place.
        if (path.exists() && path.isFile()) {
            path.delete();
        }

        if (!path.exists()) {
            boolean created = path.mkdir();
            Log.w(TAG, "getCachePath = " + path.getPath() + ", result = " + created);
            if (!created) {
                // When the single-level mkdir fails, API 23 and later with the write permission
                // switch to a fixed path on shared storage; otherwise the directory goes under the
                // app's files directory, which needs no permission.
                if (Build.VERSION.SDK_INT >= 23 && hasWritePermission(context)) {
                    path = new File("/sdcard/cache/" + name);
                    if (!path.exists()) {
                        created = path.mkdirs();
                    }
                } else {
                    cacheDir = context.getFilesDir();
                    path = new File(cacheDir, name);
                    if (!path.exists()) {
                        created = path.mkdirs();
                    }
                }
                Log.e(TAG, "change path = " + path.getPath() + ", result = " + created);
            }
        }
        // The path is returned whether or not any directory creation succeeded, so callers may get
        // a directory that does not exist.
        return path.getPath();
    }

    /**
     * 获取存储目录
     *
     * @return
     */
    public static String getStorageDir() {
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        // Both branches append "ald"; the external root is used only while storage is mounted,
        // otherwise the app's internal files directory.
        String directoryPath = sdCardExist
                ? Environment.getExternalStorageDirectory().getPath() + File.separator + "ald" //<uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"/>
                : BApplication.getInstance().getFilesDir().getPath() + File.separator + "ald";
        return directoryPath;
    }

    /**
     * SD卡写入权限
     */
    private static boolean hasWritePermission(Context context) {
        // Both write methods refuse to write without this permission, unless the path is in
        // internal storage.
        int writeExternalStorage = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writeExternalStorage == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 应用内部存储无需写入权限
     */
    private static boolean hasWritePermission(Context context, File file) {
        // Paths inside the app's data directory, the parent of its files directory, pass without
        // the permission; e.g. with a files directory of .../pkg/files, any path starting .../pkg/
        // passes, and the trailing separator keeps a sibling such as .../pkg2/ from matching.
        return file.getAbsolutePath().startsWith(context.getFilesDir().getParent() + File.separator)
                || hasWritePermission(context);
    }

    /**
     * 写文件时，将文件作为参数传递进去-使用文件锁
     *
     * @param bytes
     * @param file
     * @return
     */
    public static boolean writeBytes(byte[] bytes, File file) {
        // Null or empty data is rejected before any permission check or lock.
        if (bytes == null || bytes.length < 1) {
            return false;
        }
        if (!hasWritePermission(BApplication.getInstance(), file)) {
            Log.e(TAG, "saveFile \u65e0\u8bfb\u5199\u6743\u9650");
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            //写文件需加上文件锁
            lock.writeLock().lock();
            // The parent directory and file are created while the write lock is held, so
            // readFileToBytes cannot run in the middle of it.
            file = ensureFileExists(file);
            // false truncates any existing content, so the file ends up holding exactly these
            // bytes.
            fileOutputStream = new FileOutputStream(file, false);
            fileOutputStream.write(bytes);
            // true is returned before the stream is closed in finally; a failure on close is
            // ignored and does not change the result.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                }
            }
            lock.writeLock().unlock();
        }


    }

    /**
     * 写文件时，需要文件地址和文件名
     *
     * @param bytes
     * @param path
     * @param name
     * @return
     */
    public static boolean writeBytesTo(byte[] bytes, String path, String name, boolean mode) {
        if (bytes == null || bytes.length < 1) {
            return false;
        }
        // The permission check uses the combined path and name, so a file under the app's data
        // directory needs no permission.
        if (!hasWritePermission(BApplication.getInstance(), new File(path, name))) {
            Log.e(TAG, "saveFile \u65e0\u8bfb\u5199\u6743\u9650");
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            //写文件需加上文件锁
            lock.writeLock().lock();
            File file = new File(path, name);
            file = ensureFileExists(file);
            // mode true appends to existing content; false truncates it first.
            fileOutputStream = new FileOutputStream(file, mode);
            fileOutputStream.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                }
            }
            lock.writeLock().unlock();
        }

    }

    public static boolean downloadToFile(ResponseBody responseBody, String path){
        // The outer try catches an IOException thrown while closing the input stream in the inner
        // finally, turning it into false as well.
        try {
            File file = new File(path);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];

                // OkHttp reports -1 when the length is unknown, in which case the log reads "of
                // -1"; the value is only logged.
                long fileSize = responseBody.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = responseBody.byteStream();
                // Creates or truncates the target file; its parent directory must already exist,
                // or the constructor throws and the method returns false.
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    // Running total of bytes written, e.g. 4096, 8192, then 9000 after a final
                    // 808-byte read of a 9000-byte body.
                    fileSizeDownloaded += read;
                    Log.d("FileUtils", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
