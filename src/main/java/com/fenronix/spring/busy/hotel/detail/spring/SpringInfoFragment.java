/*
 * Shows a hot spring's booking notes and its facilities as one scrolling list inside a dialog.
 * lazyLoadData calls onRetry, which reads the serialized HotelSpringBean from the arguments, turns
 * it into row entries with buildItems and hands them to a three-column grid adapter. buildItems
 * also sets up the tab bar, which is shown only when both a notes section and a facilities section
 * exist. The facilitiesTabPosition and scrollState fields link the tab bar and the list: tapping a
 * tab scrolls the list, and dragging the list moves the highlighted tab. Row callbacks arrive
 * through EntryCallback, and most of them are forwarded to EntryActionsKt.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.ASlidingTabLayout;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContentEntry;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.HotelSpringBean;
import com.fenronix.spring.api.bean.HotelSpringInfoExpandBean;
import com.fenronix.spring.api.bean.LineEntry;
import com.fenronix.spring.api.bean.SimpleProductBean;
import com.fenronix.spring.api.bean.TitleContentEntry;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.base.BaseDialogFragment;
import com.fenronix.spring.busy.hotel.detail.FacilityLayoutHelper;
import com.fenronix.spring.busy.hotel.detail.entry.EntryActionsKt;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.FooterTitleEntry;
import com.fenronix.spring.busy.hotel.detail.entry.StringListItem;
import com.fenronix.spring.busy.hotel.detail.entry.TaggedTitleItem;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.RoundOutlineProvider;

import java.util.ArrayList;
import java.util.List;

public class SpringInfoFragment extends BaseDialogFragment implements EntryCallback<String> {
    @BindView(R.id.product_dismiss)
    RelativeLayout productDismiss;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.scrolllayout)
    PullScrollLayout scrolllayout;
    @BindView(R.id.aSlidingTabLayout)
    ASlidingTabLayout aSlidingTabLayout;
    SpringProjectAdapter adapter;
    /**
     * Static, so it is shared by every instance; show uses it to ignore repeated opens.
     */
    private static long lastClickTime;

    /**
     * Last state reported by the list's scroll listener; the tab listener reads it to ignore taps
     * while the list is moving.
     */
    private int scrollState;
    /**
     * Stays -1 when there are no facilities. Otherwise it holds the adapter index of the
     * facilities TitleEntry, which is both the scroll target for tab 1 and the boundary used to
     * pick the highlighted tab.
     */
    int facilitiesTabPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spring_info;
    }

    /**
     * Rows are appended in display order and each tab title is added alongside its section. For
     * example, with opening hours, only a check rule and some facilities, the rows are: hours
     * header (0), hours list (1), booking header (2), check rule (3), divider (4), separator (5)
     * and facilities title (6), so facilitiesTabPosition becomes 6. This method also touches
     * aSlidingTabLayout, so the views must already be bound.
     */
    private List<MultiItemEntity> buildItems(HotelSpringBean hotelSpringBean) {
        int colorRead = getResources().getColor(R.color.text_red);
        int margin = (int) getResources().getDimension(R.dimen.dim_36);
        int padding = (int)getResources().getDimension(R.dimen.padding_element);
        ArrayList<MultiItemEntity> entries = new ArrayList<>();
        ArrayList<CharSequence> titles = new ArrayList<>();
        HotelSpringInfoExpandBean expandBean = hotelSpringBean.getExpand();
        // With no expand data there are no notes rows and no first tab, so the tab bar can never
        // have two titles and stays hidden.
        if (expandBean != null) {
            List<String> times = expandBean.getSpring_opening_hours();
            if (times != null && times.size() > 0) {
                entries.add(new FooterTitleEntry("开放时间"));
                entries.add(new StringListItem(times));
            }
            // This booking header is added whenever expand exists, even if none of the rule rows
            // below it follow.
            entries.add(new FooterTitleEntry("预订提示"));

            boolean hasReserveEntry = false;
            if (!TextUtils.isEmpty(expandBean.getSpring_check_ticket_rule())) {
                entries.add(new TitleContentEntry("验证方式", expandBean.getSpring_check_ticket_rule()));
                hasReserveEntry = true;
            }
            if (!TextUtils.isEmpty(expandBean.getSpring_reservation_rule())) {
                entries.add(new TitleContentEntry("预约规则", expandBean.getSpring_reservation_rule()));
                hasReserveEntry = true;
            }
            // The divider is added only when at least one rule row sits above it.
            if (hasReserveEntry) {
                entries.add(new LineEntry().setPadding(margin, padding * 6, margin, padding * 16));
            }
            if (!TextUtils.isEmpty(hotelSpringBean.getPhone())) {
                entries.add(new TaggedTitleItem("联系商家", hotelSpringBean.getPhone()));
            }
            if (!TextUtils.isEmpty(expandBean.getSpring_cancel_rule())) {
                entries.add(new TitleContentEntry("取消政策", expandBean.getSpring_cancel_rule()));
            }
            if (!TextUtils.isEmpty(expandBean.getSpring_taboo())) {
                entries.add(new TitleContentEntry("泡汤禁忌", expandBean.getSpring_taboo()));
            }

            if (!TextUtils.isEmpty(expandBean.getSpring_terms())) {
                entries.add(new FooterTitleEntry("游玩须知"));
                entries.add(new ContentEntry(expandBean.getSpring_terms()));
            }

            if (!TextUtils.isEmpty(expandBean.getSpring_info())) {
                entries.add(new FooterTitleEntry("温泉实用信息"));
                entries.add(new ContentEntry(expandBean.getSpring_info()));
            }
            // The notes tab title is added whenever expand exists, whatever rows that section
            // produced.
            titles.add("购买须知");
        }

        ArrayList<FacilitiesEntry> facilities = hotelSpringBean.getFacilities();
        if (facilities != null && facilities.size() > 0) {
            // The separator goes in only when earlier rows exist, so a list that holds only
            // facilities starts directly with its title.
            if (entries.size() > 0) {
                entries.add(new LineEntry().setPadding(margin, margin, margin, 0));
            }
            entries.add(new TitleEntry("设施服务"));
            // The index is taken before layoutFacilities appends the facility rows after this
            // title.
            facilitiesTabPosition = entries.size() - 1;
            FacilityLayoutHelper.layoutFacilities(facilities, entries);
            titles.add("设施服务");
        }

        if (titles.size() > 1) {
            // 有多个tab的时候才显示
            aSlidingTabLayout.setTitles(titles);
            aSlidingTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {

                @Override
                public void onTabSelect(int position) {
                    // Taps that arrive while the list is dragging or settling are dropped, so a
                    // running scroll is not interrupted.
                    if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        // 滑动中不再进行处理
                        return;
                    }
                    int scrollPosition = 0;
                    // Tab 0 scrolls to the top. Any other tab scrolls so the facilities title
                    // row sits at the top of the list.
                    if (position != 0) {
                        // If the stored index falls outside the current data, for example -1 or an
                        // index at or past the size, the scroll target falls back to 0.
                        if (null != adapter && null != adapter.getData()) {
                            int size = adapter.getData().size();
                            // 滚动到设施服务标题
                            scrollPosition = facilitiesTabPosition >= 0 && facilitiesTabPosition < size ? facilitiesTabPosition : 0;
                        }
                    }
                    // SNAP_TO_START aligns the target row's top edge with the top of the list
                    // instead of scrolling only far enough to make it visible.
                    RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return SNAP_TO_START;
                        }
                    };
                    scroller.setTargetPosition(scrollPosition);
                    // The listener only runs on a later tap, by which time onRetry has already
                    // called setupRecyclerView and set the layout manager.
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
        return entries;
    }

    /**
     * Opens are debounced across all instances. A call within 500 ms of the last successful open
     * is ignored, and because lastClickTime is updated only on success, a call at 300 ms and
     * another at 600 ms both count from the first open.
     */
    public static void show(FragmentManager fragmentManager, HotelSpringBean springBean) {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 500) {
            SpringInfoFragment productFragment = new SpringInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", springBean);
            productFragment.setArguments(bundle);
            productFragment.show(fragmentManager, "SpringInfoFragment");
            lastClickTime = current;
        }
    }

    /**
     * The grid has three spans. Items with type 21 are cast to FacilitiesEntry and take their
     * width from FacilityLayoutHelper.getColumn, and every other row spans all three columns.
     */
    private void setupRecyclerView(List<MultiItemEntity> items) {
        multipleStatusView.bindRecyclerView(rlv);
        final int count = 3;
        rlv.setLayoutManager(new GridLayoutManager(getContext(), count));
        adapter = new SpringProjectAdapter(items, this);
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.sp2px(13.0F));
        adapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MultiItemEntity item = adapter.getData().get(position);
                if (item.getItemType() == 21) {
                    return FacilityLayoutHelper.getColumn((FacilitiesEntry) item);
                }
                return count;
            }
        });
        rlv.setAdapter(adapter);
    }

    @Override
    protected void onRetry() {
        // The "data" argument is set by show. Each call rebuilds both the rows and the adapter
        // from scratch.
        HotelSpringBean springBean = (HotelSpringBean) getArguments().getSerializable("data");
        List<MultiItemEntity> entries = buildItems(springBean);
        setupRecyclerView(entries);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The height is fixed at four fifths of the screen width; a 1080 px wide screen gives 864
        // px.
        ViewGroup.LayoutParams params = multipleStatusView.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = DensityUtils.getScreenWidth() * 4 / 5;
        multipleStatusView.setLayoutParams(params);
        // The dialog closes only when the pull layout reports true and the dialog is still
        // showing.
        scrolllayout.setWillDismissListener(new ItemClickListener<Boolean>() {
            @Override
            public void onItemClick(Boolean item) {
                Dialog dialog = getDialog();
                if (item && null != dialog && dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onItemLongClick(Object data) {
                ItemClickHelper.onItemLongClick(this, data);
            }
        });
        // The outline APIs exist from API 21 on, so older devices get square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            multipleStatusView.setOutlineProvider(new RoundOutlineProvider(DensityUtils.dp2px(getContext(), 5.0F)));
            multipleStatusView.setClipToOutline(true);
        }
        productDismiss.setOnClickListener(view -> {
            Dialog dialog = getDialog();
            if (null != dialog)
                dialog.dismiss();
        });

        // The tab highlight is updated only when a drag starts, and only when a facilities tab
        // exists. If the first visible row is above the facilities title, tab 0 is highlighted;
        // otherwise tab 1.
        rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (facilitiesTabPosition == -1) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                    if (firstPosition < facilitiesTabPosition) {
                        aSlidingTabLayout.setCurrentTab(0);
                    } else {
                        aSlidingTabLayout.setCurrentTab(1);
                    }
                }
            }
        });
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }

    @Override
    public boolean isStatusViewEnabled() {
        return false;
    }

    @Override
    public void selectValue(String roomName) {

    }

    /**
     * The tag is the merchant phone passed to TaggedTitleItem in buildItems. It is dialed only
     * after the call permission request.
     */
    @Override
    public void selectTag(String tag) {
        //打电话
        PermissionRequests.requestCallPhone(getActivity(), new RxPermissions(this), tag);
    }

    @Override
    public void submitDetails(String amountPeople, String name, String phoneNum, String remark, ArrayList entries, boolean notSale, boolean async) {

    }

    @Override
    protected void lazyLoadData() {
        onRetry();
    }

    @Override
    public void onItemClick(String roomName) {

    }

    @Override
    public void showError(String message) {
        EntryActionsKt.showMessage(this,message);
    }

    @Override
    public void showEntry(HotelProjectEntry projectEntry) {
        EntryActionsKt.openEntry(this,projectEntry);
    }

    @Override
    public void updateEntry(HotelProjectEntry projectEntry) {
        EntryActionsKt.editEntry(this,projectEntry);
    }

    @Override
    public void selectProduct(SimpleProductBean product) {
        EntryActionsKt.selectProduct(this,product);
    }

    @Override
    public void clearSelection() {
    }

    @Override
    public void commit() {
        EntryActionsKt.confirmEntries(this);
    }

    @Override
    public void refresh() {
        EntryActionsKt.reloadEntries(this);
    }
}
