/*
 * Binds a HomeDataEntry into the home header row: an auto-rotating banner with dot indicator, up
 * to five entrance icons, a retail panel, and coupon-pool, scan and search buttons. Banner and
 * icon taps go to the HomeView listener given at construction, which each handler null-checks. On
 * first bind the banner's HomeBannerAdapter is stored in the banner view's tag, so a recycled
 * holder later updates that adapter instead of attaching a new one.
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
public class HomeBannerFiveIconProvider extends BaseItemProvider<HomeDataEntry, BaseViewHolder> {
    /**
     * Target for banner, entrance and button taps; when null those taps do nothing.
     */
    private HomeView listener;

    public HomeBannerFiveIconProvider(MultipleItemRvAdapter adapter, HomeView listener) {
        super(adapter);
        this.listener = listener;
        DensityUtils.dp2px(3.0F);
        Color.parseColor("#333333");
    }

    @Override
    public int layout() {
        return R.layout._home_banner_top_five_icon;
    }

    @Override
    public int viewType() {
        // The multi-item adapter sends an entry to this provider when the entry's type equals this
        // value, so it must differ from the other providers' types.
        return 1;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeDataEntry item, int position) {
        BannerViewPager mBanner = helper.getView(R.id.banner);
        mBanner.setDelayMills(4000);
        // Halt rotation left over from an earlier bind of this recycled view; it is restarted
        // below only when there is more than one banner.
        mBanner.stopAutoPlay();
        CircleIndicator mIndicator = helper.getView(R.id.indicator);
        ArrayList<HomeItem> banners = item.getTopBanner();
        // With a null or empty banner list the carousel and indicator are left untouched and only
        // the rest of the row is bound.
        if (banners != null && banners.size() > 0) {
            boolean mayScroll = banners.size() > 1;
            HomeBannerAdapter mBannerAdapter = null;
            // The adapter is cached under the R.id.banner tag key on the banner view itself.
            Object tag = mBanner.getTag(R.id.banner);
            if (tag != null && tag instanceof HomeBannerAdapter) {
                mBannerAdapter = (HomeBannerAdapter) tag;
            }
            if (mBannerAdapter != null) {
                mBannerAdapter.setData(banners, mayScroll);
                // Keep the indicator on the page now showing: the pager position is reduced modulo
                // the banner count, e.g. position 7 with 3 banners selects dot 1.
                int pos = mBanner.getCurrentItem() % banners.size();
                mIndicator.setup(banners.size(), pos);
            } else {
                // First bind: build the adapter with the list and the more-than-one flag, route
                // its taps to the listener, and attach it together with the indicator.
                mBannerAdapter = new HomeBannerAdapter(banners, mayScroll);
                mBannerAdapter.setOnItemClickListener(new ItemClickListener<HomeItem>() {
                    @Override
                    public void onItemClick(HomeItem item) {
                        if (HomeBannerFiveIconProvider.this.listener != null) HomeBannerFiveIconProvider.this.listener.onItemClick(item);
                    }
                });
                mBanner.setBanner(mBannerAdapter, mIndicator);
                mBanner.setViewPagerScrollSpeed(250);
                // Stored so the branch above finds and reuses this adapter on the next bind.
                mBanner.setTag(R.id.banner, mBannerAdapter);
            }

            if (mayScroll) {
                mBanner.startAutoPlay();
            }
            // INVISIBLE rather than GONE keeps the indicator's space in the layout when there is a
            // single banner.
            mIndicator.setVisibility(mayScroll ? View.VISIBLE : View.INVISIBLE);

        }

        {
            // Slots are filled by index, so a list of three binds iv0 to iv2; entries after the
            // fifth are not shown.
            ArrayList<HomeItem> entrances = item.getEntranceList();
            if (null != entrances) {
                if (entrances.size() > 0) {
                    HomeItem item1 = entrances.get(0);
                    ImageLoader.load(mContext, helper.getView(R.id.iv0), item1.getImgUrl());
                    // Each lambda captures its own item1, so every icon reports the entry it
                    // displays.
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
                if (entrances.size() > 4) {
                    HomeItem item1 = entrances.get(4);
                    ImageLoader.load(mContext, helper.getView(R.id.iv4), item1.getImgUrl());
                    helper.getView(R.id.iv4).setOnClickListener(v -> {
                        if (null != listener) listener.onItemClick(item1);
                    });
                }
            }

        }
        View vRetail = helper.getView(R.id.llRetail);
        vRetail.setVisibility(!item.isRetailUser() ? View.GONE : View.VISIBLE);
        // Opening the retail center goes through LoginManager's login check first, with a callback
        // built around this provider.
        vRetail.setOnClickListener(v -> LoginManager.instance.requireLogin(mContext, new FiveIconRetailCenterCallback(this)));

        helper.getView(R.id.rl_coupon_pool).setOnClickListener(v -> BaseActivity.startNewTask(mContext, CouponPoolActivity.class));

        helper.getView(R.id.iv_scan).setOnClickListener(v -> {
            if (null != listener) listener.showEmpty();
        });
        helper.getView(R.id.iv_search).setOnClickListener(v -> {
            if (null != listener) listener.openActivityGameList();
        });
    }

    /**
     * Starts RetailCenterActivity through BaseActivity.startNewTask with the adapter's context;
     * public so code outside this provider can reach it.
     */
    public void openRetailCenter() {
        BaseActivity.startNewTask(mContext, RetailCenterActivity.class);
    }
}
