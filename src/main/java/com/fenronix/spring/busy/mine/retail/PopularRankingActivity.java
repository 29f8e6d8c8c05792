/*
 * Shows the promotion ranking: a scrolling notice built from the names and amounts passed to
 * launch, and a list of ranked users fetched from getRetailRanking. initView turns each name and
 * amount pair into one notice line with the amount coloured. onCountDownFinished then requests the
 * ranking and starts the notice scroll. RankingAdapter shades alternate rows and marks the top
 * three with images instead of numbers. The share button hands off to
 * RetailCenterActivity.shareApp.
 */
package com.fenronix.spring.busy.mine.retail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.bean.ListData;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.RetailRanking;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.mine.retail.center.RetailCenterActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.AutoVerticalScrollTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广计划排行榜
 */
public class PopularRankingActivity extends BaseSwipeBackActivity {

    @BindView(R.id.avstv_retailNotice)
    AutoVerticalScrollTextView avstvRetailNotice;
    @BindView(R.id.rv_popular_rank_list)
    RecyclerView rvPopularRankList;
    /**
     * One styled line per name and amount pair, filled once in initView and reused on each
     * onCountDownFinished call.
     */
    private ArrayList<SpannableStringBuilder> noticeTexts = new ArrayList<>();

    /**
     * The two lists are matched by index: nickNames.get(i) pairs with cashes.get(i).
     */
    public static void launch(Activity activity, ArrayList<String> nickNames, ArrayList<String> cashes) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("names", nickNames);
        intent.putStringArrayListExtra("prices", cashes);
        // The intent carries only the extras; the target class goes to
        // BaseActivity.startActivityClearTask separately.
        BaseActivity.startActivityClearTask(activity, intent, PopularRankingActivity.class);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        ArrayList<String> names = intent.getStringArrayListExtra("names");
        ArrayList<String> prices = intent.getStringArrayListExtra("prices");
        // If either list is missing, no lines are built and the notice receives an empty list.
        if (names != null && prices != null) {
            for (int i = 0; i < names.size(); i++) {
                String name = names.get(i);
                String line = name + prices.get(i);
                SpannableStringBuilder builder = new SpannableStringBuilder(line);
                // The span covers only the amount. A 4-character name followed by "12.5" colours
                // characters 4 to 8.
                builder.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)), name.length(), line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noticeTexts.add(builder);
            }
        }
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        // Each response sets a new layout manager and a new adapter, so every call replaces the
        // whole list.
        RequestUtils.applyTransformer(RequestUtils.getApiService().getRetailRanking(), null).subscribe(new BaseObserver<ListData<RetailRanking>>() {
            @Override
            public void onNext(ListData<RetailRanking> listData) {
                List<RetailRanking> rankings = listData.getList();
                rvPopularRankList.setLayoutManager(new LinearLayoutManager(PopularRankingActivity.this));
                rvPopularRankList.setAdapter(new RankingAdapter(rankings));
            }
        });

        // The notice starts scrolling right away and does not wait for the ranking response.
        avstvRetailNotice.setTextBuilderList(noticeTexts);
        avstvRetailNotice.setTextStillTime(3000);
        avstvRetailNotice.setAnimTime(300);
        avstvRetailNotice.startScroll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retail_ranking;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share_img:
                // Sharing goes through the same shareApp helper that RetailLevelActivity uses.
                RetailCenterActivity.shareApp(PopularRankingActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Static, so the adapter holds no reference to the activity.
     */
    private static class RankingAdapter extends BaseRecyclerAdapter<RetailRanking> {
        public RankingAdapter(List<RetailRanking> mData) {
            super(R.layout.item_ranking_list, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, RetailRanking item) {
            int position = helper.getAdapterPosition();
            // Even positions get the grey background and odd ones white, so rows 0, 2 and 4 are
            // grey.
            if (position % 2 == 0) {
                helper.setBackgroundRes(R.id.layout_content, R.color.color_F5F5F5);
            } else {
                helper.setBackgroundRes(R.id.layout_content, R.color.white);
            }
            // Positions 0 to 2 show medal images with empty text. From position 3 on, the image is
            // cleared and the text shows the 1-based rank, so position 3 shows "4". Each branch
            // sets both views, because a reused row would otherwise keep its previous badge.
            switch (position) {
                case 0:
                    helper.setImageResource(R.id.iv_rank_num, R.drawable.first);
                    helper.setText(R.id.tv_rank_num, "");
                    break;
                case 1:
                    helper.setImageResource(R.id.iv_rank_num, R.drawable.second);
                    helper.setText(R.id.tv_rank_num, "");
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_rank_num, R.drawable.third);
                    helper.setText(R.id.tv_rank_num, "");
                    break;
                default:
                    helper.setImageDrawable(R.id.iv_rank_num, null);
                    helper.setText(R.id.tv_rank_num, "" + (position + 1));
                    break;
            }
            // A null or empty photo URL shows default_img instead of loading an image.
            if (!TextUtils.isEmpty(item.getPhoto())) {
                ImageLoader.load(mContext, helper.getView(R.id.riv_photo), item.getPhoto());
            } else {
                helper.setImageResource(R.id.riv_photo, R.drawable.default_img);
            }
            helper.setText(R.id.tv_nick_name, item.getNick_name());
            // tv_cash shows the invite count as "已邀请N人", and the total goes in tv_put_cash.
            helper.setText(R.id.tv_cash, "已邀请" + item.getNum() + "人");
            helper.setText(R.id.tv_put_cash, item.getTotal());
        }
    }
}
