/*
 * Binds one Wednesday card row inside a multi-type home list. The card shows a banner, a styled
 * title and a nested vertical product list. convert runs for every bind and recycled holders are
 * reused, so each view's state is set on every pass. The nested list's adapter is built on the
 * first bind and kept on the view's tag, so later binds only swap its data. Both footer buttons
 * hand the card's title to HomeView.openBrandList.
 */
package com.fenronix.spring.busy.home.entry.provider;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.busy.home.entry.HomeView;
import com.fenronix.spring.busy.home.entry.ProductListAdapter;

import java.util.ArrayList;

/**
 * Card for one WednesdayData: a banner, a bold title with an optional smaller tip, a nested
 * product list, and two buttons that both call openBrandList with the card's title.
 */
public class WednesdayCardProvider extends BaseItemProvider<HomData.WednesdayData, BaseViewHolder> {
    private HomeView homeView;

    public WednesdayCardProvider(MultipleItemRvAdapter parent, HomeView homeView) {
        super(parent);
        this.homeView = homeView;
    }

    @Override
    public void convert(BaseViewHolder helper, HomData.WednesdayData item, int itemPosition) {
        // Visibility is set in both branches because a recycled holder may still show the previous
        // card's banner.
        if (item.getBanner() == null || TextUtils.isEmpty(item.getBanner().getImgUrl())) {
            helper.setVisible(R.id.imageView, false);
        } else {
            ImageLoader.load(mContext, helper.getView(R.id.imageView), item.getBanner().getImgUrl());
            helper.setVisible(R.id.imageView, true);
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(item.getTitle());
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(item.getTip())) {
            // start is taken before the append, so only "/tip" gets the smaller size. For example,
            // title "Sale" and tip "New" give "Sale/New", with bold on 0–4 and 12dp on 4–8; the
            // true flag means dip units.
            int start = sp.length();
            sp.append("/"+item.getTip());
            sp.setSpan(new AbsoluteSizeSpan(12,true), start, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        helper.setText(R.id.name, sp);

        RecyclerView list = helper.getView(R.id.list);
        // the adapter is cached on the list's tag so rebinding only replaces its data
        Object adapterTag = list.getTag(R.layout.main_banner_list_layout);
        // instanceof is already false for null, so only a cached ProductListAdapter takes this
        // branch.
        if (adapterTag != null && adapterTag instanceof ProductListAdapter) {
            ProductListAdapter adapter = (ProductListAdapter) adapterTag;
            // The adapter receives a copy, so it never holds the item's own list.
            adapter.setNewData(new ArrayList<>(item.getList()), false);
        } else {
            // Turning off nested scrolling lets the inner list scroll with the outer list instead
            // of on its own.
            list.setNestedScrollingEnabled(false);
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ProductListAdapter adapter = new ProductListAdapter(new ArrayList<>(item.getList()), homeView);
            list.setAdapter(adapter);
            // setTag(int, Object) needs a resource id as its key, so the layout id is used here.
            list.setTag(R.layout.main_banner_list_layout, adapter);
        }

        helper.getView(R.id.other).setOnClickListener(v -> {
            if (homeView != null) {
                homeView.openBrandList(item.getTitle());
            }
        });

        // Both buttons open the same brand list. The null check covers a provider built without a
        // HomeView.
        helper.getView(R.id.all).setOnClickListener(v -> {
            if (homeView != null) {
                homeView.openBrandList(item.getTitle());
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.main_banner_list_layout;
    }

    @Override
    public int viewType() {
        // The parent multi-type adapter uses this number to send WednesdayData items to this
        // provider, so it must not clash with other providers' types.
        return 13;
    }
}
