/*
 * Shows a non-cancelable progress dialog while an xUtils HTTP GET saves a file to a given path,
 * then reports the saved file's absolute path through a callback. showDialog makes a Builder,
 * whose create inflates the layout, stores the progress views and starts the download before show
 * is called. The request callbacks then update those views and close the dialog through
 * dismissCurrent. The static instance and builder track the one dialog in progress, and no new
 * download starts while it is showing. Because back and outside taps cannot cancel it, the dialog
 * closes through dismissCurrent, which the error and finish callbacks call.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 下载进度弹出框
 */
public class DownloadDialog extends Dialog {

    /**
     * Holds the callback and the progress views that the request callbacks write to; the views are
     * set in create before startDownload runs, which onLoading and onStarted rely on.
     */
    public static class Builder {

        private ItemClickListener<String> callback;
        private Context context;
        private ProgressBar progressBar;
        private TextView progressText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Issues the GET asynchronously; when this returns the dialog has been created but not yet
         * shown.
         */
        private void startDownload(String url, String filePath) {
            final RequestParams params = new RequestParams(url);
            LogUtils.debug("download", "url:  " + url);
            // Any existing file at filePath is removed before the request starts.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            // With auto-rename off the file is saved at exactly filePath, and the request may be
            // retried up to five times before onError.
            params.setSaveFilePath(filePath);
            params.setAutoRename(false);
            params.setMaxRetryCount(5);
            org.xutils.x.http().get(params,
                    new Callback.ProgressCallback<File>() {


                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // On failure the user sees a toast and the dialog closes; the callback
                            // is not called, so callers hear only of success.
                            LogUtils.error("download", "onError ... " + ex.toString());
                            ToastUtils.show("下载出错了");
                            DownloadDialog.dismissCurrent();
                        }

                        @Override
                        public void onFinished() {
                            // Runs after the outcome callbacks, so a successful download also
                            // closes the dialog here rather than in onSuccess.
                            DownloadDialog.dismissCurrent();
                        }

                        @Override
                        public void onLoading(long total, final long current, boolean loading) {
                            // Scales the byte counts to 0–100 in float before truncating: current
                            // 512 and total 2048 give 25, matching the max of 100 set in
                            // onStarted.
                            final int percent = (int) (current * 100.0f / total);
                            progressBar.setProgress(percent);
                            progressText.setText(String.valueOf(percent));
                            LogUtils.debug("Version", "onLoading ... current：" + current + "，total：" + total);
                        }

                        @Override
                        public void onStarted() {
                            // Sets the scale that the percent computed in onLoading assumes.
                            progressBar.setMax(100);
                        }

                        @Override
                        public void onSuccess(File result) {
                            LogUtils.debug("download", "onsuccess ... ");
                            // Passes the saved file's absolute path; with no callback set, the
                            // file is still saved.
                            if (callback != null) {
                                callback.onItemClick(result.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onWaiting() {
                        }
                    });
        }

        /**
         * Creates and assigns the static instance before the download starts, so the request
         * callbacks can close it through dismissCurrent.
         */
        @SuppressLint("InflateParams")
        public DownloadDialog create(String url, String filePath) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            instance = new DownloadDialog(context,
                    R.style.PartakeDialog);
            View layout = inflater.inflate(R.layout.download_dialog, null);
            instance.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            progressBar = layout.findViewById(R.id.progress);
            progressText = layout.findViewById(R.id.loadcent);
            // Neither an outside tap nor the back key closes the dialog while the transfer runs.
            instance.setCanceledOnTouchOutside(false);
            instance.setCancelable(false);
            startDownload(url, filePath);
            return instance;
        }


        /**
         * The field is read only when onSuccess runs, so whichever callback is set by then is the
         * one called.
         */
        public void setCallback(ItemClickListener<String> callback) {
            this.callback = callback;
        }
    }

    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Cleared by dismissCurrent. showDialog tests isShowing, not only null.
     */
    private static DownloadDialog instance;
    private static Builder builder;

    /**
     * Checks instance outside the lock, then rechecks inside it before dismissing; instance and
     * builder are cleared even if the dialog was not showing, and any exception is swallowed so
     * callers never see it.
     */
    public static void dismissCurrent() {

        try {
            if (instance != null) {
                synchronized (DownloadDialog.class) {
                    if (instance != null && instance.isShowing()) {
                        instance.dismiss();
                    }
                    instance = null;
                    builder = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * fileName is used as the full save path by startDownload; while a download dialog is showing,
     * the call does nothing and its callback is dropped.
     */
    public static void showDialog(Activity activity, String url, String fileName, ItemClickListener<String> callback) {
        if (instance == null || !instance.isShowing()) {
            builder = new Builder(activity);
            builder.setCallback(callback);
            builder.create(url, fileName).show();
        }
    }
}
