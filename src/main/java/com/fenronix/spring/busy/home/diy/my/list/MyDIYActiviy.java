/*
 * Shows the user's customization requests as a paged, refreshable list. MyPresenter supplies the
 * list request, and createAdapter makes this activity the adapter's listener. Row clicks open
 * DIYDetailActivity, and the row buttons cancel or delete a request through the API, refreshing
 * the list on success. The activity registers with EventBus in initView and unregisters in
 * onDestroy, so an EmptyEntity posted by the detail screen also triggers refresh.
 */
package com.fenronix.spring.busy.home.diy.my.list;

import android.content.Intent;
import android.view.View;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListData;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MyDiyBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.home.diy.my.DIYDetailActivity;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.model.EmptyEntity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import okhttp3.RequestBody;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDIYActiviy extends BaseSwipeBackRefreshListActivity<MyDIYAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> implements MyDIYListener {

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }

    @Override
    public void onItemClick(String data) {
        // The helper casts the payload to String and calls openDetail below.
        MyDIYListHelper.dispatchOpenDetail(this, data);
    }

    @Override
    public void openDetail(String data) {
        // The id travels as the "data" extra, the key DIYDetailActivity reads in initView. The
        // launch goes through BaseActivity.startActivityClearTask.
        Intent intent = new Intent();
        intent.putExtra("data", data);
        BaseActivity.startActivityClearTask(this, intent, DIYDetailActivity.class);
    }

    @Override
    public void cancelDemand(String id) {
        showLoading();
        RequestUtils.applyTransformer(RequestUtils.getApiService().cancelCustomization(id), bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean bean) {
                        ToastUtils.show(bean.getMsg());
                        if (bean.isSuccess()) {
                            // hideLoading runs only inside the success branch. refresh is called
                            // with null because it ignores its argument.
                            hideLoading();
                            refresh(null);
                        }
                    }
                });
    }

    @Override
    public void deleteDemand(String id) {
        showLoading();
        RequestUtils.applyTransformer(RequestUtils.getApiService().deleteCustomization(id), bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean bean) {
                        ToastUtils.show(bean.getMsg());
                        if (bean.isSuccess()) {
                            hideLoading();
                            refresh(null);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_list;
    }

    @Override
    protected void initView() {
        // This registration must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mTitleNameView.setText("我的定制");
        onCountDownFinished();
    }

    @Override
    public boolean isStatusViewEnabled() {
        // The status view is enabled only while the list itself is not visible.
        return rlv.getVisibility() != View.VISIBLE;
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps unregister from running for an instance that never
        // registered.
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode runs the reload on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EmptyEntity event) {
        presenter.reloadKeepingCount(false);
    }

    @Override
    protected MyDIYAdapter createAdapter(List<MultiItemEntity> data) {
        MyDIYAdapter adapter = new MyDIYAdapter(data);
        // Without this call every row click and button is ignored, since the adapter checks for a
        // null listener.
        adapter.setListener(this);
        return adapter;
    }

    /**
     * Supplies only the endpoint; the request body and paging are left to PagedListPresenter.
     */
    static class MyPresenter extends PagedListPresenter<PagedListView<MultiItemEntity>> {
        MyPresenter() {
            super();
        }

        @Override
        public io.reactivex.Observable<BaseData<ListData<MyDiyBean>>> createRequest(RequestBody requestBody) {
            return RequestUtils.getApiService().getCustomizationList(requestBody);
        }
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return new MyPresenter();
    }
}
