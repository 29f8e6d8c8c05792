/*
 * Shows a secondary title with an underline view whose width matches the drawn width of the title
 * text.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.SecondaryTitleEntry;

public class TitleUnderlineAdapter extends BaseItemProvider<SecondaryTitleEntry, BaseViewHolder> {

    public TitleUnderlineAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_instruction_text_underline;
    }

    @Override
    public int viewType() {
        return 1002;
    }

    @Override
    public void convert(BaseViewHolder helper, SecondaryTitleEntry item, int position) {
        TextView tvContent = helper.getView(R.id.tv_hotel_detail_instruction_text);
        tvContent.setText(item.getTitle());
        View view_line = helper.getView(R.id.view_hotel_detail_instruction_text_underline);
        ViewGroup.LayoutParams layoutParams = view_line.getLayoutParams();
        if (layoutParams == null) {
            // If the underline has no layout params yet, new wrap-content params are created so
            // that the width can be set.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // measureText uses the TextView's current paint, so the text size and typeface from the
        // layout decide the width. The line matches the text width, not the view width, and is
        // truncated to whole pixels.
        float textWidth = tvContent.getPaint().measureText(item.getTitle());
        layoutParams.width = (int) textWidth;
        view_line.setLayoutParams(layoutParams);
    }
}
