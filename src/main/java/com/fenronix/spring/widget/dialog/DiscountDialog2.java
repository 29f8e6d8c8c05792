/*
 * Shows a bottom-sheet dialog where the user picks one discount entry, and reports that entry's
 * primary id. The static show() creates a Builder and fills it with setData and setListener. Its
 * build() then creates the dialog, inflates the layout, binds the list through bindView and
 * stretches the window to the display width. The static instance field is the one dialog these
 * methods act on: show() does nothing while it is showing, dismissDialog() closes it, and the
 * dismiss listener set in build() resets it to null. The close button and the pull layout's
 * dismiss event both end in dismissDialog(), and onItemSelected calls the listener before
 * scheduling that same dismissal.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;
import com.fenronix.spring.widget.MultipleStatusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DiscountDialog2 extends Dialog {

    public DiscountDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Dialog produced by the latest build(); every build() overwrites it, and it goes back to null
     * once that dialog is dismissed.
     */
    private static DiscountDialog2 instance;
    /**
     * Builder from the latest show() call, replaced on every call.
     */
    private static DiscountDialog2.Builder builderRef;

    /**
     * Does nothing when no dialog exists or it is already hidden, so calling it from several
     * dismiss paths, or twice, has no further effect.
     */
    public static void dismissDialog() {
        if (null != instance && instance.isShowing()) {
            instance.dismiss();
        }
    }

    /**
     * Returns without effect while a dialog is showing. iconRes reaches DiscountSelectAdapter as its
     * icon resource.
     */
    public static void show(Activity context, String id, String title, int iconRes, ArrayList<DiscountInfoBean> list, ItemClickListener<String> listener) {
        if (null != instance && instance.isShowing()) {
            return;
        }
        // A new Builder for each call; its data must be set before build(), because bindView reads
        // title, items, iconRes and primaryId while the dialog is being built.
        builderRef = new DiscountDialog2.Builder(context);
        builderRef.setData(title, iconRes, list, id);
        builderRef.setListener(listener);
        builderRef.build().show();
    }

    public static class Builder {

        /**
         * Weak reference, so the statically held Builder does not by itself keep the activity
         * alive; once the activity has been collected, getActivity() returns null and build()
         * fails.
         */
        private WeakReference<Activity> activityRef;
        private String title;
        private ArrayList<DiscountInfoBean> items;
        private int iconRes;
        private String primaryId;
        private ItemClickListener<String> listener;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        @SuppressLint("InflateParams")
        public DiscountDialog2 build() {
            // Replaces any earlier dialog in instance, even one still showing; only show() checks
            // isShowing first.
            instance = new DiscountDialog2(getActivity(), R.style.bottom_dialog_theme);
            @SuppressLint("InflateParams")
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sheet_select_discount, null);
            instance.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);
            // The list is bound before the window is configured; bindView only touches views
            // inside the inflated layout.
            bindView(layout);
            Window window = instance.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_dialog_theme);
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window width becomes the full display width in pixels, so the sheet spans the
            // screen horizontally.
            lp.width = defaultDisplay.getWidth();
            window.setAttributes(lp);
            // Resetting instance on every dismissal, whether by outside touch, close button, pull
            // or selection, is what lets the next show() call open a new dialog.
            instance.setOnDismissListener(dialog -> {
                instance = null;
            });
            return instance;
        }

        private void bindView(View view) {
            PullScrollLayout pullScrollLayout = view.findViewById(R.id.pull_layout);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            view.findViewById(R.id.btn_close).setOnClickListener(v -> dismissDialog());
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            MultipleStatusView statusView = view.findViewById(R.id.status_view);
            // The status view's height is fixed to three fifths of the screen height, truncated to
            // an int: a 2000-pixel screen gives 1200. When the view has no layout params yet, new
            // MATCH_PARENT/WRAP_CONTENT params are created and then given that height.
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = (int) (DensityUtils.getScreenHeight() * 3.0 / 5.f);
            statusView.setLayoutParams(params);
            // The pull layout's will-dismiss event goes to DiscountPullDismissCallback, which
            // calls onPullDismiss below.
            pullScrollLayout.setWillDismissListener(DiscountPullDismissCallback.INSTANCE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ArrayList<MultiItemEntity> newList = new ArrayList<>();
            // A non-empty list gets one default-constructed DiscountInfoBean in front of it; the
            // adapter draws a row with an empty primary id as the "不使用" option. A null or empty
            // list stays empty, without that extra row.
            if (items != null && items.size() > 0) {
                newList.add(new DiscountInfoBean());
                newList.addAll(items);
            }
            // The dialog title goes in as the adapter's unusedText, which becomes the price text
            // on rows that have a primary id.
            BLoadingMultiItemQuickAdapter<DiscountInfoBean> adapter = new DiscountSelectAdapter(newList, primaryId, iconRes, title);
            recyclerView.setAdapter(adapter);
            // Positions searched here count the extra first row.
            scrollToSelected(recyclerView, newList, primaryId);
            statusView.setEmptyImageRes(R.mipmap.order_filter_ic);
            statusView.bindRecyclerView(recyclerView);
            // Row clicks reach a DiscountSelectCallback built from this Builder and the status
            // view.
            adapter.setItemClickCallback(new DiscountSelectCallback(this, statusView));
        }

        // Called when the pull layout is about to dismiss
        static void onPullDismiss(Boolean willDismiss) {
            // Dismisses whatever the argument is, unlike OrderSkuDialog.Builder.onPullDismiss,
            // which dismisses only on true.
            dismissDialog();
        }

        /**
         * Scrolls to the first DiscountInfoBean whose primary id equals primaryId, or to position
         * 0 when none matches. With rows [extra, id "7", id "9"] and primaryId "9", the loop stops
         * at index 2. An empty primaryId or list leaves the scroll position untouched.
         */
        private void scrollToSelected(RecyclerView recyclerView, ArrayList<MultiItemEntity> items, String primaryId) {
            if (TextUtils.isEmpty(primaryId) || items == null || items.size() == 0) return;
            int position = 0;
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity item = items.get(i);
                if (!(item instanceof DiscountInfoBean)) continue;
                DiscountInfoBean bean = (DiscountInfoBean) item;
                if (TextUtils.equals(bean.getPrimary_id(), primaryId)) {
                    position = i;
                    break;
                }
            }
            recyclerView.scrollToPosition(position);
        }

        /**
         * Reports the chosen primary id to the listener first, then posts dismissDialog on the
         * status view's animation timing after 100 ms, so the dialog stays on screen for that
         * delay after the listener has run.
         */
        public void onItemSelected(MultipleStatusView view, DiscountInfoBean item) {
            if (listener != null) {
                listener.onItemClick(item.getPrimary_id());
            }
            ViewCompat.postOnAnimationDelayed(view, DiscountDialog2::dismissDialog, 100);
        }

        /**
         * Stores the values bindView reads; calling it after build() has no effect on a dialog
         * already built.
         */
        public DiscountDialog2.Builder setData(String title, int iconRes, ArrayList<DiscountInfoBean> items, String primaryId) {
            this.title = title;
            this.iconRes = iconRes;
            this.items = items;
            this.primaryId = primaryId;
            return this;
        }

        public DiscountDialog2.Builder setListener(ItemClickListener<String> listener) {
            this.listener = listener;
            return this;
        }
    }

}
