/*
 * Bottom-sheet list of invoice titles fetched from the API. Tapping a row reports that title, and
 * the add button fires a separate confirm callback. Builder.create() stores the dialog in a static
 * instance and starts loadTitles(), whose callback binds the list or shows an empty view. The
 * instance and both listeners are static and are cleared by the dismiss listener when the current
 * dialog closes, so each new dialog needs its listeners set again.
 */
package com.fenronix.spring.busy.order.invoice;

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
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.InvoiceTitleBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class InvoiceTitleDialog extends Dialog {

    /**
     * Static; read when a row is tapped and cleared when the current dialog is dismissed.
     */
    private static TitleSelectListener titleSelectListener;
    private static ConfirmListener confirmListener;
    /**
     * Dialog from the latest create(); isNotShowing() and the cancel button use it.
     */
    private static InvoiceTitleDialog instance;

    public InvoiceTitleDialog(Context context, int theme) {
        super(context, theme);
    }

    public static boolean isNotShowing() {
        return instance == null || !instance.isShowing();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        InvoiceTitleDialog.confirmListener = confirmListener;
    }

    public void setTitleSelectListener(TitleSelectListener titleSelectListener) {
        InvoiceTitleDialog.titleSelectListener = titleSelectListener;
    }

    public interface TitleSelectListener {
        void onTitleSelected(InvoiceTitleBean item);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public static class Builder {
        private WeakReference<Activity> activityRef;
        private RecyclerView titleList;
        private LinearLayout emptyView;
        /**
         * Static, so a value set on one Builder applies to every later row bind, across Builders,
         * until it is changed; a null or empty value highlights no row.
         */
        private static String selectedTitleId;

        public Builder(Activity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @SuppressLint("InflateParams")
        public InvoiceTitleDialog create() {
            LayoutInflater inflater = (LayoutInflater) activityRef.get()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            instance = new InvoiceTitleDialog(activityRef.get(), R.style.dialog_top);
            // Only the current dialog clears the shared state; if a newer dialog has replaced
            // instance, dismissing an older one leaves the newer listeners in place.
            instance.setOnDismissListener(d -> {
                if (instance == d) {
                    instance = null;
                    titleSelectListener = null;
                    confirmListener = null;
                }
            });

            View contentView = inflater.inflate(R.layout.dialog_invoice_title, null);
            contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
                // Dismissing triggers the listener above, which clears the static listeners.
                instance.dismiss();
            });
            titleList = contentView.findViewById(R.id.titleList);
            emptyView = contentView.findViewById(R.id.emptyView);
            // Started before the view is attached; the callback fills this Builder's titleList and
            // emptyView, which were set just above.
            loadTitles();
            // The add button does not dismiss the dialog; what happens next is up to onConfirm().
            contentView.findViewById(R.id.addTitle).setOnClickListener(view -> {
                if (confirmListener != null) confirmListener.onConfirm();
            });

            instance.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = instance.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog);
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = display.getWidth();
                window.setAttributes(layoutParams);
            }
            return instance;
        }

        public void loadTitles() {
            RequestUtils.applyDataTransformer(RequestUtils.getApiService().getInvoiceTitles(), null).subscribe(new BaseObserver<List<InvoiceTitleBean>>() {
                @Override
                public void onNext(List<InvoiceTitleBean> titles) {
                    // A null or empty result shows the empty view and hides the list; in both
                    // cases a TitleAdapter is bound with the list as received.
                    if (titles != null && titles.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        titleList.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        titleList.setVisibility(View.GONE);
                    }
                    TitleAdapter adapter = new TitleAdapter(titles);
                    titleList.setLayoutManager(new LinearLayoutManager(activityRef.get()));
                    titleList.setAdapter(adapter);
                }
            });
        }

        /**
         * Returns this for chaining. The field is static and read during each bind, so rows
         * already bound keep their look until they are bound again.
         */
        public Builder setSelectedTitleId(String titleId) {
            selectedTitleId = titleId;
            return this;
        }

        private static class TitleAdapter extends BaseRecyclerAdapter<InvoiceTitleBean> {

            public TitleAdapter(List<InvoiceTitleBean> titleBeens) {
                super(R.layout.rv_item_title, titleBeens);
            }

            @Override
            protected void convert(BaseViewHolder helper, InvoiceTitleBean item) {
                helper.setText(R.id.titleName, item.getTitle());
                helper.setText(R.id.titleNumber, item.getTax_number());
                // The row whose id equals selectedTitleId gets app_color text and passes true to
                // setGone for the delete view. Every other row, and every row when no id is set,
                // gets text_color and md_color and passes false.
                if (!TextUtils.isEmpty(selectedTitleId)) {
                    if (TextUtils.equals(selectedTitleId, item.getTitle_id())) {
                        helper.setGone(R.id.deleteTitle, true);
                        helper.setTextColor(R.id.titleName, mContext.getColor(R.color.app_color));
                        helper.setTextColor(R.id.titleNumber, mContext.getColor(R.color.app_color));
                    } else {
                        helper.setGone(R.id.deleteTitle, false);
                        helper.setTextColor(R.id.titleName, mContext.getColor(R.color.text_color));
                        helper.setTextColor(R.id.titleNumber, mContext.getColor(R.color.md_color));
                    }
                } else {
                    helper.setGone(R.id.deleteTitle, false);
                    helper.setTextColor(R.id.titleName, mContext.getColor(R.color.text_color));
                    helper.setTextColor(R.id.titleNumber, mContext.getColor(R.color.md_color));
                }

                // A row tap only reports the title; it neither dismisses the dialog nor changes
                // selectedTitleId.
                helper.getView(R.id.titleContainer).setOnClickListener(view -> {
                    if (titleSelectListener != null) titleSelectListener.onTitleSelected(item);
                });
            }
        }
    }
}
