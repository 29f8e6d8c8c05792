package com.fenronix.spring.busy.hotel.detail.spring;

import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.a.a.b.i_2;
import com.chad.library.a.a.f.c_2;
import com.hitomi.tilibrary.transfer.h_2;
import com.hitomi.tilibrary.transfer.j;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.GuideBean;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.date.DateSelection;
import com.fenronix.spring.busy.hotel.detail.BaseHotelDetailUpdateFragment;
import com.fenronix.spring.busy.hotel.detail.FacilityLayoutHelper;
import com.fenronix.spring.busy.hotel.detail.other.PlayGuideActivity;
import com.fenronix.spring.busy.order.confirm.spring.ConfirmSpringOrderActivity;
import com.fenronix.spring.model.EmptyStub;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.TransGlideCache;
import com.fenronix.spring.widget.dialog.ActionSheetDialog;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hotel spring detail page. Its start date is kept in sync with the shared cart date selection.
 */
public class HotelSpringFragment extends BaseHotelDetailUpdateFragment<SpringDetailPresenter, SpringDetailAdapter> implements SpringCallback<String> {

    private j imageTransfer;
    private CalendarDay selectedDay = new CalendarDay();

    public HotelSpringFragment() {
    }

    public static HotelSpringFragment newInstance() {
        return new HotelSpringFragment();
    }

    private DateSelection getDateSelection() {
        return AppDataManager.getInstance().getCartManager();
    }

    @Override
    protected SpringDetailPresenter newPresenter(HotelDetail hotelDetail) {
        return new SpringDetailPresenter(hotelDetail);
    }

    @Override
    public SpringDetailAdapter createAdapter(List<c_2> items) {
        // Three-column grid. Rows of type 21 take the span given by FacilityLayoutHelper; all
        // other rows span all 3 columns.
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new SpringDetailAdapter(items, this);
        adapter.a1(new i_2() {
            @Override
            public int a(GridLayoutManager layoutManager, int position) {
                c_2 entity = (c_2) adapter.i0().get(position);
                if (entity.getItemType() == 21) {
                    return FacilityLayoutHelper.getColumn((FacilitiesEntry) entity);
                } else {
                    return 3;
                }
            }
        });
        return adapter;
    }

    @Override
    public void clearSelection() {
        presenter.showInfoFragment(getChildFragmentManager());
    }

    @Override
    public void onDateSelected(CalendarDay day) {
        // Keeps a local copy so onResume can put this date back into the shared selection.
        selectedDay.copyFrom(day);
        getDateSelection().setStartDate(day);
        if (presenter != null) {
            ((SpringDetailPresenter) presenter).putExtra("date", getDateSelection().getStartDateText());
            ((SpringDetailPresenter) presenter).toggleDate(day);
        }
        showLoading();
        ((SpringDetailPresenter) presenter).loadData();
    }

    @Override
    public void onBuyRuleClicked(String buyRule) {
        ActionSheetDialog.showWithButton(getActivity(), "购买须知", AppUtils.fromHtml(buyRule), "知道了", null);
    }

    @Override
    public void onGuideClicked(GuideBean guideBean) {
        PlayGuideActivity.start(getActivity(), getHotelId2(), guideBean.getGuideId());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        EventBus.c().p(this);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.c().j(this)) {
            EventBus.c().r(this);
        }
        // Clears the shared start date so it does not carry over once this view is gone.
        getDateSelection().resetStartDate();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Another screen may have changed the shared date. A sort key of 0 means no date was
        // picked here, so the shared value is left alone.
        if (selectedDay != null && selectedDay.getSortKey() != 0)
            getDateSelection().setStartDate(selectedDay);
        super.onResume();
    }

    /**
     * Runs on the main thread. It re-reads the shared start date, passes it to the presenter, then
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTime(EmptyStub stub) {
        selectedDay.copyFrom(getDateSelection().getStartDate());
        if (presenter != null) {
            ((SpringDetailPresenter) presenter).putExtra("date", getDateSelection().getStartDateText());
        }
        onRetry();
    }

    @Override
    public void onProductSelected(String id, String fromType) {
        SpringSkuActivity.launch(getContext(), id, true, fromType);
    }

    @Override
    public void selectValue(String value) {

    }

    /**
     * Buying requires login first. The SKU id is handed to the gate callback.
     */
    @Override
    public void onItemClick(String s) {
        //购票
        LoginManager.instance.requireLogin(getActivity(), new HotelSpringGateCallback(this, s));
    }

    public void openConfirmOrder(String id) {
        ConfirmSpringOrderActivity.start(getActivity(), id, getHotelId2());
    }

    @Override
    public void onRetry() {
        showLoading();
        ((SpringDetailPresenter) presenter).loadPrices();
    }

    /**
     * A new config is built for each image. The viewer is created once and reused, and its
     * callbacks keep the activity captured at creation. The host must be a BaseActivity or the
     * cast throws.
     */
    @Override
    public void showImage(String url, ImageView target) {
        h_2.a configBuilder = h_2.a();
        configBuilder.e(true);
        configBuilder.d(true);
        configBuilder.k(new com.hitomi.tilibrary.b.f.a());
        configBuilder.h(new com.hitomi.tilibrary.b.e.b());
        configBuilder.m(new com.hitomi.tilibrary.b.d.a());
        configBuilder.g(TransGlideCache.create(getActivity()));

        h_2 config = configBuilder.a(target, url);

        if (imageTransfer == null) {
            imageTransfer = j.k(getActivity());
            final BaseActivity baseActivity = (BaseActivity) getActivity();
            imageTransfer.l(new j.b() {
                @Override
                public void onDismiss() {
                    // Closing the viewer sets the activity back to portrait with a light status
                    // bar.
                    if (baseActivity != null) {
                        baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        baseActivity.setLightStatusBar(true);
                    }
                }

                @Override
                public void b() {
                    if (baseActivity != null) {
                        baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            });
        }

        imageTransfer.c(config);
        imageTransfer.m();
    }
}
