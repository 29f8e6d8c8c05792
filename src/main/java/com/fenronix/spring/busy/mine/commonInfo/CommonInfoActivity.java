/*
 * Hosts two swipeable tabs: "出行人" (travellers) with ContactsFragment, and "发票抬头" (invoice titles)
 * with InvoiceFragment. The tab labels and the fragments are matched by list position. A new tab
 * needs an entry added to both lists in the same order.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import butterknife.BindView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;

import java.util.ArrayList;

/*
 * 描述：常用信息管理
 */
public class CommonInfoActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tab_layout)
    GreatSlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    SlidingViewPager viewPager;

    @Override
    protected void initView() {
        if (mTitleNameView != null) {
            mTitleNameView.setText("常用信息");
        }
        // Raw lists are passed as they are to setupWithFragments; tab i is labelled tabs[i] and
        // shows fragments[i].
        ArrayList tabs = new ArrayList<>();
        tabs.add(new com.flyco.tablayout.TabEntity("出行人", 0, 0));
        tabs.add(new com.flyco.tablayout.TabEntity("发票抬头", 0, 0));
        ArrayList fragments = new ArrayList<>();
        fragments.add(ContactsFragment.newInstance());

        fragments.add(InvoiceFragment.newInstance());
        viewPager.setCanSliding(true);
        tabLayout.setupWithFragments(viewPager, getSupportFragmentManager(), fragments, tabs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; each fragment loads its own data.
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }

}
