/*
 * Shows a hotel's comment list with three filter tabs: all, with photos and poor scores. The hotel
 * id comes from the launching intent and is given to the presenter. Selecting a tab passes that
 * tab's key to selectCategory, which refreshes the list. Each CommentListBean response rebuilds
 * the tab titles with counts from its hotel info. Photo taps open a Transferee viewer bound to the
 * row's inner RecyclerView. Like taps go through LoginManager.requireLogin with a
 * PraiseConfirmCallback, which calls praiseComment and then the presenter.
 */
package com.fenronix.spring.busy.mine.comment.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.CommentTabLayout;
import com.fenronix.spring.widget.TransGlideCache;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 宾馆点评列表
 */
public class CommentListActivity extends BaseSwipeBackRefreshListActivity<CommentAdapter, CommentListPresenter> implements PagedListView<MultiItemEntity>, CommentAdapter.CommentClickListener {
    @BindView(R.id.commentTabLayout)
    CommentTabLayout commentTabLayout;
    private Transferee transferImage;

    /**
     * The "hotel_id" extra key must match the key createPresenter reads back.
     */
    public static void start(Context context, String hotelId) {
        Intent intent = new Intent();
        intent.putExtra("hotel_id", hotelId);
        BaseActivity.startActivityClearTask(context, intent, CommentListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected CommentListPresenter createPresenter() {
        // This is null if the activity was started without the extra.
        String hotelId = getIntent().getStringExtra("hotel_id");
        return new CommentListPresenter(hotelId);
    }

    @Override
    protected CommentAdapter createAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        // Passing true shows the like button on each row.
        return new CommentAdapter(data, this, true);
    }

    public void praiseComment(CommentItemBean item) {
        if (presenter != null) presenter.praiseComment(item.getEvaluateId());
    }

    /**
     * A tab's index here equals its position in the tab layout, which is how onTabSelect finds its
     * key.
     */
    private ArrayList<CommentTabEntity> tabTitles = new ArrayList<>();

    @Override
    protected void initView() {
        mTitleNameView.setText("用户点评");
        commentTabLayout.setOnTabSelectListener(tabSelectListener);
        // Counts start at "0" until the first response supplies real ones in showListData.
        tabTitles.add(new CommentTabEntity("全部", "all", true, "0"));
        tabTitles.add(new CommentTabEntity("有图", "has_pic", true, "0"));
        tabTitles.add(new CommentTabEntity("差评", "poor_score", true, "0"));
        commentTabLayout.setTitles(tabTitles);
        transferImage = Transferee.getDefault(this);
        // The viewer may rotate with the sensor while shown; dismissing it restores portrait and
        // the light status bar.
        transferImage.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            @Override
            public void onDismiss() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setLightStatusBar(true);
            }
        });
    }

    private com.flyco.tablayout.listener.OnTabSelectListener tabSelectListener = new com.flyco.tablayout.listener.OnTabSelectListener() {
        @Override
        public void onTabReselect(int position) {

        }

        @Override
        public void onTabSelect(int position) {
            presenter.selectCategory(tabTitles.get(position).getKey());
        }
    };

    @Override
    public void onPhotoClick(List<String> photos, int index, RecyclerView recyclerView, int ivPhotoId) {
        // The tapped index picks the starting page, and binding the RecyclerView with the photo
        // view id lets the viewer find each thumbnail view on screen.
        transferImage.apply(TransferConfig.build()
                .setSourceUrlList(photos)
                .enableJustLoadHitPage(true)
                .enableDragClose(true)
                .setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
                .setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator())
                .setTransferAnimator(new com.hitomi.tilibrary.style.anim.TransitionAnimator())
                .enableScrollingWithPageChange(true)
                .setNowThumbnailIndex(index)
                .setOffscreenPageLimit(3)
                .setImageLoader(TransGlideCache.create(this))
                .bindRecyclerView(recyclerView, ivPhotoId));
        transferImage.show();
    }

    @Override
    public void onPraiseClick(CommentItemBean item) {
        // The callback keeps this activity and the item, so the praise request is sent once the
        // login requirement is met.
        LoginManager.instance.requireLogin(this, new PraiseConfirmCallback(this, item));
    }

    @Override
    public void showListData(IBaseListData data) {
        if (data instanceof CommentListBean) {
            CommentListBean.HotelInfo hotelInfo = ((CommentListBean) data).getHotelInfo();
            // The listener is detached while the titles are replaced, so any selection raised by
            // setTitles does not call selectCategory and start another refresh.
            commentTabLayout.setOnTabSelectListener(null);
            if (hotelInfo != null) {
                tabTitles.clear();
                tabTitles.add(new CommentTabEntity("全部", "all", true, hotelInfo.totalCount()));
                tabTitles.add(new CommentTabEntity("有图", "has_pic", true, hotelInfo.hasPicCount()));
                tabTitles.add(new CommentTabEntity("差评", "poor_score", true, hotelInfo.hasAdverse()));
                commentTabLayout.setTitles(tabTitles);
            }
            commentTabLayout.setOnTabSelectListener(tabSelectListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending login callback, which holds a reference to this activity, before the
        // activity is destroyed.
        LoginManager.instance.clearPendingCallback();
        super.onDestroy();
    }
}
