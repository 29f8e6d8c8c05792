/*
 * Shows an album as a wrapping row of type tags above a two-column photo grid, with a full-screen
 * preview for grid images. initView reads the type, data and Source extras and asks the presenter
 * for album types. showAlbumTypes builds or refreshes the tag list and registers this activity as
 * its selection listener. onItemClick builds or refreshes the grid with the entries it receives,
 * and a preview click hands the URLs and the clicked index to Transferee, bound to the grid's
 * image views. Both adapters are created on first use and reused afterwards.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.hitomi.tilibrary.style.anim.TransitionAnimator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.widget.TransGlideCache;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class HotelalbumActivity extends BaseSwipeBackActivity<AlbumPresenter> implements AlbumView, ItemClickListener<List<MultiItemEntity>>, CancelAdapt {

    @BindView(R.id.hotelalbum_rlv)
    RecyclerView hotelalbumRlv;

    @BindView(R.id.album_tag_rlv)
    RecyclerView tagRlv;

    private AlbumAdapter albumAdapter;//展示图片的列表适配器
    private AlbumTypeAdapter tagAdapter;//类型选择标签

    private Transferee transferManager;//图片预览

    /**
     * Type to preselect in the tag list; empty when the screen is opened through start.
     */
    private String type;

    /**
     * Passed unchanged to presenter.loadAlbumTypes together with the Source extra.
     */
    private String data;

    /**
     * The launching intent, kept so finish can return it as the result.
     */
    Intent intent;

    public static void start(Context context, String data, String source) {
        // Same as startWithType with an empty type string.
        startWithType(context, data, source, "");
    }

    public static void startWithType(Context context, String data, String source, String type) {
        Intent intent = new Intent();
        // These keys must match the ones initView and onCountDownFinished read: type, Source,
        // data.
        intent.putExtra("type", type);
        intent.putExtra("Source", source);
        intent.putExtra("data", data);
        BaseActivity.startActivityClearTask(context, intent, HotelalbumActivity.class);
    }

    @Override
    public void showAlbumTypes(List<AlbumFakeTypeBean> list) {
        // The first delivery builds the tag list; later deliveries only replace its data.
        if (tagAdapter == null) {
            FlexboxLayoutManager flexBoxLayoutManager = new FlexboxLayoutManager(this);
            flexBoxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexBoxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            tagRlv.setLayoutManager(flexBoxLayoutManager);
            tagAdapter = new AlbumTypeAdapter(this, list);
            tagRlv.setAdapter(tagAdapter);
            tagAdapter.setSelectionListener(this);
            // Applied after setSelectionListener, so this activity is already registered when the
            // intent's type is selected.
            tagAdapter.selectType(type);
        } else {
            tagAdapter.setData(list, false);
        }
        // Null or empty data shows the empty state instead of hiding the loading view.
        if (tagAdapter.getData() != null && tagAdapter.getData().size() > 0) {
            hideLoading();
        } else {
            if (null != multipleStatusView)
                multipleStatusView.showEmpty();//加载无数据
        }
    }

    @Override
    protected void initView() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        data = intent.getStringExtra("data");
        // Calls onCountDownFinished directly, so the first load goes through the same presenter
        // request.
        onCountDownFinished();
    }

    @Override
    public void finish() {
        // Every finish, including the back icon, returns the original intent with RESULT_OK.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_album;
    }

    @Override
    protected void onCountDownFinished() {
        // Source is read from the intent on each call rather than kept in a field like type and
        // data.
        presenter.loadAlbumTypes(data, intent.getStringExtra("Source"));
    }

    @Override
    protected AlbumPresenter createPresenter() {
        return new AlbumPresenter();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Nulled so the lazy-creation checks in showAlbumTypes and onItemClick start over.
        tagAdapter = null;
        albumAdapter = null;
        super.onDestroy();
    }

    @OnClick(R.id.hotelalbum_back_iv)
    public void onViewClicked(View view) {
        // Only the back icon is bound here, and it finishes with the result that finish sets.
        switch (view.getId()) {
            case R.id.hotelalbum_back_iv:
                finish();
        }
    }

    @Override
    public void onItemClick(List<MultiItemEntity> list) {
        // The first call builds the grid, the preview and their listeners; later calls only
        // replace the data.
        if (albumAdapter == null) {
            transferManager = Transferee.getDefault(this);
            // Two columns; the span lookup below gives type-1 entries one column and every other
            // entry the full width.
            hotelalbumRlv.setLayoutManager(new GridLayoutManager(this, 2));
            albumAdapter = new AlbumAdapter(list);
            albumAdapter.bindToRecyclerView(hotelalbumRlv);
            albumAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // An AlbumItemBean reports type 1 and takes one column; an AlbumMoreBean
                    // reports type 2 and spans both.
                    return albumAdapter.getData().get(position).getItemType() == 1 ? 1 : 2;
                }
            });
            albumAdapter.setPreviewListener(new AlbumAdapter.PreviewClickListener() {
                @Override
                public void onPreviewClick(List<String> imgUrls, int clickIndex) {
                    // A new config is built on each click, so it carries the current URL list and
                    // the clicked index.
                    TransferConfig.Builder create = TransferConfig.build();
                    create.setSourceUrlList(imgUrls);
                    create.enableJustLoadHitPage(true);
                    create.enableDragClose(true);
                    create.setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator());
                    create.setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator());
                    create.setTransferAnimator(new TransitionAnimator());
                    create.enableScrollingWithPageChange(true);
                    // clickIndex picks the starting page among imgUrls.
                    create.setNowThumbnailIndex(clickIndex);
                    create.setOffscreenPageLimit(3);
                    create.setImageLoader(TransGlideCache.create(HotelalbumActivity.this));
                    // Ties the preview to the grid's item_album_iv image views.
                    TransferConfig transferConfig = create.bindRecyclerView(hotelalbumRlv, R.id.item_album_iv);
                    transferManager.apply(transferConfig);
                    transferManager.show();
                }
            });
            transferManager.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
                @Override
                public void onDismiss() {
                    // The screen returns to portrait with a light status bar when the preview
                    // closes; onShow lets the sensor rotate it while the preview is open.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setLightStatusBar(true);
                }

                @Override
                public void onShow() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            });
        } else {
            albumAdapter.setNewData(list, false);
        }
        // Each new list starts from the top.
        hotelalbumRlv.scrollToPosition(0);
    }
}
