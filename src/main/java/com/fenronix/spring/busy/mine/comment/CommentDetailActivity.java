/*
 * Loads one comment by id and shows it with a summary card for the hotel it belongs to. initView
 * must run first: it reads the id from the intent and creates the image viewer, and only then does
 * onCountDownFinished send the request. A successful response goes to bindDetail, which fills the
 * list and the hotel card. Tapping a photo in the comment opens a full-screen gallery, and screen
 * orientation is unlocked only while that gallery is showing.
 */
package com.fenronix.spring.busy.mine.comment;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.api.bean.CommentDetailBean;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.mine.comment.list.CommentAdapter;
import com.fenronix.spring.busy.mine.comment.list.CommentItemBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.TransGlideCache;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseSwipeBackActivity implements CommentAdapter.CommentClickListener {
    /**
     * Read from the intent extra "data" and passed unchecked to the request; it is null if the
     * extra is missing.
     */
    private String commentId;

    /**
     * Created in initView; onPhotoClick relies on it being set before any photo can be tapped.
     */
    private Transferee imageTransfer;
    @BindView(R.id.rlv)
    RecyclerView recyclerview;
    @BindView(R.id.item_hotel_pic)
    RoundedImageView itemHotelPic;
    @BindView(R.id.item_hotel_name)
    TextView itemHotelName;
    @BindView(R.id.item_hotel_score)
    TextView itemHotelScore;
    @BindView(R.id.item_hotel_praise)
    TextView itemHotelPraise;
    @BindView(R.id.item_hotel_price)
    TextView itemHotelPrice;
    @BindView(R.id.hotel_root)
    RelativeLayout hotelRoot;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    /**
     * Builds a fresh layout manager and adapter on each call, with a list holding only the one
     * comment. The hotel card is hidden when hotel info is missing or has an empty id, and shown
     * and made clickable otherwise.
     */
    private void bindDetail(CommentDetailBean bean) {


        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        list.add(bean.getComment());
        CommentAdapter adapter = new CommentAdapter(list, this, false);
        recyclerview.setAdapter(adapter);

        CommentDetailBean.HotelInfo hotelInfo = bean.getHotelInfo();
        if (hotelInfo == null || TextUtils.isEmpty(hotelInfo.getHotelId())) {
            hotelRoot.setVisibility(View.GONE);
        } else {
            ImageLoader.load(this, itemHotelPic, hotelInfo.getImage());
            itemHotelName.setText(hotelInfo.getName());

            SpannableString scoreText = new SpannableString(hotelInfo.getScore() + "分");
            // The span ends one character short, so only the number is styled: a score of 4.8
            // gives "4.8分", length 4, spans over 0 to 3.
            scoreText.setSpan(new StyleSpan(Typeface.BOLD), 0, scoreText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //分数数字粗体

            scoreText.setSpan(new AbsoluteSizeSpan(16, true), 0, scoreText.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //分数数字字体大小

            itemHotelScore.setText(scoreText);

            itemHotelPraise.setText(String.format("评论%s", hotelInfo.getCommentNumber()));
            PriceSpanBuilder priceBuilder = new PriceSpanBuilder();
            priceBuilder.setValueWithSize(hotelInfo.getSalePrice(), 15);
            SpannableStringBuilder ssb = priceBuilder.build();
            // After "起" is appended, the range length - 1 to length covers only that character, so
            // the grey color and 9sp size leave the price untouched.
            ssb.append("起");
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); //设置颜色
            ssb.setSpan(new AbsoluteSizeSpan(9, true), ssb.length() - 1, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); //设置字体大小 true表示单位是sp

            itemHotelPrice.setText(ssb);
            // The listener opens the detail screen with this card's hotel id and showShowCategory
            // value, captured from hotelInfo.
            hotelRoot.setOnClickListener(v -> {
                HotelDetailActivity.startHotelDetail(this, hotelInfo.getHotelId(), hotelInfo.getShowCategory());
            });
            hotelRoot.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onPraiseClick(CommentItemBean data) {

    }

    @Override
    public void onPhotoClick(List<String> photos, int index, RecyclerView parent, int position) {
        TransferConfig.Builder builder = TransferConfig.build();
        // The gallery starts at the tapped index, loads only the page being viewed, and keeps
        // three pages offscreen. Binding it to the RecyclerView position links the opening and
        // closing animation to the tapped thumbnail.
        builder.setSourceUrlList(photos).enableJustLoadHitPage(true).enableDragClose(true).setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
                .setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator())
                .setTransferAnimator(new com.hitomi.tilibrary.style.anim.TransitionAnimator())
                .enableScrollingWithPageChange(true)
                .setNowThumbnailIndex(index).setOffscreenPageLimit(3)
                .setImageLoader(TransGlideCache.create(this));
        TransferConfig config = builder.bindRecyclerView(parent, position);
        // The config must be applied before show, so the gallery opens with these photos.
        imageTransfer.apply(config);
        imageTransfer.show();
    }

    @Override
    protected void initView() {
        commentId = getIntent().getStringExtra("data");

        imageTransfer = Transferee.getDefault(this);
        // Rotation is allowed only while the gallery is open; on dismiss the activity returns to
        // portrait and the light status bar is set again.
        imageTransfer.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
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

        onCountDownFinished();

    }

    @Override
    protected void onCountDownFinished() {
        // The loading state is cleared only in onNext; failures go to showError instead. The
        // request is tied to the view's lifetime through bindUntilDestroyView.
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getCommentDetail(commentId), bindUntilDestroyView())
                .subscribe(new BaseObserver<CommentDetailBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        CommentDetailActivity.this.showError(e);
                    }

                    @Override
                    public void onNext(CommentDetailBean commentDetailBean) {
                        CommentDetailActivity.this.bindDetail(commentDetailBean);
                        CommentDetailActivity.this.hideLoading();

                    }
                });
    }


    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; this activity makes its request directly.
        return null;
    }
}
