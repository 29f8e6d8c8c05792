package com.fenronix.spring.busy.activity;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;

import f.a.l;

import g.f0;

import java.util.List;

/**
 * 游戏福利
 */
public class ActivityGameListActivity extends BaseSwipeBackRefreshListActivity<GameListAdapter, PagedListPresenter<PagedListView<c_2>>> {



    @Override
    protected int getLayoutId() {
        return 2131558559;
    }


    @Override
    protected void initView() {
        mTitleNameView.setText("游戏福利");
        // Title is set first, then onCountDownFinished is called directly.
        onCountDownFinished();
    }

    @Override
    protected GameListAdapter createAdapter(List<c_2> itemEntityList) {
        return new GameListAdapter(itemEntityList);
    }

    @Override
    protected PagedListPresenter<PagedListView<c_2>> createPresenter() {
        // The paged presenter builds the request body; this only maps it to the game list call.
        return new PagedListPresenter<PagedListView<c_2>>() {

            @Override
            public l createRequest(f0 body) {
                return RequestUtils.getActivityApi().getGameList(body);
            }
        };
    }


}
