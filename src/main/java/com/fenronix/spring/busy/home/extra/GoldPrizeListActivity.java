/*
 * Shows a paged list of gold prize entries for one award type. start puts a serializable Prizebean
 * under "data". initView reads it back for the title and the award_type request extra, then starts
 * the first load. The presenter asks the gold awards endpoint for each page, and PrizeHotelAdapter
 * shows the rows.
 */
package com.fenronix.spring.busy.home.extra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.home.entry.PrizeHotelAdapter;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

public class GoldPrizeListActivity extends BaseSwipeBackRefreshListActivity<PrizeHotelAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> {

    public static void start(Context context, HomData.Prizebean prize) {
        Intent intent = new Intent();
        intent.putExtra("data", prize);
        BaseActivity.startActivityClearTask(context, intent, GoldPrizeListActivity.class);
    }

    @Override
    protected void initView() {
        // The list background is set to white explicitly.
        rlv.setBackgroundColor(Color.WHITE);
        // The activity expects start to have stored a Prizebean under "data". prizebean is used
        // with no null check on the next line.
        HomData.Prizebean prizebean = (HomData.Prizebean) getIntent().getSerializableExtra("data");
        mTitleNameView.setText(prizebean.getName());

        // The award type is handed to the presenter before refreshWithPlaceholders(), so it is set before the
        // first request.
        presenter.putExtra("award_type", prizebean.getAward_type());
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_swipetab_list;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {
            @Override
            public Observable createRequest(RequestBody body) {
                // Every page, including the first one started in initView, goes to the gold awards
                // endpoint with the body the presenter builds.
                return RequestUtils.getMainApi().getGoldAwardsList(body);
            }
        };
    }

    @Override
    protected PrizeHotelAdapter createAdapter(List<MultiItemEntity> data) {
        // The adapter gets null as its second argument here.
        return new PrizeHotelAdapter(data, null);
    }
}
