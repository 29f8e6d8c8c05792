/*
 * Shows a ProductListItem as a horizontal nested RecyclerView of product cards. On a holder's
 * first bind it builds a ProductAdapter, hands it the callback, and stores it as a tag on the
 * RecyclerView under a resource-id key. Later binds of the same recycled holder find the tag and
 * only swap the data. Each card shows an image, a name and a price line, and a clickable product
 * is reported through selectProduct.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.SimpleProductBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.ProductListItem;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class ProductListProvider extends BaseItemProvider<ProductListItem, BaseViewHolder> {

    /**
     * Handed to each newly created ProductAdapter.
     */
    private EntryCallback<String> listener;

    public ProductListProvider(MultipleItemRvAdapter adapter, EntryCallback<String> listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public int layout() {
        return R.layout.product_list_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, ProductListItem item, int position) {
        RecyclerView mRecyclerView = holder.getView(R.id.rl_recyclerview);
        // The nested list gets 11dp of padding on the left and right sides.
        final int margin = (int) DensityUtils.dp2px(mContext, 11);
        mRecyclerView.setPadding(margin, 0, margin, 0);

        // the nested adapter is cached on the RecyclerView and reused
        Object tag = mRecyclerView.getTag(R.layout.product_list_item_view);
        ProductAdapter cachedAdapter = null;
        // instanceof is false for null, so the cast happens only when the tag really holds a
        // ProductAdapter; any other tag leads to a new adapter.
        if (tag != null && tag instanceof ProductAdapter) {
            cachedAdapter = (ProductAdapter) tag;
        }
        if (cachedAdapter == null) {
            // The layout manager, adapter, listener and nested-scroll setting are applied only on
            // this first-bind path.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            ProductAdapter adapter = new ProductAdapter(item.getProducts());
            mRecyclerView.setAdapter(adapter);
            adapter.setListener(listener);

            // Disabling nested scrolling keeps the horizontal list out of the parent's nested
            // scrolling.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setTag(R.layout.product_list_item_view, adapter);
        } else {
            // Passes false for the same flag that ProjectAdapter.updateProjects forwards as
            // append, so the products replace the old list.
            cachedAdapter.setNewData(item.getProducts(), false);
        }
    }

    @Override
    public int viewType() {
        return 28;
    }

    /**
     * Nested adapter for product cards; its listener is set after construction and is null until
     * setListener is called.
     */
    public static class ProductAdapter extends BaseRecyclerAdapter<SimpleProductBean> {

        private EntryCallback<String> listener;

        public ProductAdapter(List<SimpleProductBean> data) {
            super(R.layout.product_list_item_view, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final SimpleProductBean item) {
            final ImageView mImg = holder.getView(R.id.iv_scenic_img);
            ImageLoader.load(mContext,mImg,item.getUrl());

            holder.setText(R.id.tv_product_name, item.getName());
            SpannableStringBuilder sb;
            // A sale price equal to this fixed literal is shown as-is, with no symbol or suffix;
            // any other value goes through PriceSpanBuilder.
            if(TextUtils.equals("免费", item.getSalePrice())){
                sb = new SpannableStringBuilder(item.getSalePrice());
            }else{
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(item.getSalePrice(),12);
            builder.setSymbol("¥");
            sb = builder.build();
            sb.append("起");
            // The last span covers only the one appended character; e.g. a built price of length 5
            // becomes length 6 and the span is [5,6), sized 12dp because the second argument marks
            // the size as dip.
            sb.setSpan(new AbsoluteSizeSpan(12,true),sb.length()-1,sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);}
            holder.setText(R.id.tv_product_price, sb);
            // A non-clickable product clears the listener, so a recycled card never keeps the
            // previous product's handler.
            if(item.isClickable()){
                holder.itemView.setOnClickListener(v -> {

                    if (listener != null) {
                        listener.selectProduct(item);
                    }
                });
            }else{
                holder.itemView.setOnClickListener(null);
            }
        }

        public void setListener(EntryCallback<String> listener) {
            this.listener = listener;
        }
    }
}
