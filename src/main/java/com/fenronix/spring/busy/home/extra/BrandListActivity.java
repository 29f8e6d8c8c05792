/*
 * Shows a paged, swipe-back list of products under a title passed in by the caller. start stores
 * the title under "data", and initView shows it, pads the list and starts the first load. The
 * presenter made in createPresenter supplies the request, and createAdapter wraps the loaded
 * items. The title is only shown on screen: nothing here adds it to the request.
 */
package com.fenronix.spring.busy.home.extra;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.home.entry.ProductListAdapter;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

public class BrandListActivity extends BaseSwipeBackRefreshListActivity<ProductListAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> {

    public static void start(Context context, String title) {
        Intent intent = new Intent();
        intent.putExtra("data", title);
        BaseActivity.startActivityClearTask(context, intent, BrandListActivity.class);
    }

    @Override
    protected void initView() {
        mTitleNameView.setText(getIntent().getStringExtra("data"));
        // Padding is 7dp on the sides and 10dp at the bottom, and the top keeps its existing
        // value. The int cast truncates any fractional pixels.
        rlv.setPadding((int) DensityUtils.dp2px(7.0f), rlv.getPaddingTop(), (int) DensityUtils.dp2px(7.0f), (int) DensityUtils.dp2px(10.0f));
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_swipetab_list;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
            @Override
            public Observable createRequest(RequestBody body) {
                // The request body is built by the paging presenter, and each page comes from the
                // Wednesday list endpoint.
                return RequestUtils.getMainApi().getWednesdayList(body);
            }
        };
    }

    @Override
    protected ProductListAdapter createAdapter(List<MultiItemEntity> data) {
        // This uses the single-argument constructor, so no HomeView is given here, unlike on the
        // home card.
        return new ProductListAdapter(data);
    }
}
