/*
 * Hosts the life-category screen. It loads the categories, builds one LocalProductListFragment per
 * category, and wires them to the sliding tab layout and view pager. The fragment on screen is
 * tracked as currentFragment and drives a floating back-to-top button: fragments report its
 * visibility through TopVisibilityListener, and a tap scrolls that fragment to the top. A fragment
 * loading its first page can also show the banner image through showBanner.
 */
package com.fenronix.spring.busy.life;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalProductListActivity extends BaseSwipeBackActivity {

    /**
     * The list indices match the pager positions, and selectFragment relies on that mapping.
     */
    private ArrayList<LocalProductListFragment> fragments = new ArrayList<>();
    private LocalProductListFragment currentFragment;

    @BindView(R.id.local_life_image_view)
    ImageView localLifeImageView;
    @BindView(R.id.tab_layout)
    GreatSlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    SlidingViewPager viewPager;
    @BindView(R.id.to_top_view)
    View toTopView;

    private void bindCategories(List<LifeCategoryBean> items) {
        if (items != null && items.size() > 0) {
            // The old fragments are cleared first so that the new categories map one-to-one onto
            // pager positions.
            fragments.clear();
            for (LifeCategoryBean item : items) {
                fragments.add(new LocalProductListFragment(item.getId()));
            }
            viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // The button is hidden during any drag or settle. At idle it is shown only if
                    // the current fragment reports its go-top state as shown; otherwise it stays
                    // hidden.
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
                    selectFragment(position);
                }
            });
            tabLayout.setupWithFragments(viewPager, getSupportFragmentManager(), fragments, items);
            // This selects the initial page explicitly, because the pager does not call
            // onPageSelected for the page it starts on.
            selectFragment(viewPager.getCurrentItem());
        }
    }


    /**
     * The position must be within the fragments list, or get throws. Both the go-top listener and
     * the button's click handler are replaced, and the lambda reads currentFragment at click time,
     * so a tap always scrolls the fragment current at that moment.
     */
    private void selectFragment(int position) {
        currentFragment = fragments.get(position);
        if (currentFragment != null) {
            currentFragment.setGoTopListener(new TopVisibilityListener(this));
            toTopView.setOnClickListener(v -> currentFragment.smoothScrollToTop());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_product_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created. The activity makes its category request directly in
        // onCountDownFinished.
        return null;
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("汤客生活");
        // The category load lives in onCountDownFinished, so the initial load starts it from
        // there.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        // The request is bound to the activity lifecycle. Errors go to the activity's showError.
        // On success the categories are bound and loading is hidden, even for an empty list, in
        // which case no tabs are built.
        RequestUtils.applyDataTransformer(RequestUtils.getLifeApi().getLifeCategories(), bindToLifecycle()).subscribe(new BaseObserver<List<LifeCategoryBean>>() {
            @Override
            protected void showError(ApiException e) {
                LocalProductListActivity.this.showError(e);
            }

            @Override
            public void onNext(List<LifeCategoryBean> items) {
                bindCategories(items);
                hideLoading();
            }
        });
    }


    /**
     * A null Boolean would throw here when it is unboxed.
     */
    public void setToTopVisible(Boolean show) {
        toTopView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The banner starts out unseen and becomes visible once a first page supplies its image.
     */
    public void showBanner(String banner) {
        ImageLoader.load(this, localLifeImageView, banner);
        localLifeImageView.setVisibility(View.VISIBLE);
    }
}
