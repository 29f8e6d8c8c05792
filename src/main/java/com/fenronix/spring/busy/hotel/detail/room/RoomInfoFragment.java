/*
 * Shows one hotel room's details in a dialog: booking notes taken from the room's expand data,
 * then a facilities grid, both from the HotelRoomBean passed to show. lazyLoadData and onRetry
 * read the bean back from the arguments, buildItems turns it into one flat list plus up to two tab
 * titles, and setupRecyclerView puts that list into a three-column grid. The tab bar and the
 * scroll listener share scrollState and facilityPosition: a tab tap smooth-scrolls to the top or
 * to the facilities title, and the start of a drag picks the tab from the first visible row. Most
 * EntryCallback methods hand this fragment to helpers in EntryActionsKt.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.flyco.tablayout.ASlidingTabLayout;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.api.bean.Content2Entry;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.HotelRoomBean;
import com.fenronix.spring.api.bean.HotelRoomInfoExpandBean;
import com.fenronix.spring.api.bean.LineEntry;
import com.fenronix.spring.api.bean.SimpleProductBean;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.base.BaseDialogFragment;
import com.fenronix.spring.busy.hotel.detail.FacilityLayoutHelper;
import com.fenronix.spring.busy.hotel.detail.entry.EntryActionsKt;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.RoundOutlineProvider;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoFragment extends BaseDialogFragment implements EntryCallback<String> {
    /**
     * Static, so the 500 ms guard in show spans every instance in the process.
     */
    private static long lastClickTime;
    @BindView(R.id.scrolllayout)
    PullScrollLayout scrolllayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.product_dismiss)
    RelativeLayout productDismiss;
    @BindView(R.id.a_sliding_tab_layout)
    ASlidingTabLayout aSlidingTabLayout;
    RoomSkuSimpleAdapter roomAdapter;
    /**
     * Latest RecyclerView scroll state; tab taps act only while it is 0, the idle state.
     */
    private int scrollState;
    /**
     * Index of the facilities title in the list; -1 means no facilities section, and the scroll
     * listener then leaves the tabs alone.
     */
    int facilityPosition = -1;

    private List<MultiItemEntity> buildItems(HotelRoomBean bean) {
        // Used as left, top and right padding of the separator line placed before the facilities
        // section.
        final int padding = (int) getResources().getDimension(R.dimen.page_horizontal_margin);
        List<MultiItemEntity> data = new ArrayList<>();
        ArrayList<CharSequence> hotelTabTitle = new ArrayList<>();
        HotelRoomInfoExpandBean expandBean = bean.getExpand();
        if (expandBean != null) {

            // Notes are collected apart from data so the tab title is added only when at least one
            // note exists.
            List<MultiItemEntity> itemList = new ArrayList<>();

            List<String> roomInTimes = expandBean.getRoom_in_out_times();

            // Each note adds a section header followed by its text, and only when that text is
            // non-empty; the order of these blocks is the display order.
            if (!TextUtils.isEmpty(expandBean.getRoomBuyRule())) {
                itemList.add(new RoomSectionEntry("购买须知", R.mipmap.info_circle));
                itemList.add(new Content2Entry(expandBean.getRoomBuyRule()));
            }

            // Two entries are needed: index 0 is shown as the check-in time and index 1 as the
            // check-out time.
            if (roomInTimes != null && roomInTimes.size() > 1) {
                itemList.add(new RoomSectionEntry("入离时间", R.mipmap.shijian2_icon));
                itemList.add(new Content2Entry(String.format("入住时间：%s\n离店时间：%s", roomInTimes.get(0), roomInTimes.get(1))));
            }

            if (!TextUtils.isEmpty(expandBean.getRoom_child_bed_rule())) {
                itemList.add(new RoomSectionEntry("儿童及加床", R.mipmap.ertongjiachuang_icon));
                itemList.add(new Content2Entry(expandBean.getRoom_child_bed_rule()));
            }

            if (!TextUtils.isEmpty(expandBean.getRoom_pet_rule())) {
                itemList.add(new RoomSectionEntry("宠物", R.mipmap.chongweugou_icon));
                itemList.add(new Content2Entry(expandBean.getRoom_pet_rule()));
            }

            if (!TextUtils.isEmpty(expandBean.getRoom_reservation_tips())) {
                itemList.add(new RoomSectionEntry("预订提示", R.mipmap.info_circle));
                itemList.add(new Content2Entry(expandBean.getRoom_reservation_tips()));
            }

            if (!TextUtils.isEmpty(expandBean.getRoom_breakfast())) {
                itemList.add(new RoomSectionEntry("早餐", R.mipmap.kafei));
                itemList.add(new Content2Entry(expandBean.getRoom_breakfast()));
            }

            if (itemList.size() > 0) {
                hotelTabTitle.add("订房必读");
                data.addAll(itemList);
            }
        }

        ArrayList<FacilitiesEntry> facilities = bean.getFacilities();

        if (facilities != null && facilities.size() > 0) {
            // The separator goes in only when a notes section comes before the facilities.
            if (data.size() > 0) {
                data.add(new LineEntry().setPadding(padding, padding, padding, 0));
            }

            data.add(new TitleEntry("设施服务"));
            // Taken right after the title is added, so it is the title's index; with three note
            // pairs (6 items) and the separator, the title sits at index 7.
            facilityPosition = data.size() - 1;

            FacilityLayoutHelper.layoutFacilities(facilities, data);
            hotelTabTitle.add("设施服务");
        }

        // At most two titles can be added, so tabs appear only when both notes and facilities
        // exist; with one section the bar is hidden.
        if (hotelTabTitle.size() > 1) {
            aSlidingTabLayout.setTitles(hotelTabTitle);
            aSlidingTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (scrollState != 0) {
                        return;
                    }
                    // The first tab scrolls to the top, any other tab so the facilities title
                    // sits at the top of the list
                    int targetPosition = 0;
                    if (position != 0) {
                        if (roomAdapter != null && roomAdapter.getData() != null) {
                            int size = roomAdapter.getData().size();
                            if (size > 0) {
                                // Scrolls to the facilities title recorded while building the items.
                                targetPosition = Math.min(facilityPosition, size - 1);
                            }
                        }
                    }
                    // SNAP_TO_START brings the target row to the top of the list instead of the
                    // nearest edge.
                    RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return SNAP_TO_START;
                        }
                    };
                    scroller.setTargetPosition(targetPosition);
                    // Relies on the layout manager that setupRecyclerView installs; buildItems
                    // runs first, but taps only come after the list is set up.
                    rlv.getLayoutManager().startSmoothScroll(scroller);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            aSlidingTabLayout.setVisibility(View.VISIBLE);
            aSlidingTabLayout.setCurrentTab(0);
        } else {
            aSlidingTabLayout.setVisibility(View.GONE);
        }

        return data;
    }

    /**
     * The bean is stored in the arguments under "data", the key onRetry reads it back from.
     */
    public static void show(androidx.fragment.app.FragmentManager fm, HotelRoomBean item) {
        long time = System.currentTimeMillis();
        // Ignore calls made within 500 ms of the last shown dialog
        if (time - lastClickTime > 500) {
            RoomInfoFragment dialog = new RoomInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);
            dialog.setArguments(bundle);
            dialog.show(fm, "RoomInfoFragment");
            // The time is updated only when a dialog is really shown, so taps that are ignored do
            // not extend the 500 ms window.
            lastClickTime = time;
        }
    }

    private void setupRecyclerView(List<MultiItemEntity> items) {
        multipleStatusView.bindRecyclerView(rlv);
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        roomAdapter = new RoomSkuSimpleAdapter(items, this);
        Paint paint13 = new Paint();
        paint13.setTextSize(DensityUtils.sp2px(13.0F));
        // Same span rule as the room list: items of type 21 take their column count from
        // FacilityLayoutHelper, and everything else fills the row.
        roomAdapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MultiItemEntity item = roomAdapter.getData().get(position);
                if (item.getItemType() == 21) {
                    return FacilityLayoutHelper.getColumn((FacilitiesEntry) item);
                }
                return 3;
            }
        });
        rlv.setAdapter(roomAdapter);
    }

    @Override
    protected void onRetry() {
        // Each call rebuilds the items, the tabs and a new adapter from the serialized bean.
        HotelRoomBean bean = (HotelRoomBean) getArguments().getSerializable("data");
        List<MultiItemEntity> data = buildItems(bean);
        setupRecyclerView(data);
    }

    @Override
    protected void initViews() {
        super.initViews();

        ViewGroup.LayoutParams layoutParams = multipleStatusView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Fixed at four fifths of the screen height; on a 2000 px screen, 2000 * 4 / 5 gives 1600
        // px, multiplied first so integer division loses nothing.
        layoutParams.height = DensityUtils.getScreenHeight() * 4 / 5;
        multipleStatusView.setLayoutParams(layoutParams);
        // The pull layout reports whether it will dismiss; the dialog is closed only for true and
        // only while it is showing.
        scrolllayout.setWillDismissListener(new ItemClickListener<Boolean>() {
            @Override
            public void onItemClick(Boolean dismiss) {
                Dialog dialog = getDialog();
                if (dismiss && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onItemLongClick(Object o) {
                ItemClickHelper.onItemLongClick(this, o);
            }
        });
        // Outline clipping needs API 21, so older devices keep square corners instead of the 5 dp
        // rounding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            multipleStatusView.setOutlineProvider(new RoundOutlineProvider(DensityUtils.dp2px(getContext(), 5.0F)));
            multipleStatusView.setClipToOutline(true);
        }
        productDismiss.setOnClickListener(v -> dismiss());
        rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored before the facilityPosition check so the tab-tap guard has the state even
                // when there is no facilities section.
                scrollState = newState;
                if (facilityPosition == -1) {
                    return;
                }
                // Keep the selected tab in sync with the section being dragged into view
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // With facilityPosition 8, a first visible position of 7 selects tab 0, and 8
                    // or more selects tab 1. This check runs only when a drag starts.
                    if (firstVisibleItemPosition < facilityPosition) {
                        aSlidingTabLayout.setCurrentTab(0);
                    } else {
                        aSlidingTabLayout.setCurrentTab(1);
                    }
                }
            }
        });
    }

    @Override
    public void selectValue(String roomSku) {

    }

    @Override
    public void onItemClick(String bookSku) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_info;
    }

    /**
     * The phone number goes to PermissionRequests with an RxPermissions instance bound to this
     * fragment.
     */
    @Override
    public void selectTag(String phone) {
        PermissionRequests.requestCallPhone(getActivity(), new RxPermissions(this), phone);
    }

    @Override
    protected void lazyLoadData() {
        onRetry();
    }

    @Override
    public void showEntry(HotelProjectEntry entry) {
        // The entry actions below all pass this fragment to the Kotlin helpers in EntryActionsKt.
        EntryActionsKt.openEntry(this, entry);
    }

    @Override
    public void updateEntry(HotelProjectEntry entry) {
        EntryActionsKt.editEntry(this, entry);
    }

    @Override
    public void commit() {
        EntryActionsKt.confirmEntries(this);
    }

    @Override
    public void showError(String msg) {
        EntryActionsKt.showMessage(this, msg);
    }

    @Override
    public void selectProduct(SimpleProductBean productBean) {
        EntryActionsKt.selectProduct(this, productBean);
    }


    @Override
    public void clearSelection() {
    }

    @Override
    public void refresh() {
        EntryActionsKt.reloadEntries(this);
    }

    @Override
    public void submitDetails(String type, String linkUcode, String mode, String title, ArrayList imageList, boolean alphabetShow, boolean continueStay) {

    }

    @Override
    public void onItemLongClick(Object o) {
        ItemClickHelper.onItemLongClick(this, o);
    }

    @Override
    public boolean isStatusViewEnabled() {
        return false;
    }
}
