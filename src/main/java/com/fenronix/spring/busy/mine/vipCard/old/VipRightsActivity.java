/*
 * Screen that fetches the VIP rights list and shows one VipRightsDetailFragment per entry in a tab
 * layout over a pager. initView sets the title and calls onCountDownFinished, which shows loading
 * and sends the request bound to the activity lifecycle. On success setupRights builds the pages
 * and loading is hidden, and on failure the error is shown. The screen runs without a presenter.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenronix.library.http.ApiException;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RightsBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.IconSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class VipRightsActivity extends BaseSwipeBackActivity {
    @BindView(R.id.rights_sliding_tab_layout)
    IconSlidingTabLayout rightsSlidingTabLayout;
    @BindView(R.id.rights_viewpager)
    ViewPager rightsViewpager;


    private void setupRights(List<RightsBean> rights) {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < rights.size(); i++) {
            // Each fragment gets its own RightsBean as a Serializable under "data", the key that
            // VipRightsDetailFragment reads.
            Fragment fragment = new VipRightsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", rights.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        rightsSlidingTabLayout.setViewPager(rightsViewpager, this, fragmentList, rights);
        // The int extra "data" picks the starting tab and is clamped to 0..size-1, so 7 with 3
        // rights becomes 2. With an empty list the upper clamp gives -1.
        int index = getIntent().getIntExtra("data", 0);
        if (index < 0) {
            index = 0;
        } else if (index > rights.size() - 1) {
            index = rights.size() - 1;
        }
        rightsViewpager.setCurrentItem(index, false);
    }
    @Override
    protected void initView() {
        if (mTitleNameView != null) {
            mTitleNameView.setText("权益详情");
        }
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        RequestUtils.compose(RequestUtils.getService().getVipRights(), bindToLifecycle())
                .subscribe(new BaseObserver<List<RightsBean>>() {

                    @Override
                    protected void showError(ApiException e) {
                        VipRightsActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(List<RightsBean> rightsBeans) {
                        setupRights(rightsBeans);
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_vip_rights;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
