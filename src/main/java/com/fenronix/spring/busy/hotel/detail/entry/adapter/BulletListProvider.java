/*
 * Renders a StringListItem as a vertical stack of wrapped gray text rows separated by thin divider
 * lines, followed by a fixed footnote whose first character is tinted red. The host multi-type
 * adapter routes items to this provider by viewType and calls convert on each bind. convert
 * rebuilds every row view from scratch, because the LinearLayout belongs to a recycled holder.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.StringListItem;

import java.util.List;

public class BulletListProvider extends BaseItemProvider<StringListItem, BaseViewHolder> {
    public BulletListProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.bullet_list_view;
    }

    @Override
    public void convert(BaseViewHolder holder, StringListItem item, int position) {
        LinearLayout parent = holder.getView(R.id.layout_information);
        // Clearing first is required because the holder is recycled; without it, rows from the
        // previous bind would pile up under the new ones.
        parent.removeAllViews();

        final List<String> items = item.getItems();



        // A null or empty list leaves the container empty, but the footnote below is still set.
        if (items != null && items.size() > 0) {
            final int padding = (int) DensityUtils.dp2px(12);
            for (int i = 0; i < items.size(); i++) {
                // A divider goes in only before rows after the first, so n strings give n-1
                // dividers; e.g. 3 strings produce row, line, row, line, row.
                if (i > 0) {
                    // divider between entries
                    View line = new View(mContext);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The divider is 1dp tall and spans the full width; the height field overrides
                    // the WRAP_CONTENT passed to the constructor.
                    layoutParams.height = (int) DensityUtils.dp2px(1);
                    line.setLayoutParams(layoutParams);
                    line.setBackgroundColor(Color.parseColor("#d8d8d8"));
                    parent.addView(line);
                }

                TextView label = new TextView(mContext);
                label.setTextColor(Color.parseColor("#777777"));
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                label.setSingleLine(false);
                // Each row gets 12dp of top and bottom padding, computed once before the loop.
                label.setPadding(0, padding, 0, padding);
                label.setLineSpacing( 0,1.2f);
                label.setText(items.get(i));
                parent.addView(label);
            }
        }

        SpannableString span = new SpannableString("* 以上信息仅供参考，具体以景区当日实际公布信息为准");
        // The span covers only range [0,1), the leading marker character; EXCLUSIVE_INCLUSIVE
        // means text inserted at the range's end would also take the color.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#e94242")),0,1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.setText(R.id.text_desc,span);
    }

    @Override
    public int viewType() {
        // The key the host adapter matches against an item's type to pick this provider; it
        // differs from every other provider in this package.
        return 102;
    }
}
