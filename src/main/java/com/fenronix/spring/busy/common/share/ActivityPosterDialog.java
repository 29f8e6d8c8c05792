/*
 * Shows a full-width dialog for one share item, with a copyable link, a copyable message, and a
 * three-column grid of activity images. Tapping an image opens it in a fullscreen viewer, and the
 * save button copies or downloads every image into DCIM. show creates a PosterBuilder and must
 * give it the listener and share content before create(), because initViews reads both. The static
 * currentDialog and currentBuilder track the one open dialog: create sets currentDialog, and the
 * dismiss listener clears both. Saving runs from the save button through a storage permission
 * request to PermissionGrantCallback, then startSave, saveAllImages and one Observable per image.
 */
package com.fenronix.spring.busy.common.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hitomi.tilibrary.style.anim.TransitionAnimator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.FileUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.graphics.ClipboardUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ShareContentBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityPosterDialog extends Dialog {

  /**
   * The builder, and the activity it holds, stay referenced until the next show replaces them.
   */
  private static PosterBuilder currentBuilder;
  /**
   * Assigned in create before the dialog is shown and cleared by the dismiss listener; show and
   * dismissCurrent both read it.
   */
  private static ActivityPosterDialog currentDialog;

  /**
   * Does nothing when no dialog exists or it is already dismissed, so the cancel button and the
   * save completion can both call it.
   */
  public static void dismissCurrent() {
    if (currentDialog != null && currentDialog.isShowing()) {
      currentDialog.dismiss();
    }
  }

  /**
   * If a poster dialog is already showing, that dialog is returned and the new activity, content
   * and transformer are ignored. Otherwise the return value is the dialog that create stored in
   * currentDialog.
   */
  public static ActivityPosterDialog show(FragmentActivity activity, ShareContentBean shareContent,
      LifecycleTransformer target) {
    if (currentDialog != null && currentDialog.isShowing()) return currentDialog;
    currentBuilder = new PosterBuilder(activity);
    currentBuilder.setListener(target);
    currentBuilder.setShareContent(shareContent);
    currentBuilder.create().show();
    return currentDialog;
  }

  public ActivityPosterDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * The listener transformer is composed into every save Observable, so each save is tied to the
   * lifecycle that transformer belongs to.
   */
  public static class PosterBuilder {
    private FragmentActivity activity;
    private ShareContentBean shareContent;
    private Transferee posterTransfer;
    private LifecycleTransformer listener;
    private Observable<Boolean> saveLocalImage(String url) {
      final File target = new File(buildResultPath(url.substring(7)));
      if (target.exists()) {
        target.delete();
      }
      return Observable.just(url)
          .subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io())
          .compose(listener)
          .map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) {
              boolean success = FileUtils.writeBytes(FileUtils.readFileToBytes(new File(s.substring(7))), target);
              if (success) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(target);
                intent.setData(uri);
                activity.sendBroadcast(intent);
              }
              return success;
            }
          });
    }

    /**
     * Works like saveLocalImage, except that it downloads the URL through the main API and streams
     * the response body into a target named from the full URL.
     */
    private Observable<Boolean> saveRemoteImage(String url) {
      final File target = new File(buildResultPath(url));
      if (target.exists()) {
        target.delete();
      }
      return RequestUtils.getMainApi().downloadFile(url)
          .subscribeOn(Schedulers.io())
          .unsubscribeOn(Schedulers.io())
          .compose(listener)
          .map(new Function<ResponseBody, Boolean>() {
            @Override
            public Boolean apply(ResponseBody response) {
              boolean success = FileUtils.downloadToFile(response, target.getAbsolutePath());
              if (success) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(target);
                intent.setData(uri);
                activity.sendBroadcast(intent);
              }
              return success;
            }
          });
    }

    /**
     * Any entry starting with "file://" takes the local-copy route; every other entry is
     * downloaded.
     */
    private void saveAllImages(List<String> images) {
      final List<Observable<Boolean>> source = new ArrayList<>();
      for (String s : images) {
        LogUtils.debug("wd", s);
        if (s.startsWith("file://")) {
          source.add(saveLocalImage(s));
        } else {
          source.add(saveRemoteImage(s));
        }
      }
      if (source.size() > 0) {
        // concatArrayDelayError subscribes to the saves one at a time, so files are written in
        // list order and an error is held back until every other save has run.
        Observable.concatArrayDelayError(source.toArray(new Observable[source.size()]))
            .compose(RequestUtils.<Boolean>buildTransformer(listener))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<Boolean>() {
              @Override
              protected void showError(ApiException e) {
                super.showError(e);
              }

              // Reached only when no save emitted an error; a write that returned false still
              // counts, because onNext ignores the Boolean. It closes the poster dialog and shows
              // the success toast.
              @Override
              public void onComplete() {
                super.onComplete();
                dismissCurrent();
                ToastUtils.show("保存成功");
              }

              @Override
              public void onNext(Boolean t) {

              }
            });
      } else {
        // Reached only with an empty list; it shows the same toast and closes the loading dialog,
        // and leaves the poster dialog open.
        ToastUtils.show("保存成功");
        LoadingDialog.dismissCurrent();
      }
    }

    /**
     * Uses at most the last 30 characters of the path as the name under the external DCIM
     * directory. Example: a 42-character URL loses its first 12 characters, and a 20-character
     * path is used whole.
     */
    private String buildResultPath(String path) {
      String corename = path.length() > 30 ? path.substring(path.length() - 30) : path;
      String resultFile = Environment.getExternalStorageDirectory().getPath() + File.separator
          + Environment.DIRECTORY_DCIM + File.separator + corename;
      LogUtils.debug("ActivityPosterDialog", "resultFile: " + resultFile);
      return resultFile;
    }

    public PosterBuilder(FragmentActivity activity) {
      this.activity = activity;
    }

    private void initViews(View view) {
      // Posting defers the check until after layout, so the wrapper has a measured height. A
      // taller wrapper is capped at 500dp, which is 1500px on a 3x-density screen; a shorter one
      // is left alone.
      final View wrapper = view.findViewById(R.id.poster_wrapper);
      wrapper.post(new Runnable() {
        @Override
        public void run() {
          int height = DensityUtils.getViewHeight(wrapper);
          int maxHeight = (int) DensityUtils.dp2px(500f);
          if (height > maxHeight) {
            ViewGroup.LayoutParams params = wrapper.getLayoutParams();
            params.height = maxHeight;
            wrapper.setLayoutParams(params);
          }
        }
      });
      view.findViewById(R.id.iv_activity_poster_cancel)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismissCurrent();
            }
          });
      view.findViewById(R.id.tv_share_link_copy)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ToastUtils.show("复制成功");
              ClipboardUtils.copyToClipboard(activity, shareContent.getShareUrl());
            }
          });
      TextView tvShareLink = view.findViewById(R.id.tv_share_link);
      tvShareLink.setText(shareContent.getShareUrl());
      view.findViewById(R.id.tv_msg_copy)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ToastUtils.show("复制成功");
              ClipboardUtils.copyToClipboard(activity, shareContent.getShareContent());
            }
          });
      TextView tvMsg = view.findViewById(R.id.tv_msg);
      tvMsg.setText(shareContent.getShareContent());

      final RecyclerView rv = view.findViewById(R.id.rv_activity_poster);
      // Three columns; convert forces each cell to 92dp high with 3dp margins on every side.
      GridLayoutManager gm = new GridLayoutManager(activity, 3);
      rv.setLayoutManager(gm);
      posterTransfer = Transferee.getDefault(activity);

      BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(
          R.layout.item_share_poster,
          shareContent.getActivityImg()) {
        @Override
        protected void convert(final BaseViewHolder holder, final String url) {
          // Only the item at adapter position 0 shows the riv_share_mark overlay.
          boolean isFirst = holder.getAdapterPosition() == 0;
          holder.setVisible(R.id.riv_share_mark, isFirst);
          final ImageView iv = holder.getView(R.id.riv_share_poster);
          iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
          RecyclerView.LayoutParams lp
              = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              (int) DensityUtils.dp2px(92f));
          int m = (int) DensityUtils.dp2px(3f);
          lp.bottomMargin = lp.rightMargin = lp.topMargin = lp.leftMargin = m;
          holder.itemView.setLayoutParams(lp);
          ImageLoader.load(activity, iv, url);
          // Each tap builds a fresh viewer config that covers all adapter URLs and opens at the
          // tapped position. Binding to rv with the riv_share_poster id ties the viewer to the
          // grid's thumbnail views.
          iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              TransferConfig.Builder holderCreator = TransferConfig.build();
              holderCreator.setSourceUrlList(getData());
              holderCreator.enableJustLoadHitPage(true);
              holderCreator.enableDragClose(true);
              holderCreator.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
              holderCreator.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
              holderCreator.setTransferAnimator(new TransitionAnimator());
              holderCreator.enableScrollingWithPageChange(true);
              holderCreator.setNowThumbnailIndex(holder.getAdapterPosition());
              holderCreator.setOffscreenPageLimit(3);
              holderCreator.setImageLoader(TransGlideCache.create(mContext));
              TransferConfig transferConfig = holderCreator.bindRecyclerView(rv, R.id.riv_share_poster);
              posterTransfer.apply(transferConfig);
              posterTransfer.show();
            }
          });
        }
      };
      rv.setAdapter(adapter);
      // Nothing is saved until the storage permission is granted, when PermissionGrantCallback
      // calls startSave.
      view.findViewById(R.id.tv_save_poster)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              PermissionRequests.requestStorage(activity, new PermissionGrantCallback(PosterBuilder.this));
            }
          });
    }

    public PosterBuilder setListener(LifecycleTransformer listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Sets currentDialog before anything calls show, so the static show can return it. The layout
     * is inflated without a parent, so the params given to addContentView decide its size, and the
     * window is then widened to the full display width.
     */
    @SuppressLint("InflateParams")
    public ActivityPosterDialog create() {
      LayoutInflater inflater =
          (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Instantiate the dialog with the custom Theme
      currentDialog = new ActivityPosterDialog(activity, R.style.AppTheme_Dialog_Translucent);
      View layout = inflater.inflate(R.layout.layout_poster, null);
      initViews(layout);
      // Clearing both statics lets the next show build a new dialog. The activity's status bar is
      // set back to light mode.
      currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
          currentDialog = null;
          currentBuilder = null;
          StatusBarUtils.setLightMode(activity, true);
        }
      });
      currentDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      Window window = currentDialog.getWindow();
      Display d = window.getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams p = window.getAttributes();
      p.width = d.getWidth();
      window.setAttributes(p);
      return currentDialog;
    }

    /**
     * Does nothing when the item has a null or empty image list. Otherwise a blocking loading
     * dialog is shown while saveAllImages runs.
     */
    public void startSave() {
      if (shareContent.getActivityImg() != null && shareContent.getActivityImg()
          .size() > 0) {
        LoadingDialog.showBlocking(activity);
        saveAllImages(shareContent.getActivityImg());
      }
    }

    public void setShareContent(ShareContentBean shareContent) {
      this.shareContent = shareContent;
    }
  }
}
