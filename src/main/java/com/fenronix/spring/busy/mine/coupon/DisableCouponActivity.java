/*
 * Lists the user's coupons or red packets that can no longer be used, in a paged swipe-back list
 * screen. The boolean "data" extra set by start picks the title, empty image and request:
 * red-packet mode calls getUserRedPackets and coupon mode calls getUserCoupons. initView adds the
 * category extra to the presenter before the first refresh, and each row is drawn by
 * MultiCouponAdapter.
 */
package com.fenronix.spring.busy.mine.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;

import okhttp3.RequestBody;

import java.util.List;

public class DisableCouponActivity extends BaseSwipeBackRefreshListActivity<MultiCouponAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> {
    public static void start(Context context, boolean isRedPacket) {
        // No activity is started when AppUtils.isFastClick() returns false.
        if (!AppUtils.isFastClick())
            return;
        Intent intent = new Intent(context, DisableCouponActivity.class);
        intent.putExtra("data", isRedPacket);
        // Starting an activity from a non-Activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        boolean isRedPacket = getIntent().getBooleanExtra("data", false);
        mTitleNameView.setText(isRedPacket ? "不可用红包" : "不可用优惠券");
        setEmptyImage(isRedPacket ? R.mipmap.img_no_red_packet : R.mipmap.img_no_coupon);
        // Top padding of 20dp and twice that, 40dp, at the bottom, converted to pixels for the
        // current screen density.
        int padding = (int) DensityUtils.dp2px(this, 20);
        rlv.setPadding(0, padding, 0, padding * 2);
        // This is set before refreshWithPlaceholders() so it is already in place when the first page is
        // requested.
        presenter.putExtra("category", 2);
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_reimbursement_list;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        // Read again from the intent here, with the same default of false as initView, so the
        // request choice matches the title and empty image.
        boolean isRedPacket = getIntent().getBooleanExtra("data", false);
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {

            @Override
            public io.reactivex.Observable createRequest(RequestBody params) {
                if (isRedPacket) {
                    return RequestUtils.getApiService().getUserRedPackets(params);
                } else {
                    return RequestUtils.getApiService().getUserCoupons(params);
                }
            }
        };
    }

    @Override
    protected MultiCouponAdapter createAdapter(List<MultiItemEntity> data) {
        return new MultiCouponAdapter(data, false);
    }
}
