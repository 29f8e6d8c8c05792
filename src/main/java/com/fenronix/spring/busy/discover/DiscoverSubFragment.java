/*
 * Shows one paged, pull-to-refresh list of discover items for a single category, whose id arrives
 * as the "data" argument. It builds a DiscoverAdapter and serves as that adapter's
 * DiscoverSubListener: row taps open DiscoverDetailActivity, and full-screen taps start
 * PlayVideoActivity for a result. The returned PlayVideoInfo goes back to the adapter so the row
 * can resume where playback stopped.
 */
package com.fenronix.spring.busy.discover;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.common.PlayVideoActivity;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;

import java.util.List;

public class DiscoverSubFragment extends BaseRefreshListXLazyLoadFragment<DiscoverAdapter, DiscoverCategoryRequest> implements PagedListView<MultiItemEntity>, LRecyclerView.LScrollListener, DiscoverSubListener {

    private DiscoverAdapter discoverAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_sub;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        // Runs on first visibility: bottom padding from DensityUtils.dp2px(20), the empty image, then
        // the first load.
        rlv.setPadding(0, 0, 0, (int) DensityUtils.dp2px(20));
        setEmptyImage(R.mipmap.pic_holder_info);
        presenter.refreshWithPlaceholders();
    }

    @Override
    public void refresh() {

    }

    @Override
    protected DiscoverAdapter createAdapter(List<MultiItemEntity> items) {
        // Also kept in discoverAdapter so that onPause can call notifyDataSetChanged() on it.
        discoverAdapter = new DiscoverAdapter(items);
        discoverAdapter.setListener(this);
        rlv.setLScrollListener(this);
        return discoverAdapter;
    }

    @Override
    protected DiscoverCategoryRequest createPresenter() {
        // getArguments() must carry "data"; DiscoverFragment.showFilters sets it for every page.
        String categoryId = getArguments().getString("data");
        return new DiscoverCategoryRequest(categoryId);
    }

    @Override
    public void openDetail(String id) {
        DiscoverDetailActivity.launch(getContext(), id);
    }

    @Override
    public void playVideo(PlayVideoInfo info) {
        Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
        intent.putExtra("data", info);
        // Request code 1009 is the one onActivityResult checks to recognise the player's return.
        startActivityForResult(intent, 1009);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, and only a non-null PlayVideoInfo
        // under "data" reaches the adapter.
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            PlayVideoInfo info = (PlayVideoInfo) data.getSerializableExtra("data");
            if (info != null && adapter != null)
                adapter.notifyVideoPlayed(info);
        }
    }

    /**
     * Rebinding every row on pause makes each video row run convertItem again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != discoverAdapter){
            discoverAdapter.notifyDataSetChanged();
        }
    }
}
