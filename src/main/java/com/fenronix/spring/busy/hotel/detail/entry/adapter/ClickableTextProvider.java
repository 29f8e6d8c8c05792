/*
 * Shows an optional title and a list of tags as one multi-line text, where each line is a
 * clickable span that reports its own tag to the EntryCallback through selectTag. Tags are joined
 * with newlines in a SpannableStringBuilder, with each span covering exactly its line's
 * characters. LinkMovementMethod is attached so that touches reach the spans. Because
 * updateDrawState is overridden to do nothing, all lines share the single text color set at the
 * end rather than link styling.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.TaggedTitleItem;

import java.util.List;

public class ClickableTextProvider extends BaseItemProvider<TaggedTitleItem,BaseViewHolder> {
    /**
     * May be null; taps on tags are then ignored.
     */
    private EntryCallback<String> listener;

    public ClickableTextProvider(MultipleItemRvAdapter adapter, EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.hotel_setvices_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, TaggedTitleItem item, int position) {
        SpannableStringBuilder builder = null;
        if (TextUtils.isEmpty(item.getTitle())) {
            // In this holder API, passing false sets the view to GONE, so a null or empty title
            // takes no space in the row.
            holder.setGone(R.id.tv_service_title, false);
        } else {
            holder.setText(R.id.tv_service_title, item.getTitle());
            holder.setGone(R.id.tv_service_title, true);
        }

        // The initial null is always replaced here, so a non-null builder reaches setText even
        // when there are no tags.
        builder = new SpannableStringBuilder();
        List<String> tags = item.getTags();

        TextView textView = holder.getView(R.id.tx_hotel_service);
        if (tags != null && tags.size() > 0) {
            for (String text : tags) {
                final int start = builder.length();
                // A newline is added only between tags, so the text has no leading or trailing
                // blank line.
                if (start > 0) {
                    builder.append("\n");
                }

                // The span start is taken after the newline so the clickable range excludes it;
                // e.g. tags "A","BC" give "A\nBC" with spans [0,1) and [2,4).
                final int spanStart = builder.length();
                builder.append(text);
                final int end = builder.length();
                // Each anonymous span captures its own loop variable, so tapping a line reports
                // that line's text.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.selectTag(text);
                        }
                    }

                    // Left empty so the default link underline and link color are never applied.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, spanStart, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // ClickableSpan.onClick is not invoked unless the TextView has a movement method; it
            // is set only when tags exist.
            textView.setMovementMethod(LinkMovementMethod.getInstance());//实现点击事件

        }
        // With no tags an empty builder is set, which clears text left by a recycled holder.
        holder.setText(R.id.tx_hotel_service, builder);
        holder.setTextColor(R.id.tx_hotel_service, Color.parseColor("#77ACD8"));

        // Only the left padding is forced to 16dp; the other three sides keep the values the view
        // already has.
        holder.itemView.setPadding((int) DensityUtils.dp2px(16), holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());

    }

    @Override
    public int viewType() {
        return 61;
    }
}
