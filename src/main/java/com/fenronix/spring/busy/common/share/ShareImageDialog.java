/*
 * Shows a full-width dialog containing a single image. show creates a ShareImageBuilder, which
 * inflates the layout, and updateBitmap pushes a bitmap into the open dialog's ImageView. The
 * static currentDialog and currentBuilder track the one open dialog and are cleared on dismiss, so
 * a bitmap sent before show or after dismiss is dropped.
 */
package com.fenronix.spring.busy.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenronix.spring.R;

public class ShareImageDialog extends Dialog {

  private static ShareImageDialog currentDialog;
  private static ShareImageBuilder currentBuilder;

  /**
   * Safe to call repeatedly: it does nothing when no dialog exists or it is already dismissed.
   */
  public static void dismissCurrent() {
    if (currentDialog != null && currentDialog.isShowing()) currentDialog.dismiss();
  }

  /**
   * Returns the dialog that is already showing without rebuilding it. Otherwise it returns the
   * dialog that create stored in currentDialog.
   */
  public static ShareImageDialog show(Activity activity) {
    if (currentDialog != null && currentDialog.isShowing()) return currentDialog;
    currentBuilder = new ShareImageBuilder(activity);
    currentBuilder.create().show();
    return currentDialog;
  }

  /**
   * Ignored unless a dialog is showing. currentBuilder is cleared on dismiss, and the isShowing check
   * also keeps a stale builder from being updated.
   */
  public static void updateBitmap(Bitmap bitmap) {
    if (currentDialog != null
        && currentDialog.isShowing()
        && currentBuilder != null) {
      currentBuilder.setBitmap(bitmap);
    }
  }

  public ShareImageDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public static class ShareImageBuilder {
    // The parent Activity.
    private Context context;

    /**
     * Null until create runs bindViews, which is why setBitmap checks it.
     */
    private ImageView imageView;

    private void bindViews(View view) {
      imageView = view.findViewById(R.id.iv_merge_image);
    }

    public ShareImageBuilder(Context context) {
      this.context = context;
    }

    /**
     * Sets currentDialog before anything calls show. The layout is inflated without a parent,
     * added with match-parent width, and the window is then widened to the full display width.
     */
    @SuppressLint("InflateParams")
    public ShareImageDialog create() {
      LayoutInflater inflater =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Instantiate the dialog with the custom Theme
      currentDialog = new ShareImageDialog(context, R.style.AppTheme_Dialog_Translucent);
      View layout = inflater.inflate(R.layout.layout_share_image, null);
      bindViews(layout);
      // Clearing both statics makes later updateBitmap calls no-ops and lets the next show build a
      // new dialog.
      currentDialog.setOnDismissListener(new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          currentDialog = null;
          currentBuilder = null;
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

    public void setBitmap(Bitmap bmp) {
      if (imageView != null) {
        imageView.setImageBitmap(bmp);
      }
    }
  }
}
