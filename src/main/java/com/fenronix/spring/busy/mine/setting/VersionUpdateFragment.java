/*
 * A headless retained fragment runs the in-app update flow for one VersionBean. checkUpdate must
 * run first. It records the bean, builds the APK path inside the app's apk cache directory, and
 * compares the installed versionCode with the bean's minimum and latest codes to decide whether to
 * show the update dialog. From the dialog, an APK already at the path is installed. A forced
 * update downloads it under a blocking progress dialog. Otherwise it downloads in the background
 * with a progress notification, and on success the notification is cancelled and the installer
 * starts. apkPath, forceUpdate and canPostpone are shared by these steps, and onDestroy cancels a
 * running download.
 */
package com.fenronix.spring.busy.mine.setting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fenronix.library.util.FileUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.app.VersionUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.VersionBean;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.dialog.DownloadDialog;
import com.fenronix.spring.widget.dialog.VersionUpdateDialog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class VersionUpdateFragment extends Fragment {

    public String tag = VersionUpdateFragment.class.getSimpleName();
    String apkPath;
    /**
     * Set by checkUpdate when the installed code is below the minimum. It hides the dialog's close
     * control, picks the blocking download, and reopens the dialog after the installer returns.
     */
    boolean forceUpdate;//强制更新

    private Callback.Cancelable downloadTask;

    private String notificationTitle;
    private VersionBean versionBean;
    /**
     * Copied from checkUpdate's caller. True skips the reminder limits and gives the negative
     * button postpone wording. False makes declining store the version under dontTipsKey.
     */
    private boolean canPostpone;

    //不再提示tag
    private String dontTipsKey = "dontTips_version";//不再提示
    /**
     * Stores the last prompted VersionBean together with its check time, which the once-a-day
     * limit compares against.
     */
    private String lastCheckKey = "last_check_version_data";
    private int latestVersionCode;

    /**
     * Static, so the download channel is created at most once per process no matter how many
     * fragment instances exist.
     */
    private static boolean notificationChannelCreated;

    /**
     * 判断是否已经下载了
     * 不论是前台下载，还是后台下载
     */
    private boolean isApkDownloaded() {
        // apkPath is assigned in checkUpdate. Calling this earlier passes null to the File
        // constructor, which throws NullPointerException.
        File file = new File(apkPath);
        return file.exists();//判断文件是否存在
    }

    private void showProgressNotification(Context context, int progress) {

        NotificationManager notifyManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;


        // From API 26 a notification without a channel is not shown, so the "download" channel is
        // created on first use and the builder is tied to it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //必须给一个channel
            if (!notificationChannelCreated) {
                notificationChannelCreated = true;
                NotificationChannel notificationChannel = new NotificationChannel("download", "download", NotificationManager.IMPORTANCE_DEFAULT);
                notifyManager.createNotificationChannel(notificationChannel);
            }

            builder = new Notification.Builder(context, "download");
        } else {
            builder = new Notification.Builder(context);
        }

        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.notification_progress);
        LogUtils.debug("download", "progress:  " + progress);
        // The bar's maximum is 100, so progress is a whole percentage, and the same value appears
        // in the text beside it.
        customView.setProgressBar(R.id.notification_progressbar, 100, progress, false);
        customView.setTextViewText(R.id.notification_text, notificationTitle + "已下载" + progress + "%");

        builder.setContent(customView)
                .setSmallIcon(R.mipmap.icon)
                //左边的小icon
                .setTicker("标题")
                .setAutoCancel(true);
        Notification notification = builder.build();
        // The fixed id 100 makes each progress update replace the same notification, and onSuccess
        // cancels it by that id.
        notifyManager.notify(100, notification);


    }

    private void downloadApk(String url, String filepath) {

        RequestParams params = new RequestParams(url);
        LogUtils.debug("download", "url:  " + url);
        File file = new File(filepath);
        // An existing file at the target path is removed first, so an old or partial APK under the
        // same version name is not kept.
        if (file.exists()) {
            file.delete();
        }

        params.setSaveFilePath(filepath);
        // Auto-rename is off so the file lands exactly at filepath, the path that isApkDownloaded
        // and installApk check.
        params.setAutoRename(false);
        params.setAutoResume(true);
        params.setCancelFast(true);
        params.setMaxRetryCount(5);

        Callback.ProgressCallback<File> versionDownloadEntryCallback = new Callback.ProgressCallback<File>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.error("download", "onError ... " + ex.toString());
                ToastUtils.show("下载出错了");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex){}

            @Override
            public void onFinished() {
                // Clearing the handle when the request ends keeps onDestroy from cancelling a task
                // that is already over.
                downloadTask = null;
                LogUtils.info("download", "onFinished ... ");
            }

            @Override
            public void onSuccess(File result) {
                LogUtils.debug("download", "onsuccess ... ");
                //自动唤起下载完成通知栏
                NotificationManager notifyManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The progress notification is removed before the installer opens.
                notifyManager.cancel(100);

                installApk(result);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                LogUtils.debug("Version", "onLoading ... current：" + current + "，total：" + total);
                // The percentage is computed in float, e.g. 3000000 of 12000000 bytes gives 25.
                showProgressNotification(getContext(), (int) (current * 100.0F / total));
            }

            @Override
            public void onWaiting() {}

            @Override
            public void onStarted() {}

        };

        // The returned Cancelable is kept so onDestroy can stop the transfer.
        downloadTask = org.xutils.x.http().get(params, versionDownloadEntryCallback);
    }

    private void showUpdateDialog() {
        // Whether the file exists is read once when the dialog is built, and the click handler
        // uses that snapshot.
        final boolean downloaded = isApkDownloaded();
        SpannableString ps = null;
        if (downloaded) {
            ps = new SpannableString("立即安装\n(已下载)");
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
            // The last five characters are the bracketed second line, which is shrunk to 10dp
            // under the main label.
            ps.setSpan(span, ps.length() - 5, ps.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            ps = new SpannableString("立即更新");
        }
        VersionUpdateDialog.Builder builder = new VersionUpdateDialog.Builder(getActivity(), versionBean);
        builder.setPositiveText(ps);
        // Only the non-postponable wording is backed by saving latestVersionCode in the negative
        // listener.
        builder.setNegativeText(canPostpone ? "下次再说" : "不再提示");
        builder.setHideClose(forceUpdate);
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (downloaded) {
                    installApk(new File(apkPath));
                    dialog.dismiss();
                } else {
                    // With no network nothing happens and the dialog stays open, so the user can
                    // retry.
                    if (AppUtils.checkNetwork(getContext())) {
                        if (forceUpdate) {
                            DownloadDialog.showDialog(getActivity(), versionBean.getDownUrl(), apkPath, new ItemClickListener<String>() {
                                @Override
                                public void onItemClick(String filePath) {
                                    // The callback installs from apkPath, not from the filePath it
                                    // is given.
                                    installApk(new File(apkPath));
                                }
                            });
                        } else {
                            downloadApk(versionBean.getDownUrl(), apkPath);
                        }
                        dialog.dismiss();
                    }
                }
            }
        });
        builder.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!canPostpone) {//也是不再提示的一种
                    SpUtils.putInt(dontTipsKey, latestVersionCode);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 安装APK到手机
     */
    protected void installApk(File apk) {
        // Existence is checked on apkPath, not on the passed file. If it is gone, the dialog is
        // shown again, now offering a fresh download.
        if (isApkDownloaded()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), "com.fenronix.spring.provider", apk);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(apk);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 101 is matched in onActivityResult to reopen a forced prompt.
                startActivityForResult(intent, 101);
            } catch (Throwable e) {
                ToastUtils.show("安装失败：" + e.getMessage());
            }
        } else {
            showUpdateDialog();
            ToastUtils.show("文件丢失，请重新下载");
        }
    }

    public boolean checkUpdate(VersionBean version, boolean canPostpone) {
        // Without a download URL it returns false before touching any state.
        if (version == null || TextUtils.isEmpty(version.getDownUrl())) {
            return false;
        }
        this.canPostpone = canPostpone;
        LogUtils.debug(tag, "download path: " + version.getDownUrl());
        versionBean = version;
        // The file is named after nowVersion, e.g. nowVersion 2.3.0 gives <cache>/apk/2.3.0.apk.
        String apkDir = String.valueOf(FileUtils.getCachePath(getContext(), "apk"));
        String path = apkDir + File.separator + versionBean.getNowVersion() + ".apk";
        // A nowVersion holding separators or ".." could resolve outside the apk directory, e.g.
        // "../x". Such a path fails here and returns false.
        if (!isInDirectory(new File(apkDir), new File(path))) {
            return false;
        }
        apkPath = path;
        this.notificationTitle = VersionUtils.getAppName(getContext()) + versionBean.getNowVersion();
        LogUtils.debug(tag, "downloadPath " + apkPath);
        PackageManager packageManager = getContext().getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            int versionCode = info.versionCode;

            int minVersion = NumberUtils.toInt(versionBean.getMinCode());
            latestVersionCode = NumberUtils.toInt(versionBean.getCode());
            // Three cases, e.g. minCode 10 and code 15. Installed 9 is forced. Installed 12 is
            // optional. Installed 15 returns false, and installed 16 falls through to the final
            // false.
            if (versionCode < minVersion) {//强制升级
                forceUpdate = true;
                showUpdateDialog();
                return true;
            } else if (versionCode >= minVersion && versionCode < latestVersionCode) {//有新版本
                forceUpdate = false;
                if (canPostpone) {//弹出更新
                    showUpdateDialog();
                    return true;
                } else {
                    // The default -1 means no version has been declined yet.
                    int lastCheckVersion = SpUtils.getInt(dontTipsKey, -1);
                    if (lastCheckVersion < latestVersionCode) {//没有提示过这个版本
                        //不再提示这个版本
                        if (TextUtils.equals(version.updateType(), "1")) {
                            SpUtils.putInt(dontTipsKey, latestVersionCode);
                        } else {
                            //一天不提示一次
                            VersionBean lastSavedVersion = (VersionBean) SpUtils.getObject(lastCheckKey);
                            boolean showDialog = true;
                            if (lastSavedVersion != null && TextUtils.equals(lastSavedVersion.getNowVersion(), version.getNowVersion())) {
                                long lastCheckTime = lastSavedVersion.getLastCheckTime();
                                Calendar lastCalendar = Calendar.getInstance();//当前日期
                                // Encodes a date as year*10000 + month*100 + day, an integer that
                                // orders the same way as the dates do.
                                int todayDate = lastCalendar.get(Calendar.YEAR) * 10000 + (lastCalendar.get(Calendar.MONTH) + 1) * 100 + lastCalendar.get(Calendar.DAY_OF_MONTH);

                                // The same Calendar is reused for the saved time, which is why
                                // todayDate must be taken before this line.
                                lastCalendar.setTimeInMillis(lastCheckTime);
                                int lastDate = lastCalendar.get(Calendar.YEAR) * 10000 + (lastCalendar.get(Calendar.MONTH) + 1) * 100 + lastCalendar.get(Calendar.DAY_OF_MONTH);
                                // Using >= means a saved time later than today, such as after a
                                // clock change, also suppresses the prompt.
                                if (lastDate >= todayDate) {//已经提示过当天了
                                    showDialog = false;
                                }
                            }
                            if (showDialog) {
                                // The bean is stamped and stored before the dialog shows, so
                                // another call later the same day is suppressed.
                                version.setLastCheckTime(new Date().getTime());//记录这一次提示的时间
                                SpUtils.putObject(lastCheckKey, version);
                            } else {
                                return false;
                            }
                        }
                        showUpdateDialog();
                        return true;
                    }
                }
            } else if (versionCode == latestVersionCode) {
                return false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the installed code is above the latest, when the version was already
        // declined, or when the package lookup fails.
        return false;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Appending the separator keeps a sibling
     * such as apk2 from matching the directory apk.
     */
    private static boolean isInDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // While forceUpdate is set, the prompt returns each time the installer activity
            // finishes.
            if (forceUpdate) {
                showUpdateDialog();//只能强制更新
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes preserves the running download handle
        // and the update state.
        setRetainInstance(true);//保留实例
    }

    @Override
    public void onDestroy() {
        if (downloadTask != null) {
            // A download still running when the fragment goes away is stopped.
            downloadTask.cancel();//取消下载任务
            downloadTask = null;
        }
        super.onDestroy();
        LogUtils.debug(tag, "onDestroy...");
    }
}
