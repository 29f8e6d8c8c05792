/*
 * Shows a paged list of game items in a swipe-back screen with refresh. The base list activity
 * combines GameListAdapter, created per item list, with a presenter whose only job here is to
 * produce the game list request. Tapping a row opens the item's page through GameListAdapter.
 */
package com.fenronix.spring.busy.activity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

/**
 * 游戏福利
 */
public class ActivityGameListActivity extends BaseSwipeBackRefreshListActivity<GameListAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_game_list;
    }


    @Override
    protected void initView() {
        mTitleNameView.setText("游戏福利");
        onCountDownFinished();
    }

    @Override
    protected GameListAdapter createAdapter(List<MultiItemEntity> itemEntityList) {
        return new GameListAdapter(itemEntityList);
    }

    /**
     * The anonymous presenter supplies only createRequest: it receives the request body from the
     * presenter and returns the raw Observable from the activity API's getGameList.
     */
    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {

            @Override
            public Observable createRequest(RequestBody body) {
                return RequestUtils.getActivityApi().getGameList(body);
            }
        };
    }


}
