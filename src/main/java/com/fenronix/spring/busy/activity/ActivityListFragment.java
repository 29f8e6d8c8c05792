/*
 * Flash-sale SKU list in a two-column staggered grid, filtered by a category kept in the fragment
 * arguments. The category constructor stores the value and writes it into the arguments through
 * setArguments. lazyLoad reads it back, passes it to the presenter as "sku_type" and starts the
 * load with onRetry. A remind tap goes through LoginManager with a SkuRemindAction, whose callback
 * calls toggleRemind, and RemindSubscriber then stores the new status and redraws the list. One
 * Handler is shared with the adapter and cleared when the view is destroyed.
 */
package com.fenronix.spring.busy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.hotel.detail.activity.SkuActionListener;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginManager;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

/**
 * 限时抢购
 */
public class ActivityListFragment extends BaseRefreshListXLazyLoadFragment<ActivitySkuListAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>>
        implements SkuActionListener {

    /**
     * Overwritten in lazyLoad from the arguments, which are the value the request actually uses.
     */
    private int category;

    public ActivityListFragment() {}

    /**
     * The field must be set before setArguments runs, because the override copies it into the
     * bundle; with new ActivityListFragment(6) the bundle ends up holding category 6.
     */
    public ActivityListFragment(int category) {
        this.category = category;
        setArguments(new Bundle());
    }

    @Override
    public void setArguments(Bundle args) {
        // A host may hand in its own bundle, so the category goes into it, for a re-created list.
        if (!args.containsKey("category")) args.putInt("category", category);
        super.setArguments(args);
    }


    @Override
    public void onSkuClick(SkuItemBean item) {
        ActivitySkuActivity.start(getContext(), item.getSku_id(), true, item.getHotel_id());
    }

    /**
     * Created in createAdapter and shared with the adapter; onDestroyView empties and drops it.
     */
    private Handler handler;

    @Override
    protected ActivitySkuListAdapter createAdapter(List<MultiItemEntity> itemEntityList) {

        // The new Handler is tied to the looper of the calling thread and kept so that
        // onDestroyView can cancel whatever the adapter posts to it.
        return new ActivitySkuListAdapter(itemEntityList, this, handler = new Handler());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns stacked vertically, so cells of different heights do not leave gaps in the
        // rows.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_list;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
            @Override
            public Observable createRequest(RequestBody body) {
                return RequestUtils.getHotelApi().getMallSkuList(body);
            }
        };
    }

    /**
     * Flips the remind state of one SKU on the server. The loading indicator is shown here and
     * hidden by RemindSubscriber on both success and error; the request is bound to this
     * fragment's lifecycle.
     */
    public void toggleRemind(SkuItemBean skuItem) {
        showLoading();
        int last = skuItem.getRemindStatus();
        // 已提醒则取消提醒,否则设置提醒
        int future = last == 1 ? 0 : 1;
        // The target status goes both to the request and to RemindSubscriber, which writes it into
        // the item only on success.
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().addRushToBuyRemind(skuItem.getSku_id(), future), bindToLifecycle())
                .subscribe(new RemindSubscriber(this, skuItem, future));
    }

    @Override
    public void onRemindClick(SkuItemBean item) {
        // SkuRemindAction.onFinished calls toggleRemind, so the toggle runs only when LoginManager
        // invokes that callback.
        LoginManager.instance.requireLoginWithSave(getContext(), new SkuRemindAction(this, item), false);
    }

    @Override
    protected void lazyLoad() {
        // Applies 9 dp of horizontal and 10 dp of vertical padding around the grid, converted to
        // pixels.
        rlv.setPadding((int) DensityUtils.dp2px(9), (int) DensityUtils.dp2px(10),
                (int) DensityUtils.dp2px(9), (int) DensityUtils.dp2px(10));
        rlv.setBackgroundColor(Color.WHITE);
        // Built by the category constructor this holds the given value; a bundle without the key
        // reads as 0.
        category = getArguments().getInt("category");
        presenter.putExtra("sku_type",category);
        // Called only after the "sku_type" extra is set, so the first request already carries the
        // category.
        onRetry();
    }

    @Override
    public void onDestroyView() {
        // Passing null to removeCallbacksAndMessages removes every pending callback and message,
        // so nothing the adapter queued runs after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        super.refresh();
    }
}
