/*
 * Shows a HotelEntryListItem as a horizontal nested list of project cards, caching the
 * ProjectAdapter on the RecyclerView tag in the same way ProductListProvider does. The item's
 * expandable flag becomes the adapter's soldMode. In sold mode cards are 138dp tall, show a sold
 * count and hide the image; otherwise they are 120dp tall and show the image. Taps on the card,
 * the VIP icon or the struck-through price first call reportAction and then an EntryCallback
 * method. The price area shows either the activity price with the market price struck through, or
 * the market price with an optional VIP tip.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.HotelSpringProjectEntry;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.HotelEntryListItem;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectListProvider extends BaseItemProvider<HotelEntryListItem, BaseViewHolder> {

    /**
     * Handed to each new ProjectAdapter.
     */
    private EntryCallback<String> listener;

    public ProjectListProvider(MultipleItemRvAdapter adapter, EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.product_list_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, HotelEntryListItem item, int position) {
        RecyclerView mRecyclerView = holder.getView(R.id.rl_recyclerview);
        // The nested list gets 11dp of padding on the left and right sides.
        final int margin = (int) DensityUtils.dp2px(mContext, 11);
        mRecyclerView.setPadding(margin, 0, margin, 0);

        // the nested adapter is cached on the RecyclerView and reused
        Object tag = mRecyclerView.getTag(R.layout.project_item_view);
        ProjectAdapter adapter = null;
        // instanceof also rejects null, so only a real ProjectAdapter tag is reused.
        if (tag != null && tag instanceof ProjectAdapter) {
            adapter = (ProjectAdapter) tag;
        }
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // item.isExpandable() is passed as the adapter's sold flag.
            adapter = new ProjectAdapter(item.getEntries(), item.isExpandable());
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setNestedScrollingEnabled(false);
            adapter.setListener(listener);
            mRecyclerView.setTag(R.layout.project_item_view, adapter);
        } else {
            // A reused adapter gets the mode and the data in one call, so the mode always follows
            // the current item.
            adapter.updateProjects(item.getEntries(), false,item.isExpandable());
        }
    }

    @Override
    public int viewType() {
        return 27;
    }

    /**
     * Adapter for project cards, whose soldMode flag drives layout height, visible parts, the
     * report helper and the callback choice.
     */
    public static class ProjectAdapter extends BaseRecyclerAdapter<HotelProjectEntry> {

        private EntryCallback<String> listener;
        /**
         * The click lambdas read this field when tapped, not when bound, so a mode change from
         * updateProjects between bind and tap changes which callback runs.
         */
        private boolean soldMode;

        public ProjectAdapter(List<HotelProjectEntry> data, boolean sold) {
            super(R.layout.project_item_view, data);
            this.soldMode = sold;

        }



        /**
         * Defaults to getProductId(); for a HotelSpringProjectEntry the getId() value replaces it.
         */
        private String getProjectId(HotelProjectEntry project) {
            String id = project.getProductId();
            if (project instanceof HotelSpringProjectEntry) {
                id = ((HotelSpringProjectEntry) project).getId();
            }
            return id;
        }

        private void reportSoldAction() {
            // Calls resetIfExpired on the hotel manager of the shared AppDataManager instance.
            AppDataManager.getInstance().getHotelManager().resetIfExpired();
        }

        private void reportPlainAction() {
            // Calls ensureNotBeforeToday on the cart manager of the shared AppDataManager
            // instance.
            AppDataManager.getInstance().getCartManager().ensureNotBeforeToday();
        }

        @Override
        protected void convert(BaseViewHolder holder, final HotelProjectEntry item) {
            View root = holder.getView(R.id.layout_root);
            // The existing params object is changed and then set back, so the new height is
            // applied to the view.
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            if (soldMode) {
                layoutParams.height = (int) DensityUtils.dp2px(138);
            } else {
                layoutParams.height = (int) DensityUtils.dp2px(120);
            }
            root.setLayoutParams(layoutParams);
            QMUILinearLayout mLabelContainer = holder.getView(R.id.layout_label);
            // Uses QMUI's four-argument form: a 10dp corner radius, 0 for the side argument, a 5dp
            // shadow elevation and a 0.6 shadow alpha.
            mLabelContainer.setRadiusAndShadow((int) DensityUtils.dp2px(10), 0, (int) DensityUtils.dp2px(5), 0.6f);
            final ImageView mImg = holder.getView(R.id.iv_project_img);
            ArrayList<ArrayList<String>> tagsList = item.getTags();

            // only the first tag group is shown, joined by spaces
            StringBuffer mBuffer = new StringBuffer();
            // Only the first tag group is read; e.g. [["A","B"],["C"]] shows "A B", and a null or
            // empty list shows an empty name.
            if (tagsList != null && tagsList.size() > 0) {
                ArrayList<String> tags = tagsList.get(0);
                for (int i = 0; i < tags.size(); i++) {
                    if (mBuffer.length() > 0) {
                        mBuffer.append(" ");
                    }
                    mBuffer.append(tags.get(i));
                }
            }

            holder.setText(R.id.tv_scenic_name, mBuffer);
            final TextView mSoldCount = holder.getView(R.id.tv_sold_size);
            // In sold mode the count is shown, the image is hidden and btn_old_price is shown
            // (setGone true means VISIBLE); the other branch reverses all three and loads the
            // image.
            if (soldMode) {
                mSoldCount.setVisibility(View.VISIBLE);
                mImg.setVisibility(View.GONE);

                holder.setGone(R.id.btn_old_price, true);
                mSoldCount.setText("已售" + item.getSoldSize());

            } else {
                mSoldCount.setVisibility(View.GONE);
                holder.setGone(R.id.btn_old_price, false);
                ImageLoader.load(mContext, mImg, item.getImgUrl());
                mImg.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_project_desc, item.getProductName());
            // Row tap: reportAction runs first, then updateEntry in sold mode or showEntry
            // otherwise, with nothing called when the listener is null.
            holder.itemView.setOnClickListener(v -> {
                reportAction();
                if (listener != null) {
                    if (soldMode) {
                        listener.updateEntry(item);
                    } else {
                        listener.showEntry(item);
                    }
                }

            });

            final TextView tvActivityPrice = holder.getView(R.id.tv_activity_price);
            final TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvVipTips = holder.getView(R.id.tv_vip_tips);
            View ivVipTips = holder.getView(R.id.iv_vip_tips);
            // With no activity price, only the market price is shown and the VIP icon depends on
            // the tip text; with an activity price, the struck-through market price and the
            // activity price are shown and the VIP icon is hidden.
            if (TextUtils.isEmpty(item.getActivityPrice())) {
                tvActivityPrice.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getVipTips())) {
                    tvVipTips.setText(item.getVipTips());
                    ivVipTips.setVisibility(View.VISIBLE);
                    ivVipTips.setOnClickListener(v -> {
                        reportAction();
                        if (listener != null) {
                            // Here the VIP price is passed in the fourth argument; the
                            // activity-price branch passes the activity price there instead.
                            listener.submitDetails(getProjectId(item), item.getProductName(), item.getMarketPrice(), item.getVipPrice(), item.getDiscoutExplain(), item.isFull(), soldMode);
                        }
                    });
                } else {
                    ivVipTips.setVisibility(View.GONE);
                }
                PriceSpanBuilder builder = new PriceSpanBuilder();
                builder.setValueWithSize(item.getMarketPrice(), 10);
                tvPrice.setText(builder.build());
            } else {
                // The strike-through flag is OR-ed in, so the view's other paint flags are kept.
                tvActivityPrice.setPaintFlags(tvActivityPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                PriceSpanBuilder oldBuilder = new PriceSpanBuilder();
                oldBuilder.setValueWithSize(item.getMarketPrice(), 11);
                tvActivityPrice.setText(oldBuilder.build());
                tvActivityPrice.setVisibility(View.VISIBLE);
                // A tap on the struck-through price sends the same details call as the VIP icon,
                // but with the activity price.
                tvActivityPrice.setOnClickListener(v -> {
                    reportAction();
                    if (listener != null) {
                        listener.submitDetails(getProjectId(item), item.getProductName(), item.getMarketPrice(), item.getActivityPrice(), item.getDiscoutExplain(), item.isFull(), soldMode);
                    }
                });
                PriceSpanBuilder builder = new PriceSpanBuilder();
                builder.setValueWithSize(item.getActivityPrice(), 10);
                // The symbol prefix is set after the value, and both go into the same built span.
                builder.setSymbol("活动价 ¥");
                tvPrice.setText(builder.build());
                ivVipTips.setVisibility(View.GONE);
            }
        }


        /**
         * Runs before every listener call in this adapter's click handlers and picks a report
         * helper from soldMode as it is at tap time.
         */
        public void reportAction() {
            if (soldMode) {
                reportPlainAction();
            } else {
                reportSoldAction();
            }
        }

        public void setListener(EntryCallback<String> listener) {
            this.listener = listener;
        }

        /**
         * The mode is assigned before the data so that any rebind triggered by the new data
         * already uses the new mode.
         */
        public void updateProjects(List<HotelProjectEntry> data, boolean append,boolean soldMode) {
            this.soldMode = soldMode;
            super.setNewData(data, append);
        }
    }
}
