/*
 * Hosts the claim-center screen. It creates a CouponPoolPresenter and a CouponPoolAdapter, sets
 * itself as the adapter's listener, and adds a header row that opens the add-coupon page. Each
 * user action (header tap, use, claim) first goes through LoginManager.requireLogin with a small
 * callback object. That object's onFinished calls back into openAddCoupon, openCouponDetail or
 * claimCoupon. The activity registers with EventBus in initView so that a FlagValue event triggers
 * a refresh, and it unregisters in onDestroy.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import android.view.LayoutInflater;
import android.view.View;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.busy.log.BusyEvent;
import com.fenronix.spring.busy.mine.coupon.CouponAndRedActivity;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.model.FlagValue;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponPoolActivity extends BaseSwipeBackRefreshListActivity<CouponPoolAdapter, CouponPoolPresenter>
        implements CouponPoolView, CouponPoolAdapter.CouponPoolListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_pool;
    }

    @Override
    protected CouponPoolPresenter createPresenter() {
        return new CouponPoolPresenter();
    }

    @Override
    protected CouponPoolAdapter createAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        CouponPoolAdapter adapter = new CouponPoolAdapter(data);
        // Claim and use taps on rows come back through this listener.
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public String getLogType() {
        return "couponsCenter";
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("领券中心");
        mTitleRootView.setElevation(3.0f);
        setEmptyImage(R.drawable.ic_empty_coupon);
        setData(null);

        View addCouponView = LayoutInflater.from(this).inflate(R.layout.view_coupon_pool_header, null);
        addCouponView.setOnClickListener(v -> onAddCouponClick());
        adapter.addHeaderView(addCouponView);

        // Paired with the isRegistered check in onDestroy, which also covers a destroy that
        // happens before this registration ran.
        EventBus.getDefault().register(this);

        presenter.refreshWithPlaceholders();
        postEvent(new BusyEvent());
    }

    public void onAddCouponClick() {
        LoginManager.instance.requireLogin(this, new OpenCouponPageAction(this));
    }

    public void openAddCoupon() {
        CouponAndRedActivity.open(this, null, false);
    }

    @Override
    public void onUseCoupon(CouponBean bean) {
        LoginManager.instance.requireLogin(this, new ViewCouponAction(this, bean));
    }

    @Override
    public void onItemClick(CouponBean bean) {
        // Claiming needs a logged-in user; ClaimCouponAction calls claimCoupon once LoginManager
        // finishes.
        LoginManager.instance.requireLogin(this, new ClaimCouponAction(this, bean));
    }

    public void openCouponDetail(CouponBean couponBean) {
        // The second argument is true for red packets, meaning beans that are not coupons.
        CouponAndRedActivity.open(this, couponBean.getId(), !couponBean.isCoupon());
    }

    public void claimCoupon(CouponBean bean) {
        // The login callback reaches this method later, without checking the presenter itself, so
        // the null check is done here.
        if (presenter != null) {
            presenter.receiveCoupon(bean);
        }
    }

    @Override
    public void onItemLongClick(Object item) {
        ItemClickHelper.onItemLongClick(this, item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(FlagValue value) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
