/*
 * Shows a hotel's shop items in a list, with a category filter column beside it. onRetry fetches
 * one page of items for selectedCategoryId. The first successful response also builds the filter
 * list, and a pick there calls back through CategorySelectListener into onCategorySelected, which
 * stores the new id and fetches again. A mask covers the screen while a request runs and swallows
 * taps.
 */
package com.fenronix.spring.busy.hotel.detail.shopping;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.v3.SkuCategory;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.api.bean.v3.SkuListBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.hotel.detail.BaseHotelDetailFragment;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelShoppingFragment extends BaseHotelDetailFragment<BasePresenter, SkuItemAdapter> implements ItemClickListener<SkuItemBean> {

    @BindView(R.id.filterRlv)
    protected RecyclerView filterRlv;
    @BindView(R.id.filterRootView)
    protected View filterRootView;
    @BindView(R.id.maskView)
    protected View maskView;

    /**
     * Last seen at-top state; onScrolled only touches the filter list when this flips.
     */
    private boolean scrollAtTop = true;
    /**
     * True until the first successful response builds the filter list, so later responses only
     * replace the items.
     */
    private boolean categoriesPending = true;
    /**
     * Category id sent with every request; replaced by the id of whichever category the user
     * picks.
     */
    private String selectedCategoryId = "0";

    public HotelShoppingFragment() {
    }

    private void setMaskHidden(boolean hidden) {
        maskView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public static HotelShoppingFragment newInstance() {
        return new HotelShoppingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotel_shopping;
    }

    @Override
    protected BasePresenter newPresenter(HotelDetail hotelDetail) {
        return null;
    }

    /**
     * The list is null when the response carried no categories, and the adapter then starts with
     * nothing selected. The filter container only becomes visible once this runs.
     */
    private void setupFilterList(ArrayList<SkuCategory> categories) {
        filterRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        final BaseRecyclerAdapter<SkuCategory> adapter = new SkuCategoryAdapter(categories);
        filterRlv.setAdapter(adapter);
        adapter.setCallback(new CategorySelectListener(this));
        filterRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public SkuItemAdapter createAdapter(List<MultiItemEntity> items) {
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SkuItemAdapter(items);
        adapter.setItemClickCallback(this);
        return adapter;
    }

    /**
     * Passes null to showItems before refetching with the new id; the filter adapter has already
     * restyled the picked row.
     */
    public void onCategorySelected(SkuCategory category) {
        selectedCategoryId = category.getId();
        showItems(null);
        onRetry();
    }


    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A zero vertical delta counts as at top. Example: dy 0 then 12 disables the filter list's
        // nested scrolling once; a further 8 changes nothing.
        boolean atTop = dy == 0;
        if (scrollAtTop != atTop) {
            scrollAtTop = atTop;
            filterRlv.setNestedScrollingEnabled(atTop);
        }
    }

    @Override
    public void onItemClick(SkuItemBean item) {
        ActivitySkuActivity.start(getContext(), item.getSku_id(), true, getHotelId());
    }

    @Override
    protected void lazyLoad() {
        // An empty click listener makes the mask clickable, so taps while it is visible do not
        // reach the views beneath.
        maskView.setOnClickListener(v -> {
            //do nothing
        });
        super.lazyLoad();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        showLoading();
        setMaskHidden(false);
        // The request is composed with the base fragment's bindUntilDestroyView transformer, and
        // each response replaces the whole item list.
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getMallSkuListPaged(getHotelId(), 5, selectedCategoryId, 1, 100), bindUntilDestroyView())
                .subscribe(new BaseObserver<SkuListBean>() {

                    @Override
                    protected void showError(ApiException e) {
                        // The mask is hidden on the error path as well as on success, so a failed
                        // request does not leave the screen blocked.
                        setMaskHidden(true);
                        HotelShoppingFragment.this.showError(e);
                    }

                    @Override
                    public void onNext(SkuListBean skuListBean) {
                        setMaskHidden(true);
                        if (categoriesPending) {
                            ArrayList<SkuCategory> categoryList = skuListBean.getCategoryList();
                            if (categoryList != null) {
                                // A synthetic entry with an empty id goes first; the filter
                                // adapter selects index 0 at construction, so this entry starts
                                // highlighted.
                                SkuCategory allType = new SkuCategory();
                                allType.setId("");
                                allType.setSku_category("全部");
                                categoryList.add(0, allType);
                            }
                            setupFilterList(categoryList);
                            categoriesPending = false;
                        }
                        hideLoading();
                        // A null or empty list yields an empty items list rather than null.
                        ArrayList<MultiItemEntity> items = new ArrayList<>();
                        List<SkuItemBean> list = skuListBean.getList();
                        if (list != null && list.size() > 0)
                            items.addAll(list);
                        showItems(items);
                    }
                });
    }

    @Override
    public void refresh() {
        //刷新；
        if (isDataLoaded()) {
            // Reloads only once data has been loaded; otherwise refresh does nothing.
            onRetry();
        }
    }


    @Override
    public void onItemLongClick(Object item) {
        // SkuItemAdapter routes a row tap here, so a row tap and the buy button both open the sku
        // screen for the item.
        onItemClick((SkuItemBean) item);
    }
}
