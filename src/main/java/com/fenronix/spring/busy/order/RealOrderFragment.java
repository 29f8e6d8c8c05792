/*
 * Hosts five order-list pages in a ViewPager tied to a sliding tab strip, each page an
 * OrderSubFragment given a status key through its "data" argument. The tabs are built in lazyLoad
 * rather than initData, so the pager is set up only when the base class triggers loading.
 * selectPage tracks the visible page and routes the shared back-to-top button to it. The page
 * reports through setGoTopListener whether the button should show, and a tap calls that page's
 * smoothScrollToTop; scrolling between pages hides the button until the pager settles.
 */
package com.fenronix.spring.busy.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.order.list.sub.OrderSubFragment;

import java.util.ArrayList;
import java.util.List;

public class RealOrderFragment extends BaseXLazyLoadFragment {

    @BindView(R.id.order_type_tags)
    SlidingTabLayout orderTypeTags;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    @BindView(R.id.tv_to_top)
    View toTopView;

    @BindView(R.id.title_view)
    View titleView;
    @BindView(R.id.order_root_view)
    View orderRootView;
    /**
     * Page to open first; read from the "data" argument in initData and left at 0 when there are
     * no arguments, so a fragment made by newInstance opens the first tab.
     */
    int initialTab;
    private OrderSubFragment currentFragment;
    /**
     * Filled by setupTabs in the same order as the titles, so index i of this list matches title i
     * and pager position i.
     */
    private ArrayList<OrderSubFragment> subFragments = new ArrayList<>();

    public RealOrderFragment() {
    }

    public static RealOrderFragment newInstance() {
        return new RealOrderFragment();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setupTabs(){
        ArrayList<String> data = new ArrayList<>();
        data.add("all");
        data.add("pending");
        data.add("unuse");
        data.add("refund");
        data.add("unevaluate");
        // Clearing first keeps the list at five entries if setupTabs runs again.
        subFragments.clear();
        for (String item : data) {
            OrderSubFragment subFragment = new OrderSubFragment();
            Bundle args = new Bundle();
            args.putString("data", item);
            subFragment.setArguments(args);
            subFragments.add(subFragment);
        }
        ArrayList<String> titles = new ArrayList<>();
        titles.add("全部订单");
        titles.add("待付款");
        titles.add("可使用");
        titles.add("退款/售后");
        titles.add("待评论");
        // With five pages, a limit of 4 keeps every page other than the current one alive, so
        // switching tabs does not rebuild them.
        orderVp.setOffscreenPageLimit(4);
        orderVp.setAdapter(new OrderPagerAdapter(getChildFragmentManager(), titles));//给ViewPager设置适配器
        //关联ViewPager
        orderTypeTags.setViewPager(orderVp);
        orderVp.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Any drag or settle hides the button; once idle it comes back only if the current
                // page reports it through isGoTopShown.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    toTopView.setVisibility(View.INVISIBLE);
                } else if (currentFragment != null && currentFragment.isGoTopShown()) {
                    toTopView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPage(position);
            }
        });
        //默认选中
        selectPage(initialTab);
        // The starting page is bound by the direct selectPage call above, because the listener
        // only reports later changes of page; setCurrentTab moves the tab strip to the same index.
        orderTypeTags.setCurrentTab(initialTab);
    }

    private void selectPage(int position){
        // Each selection rebinds the go-top listener and the click handler, and the click lambda
        // reads currentFragment at tap time, so the button acts on the page that is showing.
        currentFragment = subFragments.get(position);
        if (currentFragment != null){
            currentFragment.setGoTopListener(this::updateToTopVisibility);
            toTopView.setOnClickListener(v -> currentFragment.smoothScrollToTop());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        titleView.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            initialTab = arguments.getInt("data", 0);
        }
    }


    @Override
    protected void lazyLoad() {
        setupTabs();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_order;
    }

    @Override
    public void refresh() {

    }

    /**
     * Serves the fragments already stored in subFragments instead of creating them in getItem,
     * with titles passed in separately for the tab strip; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * lets only the selected page reach RESUMED.
     */
    class OrderPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private List<String> titles;

        @SuppressLint("WrongConstant")
        public OrderPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }


        @Override
        public Fragment getItem(int position) {
            return subFragments.get(position);
        }

        @Override
        public int getCount() {
            return subFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Empty body, so a page leaving the offscreen range is not detached by the base class.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }


    }

    /**
     * Callback handed to each page through setGoTopListener; true shows the button, false hides it
     * while it keeps its space in the layout.
     */
    public void updateToTopVisibility(Boolean top) {
        toTopView.setVisibility(top ? View.VISIBLE : View.INVISIBLE);
    }
}
