/*
 * Shows the partner level page: the user's photo, nickname and level, plus a list describing each
 * level. initView pads the title area for the status bar and calls onCountDownFinished. That shows
 * loading and fetches getRetailInfo tied to the activity's lifecycle. On success, bindLevelInfo
 * restyles the title bar, fills the user section and builds the level list, and then loading is
 * hidden. Errors go to the activity's own showError.
 */
package com.fenronix.spring.busy.mine.retail;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RetailLevelBean;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.mine.retail.center.RetailCenterActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.ColorDividerDecoration;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 合伙人等级详情页
 */
public class RetailLevelActivity extends BaseSwipeBackActivity {
    @BindView(R.id.riv_photo)
    RoundedImageView rivPhoto;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.user_level)
    ImageView userLevel;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.retail_level_share)
    TextView retailLevelShare;
    /**
     * Spacer that setTitlePadding sizes for the status bar.
     */
    @BindView(R.id.hack_title_view)
    View hackTitleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retail_level;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setTitlePadding(hackTitleView);
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        // bindToLifecycle ties the subscription to the activity's lifecycle, so a response is not
        // delivered after the activity ends.
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getRetailInfo(), bindToLifecycle())
                .subscribe(new BaseObserver<RetailLevelBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        // Sends errors to the activity's showError, in place of the observer's
                        // default handling.
                        RetailLevelActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(RetailLevelBean retailLevelBean) {
                        // Data is bound before loading is hidden, so the filled page appears in
                        // one step.
                        bindLevelInfo(retailLevelBean);
                        hideLoading();
                    }
                });
    }

    private void bindLevelInfo(RetailLevelBean retailLevel) {
        // The share listener and title styling are set only after a successful load, not in
        // initView.
        retailLevelShare.setOnClickListener(v -> RetailCenterActivity.shareApp(RetailLevelActivity.this));
        ((ImageView) mTitleBackView).setImageResource(R.drawable.iv_back_light);
        // After data arrives, the title bar turns transparent with white text and a light back
        // icon.
        mTitleRootView.setBackgroundColor(Color.TRANSPARENT);
        mTitleNameView.setTextColor(Color.WHITE);
        mTitleNameView.setText("合伙人");

        UserInfo info = retailLevel.getUserInfo();
        ImageLoader.load(RetailLevelActivity.this, rivPhoto, info.getPhoto());
        ImageLoader.load(RetailLevelActivity.this, userLevel, info.getLevelUrl());
        tvNickName.setText(info.getNick_name());
        tvUserLevel.setText(info.getLevel_name());

        //层级说明
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Level rows are separated by a #cccccc divider of size 2.0.
        ColorDividerDecoration.ColorDividerBuilder dividerBuilder = new ColorDividerDecoration.ColorDividerBuilder(RetailLevelActivity.this);
        dividerBuilder.setSize(2.0F);
        dividerBuilder.setColor(Color.parseColor("#cccccc"));
        recyclerView.addItemDecoration(dividerBuilder.build());
        LevelAdapter adapter = new LevelAdapter(retailLevel.getRetailDescribe());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each LevelBean fills one row: the icon from level_img, the name, the level-up tip in
     * level_time and the profit in level_desc.
     */
    static class LevelAdapter extends BaseRecyclerAdapter<RetailLevelBean.LevelBean> {
        public LevelAdapter(List<RetailLevelBean.LevelBean> data) {
            super(R.layout.item_level_retail, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, RetailLevelBean.LevelBean item) {
            ImageLoader.load(mContext, holder.getView(R.id.level_icon), item.getLevel_img());
            holder.setText(R.id.level_name, item.getLevel_name());
            holder.setText(R.id.level_time, item.getLevel_up_tip());
            holder.setText(R.id.level_desc, item.getProfit());
        }
    }
}
