/*
 * Shows a ranking list under a strip of tabs, starting from the page id passed in the intent under
 * "data". initView hands that id to the presenter, which loads the list. Each successful response
 * calls showTags, but the tab strip, app bar behaviour, tab switching and share button are wired
 * up only on the first call. Switching tabs goes back through presenter.changeTab. Tapping a row
 * opens hotel detail. Pull-to-refresh and load-more are both turned off.
 */
package com.fenronix.spring.busy.rank;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.api.bean.RankTag;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.widget.RankSlidingTabLayout;

import java.util.List;

public class RankActivity extends BaseSwipeBackRefreshListActivity<RankAdapter, RankPresenter> implements RankView, ItemClickListener {


    @BindView(R.id.tablayout)
    RankSlidingTabLayout tablayout;
    @BindView(R.id.toolbar_lout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.title_share)
    ImageView titleShare;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_bg)
    View titleBgView;
    /**
     * Set on the first showTags call so later responses do not add more offset listeners or reset
     * the tab strip.
     */
    private boolean toolbarSized;
    /**
     * Read from the intent in initView. It chooses the tab to preselect and is sent as the first
     * page_id.
     */
    private String pageId;


    /**
     * The page id travels under the "data" extra. initView throws if that extra is missing or
     * empty.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent();
        intent.putExtra("data", type);
        BaseActivity.startActivityClearTask(context, intent, RankActivity.class);
    }

    protected RankAdapter createAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> items) {
        // setPadding takes pixels, so this leaves 50 px of bottom padding on the list.
        rlv.setPadding(0, 0, 0, 50);
        RankAdapter adapter = new RankAdapter(items);
        // Row clicks come back to onItemClick here.
        adapter.setItemClickCallback(this);
        return adapter;
    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter();
    }

    public void openHotelDetail(ListItem hotel) {
        HotelDetailActivity.startHotelDetail(this, hotel.getHotelId(), 1);
    }

    @Override
    protected void initView() {
        pageId = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(pageId)) {
            // Fails fast so the presenter is never asked to load without a page id.
            throw new RuntimeException("type==null");
        }
        presenter.changeTab(pageId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    protected boolean useSwipeRefresh() {
        return false;
    }

    @Override
    public void onItemClick(Object item) {
        // The cast holds because RankAdapter passes the bound ListItem to onItemClick.
        openHotelDetail((ListItem) item);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onItemLongClick(Object item) {
        ItemClickHelper.onItemLongClick(this, item);
    }

    @Override
    public void showTags(List<RankTag> tags) {
        if (toolbarSized) {
            return;
        }
        toolbarSized = true;
        // Keeps at least the title bar's measured height plus 60 dp when the app bar collapses.
        toolbarLayout.setMinimumHeight((int) (mTitleRootView.getMeasuredHeight() + DensityUtils.dp2px(60f)));
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // The title and its background appear only when fully collapsed. In any other
                // state they are hidden, and only if the title is currently visible.
                if (state == State.COLLAPSED) {
                    mTitleNameView.setVisibility(View.VISIBLE);
                    titleBgView.setVisibility(View.VISIBLE);

                } else {
                    if (mTitleNameView.getVisibility() == View.VISIBLE) {
                        mTitleNameView.setVisibility(View.INVISIBLE);
                        titleBgView.setVisibility(View.INVISIBLE);

                    }

                }
            }
        });

        tablayout.setTitles(tags);
        // Selects the tab whose page id matches the starting one. If none matches, the tab strip
        // keeps its default selection.
        if (null != tags) {
            for (int i = 0; i < tags.size(); i++) {
                if (TextUtils.equals(pageId, tags.get(i).getPageId())) {
                    tablayout.setCurrentTab(i);
                    break;
                }
            }
        }
        // This listener and the share button capture the tag list from the first call. Tag lists
        // delivered later are not used here.
        tablayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing tabs stores the new page_id and reloads the list with placeholders.
                presenter.changeTab(tags.get(position).getPageId());

            }
            @Override
            public void onTabReselect(int position) {
            }

        });

        // Shares the currently selected tab, using its title and page id with the "top" type.
        titleShare.setOnClickListener((v) -> {
            //分享
            RankTag rankTag = tags.get(tablayout.getCurrentTab());

            new ShareController(this).shareWithPermission(new ShareBean(rankTag.getTabTitle(), null, "",  rankTag.getPageId(), "top",0));
        });

    }


}
