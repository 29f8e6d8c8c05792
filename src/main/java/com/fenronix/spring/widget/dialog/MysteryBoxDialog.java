/*
 * Shows the SKUs of a MysteryBoxInfo as pages in a BannerViewPager, with a count title and left
 * and right arrow buttons. showMysteryBox is the entry point: when no dialog from this class is
 * showing, it creates a Builder, keeps it in the static currentBuilder, then builds and shows the
 * dialog. The Builder tracks the banner's current page through the Indicator callbacks and uses it
 * both to enable the arrows and to pick the page each arrow moves to. The dismiss listener sets
 * both statics to null, so the next showMysteryBox starts fresh.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.banner.BannerAdapter;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.library.widget.banner.Indicator;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.MysteryBoxInfo;

import java.lang.ref.WeakReference;

public class MysteryBoxDialog extends Dialog {
    public MysteryBoxDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        /**
         * A weak reference to the hosting activity; getActivity returns null once that activity
         * has been collected.
         */
        private WeakReference<Activity> activityRef;
        private MysteryBoxInfo info;
        private BannerViewPager banner;

        /**
         * The last page index reported by the banner's Indicator; the arrow listeners step from
         * it.
         */
        private int currentPage;
        private ImageView nextButton;
        private ImageView prevButton;

        public Builder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public MysteryBoxDialog.Builder setInfo(MysteryBoxInfo info) {
            this.info = info;
            return this;
        }

        /**
         * total is the SKU count. With total 3, page 0 disables prev, page 1 enables both, and
         * page 2 disables next; with total 1 both arrows are disabled.
         */
        private void updateArrows(int total) {
            prevButton.setEnabled(currentPage != 0);
            nextButton.setEnabled(currentPage < total - 1);
        }

        @SuppressLint("InflateParams")
        public MysteryBoxDialog build() {
            // Assigns the static current before returning, so the close buttons wired in bindViews
            // can dismiss it through dismissCurrent.
            current = new MysteryBoxDialog(getActivity(), R.style.AppTheme_ShareDialog);
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mystery_box, null);
            current.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            current.setCanceledOnTouchOutside(false);
            bindViews(view);

            Window dialogWindow = current.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.AppTheme_ShareDialog);

            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Uses the one-argument dp2px overload; the width is the display width less dp2px(60).
            layoutParams.width = display.getWidth() - (int) DensityUtils.dp2px(60);
            dialogWindow.setAttributes(layoutParams);

            // Clears both statics, so this class no longer holds the Builder, its views or its
            // info after the dialog closes.
            current.setOnDismissListener(dialog -> {
                current = null;
                currentBuilder = null;
            });
            return current;
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        private void bindViews(View view) {
            view.findViewById(R.id.img_close).setOnClickListener(v -> dismissCurrent());
            view.findViewById(R.id.btn_close).setOnClickListener(v -> dismissCurrent());
            // The title and the arrow bounds use getSkuNum, not the length of the getSkuData list
            // given to the banner.
            final int size = info.getSkuNum();

            TextView title = view.findViewById(R.id.txt_title);
            // %s applied to the int prints the plain number, for example 3.
            String text = String.format("恭喜获得%s件商品", size);
            title.setText(text);

            prevButton = view.findViewById(R.id.btn_left);
            nextButton = view.findViewById(R.id.btn_right);

            banner = view.findViewById(R.id.view_pager);
            banner.setBanner(new BannerAdapter<MysteryBoxInfo.SkuInfo>(info.getSkuData()) {
                @Override
                public String getImageUrl(MysteryBoxInfo.SkuInfo skuInfo) {
                    // No image URL is supplied here; each page's view is built in createView
                    // below.
                    return null;
                }

                @Override
                public View createView(MysteryBoxInfo.SkuInfo skuInfo, Context context, int position) {
                    // Each page inflates its own item view; the image is loaded with the dialog's
                    // activity rather than the context passed in.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_home_hot_sale, null);
                    ImageView roundedImage = view.findViewById(R.id.img_sku);
                    TextView name = view.findViewById(R.id.tv_sku_name);
                    TextView price = view.findViewById(R.id.tv_price);

                    ImageLoader.load(getActivity(), roundedImage, skuInfo.getImgUrl());
                    name.setText(skuInfo.getSpecsName());
                    // The price is shown as ￥, a space, and then the string form of getSoldPrice.
                    price.setText("￥ " + skuInfo.getSoldPrice());
                    return view;
                }
            }, new Indicator() {
                @Override
                public void setup(int count, int currentPage) {
                    Builder.this.currentPage = currentPage;
                    updateArrows(size);
                }

                @Override
                public void onPageSelected(int currentPage) {
                    Builder.this.currentPage = currentPage;
                    updateArrows(size);
                }
            });
            // Sets the initial arrow state while currentPage is still 0, in case the banner has
            // not yet called setup.
            updateArrows(size);

            if (size > 1) {
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                // Moves one page without animation, and the banner then reports the new page
                // through onPageSelected. Because the arrows are disabled at the ends, the target
                // index stays between 0 and size minus 1.
                prevButton.setOnClickListener(v -> banner.setCurrentItem(currentPage - 1, false));

                nextButton.setOnClickListener(v -> banner.setCurrentItem(currentPage + 1, false));
            } else {
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A strong reference that keeps the Builder alive while its dialog shows, since the banner and
     * arrow callbacks use its fields.
     */
    private static Builder currentBuilder;
    private static MysteryBoxDialog current;

    public static void dismissCurrent() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }

    /**
     * A call while a dialog is visible is ignored, even if info differs.
     */
    public static void showMysteryBox(Activity activity, MysteryBoxInfo info) {
        if (current != null && current.isShowing()) {
            return;
        }
        currentBuilder = new Builder(activity);
        currentBuilder.setInfo(info);
        currentBuilder.build().show();
    }

}
