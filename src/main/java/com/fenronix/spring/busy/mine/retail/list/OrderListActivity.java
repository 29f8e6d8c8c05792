/*
 * Screen with four order-status tabs over a swipeable pager, each page an OrderSubFragment.
 * initView builds the tab list and hands each tab's key to a fragment as its "data" argument,
 * which the fragment turns into the OrderSubModel category. It then binds pager, tabs and
 * fragments together in matching order.
 */
package com.fenronix.spring.busy.mine.retail.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.mine.retail.list.sub.OrderSubFragment;

import java.util.ArrayList;

/*
* 推广订单列表
* */
public class OrderListActivity extends BaseSwipeBackActivity {


    @BindView(R.id.order_type_tags)
    GreatSlidingTabLayout orderTypeTags;
    @BindView(R.id.viewPager)
    SlidingViewPager viewPager;

    /**
     * Indexes match orderTypeTabs, so the fragment at position i lists orders for tab i.
     */
    private ArrayList<OrderSubFragment> subFragments = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, OrderListActivity.class);
        BaseActivity.startActivityClearTask(context, starter, OrderListActivity.class);
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("推广订单");

        ArrayList<OrderTypeTab> orderTypeTabs = new ArrayList<>();
        orderTypeTabs.add(new OrderTypeTab("全部", "all"));
        orderTypeTabs.add(new OrderTypeTab("待返佣", "unissue"));
        orderTypeTabs.add(new OrderTypeTab("已返佣", "issueed"));
        orderTypeTabs.add(new OrderTypeTab("已退款", "refunded"));

        // Cleared first so that running initView again does not append a second set of fragments.
        subFragments.clear();
        for (OrderTypeTab orderTypeTab : orderTypeTabs) {
            OrderSubFragment subFragment = new OrderSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", orderTypeTab.getKey());
            subFragment.setArguments(bundle);
            subFragments.add(subFragment);
        }

        // A limit of 3 with four pages lets the pager keep every page's fragment while tabs are
        // switched.
        viewPager.setOffscreenPageLimit(3);
        orderTypeTags.setupWithFragments(viewPager, getSupportFragmentManager(), subFragments, orderTypeTabs);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter here; each sub-fragment loads its own data through its OrderSubModel.
        return null;
    }
}
