/*
 * Renders one list row holding a horizontal strip of guides, each shown as an avatar and a name.
 * Tapping a guide hands that GuideBean to the SpringCallback. The inner GuideItemAdapter is stored
 * on the inner RecyclerView as a tag. A recycled row therefore swaps in new data instead of
 * building a new adapter and layout manager.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.GuideBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class GuideListAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<GuideListEntry, BaseViewHolder>{
    /**
     * Handed to each inner adapter when it is created. A reused inner adapter keeps the callback
     * it was given then.
     */
    private SpringCallback<String> callback;

    public GuideListAdapter(MultipleItemRvAdapter adapter, SpringCallback<String> callback) {
        super(adapter);
        this.callback = callback;
    }


    @Override
    public int layout() {
        return R.layout.hor_recycler_view;
    }

    @Override
    public int viewType() {
        return 29;
    }

    @Override
    public void convert(BaseViewHolder holder, GuideListEntry item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.hor_list);

        // The 11dp side padding is set on every bind, so the strip's first and last items sit
        // inset from the screen edges.
        int padding = (int) DensityUtils.dp2px(mContext, 11);
        recyclerView.setPadding(padding, 0, padding, 0);

        // the inner adapter is cached on the view so recycled rows reuse it
        Object adapter = recyclerView.getTag(R.layout.spring_guide_item);
        GuideItemAdapter guideItemAdapter = null;
        // The tag key is a layout resource id, because View.setTag(int, Object) only accepts app
        // resource ids as keys. The instanceof test also fails on null, so a row that was never
        // bound falls through to the creation branch.
        if (adapter != null && adapter instanceof GuideItemAdapter) {
            guideItemAdapter = (GuideItemAdapter) adapter;
        }

        // First bind of this row: the layout manager, adapter and callback are set up once, and
        // the adapter is tagged so later binds take the else branch.
        if (guideItemAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            guideItemAdapter = new GuideItemAdapter(item.getGuides());
            recyclerView.setAdapter(guideItemAdapter);
            guideItemAdapter.setCallback(this.callback);
            recyclerView.setTag(R.layout.spring_guide_item, guideItemAdapter);
        } else {
            // On a reused row, only the data list is replaced. The layout manager and callback
            // stay as they were.
            guideItemAdapter.setNewData(item.getGuides(), false);
        }
    }

    /**
     * Inner adapter for one guide strip. Each cell loads the guide's image into avatar_image and
     * shows its name.
     */
    public static class GuideItemAdapter extends BaseRecyclerAdapter<GuideBean> {

        private SpringCallback<String> callback;

        public GuideItemAdapter(List<GuideBean> data) {
            super(R.layout.spring_guide_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GuideBean item) {
            ImageView imageView = holder.getView(R.id.avatar_image);
            ImageLoader.load(this.mContext, imageView, item.getImg());
            holder.setText(R.id.name_text, item.getName());

            // The listener reads the callback field when the tap happens, so a callback set after
            // binding is still used, and a null callback makes the tap do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (GuideItemAdapter.this.callback != null) {
                    GuideItemAdapter.this.callback.onGuideClicked(item);
                }
            });
        }

        public void setCallback(SpringCallback<String> callback) {
            this.callback = callback;
        }
    }
}
