/*
 * Binds each CommentItemBean row: avatar, score text, four rating bars, time, room, content and
 * merchant reply, then a nested three-column photo grid and an overlapping stack of praiser
 * avatars. The nested CommentPhotoAdapter is stored as a tag on the inner RecyclerView, so a
 * recycled row reuses it and only swaps its data. Photo taps and like taps go to the
 * CommentClickListener passed in. The photo adapter builds its URL string list on the first tap
 * and keeps it until setNewData clears it. For video URLs, a frame is pulled on a background
 * thread and cached to a thumbnail file that later binds load directly.
 */
package com.fenronix.spring.busy.mine.comment.list;

import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.TransferThumb;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentAdapter extends BLoadingMultiItemQuickAdapter<CommentItemBean> {
    private CommentClickListener clickListener;
    /**
     * 20dp in pixels, used both as each praiser avatar's corner radius and as the avatar view's
     * width and height.
     */
    private int cornerRadius = (int) DensityUtils.dp2px(20.0F);
    /**
     * Only gates the like button; the praise count text and the avatar stack are bound whatever
     * its value.
     */
    private boolean showPraise;//是否显示点赞信息

    public CommentAdapter(List<MultiItemEntity> data, CommentClickListener clickListener, boolean showPraise) {
        super(data);
        this.clickListener = clickListener;
        this.showPraise = showPraise;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_comment_loading;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, final CommentItemBean item) {
        ImageView ivUserIcon = helper.getView(R.id.ivUserIcon);
        ImageLoader.load(mContext, ivUserIcon, item.getUserPhoto());
        // Builds the score label, e.g. avgScore "4.5" gives "4.5分": the size span covers only the
        // last character "分" at 16dp, and the bold span covers "4.5", indices 0 to length-1.
        SpannableString spannableString = new SpannableString(item.getAvgScore() + "分");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(sizeSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, 0, spannableString.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // BaseViewHolder's setGone takes a visible flag, so the content and reply views are hidden
        // when their text is empty and shown otherwise.
        helper.setText(R.id.tvUserName, item.getNickName())
                .setText(R.id.tvStars, spannableString)
                .setRating(R.id.ratingBarHealth, item.getHealthScore())
                .setRating(R.id.ratingBarEnvironment, item.getEnvScore())
                .setRating(R.id.ratingBarService, item.getServiceScore())
                .setRating(R.id.ratingBarFacilities, item.getFacilitiesScore())
                .setText(R.id.tvCreateTime, item.getCreateTime())
                .setText(R.id.tvRoomName, item.getProductName())
                .setText(R.id.textContent, item.getContent())
                .setGone(R.id.textContent, !TextUtils.isEmpty(item.getContent()))
                .setText(R.id.textConsumerReply, "商家回复：" + item.getResponseContent())
                .setGone(R.id.textConsumerReply, !TextUtils.isEmpty(item.getResponseContent()));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        ArrayList<CommentItemBean.FileUrl> fileUrls = item.getFileUrls();
        // A null or empty list hides the grid but leaves any adapter tagged on the view, so a
        // later row with photos still reuses it.
        if (fileUrls == null || fileUrls.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // The photo item layout id serves only as a unique tag key for the cached adapter.
            Object tag = recyclerView.getTag(R.layout.item_comment_photo);
            CommentPhotoAdapter photoAdapter;
            // This branch runs on the first bind of this inner RecyclerView: it sets up the
            // 3-column grid and attaches a new adapter. Later binds of the same recycled row take
            // the else branch.
            if (tag == null || !(tag instanceof CommentPhotoAdapter)) {
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                recyclerView.setLayoutManager(layoutManager);
                photoAdapter = new CommentPhotoAdapter(item.getFileUrls(), clickListener);
                recyclerView.setAdapter(photoAdapter);
                recyclerView.setTag(R.layout.item_comment_photo, photoAdapter);
            } else {
                photoAdapter = (CommentPhotoAdapter) tag;
                // setNewData also clears the cached URL list, so the viewer gets this row's photos,
                // not a previous row's.
                photoAdapter.setNewData(item.getFileUrls(), false);
            }
            // Set on every bind so onPhotoClick receives the RecyclerView that currently hosts
            // these thumbnails.
            photoAdapter.setRecyclerView(recyclerView);
            recyclerView.setVisibility(View.VISIBLE);
        }
        RelativeLayout relativeLayout = helper.getView(R.id.layoutGood);
        ArrayList<CommentItemBean.Person> personList = item.getPraisePerson();
        // The avatar stack needs both a positive count and a non-empty list. removeAllViews comes
        // first so a recycled row does not keep the previous comment's avatars.
        if (item.getPraiseCount() > 0 && personList != null && personList.size() > 0) {
            relativeLayout.removeAllViews();
            for (int i = 0; i < personList.size(); i++) {
                RoundedImageView roundedImageView = new RoundedImageView(mContext);
                roundedImageView.setCornerRadius(cornerRadius);
                roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(mContext, roundedImageView, personList.get(i).getPhoto());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cornerRadius, cornerRadius);
                // Each avatar is 20dp wide but offset only 16dp times its index, so neighbours
                // overlap by 4dp; the third avatar (i = 2) starts at 32dp.
                layoutParams.setMargins((int) DensityUtils.dp2px(16.0F) * i, 0, 0, 0);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeLayout.addView(roundedImageView, layoutParams);
            }
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        // Always set, even when the avatar stack is hidden; e.g. a count of 3 shows "3人赞".
        helper.setText(R.id.tvCount, item.getPraiseCount() + "人赞");
        ImageView ivLike = helper.getView(R.id.ivLike);
        if (showPraise) {
            ivLike.setImageResource(item.praised() ? R.drawable.icon_like_comment : R.drawable.icon_un_like);
            // The listener is replaced on each bind so the lambda captures this row's item, not a
            // recycled row's.
            ivLike.setOnClickListener((v) -> {
                if (clickListener != null) clickListener.onPraiseClick(item);
            });
            ivLike.setVisibility(View.VISIBLE);
        } else {
            ivLike.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the two row actions; the adapters check it for null before each call.
     */
    public interface CommentClickListener {
        void onPraiseClick(CommentItemBean item);

        void onPhotoClick(List<String> photos, int index, RecyclerView recyclerView, int ivPhotoId);
    }

    /**
     * Shows one comment's photos and videos as thumbnails and reports taps with the full URL list
     * and the tapped position.
     */
    public static class CommentPhotoAdapter extends BaseRecyclerAdapter<CommentItemBean.FileUrl> {
        private CommentClickListener clickListener;
        /**
         * Plain URL strings passed to the viewer; an empty list means they have not been built
         * since the data was last set.
         */
        private ArrayList<String> cachedUrls;
        private RecyclerView recyclerView;

        public CommentPhotoAdapter(List<CommentItemBean.FileUrl> datas, CommentClickListener clickListener) {
            super(R.layout.item_comment_photo, datas);
            this.clickListener = clickListener;
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Creates the list on the first call and returns a non-empty cache as it is; otherwise it
         * fills the list from getData in order. With no data the list stays empty, so the next
         * call tries again.
         */
        private ArrayList<String> getFileUrlStrings() {
            if (cachedUrls == null) {
                cachedUrls = new ArrayList<>();
            } else if (cachedUrls.size() > 0) {
                return cachedUrls;
            }
            List<CommentItemBean.FileUrl> fileUrlList = getData();
            if (fileUrlList != null) {
                for (int i = 0; i < fileUrlList.size(); i++) {
                    cachedUrls.add(fileUrlList.get(i).getFileUrl());
                }
            }
            return cachedUrls;
        }

        @Override
        public void setNewData(List<CommentItemBean.FileUrl> data, boolean isAdd) {
            // Clearing rather than dropping the list leaves it empty, which makes
            // getFileUrlStrings rebuild it from the new data.
            if (cachedUrls != null) cachedUrls.clear();
            super.setNewData(data, isAdd);
        }

        @Override
        protected void convert(final BaseViewHolder helper, CommentItemBean.FileUrl item) {
            final RoundedImageView imageView = helper.getView(R.id.ivPhoto);
            final String fileUrl = item.getFileUrl();
            // The placeholder goes in first so a recycled view does not show the previous photo
            // while the new one loads.
            imageView.setImageResource(R.drawable.default_smart_holiday);
            // The URL tag lets the asynchronous frame result check that this view still shows the
            // same item.
            imageView.setTag(R.id.ivPhoto, fileUrl);
            if (TransferConfig.isVideoSource(fileUrl)) {
                final File file = TransferThumb.getFrameFile(mContext, fileUrl);
                // A frame file saved by an earlier bind is loaded directly, with no extraction.
                if (file.exists()) {
                    com.bumptech.glide.Glide.with(mContext).load(file).placeholder(R.drawable.default_smart_holiday).into(imageView);
                } else {
                    // Extract a video frame off the main thread and cache it to the thumbnail file
                    Observable.just(1)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                            .unsubscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                            .map(new Function<Integer, Bitmap>() {

                                @Override
                                public Bitmap apply(Integer integer) throws Exception {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    Bitmap bitmap;
                                    try {
                                        retriever.setDataSource(fileUrl, new HashMap<String, String>());
                                        // The time is in microseconds, so this asks for the sync
                                        // frame closest to the one-second mark.
                                        bitmap = retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                    } finally {
                                        retriever.release();
                                    }
                                    // An RGB_565 copy is written to the thumbnail file so later
                                    // binds take the file.exists() branch; the original bitmap is
                                    // what gets displayed.
                                    com.hitomi.tilibrary.utils.ImageUtils.saveBitmap(bitmap.copy(Bitmap.Config.RGB_565, false), file);
                                    return bitmap;
                                }
                            })
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Bitmap>() {
                                @Override
                                public void onNext(Bitmap bitmap) {
                                    // The result is dropped if the view has meanwhile been rebound
                                    // to a different URL.
                                    if (imageView != null && fileUrl.equals(imageView.getTag(R.id.ivPhoto))) imageView.setImageBitmap(bitmap);
                                }
                            });
                }
            } else {
                ImageLoader.load(mContext, imageView, fileUrl);
            }
            // The adapter position matches the index in the URL list, because both come from
            // getData in the same order.
            imageView.setOnClickListener((v) -> {
                if (clickListener != null)
                    clickListener.onPhotoClick(getFileUrlStrings(), helper.getAdapterPosition(), recyclerView, R.id.ivPhoto);
            });
        }
    }
}
