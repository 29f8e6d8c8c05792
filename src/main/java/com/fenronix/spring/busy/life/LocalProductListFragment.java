/*
 * Shows one life category's products in a two-column staggered grid, loaded lazily when the page
 * first becomes visible. The category id travels in the fragment arguments, and lazyLoad puts it
 * into the presenter's request extras before the first request. That presenter posts the request
 * body to the lives-list API. Item clicks open the SKU detail screen, and the first page of a
 * LifeListDataBean response pushes its banner image to the host activity.
 */
package com.fenronix.spring.busy.life;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.hotel.detail.local.LifeListDataBean;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

public class LocalProductListFragment extends BaseRefreshListXLazyLoadFragment<LocalProductAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>
        implements ItemClickListener<SkuItemBean> {
    private String classifyId;

    /**
     * The no-argument form leaves the arguments unset, yet lazyLoad reads the category id from
     * them.
     */
    public LocalProductListFragment() {
    }

    public LocalProductListFragment(String classifyId) {
        this.classifyId = classifyId;
        Bundle args = new Bundle();
        // The id is also stored in the arguments, which is the copy lazyLoad reads.
        args.putString("classifyId", classifyId);
        setArguments(args);
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        // The anonymous presenter only supplies the request. Paging and extras come from
        // PagedListPresenter.
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
            @Override
            public Observable createRequest(RequestBody requestBody) {
                return RequestUtils.getLifeApi().getLivesList(requestBody);
            }
        };
    }

    @Override
    protected LocalProductAdapter createAdapter(List<MultiItemEntity> list) {
        LocalProductAdapter adapter = new LocalProductAdapter(list);
        adapter.setItemClickCallback(this);
        return adapter;
    }

    @Override
    public void onItemClick(SkuItemBean bean) {
        ActivitySkuActivity.start(getContext(), bean.getSku_id(), true, bean.getHotel_id());
    }


    @Override
    public void showListData(IBaseListData data) {
        // Other data types are ignored here. Only page 1 updates the banner, so loading later
        // pages does not reset it.
        if (data instanceof LifeListDataBean) {
            LifeListDataBean listData = (LifeListDataBean) data;
            if (listData.getCurrentPage() == 1) {
                FragmentActivity activity = getActivity();
                //添加广告图
                if (activity != null && activity instanceof LocalProductListActivity) {
                    ((LocalProductListActivity) activity).showBanner(listData.getBanner_img());
                }
            }
        }
    }

    /**
     * classify_id must be put before refreshWithPlaceholders so that the first request already carries it.
     */
    @Override
    protected void lazyLoad() {
        // getArguments must be non-null here, or this throws.
        classifyId = getArguments().getString("classifyId");

        // The extra must be set before refreshWithPlaceholders, so that the first request already
        // carries classify_id.
        presenter.putExtra("classify_id", classifyId);

        int padding = (int) DensityUtils.dp2px(3);
        // 3dp of horizontal padding is added on both sides, and the existing top and bottom
        // padding are kept.
        rlv.setPadding(padding, rlv.getPaddingTop(), padding, rlv.getPaddingBottom());
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }
}
