/*
 * Binds a HomeDataEntry into the home header row in its four-icon form: a rotating banner with dot
 * indicator, four entrance icons, a retail panel, and coupon-pool, scan and search buttons. All
 * taps other than coupon pool and retail are forwarded to the HomeView listener, which each
 * handler null-checks. The HomeBannerAdapter is kept in the banner view's tag after the first
 * bind, so a recycled holder refreshes it in place rather than building another.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.library.widget.banner.CircleIndicator;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomeItem;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.entry.HomeDataEntry;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.HomeBannerAdapter;
import com.fenronix.spring.busy.mine.coupon.pool.CouponPoolActivity;
import com.fenronix.spring.busy.mine.retail.center.RetailCenterActivity;
import com.fenronix.spring.util.LoginManager;

import java.util.ArrayList;

/**
 * 顶部轮播图
 */
public class HomeBannerTopProvider extends BaseItemProvider<HomeDataEntry, BaseViewHolder> {
    /**
     * Receives banner, entrance and button taps; may be null, leaving those taps without effect.
     */
    private HomeView listener;

    public HomeBannerTopProvider(MultipleItemRvAdapter adapter, HomeView listener) {
        super(adapter);
        this.listener = listener;
        DensityUtils.dp2px(3.0F);
        Color.parseColor("#333333");
    }

    @Override
    public int layout() {
        return R.layout._home_banner_top;
    }

    @Override
    public int viewType() {
        // Entries whose type equals this value are drawn by this provider, so it must not collide
        // with another provider's type.
        return 101;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeDataEntry item, int position) {
        BannerViewPager mBanner = helper.getView(R.id.banner);
        mBanner.setDelayMills(4000);
        // Stopped first so a recycled view does not keep rotating with stale data; autoplay
        // resumes below only for more than one banner.
        mBanner.stopAutoPlay();
        CircleIndicator mIndicator = helper.getView(R.id.indicator);
        ArrayList<HomeItem> banners = item.getTopBanner();
        // A null or empty banner list skips the carousel entirely, leaving whatever it showed
        // before.
        if (banners != null && banners.size() > 0) {
            boolean mayScroll = banners.size() > 1;
            HomeBannerAdapter mBannerAdapter = null;
            // Lookup of the adapter cached on the banner view under the R.id.banner key.
            Object tag = mBanner.getTag(R.id.banner);
            if (tag != null && tag instanceof HomeBannerAdapter) {
                mBannerAdapter = (HomeBannerAdapter) tag;
            }
            if (mBannerAdapter != null) {
                mBannerAdapter.setData(banners, mayScroll);
                // Indicator follows the page now on screen: e.g. pager position 5 with 2 banners
                // gives 5 % 2 = dot 1.
                int pos = mBanner.getCurrentItem() % banners.size();
                mIndicator.setup(banners.size(), pos);
            } else {
                // First bind only: new adapter, taps routed to the listener, attached with the
                // indicator and cached in the tag.
                mBannerAdapter = new HomeBannerAdapter(banners, mayScroll);
                mBannerAdapter.setOnItemClickListener(new ItemClickListener<HomeItem>() {
                    @Override
                    public void onItemClick(HomeItem item) {
                        if (HomeBannerTopProvider.this.listener != null) HomeBannerTopProvider.this.listener.onItemClick(item);
                    }
                });
                mBanner.setBanner(mBannerAdapter, mIndicator);
                mBanner.setViewPagerScrollSpeed(250);
                mBanner.setTag(R.id.banner, mBannerAdapter);
            }

            if (mayScroll) {
                mBanner.startAutoPlay();
            }
            // A single banner hides the dots but INVISIBLE keeps their space reserved.
            mIndicator.setVisibility(mayScroll ? View.VISIBLE : View.INVISIBLE);

        }

        {
            // Icons are bound by index up to four; with two entries only iv0 and iv1 are set, and
            // a fifth entry or later is ignored.
            ArrayList<HomeItem> entrances = item.getEntranceList();
            if (null != entrances) {
                if (entrances.size() > 0) {
                    HomeItem item1 = entrances.get(0);
                    ImageLoader.load(mContext, helper.getView(R.id.iv0), item1.getImgUrl());
                    helper.getView(R.id.iv0).setOnClickListener(v -> {
                        if (null != listener) listener.onItemClick(item1);
                    });
                }
                if (entrances.size() > 1) {
                    HomeItem item1 = entrances.get(1);
                    ImageLoader.load(mContext, helper.getView(R.id.iv1), item1.getImgUrl());
                    helper.getView(R.id.iv1).setOnClickListener(v -> {
                        if (null != listener) listener.onItemClick(item1);
                    });
                }
                if (entrances.size() > 2) {
                    HomeItem item1 = entrances.get(2);
                    ImageLoader.load(mContext, helper.getView(R.id.iv2), item1.getImgUrl());
                    helper.getView(R.id.iv2).setOnClickListener(v -> {
                        if (null != listener) listener.onItemClick(item1);
                    });
                }
                if (entrances.size() > 3) {
                    HomeItem item1 = entrances.get(3);
                    ImageLoader.load(mContext, helper.getView(R.id.iv3), item1.getImgUrl());
                    helper.getView(R.id.iv3).setOnClickListener(v -> {
                        if (null != listener) listener.onItemClick(item1);
                    });
                }
            }

        }
        View vRetail = helper.getView(R.id.llRetail);
        // Retail panel appears only when the entry marks the user as a retail user.
        vRetail.setVisibility(!item.isRetailUser() ? View.GONE : View.VISIBLE);
        // Tapping requires login first, passing a callback built around this provider.
        vRetail.setOnClickListener(v -> LoginManager.instance.requireLogin(mContext, new TopBannerRetailCenterCallback(this)));

        helper.getView(R.id.rl_coupon_pool).setOnClickListener(v -> BaseActivity.startNewTask(mContext, CouponPoolActivity.class));

        helper.getView(R.id.iv_scan).setOnClickListener(v -> {
            if (null != listener) listener.showEmpty();
        });
        helper.getView(R.id.iv_search).setOnClickListener(v -> {
            if (null != listener) listener.openActivityGameList();
        });
    }

    /**
     * Launches RetailCenterActivity via BaseActivity.startNewTask using the adapter's context.
     */
    public void openRetailCenter() {
        BaseActivity.startNewTask(mContext, RetailCenterActivity.class);
    }
}
