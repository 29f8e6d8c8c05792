/*
 * Drives the home screen's mixed list by registering one item provider per home row type, each
 * built with this adapter and the home view. A single main-thread Handler is created here and
 * handed to the grid-section and tab-section providers. Those providers may post timed work on the
 * Handler, so this class clears all of the Handler's pending work whenever the list data is
 * replaced and again on release. mView and handler are assigned in the constructor before
 * finishInitialize runs, because registerItemProvider passes both to the providers it builds.
 */
package com.fenronix.spring.busy.home.entry;

import android.os.Handler;
import android.os.Looper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.BaseMultiItemAdapter;
import com.fenronix.spring.busy.home.entry.provider.ActivityCountdownProvider;
import com.fenronix.spring.busy.home.entry.provider.GoldPrizeProvider;
import com.fenronix.spring.busy.home.entry.provider.GridSectionProvider;
import com.fenronix.spring.busy.home.entry.provider.HomeBannerFiveIconProvider;
import com.fenronix.spring.busy.home.entry.provider.HomeBannerTopProvider;
import com.fenronix.spring.busy.home.entry.provider.WednesdayCardProvider;
import com.fenronix.spring.busy.home.entry.provider.HomeGoodsGridProvider;
import com.fenronix.spring.busy.home.entry.provider.HomeGoodsListProvider;
import com.fenronix.spring.busy.home.entry.provider.HomeLifeEntryProvider;
import com.fenronix.spring.busy.home.entry.provider.HomeLifeTitledGridProvider;
import com.fenronix.spring.busy.home.entry.provider.ImageItemProvider;
import com.fenronix.spring.busy.home.entry.provider.ProductSectionProvider;
import com.fenronix.spring.busy.home.entry.provider.TabSectionProvider;

import java.util.List;

public class HomeMultiAdapter extends BaseMultiItemAdapter {

    /**
     * Home screen callback given to every provider for click and navigation handling.
     */
    private HomeView mView;
    /**
     * Shared with the providers that schedule delayed work; it is null after release.
     */
    private Handler handler;

    public HomeMultiAdapter(List<MultiItemEntity> data, HomeView view) {
        super(data);
        mView = view;
        // Bound to the main looper so posted callbacks run on the UI thread and can touch views.
        handler = new Handler(Looper.getMainLooper());
        finishInitialize();//类型注册
    }

    @Override
    public void release() {
        // Passing null to removeCallbacksAndMessages drops every pending callback and message on
        // this Handler, not only those of one provider. The null check lets release be called more
        // than once.
        super.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void setNewData(List<MultiItemEntity> data, boolean append) {
        // Drops work still queued for the old rows before the new data is bound, so stale timers
        // don't update rows that have been replaced.
        handler.removeCallbacksAndMessages(null);
        super.setNewData(data, append);
    }

    @Override
    public void registerItemProvider() {
        registerProvider(new HomeBannerFiveIconProvider(this, mView));
        registerProvider(new HomeBannerTopProvider(this, mView));

        registerProvider(new ActivityCountdownProvider(this, mView));
        registerProvider(new HomeGoodsGridProvider(this, mView));
        registerProvider(new GridSectionProvider(this, mView, handler));
        registerProvider(new ProductSectionProvider(this, mView));
        registerProvider(new HomeGoodsListProvider(this, mView));
        registerProvider(new ImageItemProvider(this, mView));
        registerProvider(new WednesdayCardProvider(this, mView));
        registerProvider(new HomeLifeTitledGridProvider(this, mView));
        registerProvider(new HomeLifeEntryProvider(this, mView));
        registerProvider(new GoldPrizeProvider(this, mView));
        registerProvider(new TabSectionProvider(this, mView, handler));
    }


}
