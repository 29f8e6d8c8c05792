/*
 * Builds a slide-in filter drawer. It inflates the panel into a drawer child, loads tag groups
 * from the hotel API, flattens them into heading and tile rows for FilterAdapter, and reports the
 * chosen tags to a listener. Data flows from loadData through buildItems and updateAdapter.
 * Confirm, or a tap on the backdrop, runs applyFilters, which snapshots the adapter's selection
 * into selectedTags and sends the joined tag string. refresh reuses cached rows when present and
 * restores the last applied selection, dropping taps that were never applied. loadData binds its
 * request to the transformer passed to setLifecycle.
 */
package com.fenronix.spring.busy.home.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenronix.spring.api.bean.MapFilter;
import com.fenronix.spring.api.bean.MapFilterGroupBean;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.MultipleStatusView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterPanel {

    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    /**
     * Holds the flattened rows: each group's TitleEntry followed by its MapFilter items.
     * FilterAdapter is built on this same list.
     */
    private ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Holds the selection last sent to the listener. updateAdapter resets the adapter to it.
     */
    HashMap<String, ArrayList<String>> selectedTags = new HashMap<>();
    private LifecycleTransformer lifecycle;
    private MultipleStatusView statusView;
    private ItemClickListener<String> listener;
    private TextView resetButton;
    private TextView confirmButton;

    public FilterPanel(FrameLayout parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_filter_panel, parent);
        // The cast requires parent to be a direct child of a DrawerLayout. The drawer is widened
        // to the full screen while the visible content is 256dp wide, leaving the rest as the
        // tappable background.
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth();
        parent.setLayoutParams(layoutParams);

        View contentRoot = contentView.findViewById(R.id.layout_root);
        ViewGroup.LayoutParams params = contentRoot.getLayoutParams();
        params.width = (int) DensityUtils.dp2px(256);

        statusView = contentView.findViewById(R.id.multiple_status_view);
        StatusBarUtils.setTitlePadding(statusView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // Uses three columns. Headings span all three through the span lookup set in
        // updateAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setPadding(0, 0, 0, (int) DensityUtils.dp2px(30));

        resetButton = contentView.findViewById(R.id.btn_reset);
        confirmButton = contentView.findViewById(R.id.btn_confirm);

        // Reset clears only the adapter's selection. selectedTags and the listener are left alone
        // until the filters are applied.
        resetButton.setOnClickListener(v -> {
            if (adapter != null) {
                adapter.setSelected(null);
            }
        });
        confirmButton.setOnClickListener(v -> applyFilters());
        // Tapping outside the content also applies the current selection rather than discarding
        // it.
        contentView.findViewById(R.id.background).setOnClickListener(v -> applyFilters());
        bindRetry();
    }

    private void applyFilters() {
        if(listener!=null){
            // putAll copies only the map entries, so the lists in selectedTags are the same
            // ArrayList objects the adapter holds.
            selectedTags.clear();
            HashMap<String, ArrayList<String>> selected = null;
            if (adapter != null) {
                selected = adapter.getSelected();
            }
            if(selected!=null){
                selectedTags.putAll(selected);
            }
            // With no adapter yet, selected is null and an empty string is sent.
            String tag = joinTags(selected);
            listener.onItemClick(tag);
        }
    }

    private void buildItems(List<MapFilterGroupBean> data) {
        items.clear();
        if (data != null && data.size() > 0) {
            for (MapFilterGroupBean item : data) {
                items.add(new TitleEntry(item.getTagName()));
                ArrayList<MapFilter> list = item.getTagList();
                if (list != null && list.size() > 0) {
                    for (MapFilter filter : list) {
                        // The group name becomes each filter's key, which FilterAdapter uses to
                        // group selections.
                        filter.setKey(item.getTagName());
                        items.add(filter);
                    }
                }
            }
        }
    }


    public void setLifecycle(LifecycleTransformer lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void release() {
        if (items != null) {
            items.clear();
            items = null;
        }
        adapter = null;
        if (selectedTags != null) {
            selectedTags.clear();
            selectedTags = null;
        }
    }

    public void setListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    private void showError(ApiException e) {
        if (statusView != null) {
            // Separates a server error, shown with its message, from a lost connection, shown as
            // the no-network state.
            if (NetworkUtils.isConnected(BApplication.getInstance())) {
                statusView.showError(e != null ? e.getMsg() : null);
            } else {
                statusView.showNoNetwork();
            }
        }
    }

    /**
     * Flattens every group's tag ids into one comma-separated list. For example, {A:[1,2], B:[5]}
     * gives 1,2,5, though group order follows HashMap iteration. Null or empty input gives an
     * empty string.
     */
    private String joinTags(HashMap<String, ArrayList<String>> mark) {
        StringBuffer sb = new StringBuffer();
        if (mark != null && mark.size() > 0) {
            for (String key : mark.keySet()) {
                ArrayList<String> list = mark.get(key);
                if (list != null && list.size() > 0) {
                    for (String item : list) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(item);
                    }
                }
            }
        }
        return sb.toString();
    }

    private void hideLoading() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    private void loadData() {
        showLoading();
        // The fetched groups replace the cached rows, the adapter is created or refreshed, and
        // then the content view replaces the loading state.
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getMapTags(), lifecycle)
                .subscribe(new BaseObserver<List<MapFilterGroupBean>>() {
                    @Override
                    protected void showError(ApiException e) {
                        FilterPanel.this.showError(e);
                    }

                    @Override
                    public void onNext(List<MapFilterGroupBean> data) {
                        buildItems(data);
                        updateAdapter();
                        hideLoading();
                    }
                });
    }

    private void bindRetry() {
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries only when the network check passes.
                    if (AppUtils.checkNetwork(BApplication.getInstance())) {
                        loadData();
                    }
                }
            });
        }
    }

    private void showLoading() {
        if (statusView != null) {
            statusView.showLoading(false);
        }
    }

    /**
     * An empty cache triggers a network load. Otherwise the adapter is refreshed from the cached
     * rows and reset to the last applied selection.
     */
    public final void refresh() {
        if (items.size() == 0) {
            loadData();
        } else {
            updateAdapter();
        }
    }

    public void updateAdapter(){
        // The adapter is created once, on the first call, and kept. Later calls only reset its
        // selection.
        if (adapter == null) {
            adapter = new FilterAdapter(items);
            recyclerView.setAdapter(adapter);
            adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // Heading rows (type 1001) take all three columns, and filter tiles take one.
                    if (adapter.getData().get(position).getItemType() == 1001) {
                        return 3;
                    }
                    return 1;
                }
            });
        }
        // Replaces any taps not yet applied with the last applied selection.
        adapter.setSelected(selectedTags);
    }
}
