/*
 * Shows a hotel's spring detail as a three-column grid driven by SpringDetailPresenter, and
 * handles the adapter's callbacks for dates, purchase rules, guides, products, tickets and images.
 * The chosen day is kept both in selectedDay and in the app-wide DateSelection from
 * AppDataManager. A date pick or an EmptyStub event updates both and reloads, onResume writes
 * selectedDay back into the shared selection, and onDestroyView resets it. Event bus registration
 * starts in lazyLoad and ends in onDestroyView.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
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

public class HotelSpringFragment extends BaseHotelDetailUpdateFragment<SpringDetailPresenter, SpringDetailAdapter> implements SpringCallback<String> {

    /**
     * Created on the first image tap and reused after that; its state listener is attached only at
     * creation.
     */
    private Transferee imageTransfer;
    /**
     * onResume only restores this day into the shared selection when its sort key is nonzero.
     */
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
    public SpringDetailAdapter createAdapter(List<MultiItemEntity> items) {
        // Three spans per row; the lookup below decides how many each entry takes.
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new SpringDetailAdapter(items, this);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, int position) {
                MultiItemEntity entity = adapter.getData().get(position);
                // Entries of item type 21 are cast to FacilitiesEntry and sized by
                // FacilityLayoutHelper.getColumn; every other entry spans the full row of 3.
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
        // Hands the presenter the child fragment manager so it can show the info fragment.
        presenter.showInfoFragment(getChildFragmentManager());
    }

    @Override
    public void onDateSelected(CalendarDay day) {
        // The day is copied into selectedDay and also stored as the shared start date, and the
        // presenter gets the start date text under the date key before loading.
        selectedDay.copyFrom(day);
        getDateSelection().setStartDate(day);
        if (presenter != null) {
            presenter.putExtra("date", getDateSelection().getStartDateText());
            presenter.toggleDate(day);
        }
        showLoading();
        presenter.loadData();
    }

    @Override
    public void onBuyRuleClicked(String buyRule) {
        // The rule text is parsed as HTML before it is shown in the action sheet.
        ActionSheetDialog.showWithButton(getActivity(), "购买须知", AppUtils.fromHtml(buyRule), "知道了", null);
    }

    @Override
    public void onGuideClicked(GuideBean guideBean) {
        PlayGuideActivity.start(getActivity(), getHotelId(), guideBean.getGuideId());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Registered only once the fragment is first lazily loaded, so EmptyStub events posted
        // before that are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // The check covers a view destroyed before lazyLoad registered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Leaves the shared start date reset once this view is gone.
        getDateSelection().resetStartDate();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Restores this fragment's day into the shared DateSelection before the base resume runs.
        if (selectedDay != null && selectedDay.getSortKey() != 0)
            getDateSelection().setStartDate(selectedDay);
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTime(EmptyStub stub) {
        selectedDay.copyFrom(getDateSelection().getStartDate());
        if (presenter != null) {
            presenter.putExtra("date", getDateSelection().getStartDateText());
        }
        onRetry();
    }

    @Override
    public void onProductSelected(String productId, String hotelId) {
        SpringSkuActivity.launch(getContext(), productId, true, hotelId);
    }

    @Override
    public void selectValue(String value) {

    }

    @Override
    public void onItemClick(String skuId) {
        //购票
        LoginManager.instance.requireLogin(getActivity(), new HotelSpringGateCallback(this, skuId));
    }

    /**
     * Opens order confirmation for the given id together with this hotel's id.
     */
    public void openConfirmOrder(String id) {
        ConfirmSpringOrderActivity.start(getActivity(), id, getHotelId());
    }

    @Override
    public void onRetry() {
        // Reloads prices only, without calling the base onRetry.
        showLoading();
        presenter.loadPrices();
    }

    @Override
    public void showImage(String url, ImageView target) {
        // A new config is built on every tap and bound to the tapped view and url, with only the
        // hit page loaded and drag-to-close enabled.
        TransferConfig.Builder configBuilder = TransferConfig.build();
        configBuilder.enableJustLoadHitPage(true);
        configBuilder.enableDragClose(true);
        configBuilder.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
        configBuilder.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
        configBuilder.setTransferAnimator(new com.hitomi.tilibrary.style.anim.TransitionAnimator());
        configBuilder.setImageLoader(TransGlideCache.create(getActivity()));

        TransferConfig config = configBuilder.bindImageView(target, url);

        if (imageTransfer == null) {
            imageTransfer = Transferee.getDefault(getActivity());
            final BaseActivity baseActivity = (BaseActivity) getActivity();
            imageTransfer.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
                @Override
                public void onDismiss() {
                    if (baseActivity != null) {
                        // Closing the viewer restores portrait and a light status bar; opening it
                        // lets the sensor rotate the screen.
                        baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        baseActivity.setLightStatusBar(true);
                    }
                }

                @Override
                public void onShow() {
                    if (baseActivity != null) {
                        baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            });
        }

        imageTransfer.apply(config);
        imageTransfer.show();
    }
}
