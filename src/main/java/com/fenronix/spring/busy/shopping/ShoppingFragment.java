/*
 * Shows a paged list of mall SKUs in a lazily loaded tab, with a category filter built from the
 * first page that carries categories. lazyLoad sets the sku_type extra and calls onRetry. The
 * presenter sends each request body to getMallSkuList. showListData takes the category list from a
 * SkuListBean, adds an extra entry at the front and shows the filter. A category tap goes through
 * CategoryClickListener to filterByCategory, which sets group_id and refreshes. A tap or long
 * press on an item opens ActivitySkuActivity for its sku id, and scroll callbacks switch nested
 * scrolling of the filter list on and off.
 */
package com.fenronix.spring.busy.shopping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.SkuCategory;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.api.bean.v3.SkuListBean;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.hotel.detail.shopping.SkuCategoryAdapter;
import com.fenronix.spring.busy.hotel.detail.shopping.SkuItemAdapter;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseRefreshListXLazyLoadFragment<SkuItemAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> implements ItemClickListener<SkuItemBean> {


    @BindView(R.id.mask_view)
    protected View maskView;

    @BindView(R.id.filter_rlv)
    protected RecyclerView filterRlv;

    @BindView(R.id.filter_root_view)
    protected View filterRootView;

    @BindView(R.id.title_root_view)
    FrameLayout titleRootView;

    @BindView(R.id.back_view)
    ImageView backView;

    @BindView(R.id.title_view)
    TextView titleView;

    /**
     * Holds the last value given to filterRlv.setNestedScrollingEnabled, so onScrolled calls it
     * only when the value changes.
     */
    private boolean nestedScrollEnabled = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTitlePadding(titleRootView);
        backView.setVisibility(View.GONE);
        titleView.setText("联盟精选");
    }

    /**
     * The flag works opposite to its name: true sets the mask GONE and false sets it VISIBLE.
     * Every caller here passes true, so the loading, finished and error states all leave the mask
     * hidden.
     */
    private void setMaskVisible(boolean visible) {
        maskView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public static ShoppingFragment newInstance() {
        return new ShoppingFragment();
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        // Supplies only the endpoint; the body passed in goes to getMallSkuList as it is.
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {

            @Override
            public Observable createRequest(RequestBody body) {
                return RequestUtils.getHotelApi().getMallSkuList(body);
            }
        };
    }

    @Override
    public void showLoading() {
        super.showLoading();
        setMaskVisible(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        setMaskVisible(true);
    }

    @Override
    public void showError(ApiException e) {
        super.showError(e);
        setMaskVisible(true);
    }

    /**
     * Stays true until a page arrives with a non-null category list, so the filter gets its extra
     * entry once. A page whose list is null leaves it true, and the next SkuListBean is checked
     * again.
     */
    private boolean categoryPending = true;

    @Override
    public void showListData(IBaseListData data) {
        if (categoryPending && data instanceof SkuListBean) {
            SkuListBean bean = (SkuListBean) data;
            ArrayList<SkuCategory> list = bean.getCategoryList();
            if (list != null) {
                // Adds an entry with an empty id at index 0; choosing it sends that id as group_id
                // like any other category.
                SkuCategory allCategory = new SkuCategory();
                allCategory.setId("");
                allCategory.setSku_category("全部");
                list.add(0, allCategory);

                categoryPending = false;
            }
            showCategoryFilter(list);
        }
    }

    private void showCategoryFilter(ArrayList<SkuCategory> list) {
        filterRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        SkuCategoryAdapter adapter = new SkuCategoryAdapter(list);
        filterRlv.setAdapter(adapter);

        // Each call creates a new adapter and a new listener. The listener holds this fragment so
        // clicks reach filterByCategory.
        adapter.setCallback(new CategoryClickListener(this));

        filterRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the chosen category id as group_id, then reloads with refreshWithPlaceholders so the next request
     * carries it.
     */
    public void filterByCategory(SkuCategory skuCategory) {
        presenter.putExtra("group_id", skuCategory.getId());
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected SkuItemAdapter createAdapter(List<MultiItemEntity> items) {
        final SkuItemAdapter skuItemAdapter = new SkuItemAdapter(items);
        skuItemAdapter.setItemClickCallback(this);
        return skuItemAdapter;
    }

    @Override
    protected void lazyLoad() {
        // Swallows clicks so they don't reach the views below the mask
        maskView.setOnClickListener(v -> {
        });
        // Set before onRetry so the sku_type extra is already in place when onRetry runs.
        presenter.putExtra("sku_type", 5);

        onRetry();
    }

    @Override
    public void onItemClick(SkuItemBean item) {
        ActivitySkuActivity.start(getContext(), item.getSku_id(), true, "");
    }

    @Override
    public void onItemLongClick(Object item) {
        // A long press acts like a tap. The item must be a SkuItemBean or the cast throws.
        onItemClick((SkuItemBean) item);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Nested scrolling of the filter list is on only while dy is 0. For example, dy = 15 turns
        // it off and a later dy = 0 turns it back on.
        boolean enabled = dy == 0;
        if (nestedScrollEnabled != enabled) {
            nestedScrollEnabled = enabled;
            filterRlv.setNestedScrollingEnabled(enabled);
        }
    }
}
