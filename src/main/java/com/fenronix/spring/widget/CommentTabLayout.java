/*
 * Styles comment tabs of a GreatSlidingTabLayout: each tab title is recolored, sized and bolded by
 * selection, and checked entities get their count appended in smaller gray text.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.mine.comment.list.CommentTabEntity;

public class CommentTabLayout extends GreatSlidingTabLayout<CommentTabEntity> {


    public CommentTabLayout(Context context) {
        super(context);
    }

    public CommentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true after setting the title's text, color, size and weight itself; unlike
     * ActivitySlidingTabLayout, it leaves the view's selected state alone.
     */
    @Override
    public boolean interceptTabUpdate(View tabView, boolean isSelect, CommentTabEntity tabEntity) {
        TextView tabTextView = tabView.findViewById(R.id.tv_tab_title);
        tabTextView.setTextColor(isSelect ? getTextSelectColor() : getTextUnselectColor());
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tabTextView.getPaint().setFakeBoldText(isSelect);
        // A title T with count 12 becomes T（12）, where the appended part from start to the end is
        // 11dp and #666666 when selected or #999999 otherwise.
        if (tabEntity.isChecked()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(tabEntity.getTabTitle());
            int start = builder.length();
            // %s accepts whatever getCount returns, and the full-width parentheses fall inside the
            // styled span.
            String count = String.format("（%s）", tabEntity.getCount());
            builder.append(count);
            builder.setSpan(new AbsoluteSizeSpan(11, true), start, builder.length(), Spanned
                    .SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(isSelect ? "#666666" :
                    "#999999")), start, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tabTextView.setText(builder);
        } else {
            tabTextView.setText(tabEntity.getTabTitle());
        }
        return true;
    }

}
