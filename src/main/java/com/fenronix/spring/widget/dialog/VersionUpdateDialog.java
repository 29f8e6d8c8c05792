/*
 * Builds a fixed-width, non-cancelable dialog announcing a new version, showing the version from a
 * VersionBean and its update notes as one list row per line. The Builder collects optional
 * positive and negative listeners, button texts and a hideClose flag, and create reads them once
 * to wire the views, so the setters must be called before create. The buttons call their listener
 * with the dialog and the BUTTON_POSITIVE or BUTTON_NEGATIVE constant but do not dismiss it
 * themselves; only the close view dismisses directly. With hideClose set, both the close view and
 * the negative button are hidden, leaving the positive listener to close the dialog.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.VersionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新版本提示弹出框
 */
public class VersionUpdateDialog extends Dialog {

    public VersionUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private VersionBean versionBean;
        private DialogInterface.OnClickListener negativeListener;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence positiveText;

        /**
         * Looked up only when the matching listener is set; otherwise these stay null.
         */
        private TextView positiveButton;
        private TextView negativeButton;
        /**
         * When true, create hides the close view and the negative button.
         */
        private boolean hideClose;

        public Builder(Context context, VersionBean versionBean) {
            this.context = context;
            this.versionBean = versionBean;
        }


        /**
         * Each call inflates a new dialog from the current builder state and overwrites the button
         * fields with the new views.
         */
        @SuppressLint("InflateParams")
        public VersionUpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final VersionUpdateDialog dialog = new VersionUpdateDialog(context,
                    R.style.PartakeDialog);
            View layout = inflater.inflate(R.layout.version_update_view, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.currentVersion)).setText("V" + versionBean.getNowVersion());
            // Splits on newlines into one row per line: "Fix A\nFix B" gives two rows. Empty lines
            // in the middle become empty rows, while trailing ones are dropped by split. A null
            // value leaves the list without an adapter.
            String updateInfo = versionBean.getUpdateInfo();
            if (updateInfo != null) {
                List<String> list = Arrays.asList(updateInfo.split("\n"));
                ((ListView) layout.findViewById(R.id.updateInfo)).setAdapter(new UpdateInfoAdapter(list));
            }
            // With cancelable false the back key does not close the dialog, and outside taps are
            // ignored as well.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Without a positive listener, the positive view keeps its layout text and gets no
            // click handler.
            if (positiveListener != null) {
                positiveButton = layout.findViewById(R.id.positiveButton);

                if (!TextUtils.isEmpty(positiveText)) {
                    positiveButton.setText(positiveText);
                }
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The listener decides whether to dismiss; the click itself leaves the
                        // dialog open.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // The close view dismisses without calling any listener.
            if (!hideClose) {
                layout.findViewById(R.id.close).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
            } else {
                layout.findViewById(R.id.close).setVisibility(View.GONE);
            }

            if (negativeListener != null) {
                negativeButton = layout.findViewById(R.id.negativeButton);
                // The negative button is hidden, so no decline button is shown, and cancelable
                // stays false.
                if (hideClose) {
                    dialog.setCancelable(false);
                    negativeButton.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(negativeText)) {
                        negativeButton.setText(negativeText);
                    }
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }
            Window mWindow = dialog.getWindow();
            Display mDisplay = mWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            // A fixed 260dp converted to pixels, for example 780 px at a density of 3, rather than
            // the full display width.
            mParams.width = (int) DensityUtils.dp2px(260);
            mWindow.setAttributes(mParams);
            return dialog;
        }

        public Builder setHideClose(boolean hideClose) {
            this.hideClose = hideClose;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        /**
         * Copies the given list, so later changes to that list do not change the rows; a null list
         * gives zero rows.
         */
        private class UpdateInfoAdapter extends BaseAdapter {

            private ArrayList<String> items = new ArrayList<>();

            public UpdateInfoAdapter(List<String> list) {
                if (null != list) {
                    items.addAll(list);
                }
            }

            @Override
            public String getItem(int position) {
                return items.get(position);
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /**
             * Inflates a row only when no recycled view is offered and stores its TextView in the
             * tag, so reused rows skip findViewById.
             */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ItemViewHolder itemViewHolder;
                View view;
                if (convertView == null) {
                    itemViewHolder = new ItemViewHolder();
                    view = View.inflate(parent.getContext(),
                            R.layout.version_update_item, null);
                    itemViewHolder.text = (TextView) view
                            .findViewById(R.id.text);
                    view.setTag(itemViewHolder);
                } else {
                    view = convertView;
                    itemViewHolder = (ItemViewHolder) view.getTag();
                }
                itemViewHolder.text.setText(getItem(position));
                return view;
            }
        }

        /**
         * Holds the row's TextView between recycles.
         */
        public static class ItemViewHolder {
            public TextView text;
        }

    }
}
