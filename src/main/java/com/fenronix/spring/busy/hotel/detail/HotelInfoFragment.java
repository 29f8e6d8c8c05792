/*
 * Dialog that shows hotel information as a flat list of typed entries in a six-column grid: an
 * introduction, a facilities section, and an address with nearby places. The HotelDetail lives in
 * the fragment arguments. onRetry, reached through lazyLoadData, reads it, builds the entries and
 * attaches a fresh adapter. The dialog closes from the close view, or when PullScrollLayout
 * reports a pull that should dismiss it. The static show method lets through at most one open per
 * 500 ms.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContentEntry;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.HotelAddress;
import com.fenronix.spring.api.bean.HotelBean;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.base.BaseDialogFragment;
import com.fenronix.spring.busy.common.MapPoint;
import com.fenronix.spring.busy.hotel.detail.entry.SecondaryTitleEntry;
import com.fenronix.spring.busy.hotel.detail.entry.TextItem;
import com.fenronix.spring.widget.RoundOutlineProvider;

import java.util.ArrayList;
import java.util.List;

public class HotelInfoFragment extends BaseDialogFragment {
    /**
     * Created anew in each setupRecycler call and released in onDestroyView.
     */
    HotelDetailEntryAdapter adapter;
    @BindView(R.id.scrolllayout)
    PullScrollLayout scrolllayout;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.product_dismiss)
    RelativeLayout productDismiss;


    private HotelDetail hotelDetail;
    /**
     * Static, so it is shared by all instances: it holds the time of the last open that went
     * through.
     */
    private static long lastShowTime;

    /**
     * Android recreates fragments with the public no-argument constructor; the data then comes
     * back from the saved arguments.
     */
    public HotelInfoFragment() {}

    /**
     * The detail is stored in the arguments Bundle rather than a field, so it survives recreation.
     */
    public HotelInfoFragment(HotelDetail hotelDetail) {
        Bundle args = new Bundle();
        args.putSerializable("hotelDetail", hotelDetail);
        setArguments(args);
    }


    public static void show(FragmentManager manager, HotelDetail hotelDetail) {
        long cur = System.currentTimeMillis();
        // For example, after an open at t=1000 a call at t=1300 is ignored (300 ≤ 500), and one at
        // t=1600 opens. lastShowTime moves only when a dialog is shown.
        if (cur - lastShowTime > 500) {
            new HotelInfoFragment(hotelDetail).show(manager, "HotelInfoFragment");
            lastShowTime = cur;
        }
    }

    private void setupRecycler(List<MultiItemEntity> items) {
        // Six columns allow spans of 6 for a full row, 3 for half a row, or an even number from
        // the facility layout.
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 6));
        adapter = new HotelDetailEntryAdapter(items, null);
        // 网格共 6 列，按条目类型决定每项占用的列数
        adapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {

            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MultiItemEntity item = adapter.getData().get(position);
                int type = item.getItemType();
                if (type == 21) {
                    // A facility's span is its column value times two; a value of 3 fills the
                    // whole row.
                    return FacilityLayoutHelper.getColumn((FacilitiesEntry) item) * 2;
                } else if (type == 36) {
                    // Items of type 36 take half a row, so two sit side by side.
                    return 3;
                }
                return 6;
            }
        });
        rlv.setAdapter(adapter);
    }

    private List<MultiItemEntity> buildItems(HotelDetail hotelDetail) {
        ArrayList<MultiItemEntity> data = new ArrayList<>();
        // Vertical spacing is read from the x30 dimension; the spacer above the first title uses
        // half of it.
        int padding = (int) getResources().getDimension(R.dimen.x30);
        if (hotelDetail != null) {
            HotelBean bean = hotelDetail.getHotelInfo();
            // The introduction section is added only when the text is non-empty.
            if (bean != null && !TextUtils.isEmpty(bean.getHotelIntroduction())) {
                data.add(new EmptySpaceEntry().setHeight(padding / 2));
                data.add(new SecondaryTitleEntry(""));
                data.add(new EmptySpaceEntry().setHeight(padding));
                data.add(new ContentEntry(bean.getHotelIntroduction()));
                data.add(new EmptySpaceEntry());
            }
            ArrayList<FacilitiesEntry> facilities = hotelDetail.getFacilities();
            if (facilities != null && facilities.size() > 0) {
                data.add(new SecondaryTitleEntry(""));
                data.add(new EmptySpaceEntry().setHeight(padding));
                // FacilityLayoutHelper appends the facility entries straight into data.
                FacilityLayoutHelper.layoutFacilities(facilities, data);
            }

            // Nearby places are added only under an address, so a hotel without an address shows
            // none, even if it has a nearby list.
            MapPoint point = buildAddressItem(hotelDetail);
            if (point != null) {
                data.add(new SecondaryTitleEntry(""));
                data.add(point);
                // bean can be null here, so the nearby list falls back to null and is skipped.
                ArrayList<String> nearbyList = bean != null ? bean.getHotelNearby() : null;
                if (nearbyList != null && nearbyList.size() > 0) {
                    for (String near_item : nearbyList) {
                        data.add(new TextItem(near_item));
                    }
                }
            }
        }
        return data;
    }

    private MapPoint buildAddressItem(HotelDetail hotelDetail) {
        if (hotelDetail != null && hotelDetail.getAddress() != null) {
            HotelAddress address = hotelDetail.getAddress();
            return new MapPoint(hotelDetail.getHotelInfo() != null ? hotelDetail.getHotelInfo().getName() : "", address.getAddress(), NumberUtils.toDouble(address.getLatitude()), NumberUtils.toDouble(address.getLongitude()));
        }
        return null;
    }

    @Override
    protected void onRetry() {
        // Requires arguments set by the one-argument constructor; getArguments must not be null
        // here.
        hotelDetail = (HotelDetail) getArguments().getSerializable("hotelDetail");
        List<MultiItemEntity> items = buildItems(hotelDetail);

        // Each call builds a new adapter and layout manager and replaces whatever the RecyclerView
        // held before.
        setupRecycler(items);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

    }

    @Override
    protected void initViews() {
        super.initViews();

        ViewGroup.LayoutParams params = multipleStatusView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The content area is four fifths of the screen height; for example, a 2000-px screen
        // gives 1600 px.
        params.height = DensityUtils.getScreenHeight() * 4 / 5;
        multipleStatusView.setLayoutParams(params);

        scrolllayout.setWillDismissListener(new ItemClickListener<Boolean>() {
            @Override
            public void onItemClick(Boolean data) {
                Dialog dialog = getDialog();
                // Dismisses only when true is reported and the dialog is still showing, so a
                // second report does nothing.
                if (data && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onItemLongClick(Object value) {
                ItemClickHelper.onItemLongClick(this, value);
            }
        });
        // Outline clipping needs API 21 or later; the content is clipped to corners with a 5dp
        // radius.
        if (Build.VERSION.SDK_INT >= 21) {
            multipleStatusView.setOutlineProvider(new RoundOutlineProvider(DensityUtils.dp2px(getContext(), 5.0f)));
            multipleStatusView.setClipToOutline(true);
        }

        productDismiss.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected void lazyLoadData() {
        onRetry();
    }

    @Override
    public boolean isStatusViewEnabled() {
        // The status view is never used for this dialog; content is built straight from the
        // arguments.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hotel_info_view;
    }
}
