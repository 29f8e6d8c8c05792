/*
 * Shows one hotel's SKU list for a single tab in a two-column staggered grid and answers taps on
 * it. The tab type is stored in the arguments bundle and read back in lazyLoad, which calls
 * onRetry. onRetry drops any earlier list request and loads the list in one large page for the
 * adapter to render. The adapter calls back through SkuActionListener: a tap opens the SKU page, a
 * remind tap sends the toggled reminder status to the server, and refresh reloads the list.
 */
package com.fenronix.spring.busy.hotel.detail.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.api.bean.v3.SkuListBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.hotel.detail.BaseHotelDetailFragment;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/** @noinspection unchecked*/
public class HotelActivityFragment extends BaseHotelDetailFragment<BasePresenter, SkuListAdapter> implements SkuActionListener {
    /**
     * Tab filter sent with the list request; it is kept in the arguments so lazyLoad can restore
     * it after the no-arg constructor re-creates the page.
     */
    private int tabType;

    public HotelActivityFragment() {}

    public HotelActivityFragment(int tabType) {
        this.tabType = tabType;
        // Passing an empty bundle makes the overridden setArguments store tabType in it.
        setArguments(new Bundle());
    }

    @Override
    public void setArguments(Bundle args) {
        // The host hands in its own bundle, so the tab type goes into it, for a re-created page.
        if (!args.containsKey("tabType")) args.putInt("tabType", tabType);
        super.setArguments(args);
    }

    public static HotelActivityFragment newInstance(int tabType) {
        return new HotelActivityFragment(tabType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotel_activity;
    }

    @Override
    protected BasePresenter newPresenter(HotelDetail detail) {
        // Returns null, because this page sends its requests directly through RequestUtils.
        return null;
    }

    @Override
    public SkuListAdapter createAdapter(List<MultiItemEntity> list) {
        rlv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The 9dp side padding and 10dp bottom padding frame the two columns.
        rlv.setPadding((int) DensityUtils.dp2px(9), 0, (int) DensityUtils.dp2px(9), (int) DensityUtils.dp2px(10));
        adapter = new SkuListAdapter(list);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void onSkuClick(SkuItemBean item) {
        ActivitySkuActivity.start(getContext(), item.getSku_id(), true, item.getHotel_id());
    }

    @Override
    public void onRemindClick(final SkuItemBean item) {
        showLoading();
        // Toggle: a status of 1 becomes 0, and any other value becomes 1.
        final int targetStatus = item.getRemindStatus() == 1 ? 0 : 1;
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().addRushToBuyRemind(item.getSku_id(), targetStatus),
                this.bindToLifecycle())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        hideLoading();
                        ToastUtils.show(resultBean.getTitle());
                        // Local state changes only after the server succeeds; on error the old
                        // status stays and the list is not redrawn.
                        item.setRemindStatus(targetStatus);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // Reads back the tab type that setArguments stored, so a page re-created through the
        // no-arg constructor loads the same tab.
        tabType = getArguments().getInt("tabType");
        onRetry();
    }

    /**
     * Observer of the latest list request, kept so that onRetry can dispose of it before starting
     * another.
     */
    private BaseObserver subscriber;

    @Override
    public void onRetry() {
        super.onRetry();
        if (isStatusViewEnabled()) {
            showLoading();
        }
        // Disposing the previous request keeps a slower, earlier response from overwriting newer
        // results.
        if (subscriber != null) {
            subscriber.dispose();
            subscriber = null;
        }
        // Page 1 with a page size of 1000 loads the list in one request. The work runs on the io
        // scheduler, results arrive on the main thread, and bindToLifecycle ties the stream to the
        // fragment.
        RequestUtils.getHotelApi().getMallSkuListPaged(getHotelId(), tabType, null, 1, 1000)
                .map(new ResultFunc<SkuListBean>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(subscriber = new BaseObserver<SkuListBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        HotelActivityFragment.this.showError(e);
                    }

                    @Override
                    public void onNext(SkuListBean skuList) {
                        hideLoading();
                        ArrayList<MultiItemEntity> data = new ArrayList<>();
                        List<SkuItemBean> list = skuList.getList();
                        // A null list becomes an empty one, so showItems is still called.
                        if (list != null) {
                            data.addAll(list);
                        }
                        showItems(data);
                    }
                });
    }

    @Override
    public void refresh() {
        // The adapter calls this when a countdown reaches zero, and it reloads the whole list.
        onRetry();
    }
}
