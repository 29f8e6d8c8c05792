/*
 * Binds the activity card in the home list: a looping image banner, a title and tip line, and
 * either a visible end panel or a day, hour, minute and second countdown. convert reuses the
 * banner adapter cached on the banner view and starts a countdown for non-ended items.
 * startCountdown ticks once per second on an io scheduler and delivers each remaining value on the
 * main thread to updateCountdown, which writes it into the text views kept in fields. One provider
 * instance holds a single disposable, so each new countdown cancels the last one, and release()
 * cancels any run still going.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.widget.banner.BannerViewPager;
import com.fenronix.library.widget.banner.CircleIndicator;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.HomeItem;
import com.fenronix.spring.busy.home.HomeBannerAdapter;
import com.fenronix.spring.busy.home.entry.ActivityItemEntry;
import com.fenronix.spring.busy.home.entry.HomeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ActivityCountdownProvider extends BaseItemProvider<ActivityItemEntry, BaseViewHolder> {
    /**
     * Subscription of the running countdown; null or disposed when none is active.
     */
    private Disposable disposable;

    /**
     * The four text fields are replaced on each countdown bind, so ticks update whichever holder
     * was bound last.
     */
    private TextView minuteText;

    private TextView secondText;

    private TextView hourText;

    private TextView dayText;
    private HomeView homeView;

    public ActivityCountdownProvider(MultipleItemRvAdapter sectionAdapter, HomeView listener) {
        super(sectionAdapter);
        this.homeView = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_activity_countdown;
    }

    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public void release() {
        // Stops the per-second ticks before the provider is dropped, so no later tick writes to
        // views or calls refresh.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.release();
    }

    @Override
    public void convert(BaseViewHolder helper, ActivityItemEntry item, int position) {
        HomData.ActivityItem activityItem = item.getActivityItem();
        //Banner
        BannerViewPager banner = helper.getView(R.id.banner);
        banner.setDelayMills(4000);
        // Auto-play is stopped first and restarted only at the end when there is more than one
        // banner, so a rebind to a single-item list does not keep scrolling.
        banner.stopAutoPlay();
        CircleIndicator indicator = helper.getView(R.id.indicator);
        ArrayList<HomeItem> homeBannerList = activityItem.getList();
        if (homeBannerList != null && homeBannerList.size() > 0) {
            boolean canLoop = homeBannerList.size() > 1;
            HomeBannerAdapter adapter = null;
            // The adapter is cached on the banner view under its own id, so a recycled holder
            // updates data in place instead of calling setBanner again.
            Object tag = banner.getTag(R.id.banner);
            if(tag != null && tag instanceof HomeBannerAdapter) {
                adapter = (HomeBannerAdapter)tag;
            }
            if (adapter != null) {
                adapter.setData(homeBannerList, canLoop);
                // The pager position is reduced modulo the list size so the indicator index stays
                // in 0..size-1, e.g. position 7 with 3 banners selects dot 1.
                int currentItem = banner.getCurrentItem() % homeBannerList.size();
                indicator.setup(homeBannerList.size(), currentItem);
            } else {
                adapter = new HomeBannerAdapter(homeBannerList, canLoop);
                adapter.setOnItemClickListener(new ItemClickListener<HomeItem>() {
                    @Override
                    public void onItemClick(HomeItem item) {
                        if (homeView != null) {
                            homeView.onItemClick(item);
                        }
                    }

                    @Override
                    public void onItemLongClick(Object item) {
                        ItemClickHelper.onItemLongClick(this, item);
                    }
                });
                banner.setBanner(adapter, indicator);
                banner.setViewPagerScrollSpeed(250);
                banner.setTag(R.id.banner, adapter);
            }
            if (canLoop) {
                banner.startAutoPlay();
            }
            // INVISIBLE rather than GONE hides the dots for a single banner but keeps their space
            // in the layout.
            indicator.setVisibility(canLoop ? View.VISIBLE : View.INVISIBLE);
        }
        helper.setText(R.id.activity_title, activityItem.getTitle());
        TextView descText = helper.getView(R.id.desc);
        descText.setText(activityItem.getActivityTip());
        // Status 2 shows end_layout and starts no countdown; any other status hides it and counts
        // down from getActivity_start_time() seconds.
        if (activityItem.getStatus() == 2) {
            helper.setGone(R.id.end_layout, false);
        } else {
            helper.setGone(R.id.end_layout, true);
            dayText = helper.getView(R.id.day_text);
            hourText = helper.getView(R.id.hour_text);
            minuteText = helper.getView(R.id.minute_text);
            secondText = helper.getView(R.id.second_text);
            startCountdown(activityItem.getActivity_start_time());
        }

    }

    void startCountdown(int second) {
        //先清除上次任务
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // interval emits 0,1,2,… and map turns each into second - c; take(second + 1) stops after
        // 0, e.g. second = 3 emits 3,2,1,0 then completes.
        Observable.interval(0, 1, TimeUnit.SECONDS).map(c -> second - c.intValue()).take(second + 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so the next startCountdown or release() can cancel this run.
                disposable = d;
            }

            @Override
            public void onNext(Integer secondsLeft) {
                updateCountdown(secondsLeft);
                // At zero the home view is asked to refresh.
                if (secondsLeft <= 0 && homeView != null) {
                    homeView.refresh();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Splits a second count into days, hours, minutes and seconds. For example, 90061 becomes 1
     * day (86400), then 3661 → 1 hour, 61 → 1 minute, and 1 second. That is shown as "1天", "01",
     * "01", "01". Values under 10 get a leading zero; the day count does not.
     */
    private void updateCountdown(int seconds) {
        int day = seconds / 24 / 3600;
        int hour = (seconds - day * 24 * 3600) / 3600;
        int minute = (seconds - day * 24 * 3600 - hour * 3600) / 60;
        int second = seconds - day * 24 * 3600 - hour * 3600 - minute * 60;

        if (dayText != null) {
            dayText.setText(day + "天");
        }

        if (hourText != null) {
            hourText.setText(hour > 9 ? "" + hour : "0" + hour);
        }

        if (minuteText != null) {
            minuteText.setText(minute > 9 ? "" + minute : "0" + minute);
        }

        if (secondText != null) {
            secondText.setText(second > 9 ? "" + second : "0" + second);
        }
    }
}
