/*
 * Shows time options in a list dialog anchored to the bottom of the screen at full width.
 * showDialog builds one through Builder only when none is showing. build keeps the dialog in a
 * static field that the close button and rows use to dismiss it, and the dismiss listener clears
 * that field. Each row marks the selected option and labels times that start with 0 by comparing
 * with the first option. A tap reports the plain and the labelled value to the listener, then
 * closes the dialog.
 */
package com.fenronix.spring.busy.order.confirm.room;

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
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出列表
 */
public class TimeSelectDialog extends Dialog {
  /**
   * Holds the most recently built dialog until it is dismissed. build overwrites it, and the
   * close button and rows dismiss whatever it holds at that moment.
   */
  private static TimeSelectDialog instance = null;

  public TimeSelectDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * True when no dialog was built, or the last one built is dismissed or not yet shown.
   */
  public static boolean isNotShowing() {
    return instance == null || !instance.isShowing();
  }

  public static class Builder {
    /**
     * The activity is held weakly and read again by build and bindViews.
     */
    private WeakReference<Activity> activityRef;
    private ArrayList<String> options = new ArrayList<>();
    private String selectedValue;

    public Builder(Activity activity) {
      activityRef = new WeakReference<>(activity);
    }

    private void bindViews(View contentView) {
      // build assigns instance before calling here, so the handler dismisses this dialog unless a
      // newer one has replaced it.
      contentView.findViewById(R.id.iv_close_time).setOnClickListener(v -> instance.dismiss());
      RecyclerView optionList = contentView.findViewById(R.id.option_list);
      optionList.setLayoutManager(new LinearLayoutManager(activityRef.get()));
      optionList.setAdapter(new OptionAdapter(options));
    }

    @SuppressLint("InflateParams")
    public TimeSelectDialog build() {
      LayoutInflater inflater =
          (LayoutInflater) activityRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      instance = new TimeSelectDialog(activityRef.get(), R.style.Translucent_NoTitle);
      instance.setOnDismissListener(d -> {
        // Only the dialog still held clears the field, so dismissing an older dialog cannot drop a
        // newer one.
        if (instance == d) {
          instance = null;
        }
      });
      View view = inflater.inflate(R.layout.bottom_list_pop_view, null);
      bindViews(view);
      instance.addContentView(view,
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
      Window window = instance.getWindow();
      if (window != null) {
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Translucent_NoTitle); //设置窗口弹出动画
        //获取屏幕的宽.(用于设置 dialog 的宽,使其填充满父布局)
        Display display = window.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
      }
      return instance;
    }

    /**
     * Copies the given options into the builder's own list; a null or empty selected value makes
     * the adapter mark the first row.
     */
    public Builder setOptions(ArrayList<String> options, String selected) {
      this.options.clear();
      this.options.addAll(options);
      selectedValue = selected;
      return this;
    }

    private ItemClickListener<String> listener;

    public Builder setListener(ItemClickListener<String> listener) {
      this.listener = listener;
      return this;
    }

    private class OptionAdapter extends BaseRecyclerAdapter<String> {
      /**
       * Set only while row 0 binds: 凌晨 if the first option starts with 0, otherwise 次日; other rows
       * use whatever the latest binding of row 0 left. For 22:00 then 00:30, the 00:30 row is
       * labelled 次日; for 01:00 then 02:00, both rows are labelled 凌晨.
       */
      private String lastPrefix = "";

      public OptionAdapter(List<String> opts) {
        super(R.layout.no_time_item, opts);
      }

      @Override
      protected void convert(BaseViewHolder helper, final String item) {
        if (helper.getAdapterPosition() == 0) {
          if (item.startsWith("0")) {
            lastPrefix = "凌晨";
          } else {
            lastPrefix = "次日";
          }
        }

        helper.setText(R.id.tv_time_option, item);
        if (item.startsWith("0")) {
          helper.setText(R.id.tv_time_prefix, lastPrefix);
        } else {
          helper.setText(R.id.tv_time_prefix, "");
        }
        ImageView selectedImg = helper.getView(R.id.selected_img);
        int position = helper.getAdapterPosition();
        if (TextUtils.isEmpty(selectedValue)) {
          // 默认只选中第一项
          if (position == 0) {
            selectedImg.setVisibility(View.VISIBLE);
          } else {
            selectedImg.setVisibility(View.GONE);
          }
        } else {
          if (TextUtils.equals(item, selectedValue)) {
            selectedImg.setVisibility(View.VISIBLE);
          } else {
            selectedImg.setVisibility(View.GONE);
          }
        }
        // onItemClick gets the plain option and onItemLongClick the prefixed text. The dialog is
        // dismissed even without a listener.
        helper.itemView.setOnClickListener(v -> {
          if (listener != null) {
            listener.onItemClick(item);
            listener.onItemLongClick(prefixNextDay(item));
          }
          instance.dismiss();
        });
      }

      /**
       * Adds 次日 only to a 0-leading option when the first option is not 0-leading: 00:30 after
       * 22:00 gives 次日00:30, while in a list starting at 01:00 the time comes back unchanged,
       * without 凌晨.
       */
      private String prefixNextDay(String item) {
        if (item.startsWith("0")) {
          List<String> options = this.getData();
          if (options != null) {
            if (options.size() > 0 && !options.get(0).startsWith("0")) {
              return "次日" + item;
            }
          }
        }
        return item;
      }
    }
  }

  public static void showDialog(Activity activity, ArrayList<String> options,
      String selected, ItemClickListener<String> listener) {
    // Ignored while a dialog is showing, so repeated taps do not stack dialogs.
    if (isNotShowing()) {
      Builder builder = new Builder(activity);
      builder.setOptions(options, selected);
      builder.setListener(listener);
      TimeSelectDialog dialog = builder.build();
      dialog.show();
    }
  }
}
