/*
 * Binds the gold prize card: a title with an optional smaller tip, a ViewPager of prize background
 * images, and below it a vertical list of the selected prize's hotels. The pager adapter is
 * created once and cached on the pager through a view tag. The current prize list is stored in a
 * second tag, so the page-change listener made on the first bind always reads the latest list.
 * Selecting a page rebuilds or refreshes the hotel list and repoints the "more" button at that
 * prize.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.banner.BannerAdapter;
import com.fenronix.library.widget.banner.ScalePageTransformer;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.entry.PrizeHotelBean;
import com.fenronix.spring.busy.home.entry.PrizeHotelAdapter;
import com.fenronix.spring.busy.home.extra.GoldPrizeListActivity;

import java.util.ArrayList;
import java.util.List;

public class GoldPrizeProvider extends BaseItemProvider<HomData.JinTangPrize, BaseViewHolder> {

    private HomeView listener;
    private SimplePageChangeListener pageChangeListener;

    public GoldPrizeProvider(com.chad.library.adapter.base.MultipleItemRvAdapter sectionAdapter, HomeView listener) {
        super(sectionAdapter);
        this.listener = listener;
    }


    @Override
    public int layout() {
        return R.layout.item_gold_prize;
    }

    @Override
    public int viewType() {
        return 15;
    }

    @Override
    public void convert(BaseViewHolder helper, HomData.JinTangPrize item, int position) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(item.getTitle());
        // The bold span is INCLUSIVE_EXCLUSIVE, so the tip appended after it does not take the
        // bold style.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if(!TextUtils.isEmpty(item.getTip())){
            int start = ssb.length();
            ssb.append("/" + item.getTip());
            // AbsoluteSizeSpan with dip = true sets the "/tip" part to 12dp.
            ssb.setSpan(new AbsoluteSizeSpan(12, true), start, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        helper.setText(R.id.title, ssb);

        ViewPager groupViewPager = helper.getView(R.id.viewPager);
        // This tag holds the list being bound now; onPageSelected reads it at selection time
        // rather than capturing the list from the first bind.
        groupViewPager.setTag(R.id.recyclerView, item.getList());

        Object tag = groupViewPager.getTag(R.id.viewPager);
        if (tag != null && tag instanceof GoldPrizeBannerAdapter) {
            GoldPrizeBannerAdapter adapter = (GoldPrizeBannerAdapter) tag;
            adapter.setData(item.getList(), false);
        } else {
            groupViewPager.setPageTransformer(false, new ScalePageTransformer(-DensityUtils.dp2px(10.0F), 1f));
            GoldPrizeBannerAdapter adapter = new GoldPrizeBannerAdapter(item.getList());
            // Keeps two pages on each side of the current one attached.
            groupViewPager.setOffscreenPageLimit(2);
            pageChangeListener = new SimplePageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // position must be within the currently bound prize list; the hotel list is
                    // copied into a new ArrayList before being handed over.
                    @SuppressWarnings("unchecked")
                    List<HomData.PrizesBean> prizes = (List<HomData.PrizesBean>) groupViewPager.getTag(R.id.recyclerView);
                    HomData.PrizesBean prizesBean = prizes.get(position);
                    ArrayList<PrizeHotelBean> hotelList = prizesBean.getHotel_list();
                    RecyclerView gridView = helper.getView(R.id.recyclerView);
                    // The hotel adapter is cached on the inner RecyclerView under the layout id,
                    // so later selections swap data instead of creating a new adapter.
                    Object hotelAdapterSign = gridView.getTag(R.layout.item_gold_prize);
                    if (hotelAdapterSign != null && hotelAdapterSign instanceof PrizeHotelAdapter) {
                        PrizeHotelAdapter listAdapter = (PrizeHotelAdapter) hotelAdapterSign;
                        listAdapter.setNewData(new ArrayList<>(hotelList), false);
                    } else {
                        gridView.setNestedScrollingEnabled(false);
                        gridView.setLayoutManager(new LinearLayoutManager(mContext));
                        PrizeHotelAdapter listAdapter = new PrizeHotelAdapter(new ArrayList<>(hotelList), listener);
                        gridView.setAdapter(listAdapter);
                        gridView.setTag(R.layout.item_gold_prize, listAdapter);
                    }
                    // The click listener is replaced on every selection, so "more" always opens
                    // the list for the page last selected.
                    helper.getView(R.id.more).setOnClickListener(v -> {
                        GoldPrizeListActivity.start(mContext,prizesBean.getPrizeBean());
                    });
                }
            };
            groupViewPager.addOnPageChangeListener(pageChangeListener);
            groupViewPager.setAdapter(adapter);
            groupViewPager.setTag(R.id.viewPager, adapter);
            // ViewPager does not report the initial page through onPageSelected, so it is called
            // by hand to fill the hotel list for page 0.
            pageChangeListener.onPageSelected(0);
        }
    }

    /**
     * Banner adapter whose pages are center-cropped images loaded from each prize's background
     * image URL.
     */
    public static class GoldPrizeBannerAdapter extends BannerAdapter<HomData.PrizesBean> {

        public GoldPrizeBannerAdapter(List<HomData.PrizesBean> models) {
            super(models);
        }

        @Override
        public String getImageUrl(HomData.PrizesBean model) {
            return model.getPrizeBean().getBackground_image();
        }

        @Override
        public View createView(HomData.PrizesBean model, Context context, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(context, imageView, getImageUrl(model));
            return imageView;
        }
    }
}
