package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.TitleContent;
import com.fenronix.spring.busy.hotel.detail.entry.TitleContentItem;

import java.util.ArrayList;

/**
 * Inflates one title/content row per TitleContent of a TitleContentItem into ll_title.
 */
public class TitleContentProvider extends a<TitleContentItem,c_2> {
    public TitleContentProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.item_title_content;
    }

    @Override
    public void a(c_2 holder, TitleContentItem item, int position) {

        LinearLayout parent = holder.O(R.id.ll_title);
        // The container is cleared on every bind so a reused view does not accumulate rows.
        parent.removeAllViews();
        // getContent() and its array are used without null checks. An empty array leaves the
        // container empty.
        ArrayList<TitleContent> mTitleContents = item.getContent().getContentArray();
        LayoutInflater inflater = LayoutInflater.from(c);
        for (int i = 0; i < mTitleContents.size(); i++) {
            TitleContent tc = mTitleContents.get(i);
            // With a null parent the root's layout_ attributes are dropped. addView then gives the
            // row the LinearLayout's default params.
            View tcView = inflater.inflate(R.layout.item_title_content_text, null);
            TextView mTitleTextView = tcView.findViewById(R.id.tv_title);
            mTitleTextView.setText(tc.getTitle());

            TextView mContentTextView = tcView.findViewById(R.id.tv_content);
            mContentTextView.setText(tc.getContent());
            parent.addView(tcView);
        }
    }

    @Override
    public int e() {
        return 13;
    }
}
