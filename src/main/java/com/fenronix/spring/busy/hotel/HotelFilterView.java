/*
 * Runs a filter panel inside a drawer container. It fetches filter groups for one filter type,
 * flattens them into titles and tags for HotelFilterAdapter in a three-column grid, and reports
 * the choice. The adapter holds the working selection while the user taps. selectedFilters keeps
 * the last confirmed selection, and showFilters pushes it back into the adapter each time the
 * panel is shown. Confirm and close both commit through confirm; reset only clears the working
 * selection. Loading, error and no-network states go through the status view, whose retry reloads
 * the groups.
 */
package com.fenronix.spring.busy.hotel;

import com.trello.rxlifecycle2.LifecycleTransformer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelFilterGroupBean;
import com.fenronix.spring.api.bean.KeyValue;
import com.fenronix.spring.api.bean.KeyValueEntry;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.MultipleStatusView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HotelFilterView {
    private MultipleStatusView statusView;
    private RecyclerView recyclerView;
    private ArrayList<MultiItemEntity> filterItems = new ArrayList<>();
    private HotelFilterAdapter filterAdapter;
    /**
     * The last confirmed selection; its lists are the same objects the adapter held at confirm
     * time.
     */
    HashMap<String, ArrayList<String>> selectedFilters = new HashMap<>();
    private TextView confirmButton;
    private ItemClickListener<HashMap<String, ArrayList<String>>> resultCallback;
    private TextView resetButton;
    /**
     * Applied to the filter request in loadFilters; it stays null until setLifecycleProvider is
     * called.
     */
    private LifecycleTransformer lifecycleProvider;
    private String filterType;


    public HotelFilterView(FrameLayout container, String filterType) {
        this.filterType = filterType;
        Context context = container.getContext();
        // Inflating with the container as root attaches the panel to it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_hotel_filter, container);
        // The container must carry DrawerLayout params or this cast fails; it is then widened to
        // the full screen width.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth();
        container.setLayoutParams(layoutParams);
        statusView = view.findViewById(R.id.status_view);
        StatusBarUtils.setTitlePadding(statusView);
        recyclerView = view.findViewById(R.id.recyclerview);
        // Three columns; the span lookup in showFilters gives titles all three.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setPadding((int) DensityUtils.dp2px(11.0F), 0, (int) DensityUtils.dp2px(11.0F), (int) DensityUtils.dp2px(30.0F));
        resetButton = view.findViewById(R.id.reset_button);
        confirmButton = view.findViewById(R.id.confirm_button);
        resetButton.setOnClickListener(v -> {
            if (filterAdapter != null) {
                // Reset clears only the adapter's working selection; nothing is committed until
                // confirm.
                filterAdapter.setSelectedFilters(null);
            }
        });
        confirmButton.setOnClickListener(v -> confirm());
        // Closing commits the current choice in the same way as the confirm button.
        view.findViewById(R.id.close).setOnClickListener(v -> confirm());
        setupRetry();
    }

    private void confirm() {
        // Without a callback, nothing is committed or reported.
        if (resultCallback != null) {
            HashMap<String, ArrayList<String>> selected = null;
            if (filterAdapter != null) {
                // selected stays null if the panel was never shown, and the committed selection is
                // then cleared.
                selected = filterAdapter.getSelectedFilters();
            }
            copySelected(selected);
            // The callback gets the adapter's live map, not the trimmed map in selectedFilters.
            resultCallback.onItemClick(selected);
        }
    }

    private void copySelected(HashMap<String, ArrayList<String>> selected) {
        this.selectedFilters.clear();
        if (selected != null && selected.size() > 0) {
            Iterator<String> iterator = selected.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ArrayList<String> ids = selected.get(key);
                // Empty lists are skipped, so the committed map holds only groups that have a
                // choice.
                if (ids != null && ids.size() > 0) {
                    this.selectedFilters.put(key, ids);
                }
            }
        }
    }

    private void buildFilterItems(List<HotelFilterGroupBean> filterGroups) {
        filterItems.clear();
        if (filterGroups != null && filterGroups.size() > 0) {
            for (HotelFilterGroupBean filterGroup : filterGroups) {
                filterItems.add(new TitleEntry(filterGroup.getTitle()));
                ArrayList<KeyValue> tagList = filterGroup.getTag();
                if (tagList != null && tagList.size() > 0) {
                    for (KeyValue kv : tagList) {
                        // Each tag is keyed by its group's type and carries the group's multi
                        // flag. Example: a group of type "star" with tags "3" and "4" yields a
                        // title followed by two entries keyed "star".
                        filterItems.add(new KeyValueEntry(filterGroup.getType(), kv.getName(), kv.getId(), filterGroup.isMulti()));

                    }
                }
            }
        }
    }

    private void showError(ApiException error) {
        if (statusView == null) return;
        // When connected, the server message is shown, or none if error is null; when offline, the
        // no-network view is shown.
        if (NetworkUtils.isConnected(BApplication.getInstance()))
            statusView.showError(error != null ? error.getMsg() : null);
        else statusView.showNoNetwork();
    }

    private void showContent() {
        if (statusView != null)
            statusView.showContent();
    }

    private void loadFilters() {
        showLoading();
        // Requests the groups for this view's filterType through the lifecycle transformer.
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getFilterGroups(filterType), lifecycleProvider)
                .subscribe(new BaseObserver<List<HotelFilterGroupBean>>() {
                    @Override
                    protected void showError(ApiException errorBean) {
                        HotelFilterView.this.showError(errorBean);
                    }

                    @Override
                    public void onNext(List<HotelFilterGroupBean> datas) {
                        // The items are rebuilt in place, then showFilters creates or refreshes
                        // the adapter over the same list.
                        buildFilterItems(datas);
                        showFilters();
                        showContent();
                    }
                });
    }

    private void setupRetry() {
        if (statusView != null) {
            statusView.setOnRetryClickListener(v -> {
                // Retry reloads only when the network check passes.
                if (AppUtils.checkNetwork(BApplication.getInstance())) {
                    loadFilters();
                }
            });
        }
    }

    private void showLoading() {
        if (statusView != null)
            statusView.showLoading(false);
    }

    public void setLifecycleProvider(LifecycleTransformer lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public void release() {
        if (filterItems != null) {
            filterItems.clear();
            filterItems = null;
        }
        filterAdapter = null;
        if (selectedFilters != null) {
            selectedFilters.clear();
            selectedFilters = null;
        }
    }

    public void setResultCallback(ItemClickListener<HashMap<String, ArrayList<String>>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Loads the filters on first use, otherwise shows the cached ones.
     */
    public final void refreshOrShow() {
        // An empty list, left by a failed or empty load, makes the next call fetch again.
        if (filterItems.size() == 0) {
            loadFilters();
        } else {
            showFilters();
        }
    }

    public void showFilters() {
        // The adapter and its span lookup are made only once, and the adapter is built over
        // filterItems, which buildFilterItems refills in place.
        if (filterAdapter == null) {
            filterAdapter = new HotelFilterAdapter(filterItems);
            recyclerView.setAdapter(filterAdapter);
            filterAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    if (filterAdapter.getData().get(position).getItemType() == 1001)
                        return 3;
                    else return 1;
                }
            });
        }
        // Each showing resets the adapter to the last confirmed selection and redraws, which also
        // picks up rebuilt items.
        filterAdapter.setSelectedFilters(selectedFilters);
        recyclerView.smoothScrollToPosition(0);
    }
}
