/*
 * Drop-down content that offers product categories as a five-column icon grid. bindView must run
 * before updateCategories, because updateCategories attaches the adapter to the grid that bindView
 * finds. The first update creates the adapter and wires the selection listener to it; later
 * updates only swap the data. Each update re-applies the highlighted category.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.filter.SpinnerContent;

import java.util.ArrayList;

// 品类的筛选（即Spinner）
public class CategoryFilterPopup extends SpinnerContent {

    private ProductCategoryAdapter adapter;
    private RecyclerView recyclerView;
    private ItemClickListener<Integer> listener;

    public CategoryFilterPopup(Context context, ItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fd_filter_content_category;
    }

    @Override
    protected void bindView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // Five category icons per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context.get(), 5));
    }

    @Override
    public void releaseContext() {
        super.releaseContext();
        // Clearing the adapter makes the next updateCategories build and attach a fresh one.
        adapter = null;
    }

    public void updateCategories(ArrayList<ProductCategoryBean> categories, ProductCategoryBean
            selectedCategory) {
        if (adapter == null) {
            adapter = new ProductCategoryAdapter(categories);
            recyclerView.setAdapter(adapter);
            adapter.setOnSelectListener(listener);
        } else {
            adapter.setNewData(categories, false);
        }
        // Applied after both creation and a data swap; setSelectedCategory redraws the grid so the
        // highlight follows the latest selection.
        adapter.setSelectedCategory(selectedCategory);
    }
}
