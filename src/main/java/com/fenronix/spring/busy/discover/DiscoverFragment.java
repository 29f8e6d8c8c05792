/*
 * Hosts one DiscoverSubFragment per filter category in a tabbed pager and drives one scroll-to-top
 * button for whichever page is current. Loading starts in initData through onRetry and
 * presenter.reload, and the presenter answers through showFilters, which builds the pages, the tab
 * strip and the page listener. selectSubFragment tracks the current page. ToTopVisibilityListener
 * lets that page set the button's visibility through setToTopVisible.
 */
package com.fenronix.spring.busy.discover;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.DiscoverFilter;
import com.fenronix.spring.base.BaseXLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseXLazyLoadFragment<DiscoverFilterPresenter> implements DiscoverFilterView {


    @BindView(R.id.order_type_tags)
    GreatSlidingTabLayout orderTypeTags;
    @BindView(R.id.order_vp)
    SlidingViewPager orderVp;
    @BindView(R.id.toTopView)
    View toTopView;
    private ArrayList<DiscoverSubFragment> subFragments = new ArrayList<>();
    /**
     * Read when the button is clicked and when scrolling stops, not captured earlier, so both use
     * the page selected last.
     */
    private DiscoverSubFragment currentFragment;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * An out-of-range position clears currentFragment, for example position 2 with two pages. An
     * in-range page gets a new visibility listener, and the to-top click is set again.
     */
    private void selectSubFragment(int position) {
        if (subFragments.size() > position) {
            currentFragment = subFragments.get(position);
            if (null != currentFragment) {
                currentFragment.setGoTopListener(new ToTopVisibilityListener(this));
                toTopView.setOnClickListener(v -> {
                    currentFragment.smoothScrollToTop();
                });
            }
        } else {
            currentFragment = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        onRetry();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTitlePadding(orderTypeTags);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected DiscoverFilterPresenter createPresenter() {
        return new DiscoverFilterPresenter();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showFilters(List<DiscoverFilter> filters) {
        subFragments.clear();
        for (DiscoverFilter filter : filters) {
            DiscoverSubFragment fragment = new DiscoverSubFragment();
            Bundle bundle = new Bundle();
            // Each page gets its category id under "data", which
            // DiscoverSubFragment.createPresenter reads back.
            bundle.putString("data", filter.getCategory_id());
            fragment.setArguments(bundle);
            subFragments.add(fragment);
        }
        // Keeps every page alive off screen; for example, 4 filters give a limit of 3.
        orderVp.setOffscreenPageLimit(filters.size() - 1);
        orderTypeTags.setupWithFragments(orderVp, getChildFragmentManager(), subFragments, filters);
        // 提前选择好相应的fragment
        selectSubFragment(orderTypeTags.getCurrentTab());
        // The previous listener is removed before a new one is added, so repeated showFilters
        // calls don't stack listeners.
        if (null != pageChangeListener) {
            orderVp.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new SimplePageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The button is hidden while the pager scrolls. At rest it comes back only if the
                // current page reports it as shown.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    toTopView.setVisibility(View.INVISIBLE);
                } else if (null != currentFragment) {
                    if (currentFragment.isGoTopShown())
                        toTopView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectSubFragment(position);
            }
        };
        orderVp.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.reload();
    }

    public void setToTopVisible(Boolean visible) {
        toTopView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
