/*
 * Loads and shows one customization request, using the id passed as the "data" intent extra.
 * initView stores that id and calls onCountDownFinished, which posts it as the "id" field of a
 * JSON body to the detail endpoint. On a response it fills the status texts, a RecyclerView of
 * labelled rows and one action button. The button depends on the status: 0 offers cancelling, -1
 * offers deleting, and any other value hides it. A successful cancel reloads this screen and a
 * successful delete closes it. Both post an EmptyEntity on the default EventBus so a subscribed
 * list screen can reload.
 */
package com.fenronix.spring.busy.home.diy.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MyDIYDetail;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.home.diy.my.list.MyDIYListHelper;
import com.fenronix.spring.busy.home.diy.my.list.MyDIYListener;
import com.fenronix.spring.model.EmptyEntity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PermissionRequests;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DIYDetailActivity extends BaseSwipeBackActivity implements MyDIYListener {

    @BindView(R.id.call_center)
    ImageView callCenter;
    @BindView(R.id.my_diy_detail_status)
    TextView myDiyDetailStatus;
    @BindView(R.id.my_diy_detail_tips)
    TextView myDiyDetailTips;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    @BindView(R.id.my_diy_detail_handle)
    TextView myDiyDetailHandle;

    /**
     * Request id read once in initView and sent on every reload; it is null when the intent has no
     * "data" extra.
     */
    private String diyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request below is issued directly through RequestUtils.
        return null;
    }

    @Override
    protected void initView() {
        diyId = getIntent().getStringExtra("data");
        // The first load goes through the same routine that cancelDemand uses for reloading.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("id", diyId);
        JsonRequestBody requestBody = builder.build();
        // bindToLifecycle ties the subscription to this activity's lifecycle. Errors are routed to
        // the activity's showError, and loading is hidden only from onNext once the views are
        // filled.
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getCustomizationDetail(requestBody), bindToLifecycle())
                .subscribe(new BaseObserver<MyDIYDetail>() {
                    @Override
                    protected void showError(ApiException e) {
                        DIYDetailActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(MyDIYDetail detail) {
                        showDetail(detail);
                        hideLoading();
                    }
                });
    }

    private void showDetail(MyDIYDetail detail) {
        myDiyDetailStatus.setText(detail.getShow_status());
        myDiyDetailTips.setText(detail.getTips());

        // Rows are built in a fixed order: one title row, then seven label/value rows, eight items
        // in all. Numeric fields are joined with a unit suffix, so a days value of 3 shows as
        // "3天".
        List<MultiItemEntity> items = new ArrayList<>();
        items.add(new TitleBean(detail.getArea_name()));
        items.add(new DetailItemBean("手机号码", detail.getPhone()));
        items.add(new DetailItemBean("出游日期", detail.getStart_date()));
        items.add(new DetailItemBean("出游天数", detail.getDays() + "天"));
        items.add(new DetailItemBean("出游人数", detail.getNumber() + "人"));
        items.add(new DetailItemBean("人均预算", detail.getBudget() + "元"));
        items.add(new DetailItemBean("需要服务", detail.getService()));
        items.add(new DetailItemBean("出游人群", detail.getCrowd()));
        setupRecyclerView(items);
        // The same status mapping as the list adapter: 0 can be cancelled, -1 can be deleted, and
        // every other status gets no action.
        if (detail.getStatus() == 0) {
            myDiyDetailHandle.setVisibility(View.VISIBLE);
            myDiyDetailHandle.setText("取消需求");
            // The lambda captures the response, so the click sends the server-returned id, not the
            // diyId field.
            myDiyDetailHandle.setOnClickListener(view -> cancelDemand(detail.getId()));
        } else if (-1 == detail.getStatus()) {
            myDiyDetailHandle.setVisibility(View.VISIBLE);
            myDiyDetailHandle.setText("删除需求");
            myDiyDetailHandle.setOnClickListener(view -> deleteDemand(detail.getId()));
        } else {
            myDiyDetailHandle.setVisibility(View.GONE);
        }
        // The call button is shown only for a non-empty contact. Otherwise its visibility is left
        // as the layout sets it.
        String phone = detail.getPlatformContact();
        if(!TextUtils.isEmpty(phone)) {
            callCenter.setVisibility(View.VISIBLE);
            // A new RxPermissions is created for each click and handed to PermissionRequests
            // together with the contact number.
            callCenter.setOnClickListener(view -> PermissionRequests.requestCallPhone(DIYDetailActivity.this, new RxPermissions(DIYDetailActivity.this), phone));
        }
    }

    private void setupRecyclerView(List<MultiItemEntity> items) {
        // Each load builds a new adapter and layout manager, so a reload replaces the previous
        // list content entirely.
        DIYDetailAdapter adapter = new DIYDetailAdapter(items);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        rlvContent.setAdapter(adapter);
    }

    @Override
    public void onItemClick(String data) {
        // dispatchOpenDetail casts the payload and calls this activity's openDetail, which goes to
        // noOpAction, so item clicks on this screen have no effect.
        MyDIYListHelper.dispatchOpenDetail(this, data);
    }

    @Override
    public void openDetail(String id) {
        MyDIYListHelper.noOpAction(this, id);
    }

    @Override
    public void onItemLongClick(Object o) {
        ItemClickHelper.onItemLongClick(this, o);
    }

    /**
     * Unlike the list screen, success here reloads the detail rather than refreshing a list.
     */
    @Override
    public void cancelDemand(String id) {
        showLoading();
        RequestUtils.applyTransformer(RequestUtils.getApiService().cancelCustomization(id), bindToLifecycle())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onNext(BaseBean bean) {
                        ToastUtils.show(bean.getMsg());
                        if (bean.isSuccess()) {
                            // A reload is needed because the request still exists with a new
                            // status. The event then tells the list screen to refresh as well.
                            onCountDownFinished();
                            EventBus.getDefault().post(new EmptyEntity());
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
                            // The event is posted before finish so the list refreshes. The screen
                            // closes because the request no longer exists.
                            EventBus.getDefault().post(new EmptyEntity());
                            finish();
                        }
                    }
                });
    }
}
