/*
 * Shows a list of merchant branches as StoreBean rows fetched by a key string. start stores the
 * key under the "data" extra, and createPresenter reads it back to build a presenter whose request
 * ignores the supplied body and asks the life API for that key's branches. initView sets the title
 * and triggers the load through that presenter. createAdapter routes row call taps back to
 * dialMerchant through StoreItemClickListener.
 */
package com.fenronix.spring.busy.life.store.other;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseListView;
import com.fenronix.spring.busy.life.store.StoreBean;
import com.fenronix.spring.extend.BaseListActivity;
import com.fenronix.spring.extend.SimpleListPresenter;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PermissionRequests;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;

/**
 * 商家列表
 */
public class AdapterStoreListActivity extends BaseListActivity<StoreListAdapter, StoreBean, SimpleListPresenter<StoreBean, BaseListView<StoreBean>>> {


    /**
     * The string is the only input the list request gets; createPresenter reads it from the same
     * "data" key.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        BaseActivity.startActivityClearTask(context, intent, AdapterStoreListActivity.class);
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("商家列表");
        presenter.loadData();
    }

    @Override
    protected StoreListAdapter createAdapter(List<StoreBean> data) {
        StoreListAdapter adapter = new StoreListAdapter(data);
        adapter.setCallback(new StoreItemClickListener(this));
        return adapter;
    }

    @Override
    protected SimpleListPresenter<StoreBean, BaseListView<StoreBean>> createPresenter() {
        final String data = getIntent().getStringExtra("data");
        return new SimpleListPresenter<StoreBean, BaseListView<StoreBean>>() {
            @Override
            public Observable<BaseData<List<StoreBean>>> createRequest(RequestBody body) {
                return RequestUtils.getLifeApi().getLifeBranches(data);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_store;
    }

    /**
     * Does nothing when the branch has no contact or an empty merchant number; otherwise hands the
     * number to the call-phone permission request.
     */
    public void dialMerchant(StoreBean bean) {
        ContactEntry contact = bean.getContact();
        if (contact == null || TextUtils.isEmpty(contact.getMerchant())) return;
        PermissionRequests.requestCallPhone(this, new RxPermissions(this),
                contact.getMerchant());

    }
}
