/*
 * Shows a centered dialog with a framed title, a list of profit groups and footer text, closed by
 * a confirm button. Each group row holds its own inner list of content rows, and each content row
 * has text and an optional image. show is the guarded entry point: it builds and shows a dialog
 * only when the static field holds none that is showing. The latest dialog clears that field when
 * its window detaches.
 */
package com.fenronix.spring.busy.mine.retail;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RetailProfit;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class ProfitDetailDialog extends Dialog {

    private static ProfitDetailDialog dialog;

    public ProfitDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static boolean isNotShowing() {
        // True when no dialog is held, or when the held one is hidden.
        return dialog == null || !dialog.isShowing();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the held instance clears the field, so a dialog that detaches after a newer one was
        // created leaves it alone.
        if (dialog == this) {
            dialog = null;
        }
    }

    public static void show(Context context, String title, List<RetailProfit.ExpConBean> expConList, String footer) {
        // While one is already showing, the call does nothing and its data is dropped.
        if (ProfitDetailDialog.isNotShowing()) {
            ProfitDetailDialog.ProfitDetailBuilder builder = new ProfitDetailDialog.ProfitDetailBuilder(context);
            builder.setData(title, expConList, footer);
            builder.create().show();
        }
    }

    public static class ProfitDetailBuilder {

        private final Context context;
        private String title;
        private List<RetailProfit.ExpConBean> expConList;
        private String footer;

        public ProfitDetailBuilder setData(String title, List<RetailProfit.ExpConBean> expConList, String footer) {
            this.title = title;
            this.expConList = expConList;
            this.footer = footer;
            return this;
        }

        public ProfitDetailBuilder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public ProfitDetailDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ProfitDetailDialog(context, R.style.custom_dialog);
            View layout = inflater.inflate(R.layout.dialog_profit_detail, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvTitle = layout.findViewById(R.id.tv_title);
            // Wraps the title in dashes, so a title of Rules is shown as - Rules -. A null title
            // prints as null.
            tvTitle.setText(String.format("- %s -", title));
            RecyclerView recyclerView = layout.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new ProfitGroupAdapter(expConList));

            TextView tvDetail = layout.findViewById(R.id.tv_detail);
            tvDetail.setText(footer);
            layout.findViewById(R.id.textConfirm).setOnClickListener(v -> dialog.dismiss());
            Window window = dialog.getWindow();
            if (window != null) {
                Display d = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = d.getWidth() - (int) DensityUtils.dp2px(context, 40);
                // Height is the display height minus the pixel value dp2px gives for 100, cast to
                // int only after the subtraction.
                params.height = (int) (d.getHeight() - DensityUtils.dp2px(context, 100));
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }


        /**
         * Binds one row per group: its title, a divider shown on every row except the first, and a
         * nested list of the group's content entries.
         */
        private static class ProfitGroupAdapter extends BaseRecyclerAdapter<RetailProfit.ExpConBean> {

            public ProfitGroupAdapter(List<RetailProfit.ExpConBean> data) {
                super(R.layout.item_profit_group, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, RetailProfit.ExpConBean item) {
                // The first group has no divider above it
                if (helper.getAdapterPosition() == 0) {
                    // setGone's second argument is the visibility: false hides the view with GONE,
                    // and true shows it.
                    helper.setGone(R.id.divide_div, false);
                } else {
                    helper.setGone(R.id.divide_div, true);
                }
                helper.setText(R.id.tv_group_title, item.getTitle());
                RecyclerView recyclerView = helper.getView(R.id.recycler_content);
                List<RetailProfit.ExpConBean.ContentBean> data = item.getContent();
                // A new layout manager and adapter are set on each bind, so a recycled row never
                // keeps the previous group's entries.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(new ProfitContentAdapter(data));
            }

        }

        /**
         * Binds a content entry's text and, when an image address is present, loads that image.
         * Without one, the image is hidden and the divider is shown instead.
         */
        private static class ProfitContentAdapter extends BaseRecyclerAdapter<RetailProfit.ExpConBean.ContentBean> {

            public ProfitContentAdapter(List<RetailProfit.ExpConBean.ContentBean> data) {
                super(R.layout.item_profit_content, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, RetailProfit.ExpConBean.ContentBean item) {
                helper.setText(R.id.tv_tips, item.getContent());
                if (TextUtils.isEmpty(item.getImg())) {
                    // Clears the drawable so a recycled row does not keep the image of an entry
                    // bound earlier.
                    helper.setImageDrawable(R.id.iv_img, null);
                    helper.setGone(R.id.divide_img, true);
                    helper.setGone(R.id.iv_img, false);
                } else {
                    ImageView imageView = helper.getView(R.id.iv_img);
                    ImageLoader.load(mContext, imageView, item.getImg());
                    helper.setGone(R.id.divide_img, false);
                    helper.setGone(R.id.iv_img, true);
                }
            }
        }

    }
}
