/*
 * Flash-sale list screen with a category tab strip, a category drop-down, three sort tabs and a
 * keyword search, each of which feeds request parameters into the presenter before the list
 * reloads. The presenter loads categories and calls back showCategories, which wires the category
 * tabs. The adapter is built in countdown mode and reports card taps here to open the SKU detail
 * page. onCountDownFinished asks the presenter to refresh with placeholders, and onDestroy
 * releases the adapter so its per-second ticks stop.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenronix.library.util.KeyboardHelper;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.mine.extra.sale.detail.ActivitySkuDetailActivity;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.widget.FilterSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LimitBuyListActivity extends BaseSwipeBackRefreshListActivity<BuyLimitProductAdapter,
        LimitBuyListPresenter> implements LimitBuyListView, ProductClickView {

    @BindView(R.id.search) TextView search;
    @BindView(R.id.searchView) ClearEditText searchView;
    @BindView(R.id.category) TextView category;
    @BindView(R.id.filter_sliding_tab_layout) FilterSlidingTabLayout filterSlidingTabLayout;
    @BindView(R.id.tab_layout) GreatSlidingTabLayout tabLayout;
    @BindView(R.id.category_root_view) View categoryRootView;

    @Override
    public void showCategories(final List<ProductCategoryBean> categories) {
        // The listener closes over the list passed in, so a tab index maps directly to the
        // category at the same position.
        filterSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                ProductCategoryBean bean = categories.get(i);
                presenter.selectCategory(bean);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        filterSlidingTabLayout.setTitles(categories);
        // The category area appears only after categories arrive; tapping it opens the drop-down
        // anchored to the title bar.
        categoryRootView.setVisibility(View.VISIBLE);
        categoryRootView.setOnClickListener(
                v -> presenter.show(mTitleRootView)
        );
    }

    @Override
    public void setCurrentTab(int i) {
        // Lets the presenter move the tab strip when a category is picked in the drop-down.
        filterSlidingTabLayout.setCurrentTab(i);
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("限时抢购");
        // Starts the category request; showCategories runs when it returns.
        presenter.loadCategories();

        // Tab order must match the values sent as "recommend": tab index 0 to 2 becomes 1 to 3.
        ArrayList sortEntities = new ArrayList<>();
        sortEntities.add(new com.flyco.tablayout.TabEntity("推荐"));
        sortEntities.add(new com.flyco.tablayout.TabEntity("爆款"));
        sortEntities.add(new com.flyco.tablayout.TabEntity("附近"));
        tabLayout.setTitles(sortEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                presenter.putExtra("recommend", i + 1); // 1:推荐 2:爆款 3:附近
                // Each sort change reloads the list so the new sort value takes effect.
                presenter.loadList(true, true);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });

        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Clearing focus when the keyboard hides stops the search box from keeping focus.
                searchView.clearFocus();
            }
        });
        search.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(LimitBuyListActivity.this);
            // The keyword is trimmed before the presenter stores it as a request extra.
            presenter.search(searchView.getText().toString().trim());
        });
    }

    @Override
    protected void onCountDownFinished() {
        // Refresh path run when the inherited countdown hook fires.
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fd_limit_buy_list;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // Released before super.onDestroy so the adapter's handler has no pending ticks left.
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    protected BuyLimitProductAdapter createAdapter(List<MultiItemEntity> allList) {
        // false selects countdown mode: the surplus label is invisible and the
        // day/hour/minute/second row shows while time remains.
        final BuyLimitProductAdapter adapter = new BuyLimitProductAdapter(allList, false);
        adapter.setClickListener(this);
        return adapter;
    }

    @Override
    protected LimitBuyListPresenter createPresenter() {
        return new LimitBuyListPresenter();
    }

    @Override
    public void onItemClick(String marketId) {
        ActivitySkuDetailActivity.start(this, marketId);
    }
}
