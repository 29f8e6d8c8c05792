/*
 * Shows exhibition orders as four swipeable tabs and keeps one shared scroll-to-top button in step
 * with whichever tab is current. Each tab is an OrderSubFragment that receives a filter key
 * through its "data" argument. initData hides the title bar and reads the starting tab index from
 * this fragment's own "data" argument. lazyLoad then builds the pages, wires the tab strip and
 * selects that index. selectPage records the current sub-fragment, gives it a
 * ToTopVisibilityListener that calls back into setToTopVisible, and points the button's click at
 * that fragment's smooth scroll.
 */
package com.fenronix.spring.busy.order.exhibition;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.busy.order.exhibition.sub.OrderSubFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderExhibitionFragment extends BaseXLazyLoadFragment {

    @BindView(R.id.order_type_tags)
    SlidingTabLayout orderTypeTags;
    @BindView(R.id.order_vp)
    ViewPager orderVp;
    @BindView(R.id.to_top_view)
    View toTopView;
    @BindView(R.id.fl_title)
    View titleView;
    @BindView(R.id.fl_root_order)
    View orderRootView;
    /**
     * Shared with the pager adapter, which serves pages straight from this list; its order must
     * match the titles list.
     */
    private ArrayList<OrderSubFragment> fragments = new ArrayList<>();
    /**
     * Stays 0 without an argument. It must lie between 0 and 3, or fragments.get in selectPage
     * throws IndexOutOfBoundsException.
     */
    private int initialTab;
    /**
     * Page the button currently controls; updated on every selection.
     */
    private OrderSubFragment currentFragment;

    class OrderPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private List<String> titles;

        public OrderPagerAdapter(FragmentManager fm, List<String> titles) {
            // Only the visible page is moved to the resumed state; the other pages stop at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Not calling super means the fragment is never detached from the child manager when its
         * page leaves the window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept alive; nothing is destroyed
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the ViewPager treat every page as changed on each notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private void setupViewPager() {
        final ArrayList<String> types = new ArrayList<>();
        types.add("all");
        types.add("pending");
        types.add("unuse");
        types.add("refund");

        // Without this, a second call would append four more pages to the list the adapter reads.
        fragments.clear();

        // Index i of types pairs with index i of titles, so both lists must keep the same order
        // and length.
        for (String type : types) {
            OrderSubFragment fragment = new OrderSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        List<String> titles = new ArrayList<>();
        titles.add("全部订单");
        titles.add("待付款");
        titles.add("已付款");
        titles.add("退款/售后");

        // A limit of 4 is more than the 3 other pages, so no page is dropped for being offscreen.
        orderVp.setOffscreenPageLimit(titles.size());
        orderVp.setAdapter(new OrderPagerAdapter(getChildFragmentManager(), titles));
        orderTypeTags.setViewPager(orderVp);

        orderVp.addOnPageChangeListener(new SimplePageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // The button hides while dragging or settling. At idle it comes back only if the
                // current page reports its go-top state as shown; otherwise it stays invisible
                // from the scroll.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    toTopView.setVisibility(View.INVISIBLE);
                } else {
                    if (currentFragment != null && currentFragment.isGoTopShown()) {
                        toTopView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPage(position);
            }
        });
        // Called directly because for tab 0 the pager is already on that page and reports no
        // selection, which would leave the button unwired.
        selectPage(initialTab);
        orderTypeTags.setCurrentTab(initialTab);

    }

    /**
     * Each call installs a fresh listener and replaces the click handler, so the button always
     * scrolls the latest selected page.
     */
    private void selectPage(int position) {
        currentFragment = fragments.get(position);
        if (currentFragment != null) {
            currentFragment.setGoTopListener(new ToTopVisibilityListener(this));
            toTopView.setOnClickListener(v -> currentFragment.smoothScrollToTop());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.busy_fragment_order_exhibition;
    }

    @Override
    protected void initData() {
        super.initData();
        titleView.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing key falls back to tab 0.
            initialTab = bundle.getInt("data", 0);
        }
    }

    @Override
    protected void lazyLoad() {
        setupViewPager();
    }

    @Override
    public void refresh() {

    }

    public void setToTopVisible(Boolean visible) {
        // Called with a Boolean from ToTopVisibilityListener; a null argument throws
        // NullPointerException when it is unboxed.
        toTopView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
