/*
 * Fragment base that defers its first data load to an onResume where it is not hidden or has been
 * flagged visible, then calls refresh on each later resume. isLoaded resets in onDestroyView, so a
 * recreated view loads again. Busy events are tagged with this fragment's log type before being
 * posted to BusEventBus.
 */
package com.fenronix.spring.base;

import com.fenronix.spring.busy.log.BusEventBus;
import com.fenronix.spring.busy.log.BusyEvent;
import com.fenronix.spring.busy.log.LogTypeHelper;
import com.fenronix.spring.busy.log.Loggable;

public abstract class BaseXLazyLoadFragment<P extends BasePresenter> extends BaseFragment<P> implements Loggable {


    /**
     * Left empty because loading happens in lazyLoad, driven from onResume rather than
     * onViewCreated.
     */
    @Override
    protected void initData() {
    }

    /**
     * 是否启用延迟加载，默认为true，不需要延迟加载时这里可以设置为false
     */
    public boolean isLazyLoadEnabled() {
        return true;
    }

    private boolean isLoaded;
    private boolean userVisibleHint;

    protected abstract void lazyLoad();

    private void loadDataIfNeeded() {
        if (!isLoaded) {
            this.lazyLoad();
            // Set only after lazyLoad returns, so an exception thrown there leaves the next resume
            // to try again.
            isLoaded = true;
        }
    }

    public boolean isDataLoaded() {
        return isLoaded;
    }

    public void submitBusyTask(BusyEvent busyEvent) {
        busyEvent.setType(getLogType());
        BusEventBus.obtain().log(busyEvent);
    }

    @Override
    public void onDestroyView() {
        // Reset before super tears the view down, so the next onResume calls lazyLoad instead of
        // refresh.
        isLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoadEnabled()) {
            if (isLoaded) {
                refresh();
            } else {
                // 未隐藏或对用户可见时才首次加载
                if (!isHidden() || userVisibleHint) {
                    loadDataIfNeeded();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser;
    }

    /**
     * 当再次回到当前界面时，刷新数据
     */
    public abstract void refresh();

    @Override
    public String getLogType() {
        return LogTypeHelper.resolveLogType(this);
    }
}
