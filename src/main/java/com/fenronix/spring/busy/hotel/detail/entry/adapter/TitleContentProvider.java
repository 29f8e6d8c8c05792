/*
 * Renders a TitleContentItem as a vertical list of title and content pairs, each inflated from a
 * small layout and appended to a LinearLayout. The list is rebuilt on every bind because the
 * container belongs to a recycled holder.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.TitleContent;
import com.fenronix.spring.busy.hotel.detail.entry.TitleContentItem;

import java.util.ArrayList;

public class TitleContentProvider extends BaseItemProvider<TitleContentItem,BaseViewHolder> {
    public TitleContentProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_title_content;
    }

    @Override
    public void convert(BaseViewHolder holder, TitleContentItem item, int position) {

        LinearLayout parent = holder.getView(R.id.ll_title);
        // Without clearing, pairs from the previous bind of this holder would stay above the new
        // ones.
        parent.removeAllViews();
        // Both getContent() and its array are used without null checks, so neither may be null
        // here.
        ArrayList<TitleContent> mTitleContents = item.getContent().getContentArray();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mTitleContents.size(); i++) {
            TitleContent tc = mTitleContents.get(i);
            // With a null root, the inflated root's layout_ attributes are not applied, and
            // addView gives it the container's default layout params.
            View tcView = inflater.inflate(R.layout.item_title_content_text, null);
            TextView mTitleTextView = tcView.findViewById(R.id.tv_title);
            mTitleTextView.setText(tc.getTitle());

            TextView mContentTextView = tcView.findViewById(R.id.tv_content);
            mContentTextView.setText(tc.getContent());
            parent.addView(tcView);
        }
    }

    @Override
    public int viewType() {
        // Routing key for the host adapter, distinct from the other providers here.
        return 13;
    }
}
